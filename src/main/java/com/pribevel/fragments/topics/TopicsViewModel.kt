package com.pribevel.fragments.topics

import androidx.lifecycle.viewModelScope
import app.ui.extensions.formatTwoDecimals
import app.ui.extensions.sendChannelEvent
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.dataClasses.TopicLockItem
import com.pribevel.dataClasses.TopicOpenItem
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.TopicModel
import com.pribevel.enums.EIabProduct
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.ImagesManager
import com.pribevel.managers.SoundManager
import com.pribevel.sealedClasses.UIModel as UiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The topic cards: open ones with their progress, closed ones with the questions still to solve
 * in the game (or the price of a topic that is sold), then the "soon" card.
 */
class TopicsViewModel(
    pribevelDb: PribevelDatabase,
    private val analyticsEventsManager: AnalyticsEventsManager,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    imagesManager: ImagesManager,
) : BaseViewModel(dataSyncManager) {

    private val topicDao = pribevelDb.topicDao()
    private val levelDao = pribevelDb.levelDao()
    private val questionDao = pribevelDb.questionDao()

    private val lockItems = HashMap<Int, TopicLockItem>()

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        /** For TopicAdapter.updateItems(data, dbTypeCode). */
        data class InitComplete(val data: List<UiModel>, val dbTypeCode: String) : UiEvent()
        /** To the levels of a multiple-choice topic (LevelsMcFragment) or of another (LevelsFragment). */
        data class OpenTopic(val questionArgs: QuestionArgs) : UiEvent()
        data class TopicLocked(val item: TopicLockItem) : UiEvent()
        /** A topic that is sold: its purchase, through PaymentHelper with the product its price names. */
        data class PurchaseTopic(val topic: TopicModel, val product: EIabProduct) : UiEvent()
    }

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // Solved questions and level scores count alike towards a topic's minSolvedToOpen.
            val solvedInGame = questionDao.getTotalSolvedCount(currentDbTypeCode) + (levelDao.getTotalScore(currentDbTypeCode) ?: 0)
            val modelList = ArrayList<UiModel>()
            for (topic in topicDao.getTopics(currentDbTypeCode).sortedBy { it.topicId }) {
                val imageUrl = dataSyncManager.getTopicImageUrl(topic.folder)
                val isOpen = topic.isPurchased || !topic.isLocked && (topic.isUnlocked || solvedInGame >= topic.minSolvedToOpen)
                if (isOpen) {
                    // A multiple-choice topic counts its level scores.
                    val solved = if (topic.topicType == ETopicType.TYPE_MC) levelDao.getTopicScore(currentDbTypeCode, topic.topicId) ?: 0
                    else questionDao.getTopicSolvedCount(currentDbTypeCode, topic.topicId) ?: 0
                    val total = questionDao.getTopicQuestionCount(currentDbTypeCode, topic.topicId)
                    modelList.add(UiModel.TopicOpenModel(TopicOpenItem(topic, imageUrl, solved, total)))
                } else {
                    val item = TopicLockItem(topic, imageUrl, topic.isLocked, unlockPrice(), topic.minSolvedToOpen - solvedInGame)
                    lockItems[topic.topicId] = item
                    modelList.add(UiModel.TopicLockModel(item))
                }
            }
            modelList.add(UiModel.TopicSoonModel)
            sendChannelEvent(eventChannel, UiEvent.InitComplete(modelList, currentDbTypeCode))
        }
    }

    // The store sells locked content as "open locked level".
    private fun unlockPrice(): String {
        val productId = EIabProduct.OPEN_LOCKED_LEVEL.getProductId()
        return "${dataSyncManager.getIapPriceAmount(productId).formatTwoDecimals()}${dataSyncManager.getIapPriceCurrency(productId)}"
    }

    fun onTopicOpened(topic: TopicModel) {
        soundManager.playSound("click")
        analyticsEventsManager.logEvent("topic_opened", topic.topicId)
        val questionArgs = QuestionArgs(topic.topicId, topic.topicType, false, 0)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.OpenTopic(questionArgs))
    }

    fun onTopicLocked(topic: TopicModel) {
        soundManager.playSound("locked")
        analyticsEventsManager.logEvent("locked_topic_clicked", topic.topicId)
        val item = lockItems[topic.topicId] ?: return
        viewModelScope.sendChannelEvent(eventChannel,
            if (item.isLocked) UiEvent.PurchaseTopic(topic, EIabProduct.OPEN_LOCKED_LEVEL) else UiEvent.TopicLocked(item))
    }

    /** A paid purchase: the topic is bought and no longer for sale, and opens. */
    fun onTopicPurchased(topic: TopicModel) {
        viewModelScope.launch(Dispatchers.IO) {
            topicDao.setTopicPurchased(currentDbTypeCode, topic.topicId)
            topicDao.updateTopicStatus(currentDbTypeCode, topic.topicId)
            onTopicOpened(topic)
        }
    }
}

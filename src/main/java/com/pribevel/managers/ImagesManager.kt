package com.pribevel.managers

import android.content.Context
import com.bumptech.glide.Glide
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.ETopicType
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the pictures of questions, levels and topics into Glide's cache ahead of the screens that
 * show them: when a session starts and when a level or a topic is unlocked. Nothing is loaded
 * offline.
 */
class ImagesManager(
    private val context: Context,
    scope: CoroutineScope,
    private val database: PribevelDatabase,
    private val utilsManager: UtilsManager,
    analyticsEventsManager: AnalyticsEventsManager,
    private val dataSyncManager: DataSyncManager,
) {

    /** A find-the-differences question also has its edited picture. */
    suspend fun loadQuestionImages(questions: List<QuestionModel>, topicId: Int, levelNum: Int) {
        if (!utilsManager.isOnline()) return
        val topic = database.topicDao().getTopic(topicId, dataSyncManager.currentDbTypeCode)
        val glide = Glide.with(context)
        for (question in questions) {
            glide.load(dataSyncManager.buildQuestionImageUrl(question.folder, question.image)).preload()
            if (topic?.topicType == ETopicType.TYPE_FTD) {
                glide.load(dataSyncManager.getEditedQuestionImageUrl(question.folder, question.image)).preload()
            }
        }
    }

    suspend fun unlockLevelImages(topicId: Int, levelNum: Int) {
        val questions = database.questionDao().getLevelQuestions(dataSyncManager.currentDbTypeCode, topicId, levelNum)
        loadQuestionImages(questions, topicId, levelNum)
    }

    /** The topic's own picture and those of its first level. */
    suspend fun unlockTopicImages(topicId: Int) {
        val topic = database.topicDao().getTopic(topicId, dataSyncManager.currentDbTypeCode) ?: return
        if (utilsManager.isOnline()) Glide.with(context).load(dataSyncManager.getTopicImageUrl(topic.folder)).preload()
        unlockLevelImages(topicId, 1)
    }
}

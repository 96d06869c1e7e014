package com.pribevel.activities

import androidx.lifecycle.viewModelScope
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.BaseViewModel
import app.ui.extensions.getTopicTitle
import app.ui.extensions.launchSharedFlowEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.ImagesManager
import app.util.AppLogger

/**
 * Shared view model used as communication between fragments and the activity.
 *
 * ### use-case:
 * When user solves item that result in unlocking or finishing a topic/level,
 * it emits an event so that a dialog can be shown.
 */
class MainSharedViewModel(
    private val analyticsEventsManager: AnalyticsEventsManager,
    dataSyncManager: DataSyncManager,
    db: PribevelDatabase,
    private val imagesManager: ImagesManager
) : BaseViewModel(dataSyncManager) {

    /* UiEvents */
    private val events = MutableSharedFlow<UiEvent>()
    /**
     * This is a read-only view. Only this class can emit, and collectors can only observe.
     */
    val sharedEvents = events.asSharedFlow()

    private val topicDao = db.topicDao()
    val levelDao = db.levelDao()
    val questionDao = db.questionDao()

    /**
     * Check if level finished and call necessary DAOs to update level module state based on it.
     * Add a dialog in case the level was finished for the first time.
     * The level counts as finished when its question count is 0.
     *
     * @return true if level finished now, false if it's not.
     */
    private suspend fun checkLevelFinishedAndUpdateIt(topicId: Int, levelNum: Int): Boolean {
        // A missing level returns false, so the caller treats it as not finished.
        val level = levelDao.getLevel(currentDbTypeCode, topicId, levelNum) ?: return false

        val levelQuestionCount = questionDao.getLevelUnsolvedCount(
            currentDbTypeCode, level.topicId, level.levelNum
        ) ?: 0

        // The isFinished guard makes the reward, analytics and dialog fire at most once per level.
        // A null count is turned into 0 above, so it also passes this check.
        if (level.isFinished || levelQuestionCount != 0)
            return false


        analyticsEventsManager.logLevelFinishedEvent(
            topicId = level.topicId, levelNum = level.levelNum
        )
        analyticsEventsManager.logEvent("level_finished", 80)
        dataSyncManager.addCoins(80)
        levelDao.setLevelFinished(currentDbTypeCode, level.levelNum, level.topicId)

        this.viewModelScope.launchSharedFlowEvent(
            events, UiEvent.AddLevelFinishDialog(topicId, levelNum)
        )

        return true
    }

    /**
     * In normal game, unlock any level of the topic that becomes unlocked
     * by the number of solved items in the topic.
     */
    private suspend fun checkLevelNormalUnlocked(topicId: Int) {
        val langCode = currentDbTypeCode

        val solvedQuestionsInTopic = questionDao.getTopicSolvedCount(langCode, topicId) ?: 0
        val levels = levelDao.getLevels(langCode, topicId)
        var topicTotalItems = 0

        levels.forEach { level ->
            if (level.levelNum == 1)
                // The topic total is taken from level 1. Any level visited before level 1 in this
                // list is checked against a total of 0.
                topicTotalItems = level.totalNumberOfQuestions

            if (level.isLevelUnlockedNow(solvedQuestionsInTopic, topicTotalItems)) {
                imagesManager.unlockLevelImages(topicId, level.levelNum)
                analyticsEventsManager.logLevelUnlockedEvent(
                    topicId = topicId, levelNum = level.levelNum
                )

                levelDao.setLevelUnlocked(
                    langCode = langCode,
                    levelNum = level.levelNum,
                    topicId = level.topicId
                )

                this.viewModelScope.launchSharedFlowEvent(
                    events,
                    UiEvent.AddLevelsUnlockDialog(topicId, listOf(level.levelNum))
                )
            }
        }
    }

    /**
     * In mc game to unlock a level when solved a predefined number of items,
     * unlock any next levels between prev-score and the solved score in games
     * (so if user solved a lot of items and skips some levels it may unlock all of them)
     */
    private suspend fun checkLevelsMcUnlocked(topicId: Int, startScore: Int) {
        val langCode = currentDbTypeCode

        val unlockedLevels = mutableListOf<Int>()

        val solvedQuestionsInTopic = levelDao.getTopicScore(langCode, topicId) ?: 0
        val levels = levelDao.getLevels(langCode, topicId)
        var topicTotalItems = 0

        levels.forEach { level ->
            if (level.levelNum == 1)
                // Same rule as in the normal path: levels before level 1 in the list see a total
                // of 0.
                topicTotalItems = level.totalNumberOfQuestions


            if (level.isLevelMcUnlockedNow(solvedQuestionsInTopic, startScore, topicTotalItems)) {
                imagesManager.unlockLevelImages(topicId, level.levelNum)
                levelDao.setLevelUnlocked(
                    langCode = langCode,
                    levelNum = level.levelNum,
                    topicId = level.topicId
                )

                analyticsEventsManager.logLevelUnlockedEvent(
                    topicId = topicId, levelNum = level.levelNum
                )
                analyticsEventsManager.logEvent("level_unlocked", 80)
                dataSyncManager.addCoins(80)
                unlockedLevels.add(level.levelNum)
            }
        }

        // Unlocks are gathered and sent as one dialog for all of them. The normal path instead
        // emits one dialog per unlocked level.
        if (unlockedLevels.isNotEmpty()) {
            this.viewModelScope.launchSharedFlowEvent(
                events,
                UiEvent.AddLevelsUnlockDialog(topicId, unlockedLevels)
            )
        }
    }

    /**
     * Check if topic finished and call necessary DAOs to update topic state based on it.
     * Add a dialog in case the topic was finished for the first time.
     * The topic counts as finished when its count is 0.
     *
     * @return true if topic finished now, false if it's not.
     */
    private suspend fun checkTopicFinishedAndUpdateIt(topicId: Int): Boolean {
        val topic = topicDao.getTopic(topicId = topicId, langCode = currentDbTypeCode) ?: return false

        val unsolvedCount = questionDao.getTopicUnsolvedCount(
            langCode = currentDbTypeCode, topicId = topic.topicId
        ) ?: 0

        // As with levels, isFinished keeps the 200-coin reward and dialog to the first time only.
        // A null count is treated as 0.
        if (topic.isFinished || unsolvedCount != 0)
            return false


        analyticsEventsManager.logTopicFinishedEvent(topicId = topic.topicId)
        analyticsEventsManager.logEvent("topic_finished", 200)
        dataSyncManager.addCoins(200)

        topicDao.setTopicFinished(currentDbTypeCode, topicId)


        this.viewModelScope.launchSharedFlowEvent(
            events,
            UiEvent.AddTopicFinishDialog(topic.getTopicTitle())
        )
        return true
    }

    /**
     * Check any topic that have minSolvedToOpen items
     * between [startScore] until [solvedInGame] and unlock it.
     */
    private suspend fun checkTopicMcUnlocked(startScore: Int, solvedInGame: Int) {
        val lockedTopics = topicDao.getTopics(currentDbTypeCode)


        lockedTopics.forEach { topic ->
            val score = topic.minSolvedToOpen
            // A topic unlocks when its threshold lies in the half-open range (startScore,
            // solvedInGame], so every threshold crossed by this game unlocks at once. With
            // startScore 10 and solvedInGame 25, thresholds 11 through 25 unlock, while 10 does
            // not because it was already reached before this game.
            val shouldUnlock = (startScore + 1) <= score && score <= solvedInGame

            if (shouldUnlock) {
                imagesManager.unlockTopicImages(topic.topicId)
                analyticsEventsManager.logTopicUnlockedEvent(topicId = topic.topicId)
                analyticsEventsManager.logEvent("topic_unlocked", 200)
                dataSyncManager.addCoins(200)
                topicDao.setTopicUnlocked(currentDbTypeCode, topic.topicId)
                this.viewModelScope.launchSharedFlowEvent(
                    events,
                    UiEvent.AddTopicUnlockDialog(topic.getTopicTitle())
                )
            }
        }
    }

    /**
     * Check any topic that is unlocked by [solvedInGame], give the reward
     * and display the unlocked topic name dialog.
     */

    private suspend fun checkTopicNormalUnlocked(solvedInGame: Int) {
        val topics = topicDao.getTopics(currentDbTypeCode)


        topics.forEach { topic ->
            val shouldUnlockTopic = topic.minSolvedToOpen == solvedInGame
            if (shouldUnlockTopic) {
                imagesManager.unlockTopicImages(topic.topicId)
                analyticsEventsManager.logTopicUnlockedEvent(topicId = topic.topicId)
                analyticsEventsManager.logEvent("topic_unlocked", 200)
                dataSyncManager.addCoins(200)
                // Same order as in the mc path: images, analytics, coins, then the row is marked
                // unlocked before the dialog is emitted.
                topicDao.setTopicUnlocked(currentDbTypeCode, topic.topicId)
                this.viewModelScope.launchSharedFlowEvent(
                    events,
                    UiEvent.AddTopicUnlockDialog(topic.getTopicTitle())
                )
            }
        }
    }

    /**
     * Returns true when this solve completes the whole game. In that case GameFinished is emitted
     * and the caller skips the topic and level finish checks.
     */
    private suspend fun checkGameFinished(solvedInGame: Int): Boolean {
        val totalItemCount = questionDao.getQuestionCount(currentDbTypeCode) ?: 0
        // Only exact equality finishes the game. If the total is null it becomes 0, so a game with
        // nothing solved also matches.
        val shouldFinish = totalItemCount == solvedInGame

        if (shouldFinish) {
            analyticsEventsManager.logGameFinishedEvent()
            this.viewModelScope.launchSharedFlowEvent(
                events, UiEvent.GameFinished
            )
        }

        return shouldFinish
    }

    fun dismissDialogs() {
        this.viewModelScope.launchSharedFlowEvent(events, UiEvent.Dismiss)
    }

    fun onLevelMcFinished(topicId: Int, startScore: Int, shouldAvoidInterstitial: Boolean) {
        AppLogger.logDebug("MainSharedViewModel-> onLevelMcFinished ")

        // This work runs in viewModelScope, so it is cancelled together with the view model.
        this.viewModelScope.launch {
            val solvedItemsCount = questionDao.getTotalSolvedCount(langCode = currentDbTypeCode) ?: 0
            val solvedLevelItemsCount = levelDao.getTotalScore(currentDbTypeCode) ?: 0
            // Both counts default to 0 when null and are added together. For example, 40 solved
            // questions plus 12 from levels gives 52.
            val solvedInGame = solvedItemsCount + solvedLevelItemsCount

            // Once the game is finished, the topic finish check is skipped. The unlock checks
            // below still run either way.
            if (checkGameFinished(solvedInGame = solvedInGame).not())
                checkTopicFinishedAndUpdateIt(topicId)

            checkLevelsMcUnlocked(topicId, startScore)
            checkTopicMcUnlocked(solvedInGame - (levelDao.getTopicScore(currentDbTypeCode, topicId) ?: 0) + startScore, solvedInGame)

            this.launchSharedFlowEvent(
                events, UiEvent.OnQuestionSolved(ETopicType.TYPE_MC, solvedInGame)
            )
            this@launch.launchSharedFlowEvent(
                events, UiEvent.ShowDialogs(shouldAvoidInterstitial), 1_000
            )
        }
    }

    fun onNormalQuestionSolved(topicId: Int, levelNum: Int) {
        this.viewModelScope.launch {
            val solvedItemsCount = questionDao.getTotalSolvedCount(langCode = currentDbTypeCode) ?: 0
            val solvedLevelItemsCount = levelDao.getTotalScore(currentDbTypeCode) ?: 0
            val solvedInGame = solvedItemsCount + solvedLevelItemsCount

            // The checks are nested so at most one finish dialog is raised per solve: game first,
            // then topic, and the level only when the topic did not finish.
            if (checkGameFinished(solvedInGame).not()) {
                if (checkTopicFinishedAndUpdateIt(topicId).not()) {
                    checkLevelFinishedAndUpdateIt(topicId, levelNum)
                }
            }

            // Unlock checks run on every solve, whatever the finish checks above returned.
            checkLevelNormalUnlocked(topicId)
            checkTopicNormalUnlocked(solvedInGame = solvedInGame)

            this.launchSharedFlowEvent(
                events, UiEvent.OnQuestionSolved(ETopicType.TYPE_NORMAL, solvedInGame)
            )
            this@launch.launchSharedFlowEvent(
                events, UiEvent.ShowDialogs(true), 500
            )
        }
    }

    sealed class UiEvent {

        /**
         * Used to dismiss the current dialog if exist.
         */
        object Dismiss : UiEvent()

        /**
         * Called when the whole game finished.
         */
        object GameFinished : UiEvent()

        /**
         * Called when a question solved.
         */
        data class OnQuestionSolved(val topicType: ETopicType, val solvedQuestionsInGame: Int) :
            UiEvent()

        /**
         * Called to display the pending dialogs.
         */
        data class ShowDialogs(val shouldAvoidInterstitial: Boolean = false) : UiEvent()

        /**
         * Called to display a dialog for a unlocked level.
         */
        data class AddLevelsUnlockDialog(val topicId: Int, val levels: List<Int>) : UiEvent()

        /**
         * Called to display a dialog for a finished level.
         */
        data class AddLevelFinishDialog(val topicId: Int, val levelNum: Int) : UiEvent()

        /**
         * Called to display a dialog for a unlocked topic.
         */
        data class AddTopicUnlockDialog(val topicName: String) : UiEvent()

        /**
         * Called to display a dialog for a finished topic.
         */
        data class AddTopicFinishDialog(val topicName: String) : UiEvent()
    }
}

/*
 * Drives a multiple-choice levels screen. init reads a topic's levels from the database off the
 * main thread, splits them into open and locked rows using the topic score, and sends them in one
 * InitComplete event. Taps come back through onLevelSelected, onLevelLockedClicked, onDialogAction
 * and onRetryDialogDismissed. These decide whether a level may be played now and answer with
 * UiEvent values sent over one Channel, which the screen collects from eventFlow.
 * onLevelLockedClicked must run before onDialogAction, because it stores the level the unlock
 * dialog refers to.
 */
package com.pribevel.fragments.levels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.pribevel.dataClasses.LevelMcLockItem
import com.pribevel.dataClasses.LevelMcOpenItem
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.LevelModel
import com.pribevel.enums.EAlertDialogType
import com.pribevel.enums.EIabProduct
import app.ui.extensions.formatTwoDecimals
import app.ui.extensions.sendChannelEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.sealedClasses.UIModel as UiModel
import app.navigation.LevelsMcFragmentDirections
import app.util.TimeUtils

class LevelsMcViewModel(
    dataSyncManager: DataSyncManager,
    analyticsEventsManager: AnalyticsEventsManager,
    private val soundManager: SoundManager,
    pribevelDb: PribevelDatabase,
    savedStateHandle: SavedStateHandle,
) : LevelsBaseViewModel(dataSyncManager, savedStateHandle, pribevelDb) {

    /**
     * Holds the locked level whose unlock dialog was shown last. Nothing here clears it, so a
     * later UNLOCK_LEVEL action reuses that level until another locked tap replaces it.
     */
    private var pendingLevel: LevelModel? = null
    private var analyticsManager = analyticsEventsManager
    /**
     * receiveAsFlow hands each event to a single collector and does not replay it to later
     * collectors, so every event is handled once.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        data class InitComplete(val data: List<UiModel>, val isPremium: Boolean, val waitingTimeBetweenLevels: Long) : UiEvent()
        data class UpdatePremiumInRecycler(val isPremium: Boolean) : UiEvent()
        data class InitGameData(val levelModel: LevelModel, val shouldShowInterstitial: Boolean) : UiEvent()
        data class ShowRetryDialog(val topicId: Int, val levelNum: Int, val timeRemaining: Long) : UiEvent()
        data class ShowUnlockLevelDialog(val price: String, val levelNum: Int) : UiEvent()
        data class PurchaseLockedLevel(val levelModel: LevelModel) : UiEvent()
        data class NavigateToQuestions(val action: NavDirections) : UiEvent()
    }

    private fun trackProgress(levelNum: Int) {
        // report the first level and every fifth level
        if (levelNum == 1 || levelNum % 5 == 0) {
            analyticsManager.logLevelReached(levelNum, topicId())
        }
    }

    /**
     * Returns (canRetry, timeRemaining) in milliseconds. For example, a 30-minute wait is
     * 1,800,000 ms, and a try 10 minutes ago gives timeDiff 600,000, so canRetry is false and
     * 1,200,000 ms remain. A score of 100, premium or a purchase makes canRetry true whatever the
     * time. In that case timeRemaining may be positive or negative, and the caller ignores it.
     */
    private fun computeRetryState(
        lastTry: Long,
        result: Int,
        isLevelPurchased: Boolean
    ): Pair<Boolean, Long> {
        val currTime = System.currentTimeMillis()
        val timeDiff = currTime - lastTry  // passed time
        val waitTimeBetweenLevels =
            TimeUtils.minutesToMillis(dataSyncManager.waitingTimeBetweenLevels) // time to wait between levels
        var canRetry = timeDiff >= waitTimeBetweenLevels
        canRetry =
            canRetry || result == 100 || isPremium() || isLevelPurchased // User can do level
        val timeRemaining =
            waitTimeBetweenLevels - timeDiff // Time remaining for next level
        return Pair(canRetry, timeRemaining)
    }

    /**
     * The formatted amount and the currency are joined with no separator between them.
     */
    private suspend fun loadOpenLevelPrice(): String {
        val price =
            dataSyncManager.getIapPriceAmount(EIabProduct.OPEN_LOCKED_LEVEL.getProductId())
        val currency =
            dataSyncManager.getIapPriceCurrency(EIabProduct.OPEN_LOCKED_LEVEL.getProductId())
        return "${price.formatTwoDecimals()}${currency}"
    }

    fun init() {
        val modelList = ArrayList<UiModel>()
        viewModelScope.launch(Dispatchers.IO) {
            val levels = levelDao().getLevels(currentDbTypeCode, topicId())
            // A topic with no stored score is treated as having score 0.
            val levelAsScore = levelDao().getTopicScore(currentDbTypeCode, topicId()) ?: 0
            var totalQuestions = 0
            for (levelModel in levels) {
                // totalQuestions comes only from level 1, so this relies on getLevels returning
                // level 1 first. Any level before it would be checked with totalQuestions 0.
                if (levelModel.getLevelNum() == 1) {
                    totalQuestions =
                        levelModel.getTotalNumberOfQuestions()
                }
                if (levelModel.isLevelMcUnlocked(levelAsScore, totalQuestions)) {
                    val item =
                        LevelMcOpenItem(levelModel, levelModel.getLevelNum())
                    modelList.add(UiModel.LevelMcOpenModel(item))
                } else {
                    // This is the score the player still lacks. For example, a threshold of 40 and
                    // a topic score of 25 gives 15.
                    val remainingScore =
                        levelModel.getScoreToUnlock(totalQuestions) - levelAsScore
                    val item = LevelMcLockItem(
                        levelModel,
                        levelModel.getLevelNum(),
                        remainingScore
                    )
                    modelList.add(UiModel.LevelMcLockModel(item))
                }
            }
            // The "soon" row is always added last, after all level rows, even when the topic has
            // no levels.
            modelList.add(UiModel.LevelSoonModel)
            this.sendChannelEvent(
                eventChannel,
                UiEvent.InitComplete(
                    modelList, isPremium(),
                    dataSyncManager.waitingTimeBetweenLevels
                )
            )
        }
    }

    // dialog click
    fun onDialogAction(dialogType: EAlertDialogType) {
        // Only UNLOCK_LEVEL leads to an event. If no locked level was tapped before, pendingLevel
        // is null and nothing is sent.
        when (dialogType) {
            EAlertDialogType.UNLOCK_LEVEL -> pendingLevel?.let {
                viewModelScope.sendChannelEvent(
                    eventChannel,
                    UiEvent.PurchaseLockedLevel(it)
                )
            }

            else -> return
        }
    } // end of onDialogAction

    fun onLevelClicked(
        levelModel: LevelModel,
        shouldShowInterstitial: Boolean
    ) {
        // Progress is logged on every click, not only the first. The started flag below is written
        // only once per level.
        trackProgress(levelModel.getLevelNum()) // track progress
        if (!levelModel.isStarted()) {
            analyticsManager.logLevelStarted(
                topicId(),
                levelModel.getLevelNum()
            ) // track starting new level
            // The database write runs in its own IO coroutine. The navigation event below is sent
            // without waiting for it.
            viewModelScope.launch(Dispatchers.IO) {
                levelDao().setLevelStarted(
                    currentDbTypeCode,
                    levelModel.getLevelNum(),
                    topicId()
                ) // update level is started
            }
        }
        val questionArgs = QuestionArgs(
            topicId(),
            topicType(),
            showQuestionOnly(),
            levelModel.getLevelNum()
        )
        val action = LevelsMcFragmentDirections
            .actionLevelsMcFragmentToQuestionMcFragment(questionArgs)
        viewModelScope.sendChannelEvent(
            eventChannel,
            UiEvent.NavigateToQuestions(action)
        )
    }

    /*
     * @param levelModel - The selected level
     */
    fun onLevelSelected(levelModel: LevelModel) {
        // Ends in exactly one of two events: InitGameData when computeRetryState allows play,
        // otherwise ShowRetryDialog carrying the wait that is still left.
        soundManager.playSound("click")
        val requiredData = computeRetryState(
            levelModel.getLastTimeTried(),
            levelModel.getScoreAsPercent(),
            levelModel.isPurchased()
        )
        val canLevelOpen = requiredData.first
        val timeRemaining = requiredData.second
        if (canLevelOpen) {
            viewModelScope.sendChannelEvent(
                eventChannel,
                UiEvent.InitGameData(
                    levelModel,
                    shouldShowInterstitial = false
                )
            )
        } else {
            viewModelScope.sendChannelEvent(
                eventChannel, UiEvent.ShowRetryDialog(
                    topicId(),
                    levelModel.getLevelNum(),
                    timeRemaining
                )
            )
        }
    }

    /**
     * Sends the current premium flag so the list can redraw its rows without reloading levels.
     */
    fun refreshPremium() {
        viewModelScope.sendChannelEvent(
            eventChannel, UiEvent.UpdatePremiumInRecycler(
                isPremium()
            )
        )
    }

    fun onStop() {
    }

    fun onLevelLockedClicked(levelModel: LevelModel) {
        // The price lookup suspends, so pendingLevel is set only after the price arrives. It is
        // set before the dialog event, so the dialog's action always finds the level.
        viewModelScope.launch {
            soundManager.playSound("locked")
            analyticsManager
                .logLockedLevelClicked(levelModel.getLevelNum(), topicId())
            val price = loadOpenLevelPrice()
            pendingLevel = levelModel
            this.sendChannelEvent(
                eventChannel,
                UiEvent.ShowUnlockLevelDialog(price, levelModel.getLevelNum())
            )
        }
    } // end of onLevelLockedClicked

    fun openLevel(levelModel: LevelModel) {
        viewModelScope.sendChannelEvent(
            eventChannel, UiEvent.InitGameData(
                levelModel,
                shouldShowInterstitial = false
            )
        )
    } // end of openLevel

    /**
     * Behaves the same as a direct call to onLevelSelected, including the click sound and the wait
     * check.
     */
    fun onLevelTapped(levelModel: LevelModel) {
        onLevelSelected(levelModel)
    } // end of onLevelTapped

    fun onRetryDialogDismissed(shouldRetry: Boolean, levelNum: Int) {
        if (!shouldRetry) {
            return
        }
        // The level is read again from the database by number, so the game starts from its stored
        // state. This path does not run the wait check again. If no row matches, no event is sent.
        viewModelScope.launch(Dispatchers.IO) {
            val item =
                levelDao().getLevel(currentDbTypeCode, topicId(), levelNum)
            item?.let {
                this.sendChannelEvent(
                    eventChannel, UiEvent.InitGameData(
                        item,
                        shouldShowInterstitial = false
                    )
                )
            }
        }

    } // end of onRetryDialogDismissed
}

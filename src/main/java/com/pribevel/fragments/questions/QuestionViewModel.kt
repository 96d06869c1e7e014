/*
 * Runs a single question screen: initialize loads the current question and a snapshot of its level
 * from the database on a background coroutine, and later calls react to solving, wrong answers,
 * hints, sharing, rewarded ads and moving on. Every result reaches the screen as a QuestionUiEvent
 * sent through one channel, exposed as uiEvents. The fields question, questionList and the level
 * and ad flags are shared state. initialize and onQuestionSolved set them, and the hint,
 * navigation and ad callbacks read them. Any method that reads question must run only after
 * initialize's coroutine has assigned it. Coin changes go through dataSyncManager, and the counter
 * animation is started by a separate call.
 */
package com.pribevel.fragments.questions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.pribevel.dataClasses.HintsDialogData
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.ECountAnimAction
import com.pribevel.enums.EHint
import com.pribevel.enums.ERewardedAdType
import com.pribevel.enums.ESharePlatform
import com.pribevel.enums.ETopicType
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import app.ui.extensions.sendChannelEvent
import app.util.AppLogger
import app.util.ImageQuestionScorer
import question.navigation.QuestionFragmentDirections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Adds question-specific state and events to BaseQuestionViewModel. topicId, levelNum,
 * currentIndex, startTime, the DAOs and the coin animation all come from that base class.
 */
class QuestionViewModel(
    private val analyticsEventsManager: AnalyticsEventsManager,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    pribevelDb: PribevelDatabase,
    savedStateHandle: SavedStateHandle
) : BaseQuestionViewModel(
    dataSyncManager,
    analyticsEventsManager,
    soundManager,
    savedStateHandle,
    pribevelDb
) {

    /**
     * Assigned only inside initialize's coroutine. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why onFragmentPause checks isInitialized
     * first.
     */
    private lateinit var question: QuestionModel

    /**
     * A copy of the level taken once in initialize. Solving the current question does not refresh
     * it, so it keeps the statuses loaded at start.
     */
    private var questionList = listOf<QuestionModel>()
    private var isAllSolvedOrLastUnSolvedInLevel = false
    /**
     * Set by onQuestionSolved from dataSyncManager. initialize sends its current value, which is
     * false unless a solve ran earlier.
     */
    private var shouldShowBonusAdButton = false
    /**
     * Set to true when a bonus ad is offered after a solve, and cleared only when the rewarded ad
     * pays out. While it is true, navigation and loader hiding also emit OnContinueToNextQuestion.
     */
    private var showLoaderPending = false
    private var isTutorialQuestion = false

    /**
     * Created with no capacity argument, so it is a rendezvous channel. receiveAsFlow hands each
     * event to only one collector.
     */
    private val eventFlow = Channel<QuestionUiEvent>()
    val uiEvents = eventFlow.receiveAsFlow()

    // True when no question in the level is left unsolved, or the current one is the only unsolved one
    private fun updateIsAllSolvedOrLastUnSolvedInLevel() {
        val unsolvedQuestions = questionList.filter { !it.isQuestionSolved }
        // The current question counts as "last" because questionList is not updated when it is
        // solved. Example: unsolved ids [7] while on question 7 gives true, [] gives true, and [5]
        // while on question 7 gives false.
        if (unsolvedQuestions.size == 1 && unsolvedQuestions.first().questionId == question.questionId) {
            isAllSolvedOrLastUnSolvedInLevel = true
            return
        }
        isAllSolvedOrLastUnSolvedInLevel = unsolvedQuestions.isEmpty()
    }

    /**
     * Picks the first question, cycling forward from currentIndex, whose status is not
     * STATUS_SOLVED. It logs that the question was opened and emits a navigation action back to
     * this same fragment, passing the found index plus one.
     */
    private fun navigateToNextQuestion() {
        if (showLoaderPending) sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnContinueToNextQuestion)
        // With no unsolved question left, the search below would never end
        if (questionList.none { it.status != QuestionModel.STATUS_SOLVED }) {
            sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnAllQuestionsSolved)
            return
        }

        // Example with statuses [open, solved, solved, solved] and currentIndex 3: index 3 is
        // solved, so it moves to 4, wraps to 0, and stops on the open question, sending position
        // 1. An index at or past the end starts at 0.
        var currentVarIndex = currentIndex
        if (currentVarIndex >= questionList.size) {
            currentVarIndex = 0
        }
        while (questionList[currentVarIndex].status == QuestionModel.STATUS_SOLVED) {
            currentVarIndex++
            if (currentVarIndex >= questionList.size) {
                currentVarIndex = 0
            }
        }
        val questionModel = questionList[currentVarIndex]
        analyticsEventsManager.logQuestionOpened(
            questionModel.topicId,
            questionModel.levelNum,
            questionModel.questionId
        )

        val questionArgs = QuestionArgs(
            topicId,
            topicType,
            showQuestionOnly,
            levelNum,
            bonusFlag,
            questionModel.questionId,
            currentVarIndex + 1
        )
        val direction = QuestionFragmentDirections.actionQuestionFragmentSelf(questionArgs)
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.NavigateToNextQuestion(direction))
    }

    /**
     * Sets isZoomOutHintUsed so the hints dialog built in onHintsDialogRequested shows this hint
     * as used. The done event and the coin animation come from a coroutine that first waits 500
     * ms, so they arrive after the charge.
     */
    private fun useZoomOutHint() {
        viewModelScope.launch(Dispatchers.Default) {
            statisticsDao.incrementZoomOut(question.topicId)
        }

        question.isZoomOutHintUsed = true
        analyticsEventsManager.logHint("zoom_out_hint", EHint.IMAGE_ZOOM_OUT.rewardAmount)
        dataSyncManager.removeCoins(EHint.IMAGE_ZOOM_OUT.rewardAmount)
        viewModelScope.launch {
            delay(500)
            sendChannelEvent(this, eventFlow, QuestionUiEvent.OnZoomOutHintDone)
            animateCoinCount(
                EHint.IMAGE_ZOOM_OUT.rewardAmount,
                ECountAnimAction.DECREASE
            )
        }
    }

    /**
     * Sets no flag on question, unlike the zoom-out and remove-letters hints, so nothing on the
     * model marks this hint as used. The statistics increment runs on Default and is not ordered
     * against the events below.
     */
    private fun useRevealOneLetterHint() {
        viewModelScope.launch(Dispatchers.Default) {
            statisticsDao.incrementRevealLetter(question.topicId)
        }

        analyticsEventsManager.logHint(
            "reveal_letter_hint",
            EHint.REVEAL_ONE_LETTER.rewardAmount
        )
        dataSyncManager.removeCoins(EHint.REVEAL_ONE_LETTER.rewardAmount)
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnRevealLetterHintDone)

        animateCoinCount(
            EHint.REVEAL_ONE_LETTER.rewardAmount,
            ECountAnimAction.DECREASE
        )
    }

    /**
     * Charges the answer-hint price and emits OnRevealAnswerHintDone. It does not mark question as
     * solved; solving still goes through onQuestionSolved.
     */
    private fun useRevealAnswerHint() {
        viewModelScope.launch(Dispatchers.Default) {
            statisticsDao.incrementRevealAnswer(question.topicId)
        }

        analyticsEventsManager.logHint("reveal_answer_hint", EHint.REVEAL_ANSWER.rewardAmount)
        dataSyncManager.removeCoins(EHint.REVEAL_ANSWER.rewardAmount)
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnRevealAnswerHintDone)

        animateCoinCount(
            EHint.REVEAL_ANSWER.rewardAmount,
            ECountAnimAction.DECREASE
        )
    }

    /**
     * Sets isRemoveUnnecessaryLettersHintUsed before charging, so later hints dialogs report this
     * hint as used.
     */
    private fun useRemoveUnnecessaryLettersHint() {
        viewModelScope.launch(Dispatchers.Default) {
            statisticsDao.incrementRemoveUnnecessaryLetters(question.topicId)
        }

        question.isRemoveUnnecessaryLettersHintUsed = true
        analyticsEventsManager.logHint(
            "remove_unnecessary_letters_hint",
            EHint.REMOVE_UNNECESSARY_LETTERS.rewardAmount
        )
        dataSyncManager.removeCoins(EHint.REMOVE_UNNECESSARY_LETTERS.rewardAmount)
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnRemoveUnnecessaryLettersHintDone)

        animateCoinCount(
            EHint.REMOVE_UNNECESSARY_LETTERS.rewardAmount,
            ECountAnimAction.DECREASE
        )
    }


    /**
     * Saves the question whenever the screen pauses. Time is added only while the question is
     * unsolved, because onQuestionSolved has already added the time for a solved one. The
     * millisecond difference is truncated, so 1999 ms adds 1 second.
     */
    fun onFragmentPause() {
        if (this::question.isInitialized) {
            // Not cancelled with the view model: leaving the screen pauses it and clears it at once
            viewModelScope.launch(Dispatchers.Default + NonCancellable) {
                if (question.status != QuestionModel.STATUS_SOLVED) {
                    val totalTime =
                        System.currentTimeMillis() - startTime
                    val seconds =
                        TimeUnit.MILLISECONDS.toSeconds(totalTime)

                    question.addTime(seconds)
                }
                questionDao.updateQuestion(question)
            }
        }
    }

    /**
     * Starts two separate Default coroutines that are not ordered against each other. The first
     * handles counters, the ad cycle, the reward and the OnQuestionSolved event. The second adds
     * time, marks the status solved, saves, and emits UpdateMainSharedViewModel. Either event can
     * be sent first.
     */
    fun onQuestionSolved(updateReward: Boolean) {
        soundManager.playSound("correct")
        viewModelScope.launch(Dispatchers.Default) {
            if (isTutorialQuestion) {
                soundManager.playSound("achievement")
            }

            dataSyncManager.incrementSolvedQuestionsCounter()
            dataSyncManager.incrementAdCycleSolvedQuestionsCounter()
            val event: QuestionUiEvent
            // When the bonus button is due, the ad-cycle counter is reset and the cycle advanced
            // right away, before the player has watched anything.
            shouldShowBonusAdButton = dataSyncManager.shouldShowRewardedBonusButton()
            if (shouldShowBonusAdButton) {
                showLoaderPending = true
                dataSyncManager.resetAdCycleSolvedQuestionsCounter()
                dataSyncManager.advanceAdCycle()
            }

            // With updateReward false, no coins are added or animated, but the solve is still
            // logged and OnQuestionSolved is still emitted.
            if (updateReward) {
                val reward = ImageQuestionScorer.scoreFor(
                    question.questionImageType,
                    question.tapPoints.size
                )
                dataSyncManager.addCoins(reward)
                analyticsEventsManager.logEvent("question_solved", reward)
                animateCoinCount(
                    reward,
                    ECountAnimAction.INCREASE
                )
            }

            analyticsEventsManager.logQuestionSolved(question)

            event = QuestionUiEvent.OnQuestionSolved(
                question,
                shouldShowBonusAdButton,
                isAllSolvedOrLastUnSolvedInLevel
            )
            sendChannelEvent(viewModelScope, eventFlow, event)
        }
        viewModelScope.launch(Dispatchers.Default) {
            val totalTime =
                System.currentTimeMillis() - startTime
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(totalTime)

            question.addTime(seconds)
            question.status = QuestionModel.STATUS_SOLVED

            questionDao.updateQuestion(question)
            sendChannelEvent(
                viewModelScope,
                eventFlow,
                QuestionUiEvent.UpdateMainSharedViewModel(topicId, levelNum)
            )
        }
    }

    /**
     * Used by initialize before any solve on this screen increments the solved counter, so only a
     * first-ever solve of question id 1 counts as the tutorial.
     */
    private suspend fun computeIsTutorialQuestion(): Boolean {
        return question.questionId == 1 && dataSyncManager.fetchSolvedQuestionsCounter() == 0
    }

    fun initialize() {
        AppLogger.logDebug("${QuestionViewModel::class.java.simpleName}-> init")

        viewModelScope.launch(Dispatchers.Default) {
            sendChannelEvent(this, eventFlow, QuestionUiEvent.ShowLoader(true))
            // The !! throws if no row matches, and the loader stays shown because
            // ShowLoader(false) is never reached.
            question =
                questionDao.getQuestion(currentDbTypeCode, topicId, levelNum, questionId)!!
            questionList =
                questionDao.getLevelQuestions(currentDbTypeCode, question.topicId, question.levelNum)
                    .toList()
            updateIsAllSolvedOrLastUnSolvedInLevel()

            isTutorialQuestion = computeIsTutorialQuestion()

            sendChannelEvent(this, eventFlow, QuestionUiEvent.ShowLoader(false))
            sendChannelEvent(
                this,
                eventFlow,
                QuestionUiEvent.InitComplete(
                    question,
                    topicType,
                    shouldShowBonusAdButton,
                    isAllSolvedOrLastUnSolvedInLevel,
                    isTutorialQuestion
                )
            )
            // Runs only after InitComplete has been sent, so base-class logic that depends on it
            // follows the screen's setup event.
            initCompleted()
        }
    }

    /**
     * Sends OnContinueToNextQuestion only while a bonus offer is pending, then sends
     * OnAllQuestionsSolved in every case.
     */
    fun onLoaderHidden() {
        if (showLoaderPending) {
            sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnContinueToNextQuestion)
        }
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnAllQuestionsSolved)
    }

    /**
     * Does nothing unless rewarded. On reward it clears showLoaderPending first, so
     * navigateToNextQuestion will not also emit OnContinueToNextQuestion. Here reward only drives
     * the counter animation; no addCoins call is made.
     */
    fun onRewardedAdFinished(rewarded: Boolean, reward: Int) {
        if (rewarded) {
            showLoaderPending = false
            animateCoinCount(
                reward,
                ECountAnimAction.INCREASE
            )

            if (isAllSolvedOrLastUnSolvedInLevel) {
                sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnAllQuestionsSolved)
            } else {
                navigateToNextQuestion()
            }
        }
    }


    /**
     * shouldStartTutorial is true only for the first tap on the tutorial question. Example:
     * tapsNum 1 with isTutorialQuestion gives true, and tapsNum 2 gives false.
     */
    fun onTapFree(tapsNum: Int) {
        sendChannelEvent(
            viewModelScope,
            eventFlow,
            QuestionUiEvent.OnTapFree(
                tapsNum,
                tapsNum == 1 && isTutorialQuestion
            )
        )
    }

    fun onWrongAnswer() {
        soundManager.playSound("wrong")
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnWrongAnswer)
    }

    /**
     * Uses the flag computed at initialize, so after solving the level's last unsolved question
     * this leads to the all-solved event instead of a search.
     */
    fun onNextClicked() {
        if (isAllSolvedOrLastUnSolvedInLevel) {
            sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnAllQuestionsSolved)
        } else {
            navigateToNextQuestion()
        }
    }

    /**
     * Reads question, so it is valid only after initialize. The platform's event value is logged,
     * and the enum itself is passed on in the event.
     */
    fun onShareClicked(eSharePlatform: ESharePlatform) {
        soundManager.playSound("click")
        val sharePlatform = eSharePlatform.eventParamValue
        analyticsEventsManager.logQuestionShared(
            sharePlatform,
            question
        )
        sendChannelEvent(
            viewModelScope,
            eventFlow,
            QuestionUiEvent.OnShareQuestion(eSharePlatform)
        )
    }

    fun onHintClicked(eHint: EHint) {
        soundManager.playSound("click")
        // If the hint costs more than the current coin balance, nothing is charged and the player is
        // offered coins. A solved question is also never charged. In both cases only the click sound
        // has played.
        if (dataSyncManager.coins < eHint.rewardAmount) {
            showNotEnoughCoins()
            return
        } else if (question.isQuestionSolved) return

        soundManager.playSound("hint")

        // Any other EHint value, such as TAP, gets the hint sound but no charge here. Taps are
        // charged through onTapHintUsed.
        when (eHint) {
            EHint.REVEAL_ONE_LETTER -> useRevealOneLetterHint()
            EHint.IMAGE_ZOOM_OUT -> useZoomOutHint()
            EHint.REMOVE_UNNECESSARY_LETTERS -> useRemoveUnnecessaryLettersHint()
            EHint.REVEAL_ANSWER -> useRevealAnswerHint()
            else -> {}//Do Nothing
        }
    }

    /**
     * Unlike onHintClicked, it checks neither the coin balance nor whether the question is solved
     * before calling removeCoins.
     */
    fun onTapHintUsed() {
        soundManager.playSound("hint")
        viewModelScope.launch(Dispatchers.Default) {
            statisticsDao.incrementTap(question.topicId)
        }
        analyticsEventsManager.logHint("tap_hint", EHint.TAP.rewardAmount)
        dataSyncManager.removeCoins(EHint.TAP.rewardAmount)
        animateCoinCount(EHint.TAP.rewardAmount, ECountAnimAction.DECREASE)
    }

    fun onBonusVideoClicked() {
        // The ad type, amount and both strings are fixed here and passed on as they are. Any
        // payout comes back through onRewardedAdFinished.
        val rewardedAd = RewardVideoData(
            ERewardedAdType.BONUS,
            120,
            "question_bonus",
            "question_extra_coins_video"
        )
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.ShowRewardedAd(rewardedAd))
    }

    /**
     * Delegates straight to the unsolved-question search, skipping the
     * isAllSolvedOrLastUnSolvedInLevel check that onNextClicked makes.
     */
    fun onNextQuestionRequested() {
        navigateToNextQuestion()
    }

    fun showAllQuestionsSolved() {
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.OnAllQuestionsSolved)
    }

    fun onHintsDialogRequested() {
        soundManager.playSound("click")
        // The topic type is always TYPE_NORMAL here, whatever topicType holds. The two flags come
        // from the hint methods above.
        val hintsDialogData = HintsDialogData(
            ETopicType.TYPE_NORMAL,
            question.questionImageType,
            question.isZoomOutHintUsed,
            question.isRemoveUnnecessaryLettersHintUsed
        )

        // The dialog receiving this Bundle must read the same key.
        val args = bundleOf("hintsDialogData" to hintsDialogData)
        sendChannelEvent(viewModelScope, eventFlow, QuestionUiEvent.ShowHintsDialog(args))
    }

    fun onBackPressed() {
        exitScreen()
    }

    /**
     * Tells the base class that this view model serves normal questions.
     */
    override fun getQuestionType(): QuestionType =
        QuestionType.NORMAL

    override fun onCleared() {
        super.onCleared()
        AppLogger.logDebug("${this::class.java.simpleName}-> onCleared")
    }

    /**
     * Every message from this view model to its fragment. Objects carry no data, and data classes
     * carry what the fragment needs to render or navigate.
     */
    sealed class QuestionUiEvent {
        data class ShowLoader(val shouldShow: Boolean) : QuestionUiEvent()
        data class NavigateToNextQuestion(val action: NavDirections) : QuestionUiEvent()
        data class OnTapFree(val tapNum: Int, val shouldStartTutorial: Boolean) :
            QuestionUiEvent()

        data class OnQuestionSolved(
            val questionModel: QuestionModel,
            val shouldShowBonusAdButton: Boolean,
            val isLastQuestionInLevelOrAllSolved: Boolean
        ) : QuestionUiEvent()

        object OnWrongAnswer : QuestionUiEvent()
        data class InitComplete(
            val questionModel: QuestionModel,
            val topicType: ETopicType,
            val shouldShowBonusAdButton: Boolean,
            val isLastQuestionInLevelOrAllSolved: Boolean,
            val isTutorialQuestion: Boolean
        ) : QuestionUiEvent()

        data class OnShareQuestion(val eSharePlatform: ESharePlatform) : QuestionUiEvent()
        object OnRevealLetterHintDone : QuestionUiEvent()
        object OnRevealAnswerHintDone : QuestionUiEvent()
        object OnZoomOutHintDone : QuestionUiEvent()
        object OnRemoveUnnecessaryLettersHintDone : QuestionUiEvent()
        data class ShowRewardedAd(val rewardVideoData: RewardVideoData) : QuestionUiEvent()
        data class ShowHintsDialog(val args: Bundle) : QuestionUiEvent()
        object OnAllQuestionsSolved : QuestionUiEvent()
        object OnContinueToNextQuestion : QuestionUiEvent()
        data class UpdateMainSharedViewModel(val topicId: Int, val levelNum: Int) : QuestionUiEvent()
    }
}

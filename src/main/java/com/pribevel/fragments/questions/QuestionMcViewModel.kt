/*
 * Drives a multiple-choice question screen and reports everything to the screen as QuestionEvent
 * values sent through one channel. initBasicData must run first, because it sets the lateinit
 * question that almost every other method reads. It then loads the level's try count on the IO
 * dispatcher, builds the answer UI models and emits InitComplete. Answer, hint, share, tap and
 * back actions log analytics, play sounds, adjust coins and database counters, then emit events.
 * Once an answer is submitted, later answers and hints are ignored, and navigateForward waits for
 * the feedback animation before moving on.
 */
package com.pribevel.fragments.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import question.navigation.QuestionMcFragmentArgs

import com.pribevel.dataClasses.HintsDialogData
import com.pribevel.dataClasses.McAnswerItem
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.EAlertDialogType
import com.pribevel.enums.ECountAnimAction
import com.pribevel.enums.EHint
import com.pribevel.enums.ESharePlatform
import com.pribevel.enums.ETopicType
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.sealedClasses.UIModel as UiModel

import app.adapters.McAnswersAdapter.McAnswerState
import app.ui.extensions.sendChannelEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import java.util.Random
import java.util.concurrent.TimeUnit

class QuestionMcViewModel(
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
     * Every event the screen reacts to; each user action here ends in one or more of these being
     * sent.
     */
    sealed class QuestionEvent {
        object ShowTutorial : QuestionEvent()
        data class InitComplete(
            val questionModel: QuestionModel,
            val topicType: ETopicType,
            val mcAnswersData: List<UiModel>,
            val shouldShowTutorial: Boolean
        ) : QuestionEvent()
        data class ShowCategory(val categoryText: String) : QuestionEvent()
        data class OnAnswerQuestion(val isAnswerCorrectly: Boolean) : QuestionEvent()
        data class OnShareQuestion(val eSharePlatform: ESharePlatform) : QuestionEvent()
        data class OnTapFree(val tapNum: Int, val isTutorialQuestion: Boolean) : QuestionEvent()
        data class ShowHintsDialog(val hintsDialogData: HintsDialogData) : QuestionEvent()
        object ZoomOutHintApplied : QuestionEvent()
        data class RemoveOneAnswerHint(val removeAnswerIndex: Int): QuestionEvent()
        data class NavigateToNextQuestion(val questionArgs: QuestionArgs) : QuestionEvent()
        object NavigateToNextLevel : QuestionEvent()
        data class GoBack(val topicId: Int, val shouldAvoidInterstitial: Boolean) : QuestionEvent()
        object TutorialDismissed : QuestionEvent()
        data class SetHandleBackPress(val shouldHandle: Boolean) : QuestionEvent()
    }

    /**
     * With no capacity given this is a rendezvous channel, so each send suspends until the
     * screen's collector receives it, and receiveAsFlow hands each event to a single collector.
     */
    private val _eventChannel = Channel<QuestionEvent>()
    val events = _eventChannel.receiveAsFlow()

    /**
     * Indices hidden by the remove-one-answer hint; initBasicData does not clear it, so a rebuild
     * of the answer list keeps those answers marked as removed.
     */
    private val removedAnswerIndices = mutableListOf<Int>()
    private lateinit var question: QuestionModel

    /**
     * Set on the first answer and never cleared in this class, so it blocks further answers and
     * hints for the rest of the view model's life.
     */
    private var isAnswerSubmitted: Boolean = false
    private var isTutorial: Boolean = false
    /**
     * Loaded from the stored level in initBasicData and 0 when there is no level row;
     * isTutorialQuestion only treats a try count of exactly 1 as a first try.
     */
    private var tryCount = 0
    private val mcAnswers = mutableListOf<UiModel>()
    override fun getQuestionType() = QuestionType.MC

    /**
     * Rejection sampling: redraws until the index is neither the correct answer nor already
     * removed. For example, with 4 answers, correct index 2 and removed [0], only 1 or 3 can be
     * returned. It needs at least one such index to end, which useRemoveAnswerHint guarantees by
     * checking the remaining count first.
     */
    private fun pickRandomWrongAnswerIndex(): Int {
        val random = Random()
        var randomIndex = random.nextInt(question.answersCount)
        while (randomIndex == question.currentCorrectAnswerIndex
                || randomIndex in removedAnswerIndices) {
            randomIndex = random.nextInt(question.answersCount)
        }

        return randomIndex
    }

    /**
     * Stays -1 until initBasicData sets it.
     */
    private var questionIndex: Int = -1

    private fun sendNextQuestionEvent() {
        viewModelScope.sendChannelEvent(_eventChannel,
            QuestionEvent.NavigateToNextQuestion(
                    QuestionArgs(topicId, topicType, showQuestionOnly, levelNum)
            )
        )
    }

    private fun useZoomOutHint() {
        // This flag is passed to the hints dialog in showHintsDialog. Coins are deducted at once,
        // while the statistics increment runs separately on IO.
        question.isZoomOutHintUsed = true
        viewModelScope.launch(Dispatchers.IO) {
            statisticsDao.incrementZoomOut(question.topicId)
        }

        val hint = EHint.IMAGE_ZOOM_OUT
        analyticsEventsManager.logHintUsed("zoom_out_hint", hint.rewardAmount.toLong())
        dataSyncManager.removeCoins(hint.rewardAmount)

        viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.ZoomOutHintApplied)

        animateCount(hint.rewardAmount.toLong(), ECountAnimAction.DECREASE)
    }

    private fun useRemoveAnswerHint() {
        viewModelScope.launch(Dispatchers.IO) {
            statisticsDao.incrementRemoveOneAnswer(question.topicId)
        }

        val hint = EHint.REMOVE_ONE_ANSWER
        analyticsEventsManager.logHintUsed("remove_one_answer_hint", hint.rewardAmount.toLong())
        dataSyncManager.removeCoins(hint.rewardAmount)

        animateCount(hint.rewardAmount.toLong(), ECountAnimAction.DECREASE)

        // Example: with 4 answers and 2 already removed, 4 - 2 = 2 remain, which are the correct
        // one and a single wrong one.
        val oneCorrectAnswerLeft = (question.answersCount - removedAnswerIndices.size) == 2

        if (oneCorrectAnswerLeft) {
            // if only one wrong answer is left, act as if the user clicked the correct one
            onAnswerClicked(true)
        } else {
            val removeAnswerIndex = pickRandomWrongAnswerIndex()
            removedAnswerIndices.add(removeAnswerIndex)
            viewModelScope.sendChannelEvent(_eventChannel,
                QuestionEvent.RemoveOneAnswerHint(removeAnswerIndex
                )
            )
        }
    }

    /**
     * Fields are stored synchronously before the coroutine starts, so the other methods can read
     * question as soon as this call returns.
     */
    fun initBasicData(
        args: QuestionMcFragmentArgs,
        question: QuestionModel,
        questionIndex: Int,
        isTutorial: Boolean
    ) {
        this.question = question
        this.isTutorial = isTutorial
        this.questionIndex = questionIndex

        viewModelScope.launch(Dispatchers.IO) {
            val level = levelDao.getLevel(currentDbTypeCode, topicId, levelNum)
            tryCount = level?.tryCount ?: 0
            // The start time for solving time, which onAnswerClicked subtracts from.
            levelStartTime = System.currentTimeMillis()

            // The tutorial is shown only for the first question, and only when the navigation
            // arguments ask for an interstitial.
            if (questionIndex == 0 && args.shouldShowInterstitial) {
                sendChannelEvent(_eventChannel, QuestionEvent.ShowTutorial)
            }

            // Cleared first so a repeated call does not append duplicate answers.
            mcAnswers.clear()
            question.currentMcAnswers.forEachIndexed { index, answer ->
                val mcAnswerItem = McAnswerItem(answer)
                if (index in removedAnswerIndices) {
                    // don't enable removed answers
                    mcAnswerItem.state = McAnswerState.REMOVED_BY_HINT
                }

                mcAnswers.add(UiModel.McAnswer(mcAnswerItem))
            }

            // isTutorialQuestion is evaluated here, after tryCount has been loaded above, so the
            // order of these steps matters.
            sendChannelEvent(_eventChannel,
                QuestionEvent.InitComplete(
                    question,
                    topicType,
                    mcAnswers,
                    isTutorialQuestion()))

            initCompleted()
        }
    }

    fun onQuitDialogShown(dialogType: EAlertDialogType) {
        // Only the quit-level dialog makes the screen handle back presses itself; other dialog
        // types are ignored.
        if (dialogType == EAlertDialogType.QUIT_LEVEL_MC) {
            viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.SetHandleBackPress(true))
        }
    }

    fun onQuitDialogConfirmed(dialogType: EAlertDialogType) {
        if (dialogType == EAlertDialogType.QUIT_LEVEL_MC) {
            // Records the quit time, gives back press control back to the screen, then leaves
            // without skipping the interstitial.
            updateLastLevelLastTry(topicId, levelNum, System.currentTimeMillis())
            viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.SetHandleBackPress(false))
            viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.GoBack(topicId, false))
        }
    }

    fun onAnswerClicked(isCorrect: Boolean) {
        // Guards against double taps and against the automatic answer from the remove-one-answer
        // hint.
        if (isAnswerSubmitted) {
            return
        }
        // The loading state is cleared in navigateForward after the feedback delay.
        setLoading(true)
        isAnswerSubmitted = true

        viewModelScope.launch(Dispatchers.IO) {
            val solvingMilliSeconds = System.currentTimeMillis() - levelStartTime
            // Truncates toward zero, so 12,900 ms is stored as 12 seconds.
            val solvingSeconds = TimeUnit.MILLISECONDS.toSeconds(solvingMilliSeconds)
            question.solvingTime = solvingSeconds
            question.status = QuestionModel.STATUS_TRIED
            questionDao.updateSolvingTime(
                currentDbTypeCode,
                topicId, levelNum,
                question.questionId,
                solvingSeconds
            )
            questionDao.updateStatus(
                currentDbTypeCode,
                topicId,
                levelNum,
                question.questionId,
                QuestionModel.STATUS_TRIED
            )
        }

        // Runs in its own coroutine, so its order relative to the question writes above is not
        // fixed.
        viewModelScope.launch(Dispatchers.IO) {
            dataSyncManager.incrementSolvedQuestionsCounter()
        }

        analyticsEventsManager.logAnswer(question)

        // How long navigateForward waits before moving on: 500 ms after a correct answer and 800
        // ms after a wrong one.
        val animationDuration: Long
        if (isCorrect) {
            soundManager.playSound("correct")
            animationDuration = 500L
        } else {
            soundManager.playSound("wrong")
            animationDuration = 800L
        }
        viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.OnAnswerQuestion(isCorrect))
        navigateForward(animationDuration)
    }

    fun onHintClicked(eHint: EHint) {
        // The click sound plays even when the hint is then ignored because an answer was already
        // given.
        soundManager.playSound("click")
        if (isAnswerSubmitted) return

        // If the balance cannot cover the hint's cost, the screen is left instead of applying the
        // hint.
        if (dataSyncManager.coins < eHint.rewardAmount) {
            // if couldn't actually purchase, go back
            exitScreen()
            return
        }

        soundManager.playSound("hint")

        // Only these two hints are handled here; any other value, such as TAP, does nothing in
        // this path.
        when (eHint) {
            EHint.IMAGE_ZOOM_OUT -> useZoomOutHint()
            EHint.REMOVE_ONE_ANSWER -> useRemoveAnswerHint()
            else -> {}
        }
    }

    fun showHintsDialog() {
        soundManager.playSound("click")
        // The dialog gets the image type and whether zoom-out was already used.
        viewModelScope.sendChannelEvent(_eventChannel,
            QuestionEvent.ShowHintsDialog(
                HintsDialogData(
                    ETopicType.TYPE_MC,
                    question.questionImageType,
                    question.isZoomOutHintUsed)))
    }

    fun goBackToTopic(shouldAvoidInterstitial: Boolean) {
        // Back handling is released before GoBack is sent, so the screen is not still intercepting
        // back presses when it leaves.
        viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.SetHandleBackPress(false))
        viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.GoBack(topicId, shouldAvoidInterstitial))
    }

    fun onBackPressed() {
        exitScreen()
    }

    fun onShareClicked(eSharePlatform: ESharePlatform) {
        analyticsEventsManager.logShare(eSharePlatform.eventParamValue, question)
        viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.OnShareQuestion(eSharePlatform))
    }

    fun onTapFree(tapNum: Int) {
        // Passes the tutorial flag along, so the screen can treat taps differently on tutorial
        // questions.
        viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.OnTapFree(tapNum, isTutorialQuestion()))
    }

    /**
     * Charges the TAP hint's cost, logs it and animates the coin counter down, with two sounds
     * played back to back.
     */
    fun onTapHint() {
        viewModelScope.launch(Dispatchers.IO) {
            statisticsDao.incrementTap(question.topicId)
        }
        val hint = EHint.TAP
        analyticsEventsManager.logHintUsed("tap_hint", hint.rewardAmount.toLong())
        dataSyncManager.removeCoins(hint.rewardAmount)
        soundManager.playSound("drop")
        soundManager.playSound("hint")
        animateCount(hint.rewardAmount.toLong(), ECountAnimAction.DECREASE)
    }

    fun onTutorialDismissed() {
        viewModelScope.sendChannelEvent(_eventChannel, QuestionEvent.TutorialDismissed)
    }

    /**
     * Runs on viewModelScope's default main dispatcher after the delay. A tutorial moves on to the
     * next level and records the try time. Any other question logs the navigation and opens the
     * next question with the same topic and level arguments.
     */
    private fun navigateForward(duration: Long) {
        viewModelScope.launch {
            delay(duration)
            setLoading(false)

            if (isTutorial) {
                updateLastLevelLastTry(topicId, levelNum, System.currentTimeMillis())
                sendChannelEvent(_eventChannel, QuestionEvent.NavigateToNextLevel)
            } else {
                analyticsEventsManager.logQuestionNavigation(topicId, levelNum, question.questionId)
                sendNextQuestionEvent()
            }
        }
    }

    /**
     * True only for topic 1, level 1, question indices 0 to 2, on the first try. For example,
     * questionIndex 3 or tryCount 2 gives false.
     */
    private fun isTutorialQuestion(): Boolean {
        return topicId == 1 && levelNum == 1
                && questionIndex <= 2 && tryCount == 1
    }

    /**
     * The write is launched on IO and not awaited, so callers continue right away.
     */
    private fun updateLastLevelLastTry(topicId: Int, levelNum: Int, time: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            levelDao.updateLastTimeTried(currentDbTypeCode, levelNum, topicId, time)
        }
    }
}

package com.pribevel.fragments.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.ui.extensions.sendChannelEvent
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.ECountAnimAction
import com.pribevel.enums.EFtdFruit
import com.pribevel.enums.EHint
import com.pribevel.enums.ESharePlatform
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import question.navigation.QuestionFtdFragmentDirections
import java.util.concurrent.TimeUnit

class QuestionFtdViewModel(
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val soundManager: SoundManager,
    pribevelDb: PribevelDatabase,
    savedStateHandle: SavedStateHandle,
) : BaseQuestionViewModel(dataSyncManager, analyticsEventsManager, soundManager, savedStateHandle, pribevelDb) {

    // Question data. Must be initialized before usage.
    private lateinit var question: QuestionModel
    private var isFinalQuestion = false // Flag indicating if is last question.

    // Channel of UI events.
    // Using this channel, we can ensure each UI event is consumed only once by any subscriber.
    private val _eventChannel = Channel<UiEvent>()
    /**
     * Channel() has no buffer, so each send waits until a collector takes the event, and with
     * several collectors every event reaches only one of them.
     */
    val eventFlow: Flow<UiEvent> = _eventChannel.receiveAsFlow()

    // Player lives, starting at the maximum amount.
    private var lives: Int = dataSyncManager.maxLives

    // Fruit chosen at random for this question.
    private var fruit = EFtdFruit.getRandomFruit()

    // Questions of the current level, used to determine whether this question is the last unsolved one.
    // Empty until loaded in init().
    private var levelQuestions: List<QuestionModel> = emptyList()

    fun init() {
        // The question must be loaded before the final-question flag is computed and before
        // InitComplete is sent, because both read it.
        viewModelScope.launch(Dispatchers.Default) {
            // Load question data first to configure basic UI and send it to the UI.
            question = questionDao.getQuestion(currentDbTypeCode, topicId, levelNum, questionId)!!
            // Query the level's questions - needed to determine last question.
            levelQuestions = questionDao.getLevelQuestions(currentDbTypeCode, topicId, levelNum)
            updateLastQuestionFlag()
            sendChannelEvent(_eventChannel, UiEvent.InitComplete(question, fruit, lives, isFirstQuestionInGame))
            initCompleted()
        }
    }

    /**
     * Updates the flag showing whether the question is final or not.
     */
    private fun updateLastQuestionFlag() {
        // This shadows the field with only the unsolved entries. For example, if only this
        // question is left unsolved, or nothing is, the question counts as final.
        val unsolvedQuestions = levelQuestions.filter { !it.isQuestionSolved }
        // The question is last if nothing is left unsolved
        // or the only unsolved question is this one.
        isFinalQuestion = (unsolvedQuestions.isEmpty() || (unsolvedQuestions.size == 1 && unsolvedQuestions.first().questionId == question.questionId))
    }

    // Called when the question is solved; a full solution grants bonus coins.
    private fun onQuestionSolved(isFullSolution: Boolean) {
        soundManager.playSound("correct2")
        // Load data on another thread.
        viewModelScope.launch(Dispatchers.Default) {
            // Mark as loading while saving the data.
            loading = true
            // Mark the question as solved and add the time spent.
            question.apply {
                status = QuestionModel.STATUS_SOLVED
                addTimeSpent(true)
            }
            analyticsEventsManager.logQuestionSolved(question)
            // A full solution gives a bonus reward of 20 coins.
            val coinsForPerfectSolution = 20
            // A full solution pays this bonus on top of the 20 coins below, 40 in total. Any other
            // solution, including one reached through the reveal-answer hint, pays 20.
            if (isFullSolution) {
                dataSyncManager.addCoins(coinsForPerfectSolution)
                analyticsEventsManager.logEvent("question_solved", coinsForPerfectSolution)
                animateCount(coinsForPerfectSolution, ECountAnimAction.INCREASE)
            }
            // Reward for solved question, 20 coins.
            dataSyncManager.addCoins(20)
            dataSyncManager.incrementSolvedQuestionsCounter()
            dataSyncManager.incrementAdCycleSolvedQuestionsCounter()
            // Read before the ad cycle advances, so the finish screen gets the value that held
            // when the question was solved.
            val shouldShowRewardedAd = dataSyncManager.shouldShowRewardedBonusButton()
            if (shouldShowRewardedAd) {
                dataSyncManager.advanceAdCycle()
                dataSyncManager.resetAdCycleSolvedQuestionsCounter()
            }
            // Save the question before moving on.
            persistQuestion()
            // persistQuestion suspends, so the solved question is written before the solved event
            // and the navigation that follows.
            viewModelScope.sendChannelEvent(_eventChannel, UiEvent.OnQuestionSolved(topicId, levelNum))
            // Short delay before navigating to the finish screen.
            delay(500)
            // Loading stays set through the 500 ms delay and is cleared only just before
            // navigating.
            loading = false
            val direction = QuestionFtdFragmentDirections.actionQuestionFtdFragmentToQuestionFtdFinishFragment(
                questionArgs,
                question.solvingTime,
                isFinalQuestion,
                shouldShowRewardedAd)
            viewModelScope.sendChannelEvent(_eventChannel, UiEvent.NavigateForward(direction))
        }
    }

    private fun addTimeSpent(isOnClicked : Boolean) {
        if (isOnClicked) {
            // Add time spent on the question to cumulative time.
            val endTime = System.currentTimeMillis()
            // Whole seconds only, so 2999 ms counts as 2 s. This is measured from startTime, the
            // question's start time.
            val spentTime = TimeUnit.MILLISECONDS.toSeconds(endTime.minus(startTime))
            question.addTime(spentTime)
        }
    }

    private fun revealAnswerHint() {
        viewModelScope.launch(Dispatchers.Default) {
            statisticsDao.incrementRevealAnswer(question.topicId)
        }
        val selectedHint = EHint.REVEAL_ANSWER
        // The hint is paid for before the question is solved. onHintClicked has already checked
        // that the coins cover it.
        dataSyncManager.removeCoins(selectedHint.rewardAmount)
        analyticsEventsManager.logEventWithValue("reveal_answer_hint", selectedHint.rewardAmount)
        viewModelScope.sendChannelEvent(_eventChannel, UiEvent.RevealAnswer)
        animateCount(selectedHint.rewardAmount, ECountAnimAction.DECREASE)
        onQuestionSolved(false)
    }

    private fun revealOneDifferenceHint() {
        viewModelScope.launch(Dispatchers.Default) {
            statisticsDao.incrementRevealOneDifference(question.topicId)
        }
        val selectedHint = EHint.REVEAL_ONE_DIFFERENCE
        dataSyncManager.removeCoins(selectedHint.rewardAmount)
        analyticsEventsManager.logEventWithValue("reveal_one_difference_hint", selectedHint.rewardAmount)
        viewModelScope.sendChannelEvent(_eventChannel, UiEvent.RevealOneDifference)
        animateCount(selectedHint.rewardAmount, ECountAnimAction.DECREASE)
    }

    fun onCorrectClicked() {
        soundManager.playSound("correct")
        viewModelScope.sendChannelEvent(_eventChannel, UiEvent.CorrectAnswer)
        // If points remain, only the progress is saved and the question stays open.
        if (question.isFoundAllFtdPoints) {
            // All points found: the question is solved with the bonus.
            onQuestionSolved(true)
        } else {
            updateQuestion()
        }
    }

    fun onTimeout() {
        // init() loads the question in the background, so a timeout that comes before loading
        // finishes is ignored.
        if (!::question.isInitialized) return
        // With false, no time is added; the call has no effect and only the question is saved.
        addTimeSpent(false)
        updateQuestion()
    }

    fun onHintClicked(eHint: EHint) {
        soundManager.playSound("click")
        // Equal coins are enough. A hint other than the two handled below gets the sounds but
        // nothing else.
        if (dataSyncManager.coins >= eHint.rewardAmount) {
            soundManager.playSound("hint")
            when (eHint) {
                EHint.REVEAL_ONE_DIFFERENCE -> revealOneDifferenceHint()
                EHint.REVEAL_ANSWER -> revealAnswerHint()
                else -> {}
            }
        } else {
            showNotEnoughCoins()
        }
    }

    fun onWrongClicked() {
        viewModelScope.launch(Dispatchers.Default) {
            statisticsDao.incrementFtdWrongClicks(question.topicId)
        }
        // Navigation to the fail screen happens only on the click that brings lives to exactly 0.
        // Later clicks keep lowering the count without navigating again.
        lives--
        viewModelScope.sendChannelEvent(_eventChannel, UiEvent.InitHeartIcon(lives))
        if (lives == 0) {
            soundManager.playSound("wrong2")
            // Time is added before the save, so the failed attempt's time is stored.
            addTimeSpent(true)
            updateQuestion()
            val direction = QuestionFtdFragmentDirections.actionQuestionFtdFragmentToQuestionFtdFailFragment(questionArgs, isFinalQuestion)
            viewModelScope.sendChannelEvent(_eventChannel, UiEvent.NavigateForward(direction))
        }
    }

    /**
     * True when topic, level and round are all the first ones.
     */
    private val isFirstQuestionInGame : Boolean get() {
        // Every one of topic, level and round must be 1.
        return topicId == 1 && levelNum == 1 && currentIndex == 1
    }

    /**
     * Saves the question in the background.
     */
    private fun updateQuestion() {
        // This save runs without waiting. persistQuestion is used where the write must finish
        // before continuing.
        viewModelScope.launch(Dispatchers.Default) {
            questionDao.updateQuestion(question)
        }
    }

    private suspend fun persistQuestion() {
        questionDao.updateQuestion(question)
    }

    override fun getQuestionType(): QuestionType {
        return QuestionType.FTD
    }

    fun onRetry() {
        viewModelScope.sendChannelEvent(_eventChannel, UiEvent.Retry)
    }

    fun onHeartCountClicked() {
        viewModelScope.sendChannelEvent(_eventChannel, UiEvent.ShowHeartCountToast(lives, dataSyncManager.maxLives))
    }

    fun onRevealAnswerClicked() {
        onHintClicked(EHint.REVEAL_ANSWER)
    }

    fun onCorrectFeedback() {
        soundManager.playSound("correct")
    }

    sealed class UiEvent {
        data class InitComplete(
            val questionModel: QuestionModel,
            val eFruit: EFtdFruit,
            val livesAmount: Int,
            val isFirstQuestionInGame: Boolean) : UiEvent()

        data class ShowHeartCountToast(val livesAmount: Int, val maxLives: Int) : UiEvent()

        object RevealOneDifference : UiEvent()
        object CorrectAnswer : UiEvent()
        object RevealAnswer : UiEvent()

        data class OnQuestionSolved(val topicId: Int, val levelNum: Int) : UiEvent()

        data class InitHeartIcon(val livesAmount: Int) : UiEvent()
        data class ShowRewardedAd(val rewardVideoData: RewardVideoData) : UiEvent()
        object Retry : UiEvent()
        data class NavigateForward(val action: NavDirections) : UiEvent()

        data class OnShareQuestion(val eSharePlatform: ESharePlatform) : UiEvent()
    }

    companion object {
    }
}

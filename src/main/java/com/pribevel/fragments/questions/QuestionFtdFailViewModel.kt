/*
 * Handles the fail screen's two buttons and answers with navigation events. The current question's
 * args are read from the saved state each time. Database work runs on the IO dispatcher, and
 * results go out through a channel that the fragment reads as eventFlow. Retry clears the
 * question's found differences, stores the question and reopens it. Next looks up the level's next
 * unsolved question with nextUnsolvedQuestionArgs and opens it, or reports that none is left. Both
 * paths lead to QuestionFtdFragment.
 */
package com.pribevel.fragments.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.ui.extensions.sendChannelEvent
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.PribevelDatabase
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import question.navigation.QuestionFtdFailFragmentDirections

/**
 * The find-the-differences fail screen, once the lives ran out: play the question again from the
 * start, or go on to the level's next unsolved question.
 */
class QuestionFtdFailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val analyticsEventsManager: AnalyticsEventsManager,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    private val questionDao = pribevelDb.questionDao()
    /**
     * Read again on each access; the !! throws if the saved state holds no args under
     * ARG_QUESTION_ARGS.
     */
    private val questionArgs: QuestionArgs
        get() = savedStateHandle.get<QuestionArgs>(ARG_QUESTION_ARGS)!!

    private val eventChannel = Channel<UiEvent>()
    /**
     * Each event sent into the channel reaches one collector once; none are replayed to a later
     * collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        data class NavigateForward(val action: NavDirections) : UiEvent()
        object OnAllQuestionsSolved : UiEvent()
    }

    /** The differences found before the lives ran out are cleared, so the retry starts over. */
    fun onRetryClicked() {
        soundManager.playSound("click")
        analyticsEventsManager.logEvent("ftd_retry")
        viewModelScope.launch(Dispatchers.IO) {
            val args = questionArgs
            // When the DAO finds no such question, nothing is reset, but the question is still
            // reopened.
            questionDao.getQuestion(currentDbTypeCode, args.topicId, args.levelNum, args.questionId)?.let {
                it.resetFtdPoints()
                questionDao.updateQuestion(it)
            }
            // Runs after the update in the same coroutine, so the stored reset is finished before
            // the navigation event goes out.
            navigateTo(args)
        }
    }

    fun onNextClicked() {
        soundManager.playSound("click")
        viewModelScope.launch(Dispatchers.IO) {
            val next = questionDao.nextUnsolvedQuestionArgs(currentDbTypeCode, questionArgs)
            // Null means every other question of the level is already solved.
            if (next == null) {
                sendChannelEvent(eventChannel, UiEvent.OnAllQuestionsSolved)
            } else {
                analyticsEventsManager.logQuestionOpened(next.topicId, next.levelNum, next.questionId)
                navigateTo(next)
            }
        }
    }

    private fun navigateTo(args: QuestionArgs) {
        val action = QuestionFtdFailFragmentDirections.actionQuestionFtdFailFragmentToQuestionFtdFragment(args)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.NavigateForward(action))
    }
}

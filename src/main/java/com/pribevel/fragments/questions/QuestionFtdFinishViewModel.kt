/*
 * Backs the finish screen: the medal comes from the saved solving time, and the two buttons become
 * events on a channel the fragment collects. Next looks up the level's next unsolved question on
 * the IO dispatcher and either sends its args or signals that none is left. The bonus button sends
 * a fixed rewarded-video setup. The same file holds nextUnsolvedQuestionArgs, the search the fail
 * screen also uses.
 */
package com.pribevel.fragments.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dao.QuestionDao
import app.ui.extensions.sendChannelEvent
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.ERewardedAdType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The find-the-differences finish screen: the solving time and its medal, the bonus video when
 * the ad cycle offers it, and on to the level's next unsolved question.
 */
class QuestionFtdFinishViewModel(
    pribevelDb: PribevelDatabase,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val soundManager: SoundManager,
    dataSyncManager: DataSyncManager,
) : BaseViewModel(dataSyncManager) {

    private val questionDao = pribevelDb.questionDao()
    /**
     * Read again on each access; the !! throws if the args are missing from the saved state.
     */
    private val questionArgs: QuestionArgs
        get() = savedStateHandle.get<QuestionArgs>(ARG_QUESTION_ARGS)!!

    /** The medal the solving time earned. */
    val medalRes: Int
        get() = QuestionModel.getMedalResForTime(savedStateHandle.get<Long>("solvingTime") ?: 0L)

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        /** Opens the question on QuestionFtdFragment. */
        data class NavigateToNextQuestion(val questionArgs: QuestionArgs) : UiEvent()
        object OnAllQuestionsSolved : UiEvent()
        data class ShowRewardedAd(val rewardVideoData: RewardVideoData) : UiEvent()
    }

    fun onNextClicked() {
        soundManager.playSound("click")
        viewModelScope.launch(Dispatchers.IO) {
            val next = questionDao.nextUnsolvedQuestionArgs(currentDbTypeCode, questionArgs)
            if (next == null) {
                sendChannelEvent(eventChannel, UiEvent.OnAllQuestionsSolved)
            } else {
                // The opening is logged before the event goes out, and only when a question was
                // found.
                analyticsEventsManager.logQuestionOpened(next.topicId, next.levelNum, next.questionId)
                sendChannelEvent(eventChannel, UiEvent.NavigateToNextQuestion(next))
            }
        }
    }

    fun onBonusVideoClicked() {
        // The setup is the same on every tap; the fragment hands it unchanged to
        // adsManager.showRewardedVideo.
        val rewardedAd = RewardVideoData(ERewardedAdType.BONUS, 120, "question_bonus", "question_extra_coins_video")
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.ShowRewardedAd(rewardedAd))
    }
}

/**
 * The args of the level's next unsolved question other than [args]'s, searched from its position
 * and wrapping round; null when none is left.
 */
internal suspend fun QuestionDao.nextUnsolvedQuestionArgs(localeCode: String, args: QuestionArgs): QuestionArgs? {
    val questions = getLevelQuestions(localeCode, args.topicId, args.levelNum)
    // Because position is stored as index + 1, starting the modulo walk at position begins just
    // after the current question. With 5 questions and position 2, the indices tried are 2, 3, 4,
    // 0, 1, and the current question is skipped by its id. An empty level maps no indices, so the
    // modulo never runs and null is returned.
    val index = questions.indices.map { (args.position + it) % questions.size }
        .firstOrNull { !questions[it].isQuestionSolved && questions[it].questionId != args.questionId }
        ?: return null
    // Stored as index + 1, which keeps the next search starting right after this question.
    return args.copy(questionId = questions[index].questionId, position = index + 1)
}

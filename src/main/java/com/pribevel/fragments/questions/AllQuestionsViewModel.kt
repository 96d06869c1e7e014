package com.pribevel.fragments.questions

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.dataClasses.QuestionItem
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.sealedClasses.UIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * All questions of a level (the questionArgs navigation argument), solved ones marked; a tap opens
 * one on the question screen of the topic's type.
 */
class AllQuestionsViewModel(
    context: Context,
    pribevelDb: PribevelDatabase,
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val soundManager: SoundManager,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(dataSyncManager) {

    private val questionDao = pribevelDb.questionDao()
    private val questionArgs: QuestionArgs
        get() = savedStateHandle.get<QuestionArgs>(ARG_QUESTION_ARGS)!!

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        data class InitComplete(val data: List<UIModel>, val dbTypeCode: String, val topicType: ETopicType) : UiEvent()

        /** Opens the question on QuestionFragment, or QuestionFtdFragment for a find-the-differences topic. */
        data class OpenQuestion(val questionArgs: QuestionArgs) : UiEvent()
    }

    /** Loads the level's questions; called each time the screen shows, so new solves appear. */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            val args = questionArgs
            val questions = questionDao.getLevelQuestions(currentDbTypeCode, args.topicId, args.levelNum)
            val data = questions.map { UIModel.QuestionModel(QuestionItem(it)) }
            sendChannelEvent(eventChannel, UiEvent.InitComplete(data, currentDbTypeCode, args.topicType))
        }
    }

    /** [position] is the question's 1-based place in the level, as the adapter gives it. */
    fun onQuestionClick(question: QuestionModel, position: Int) {
        soundManager.playSound("click")
        analyticsEventsManager.logQuestionOpened(question.topicId, question.levelNum, question.questionId)
        val args = questionArgs.copy(questionId = question.questionId, position = position)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.OpenQuestion(args))
    }
}

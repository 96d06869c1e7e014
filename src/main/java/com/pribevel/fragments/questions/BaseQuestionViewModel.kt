/*
 * Holds what the question view models share: accessors over the questionArgs navigation argument,
 * the question, statistics and level DAOs, a loading flag and one-shot base events. Every accessor
 * reads the argument from the saved-state handle afresh, so it throws if the argument is missing.
 * Subclasses call initCompleted once their data is loaded. They send coin animations, exit and
 * not-enough-coins events through the protected helpers, each on the view model scope.
 */
package com.pribevel.fragments.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.ECountAnimAction
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Returned by getQuestionType, one value for each kind of question screen.
 */
enum class QuestionType { NORMAL, MC, FTD }

/**
 * Base of the question screens. The question comes from the screen's questionArgs navigation
 * argument; the subclasses read its parts under the names below. The screen collects [baseEvents]
 * and [isLoading] beside the subclass's own events.
 */
abstract class BaseQuestionViewModel(
    dataSyncManager: DataSyncManager,
    analyticsEventsManager: AnalyticsEventsManager,
    soundManager: SoundManager,
    private val savedStateHandle: SavedStateHandle,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    sealed class BaseEvent {
        /** Counts the shown coins up or down by [amount]; the coins themselves are already changed. */
        data class AnimateCount(val amount: Long, val action: ECountAnimAction) : BaseEvent()
        object ExitScreen : BaseEvent()
        object NotEnoughCoins : BaseEvent()
    }

    /**
     * Through receiveAsFlow each event reaches one collector only, unlike a shared flow that would
     * copy it to all.
     */
    private val baseEventChannel = Channel<BaseEvent>()
    val baseEvents = baseEventChannel.receiveAsFlow()

    /**
     * Starts false; as a StateFlow it keeps its latest value, so a screen that starts collecting
     * again sees the current state at once.
     */
    private val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState

    protected val questionDao = pribevelDb.questionDao()
    protected val statisticsDao = pribevelDb.statisticsDao()
    protected val levelDao = pribevelDb.levelDao()

    protected val questionArgs: QuestionArgs
        get() = savedStateHandle.get<QuestionArgs>(ARG_QUESTION_ARGS)!!

    protected val topicId: Int get() = questionArgs.topicId
    protected val topicType: ETopicType get() = questionArgs.topicType
    protected val levelNum: Int get() = questionArgs.levelNum
    protected val showQuestionOnly: Boolean get() = questionArgs.showQuestionOnly
    protected val bonusFlag: Boolean get() = questionArgs.bonusFlag
    protected val questionId: Int get() = questionArgs.questionId

    /** The question's 1-based position in its level. */
    protected val currentIndex: Int get() = questionArgs.position

    /** When the question was shown: set again once its data is loaded. */
    protected var startTime = System.currentTimeMillis()
    protected var levelStartTime = 0L

    protected var loading: Boolean
        get() = loadingState.value
        set(value) {
            loadingState.value = value
        }

    /**
     * Renamed on the JVM because the loading property's setter already compiles to
     * setLoading(boolean); the same name would clash.
     */
    @JvmName("changeLoading")
    protected fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    abstract fun getQuestionType(): QuestionType

    protected fun initCompleted() {
        // Restarts the clock so the time spent loading is not counted as time on the question.
        startTime = System.currentTimeMillis()
    }

    protected fun animateCount(amount: Long, action: ECountAnimAction) =
        viewModelScope.sendChannelEvent(baseEventChannel, BaseEvent.AnimateCount(amount, action))

    /**
     * Both Int overloads widen the amount to Long and send the same event, e.g. 25 becomes
     * AnimateCount(25L, action).
     */
    protected fun animateCount(amount: Int, action: ECountAnimAction) = animateCount(amount.toLong(), action)

    protected fun animateCoinCount(amount: Int, action: ECountAnimAction) = animateCount(amount.toLong(), action)

    protected fun exitScreen() = viewModelScope.sendChannelEvent(baseEventChannel, BaseEvent.ExitScreen)

    protected fun showNotEnoughCoins() =
        viewModelScope.sendChannelEvent(baseEventChannel, BaseEvent.NotEnoughCoins)
}

package com.pribevel.fragments.levels

import androidx.lifecycle.viewModelScope
import app.navigation.LevelMcRetryDialogFragmentArgs
import app.ui.extensions.sendChannelEvent
import com.pribevel.db.PribevelDatabase
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The retry dialog of a multiple-choice level still in its wait: counts the wait down; a rewarded
 * video skips it. Its result goes to LevelsMcViewModel.onRetryDialogDismissed.
 */
class LevelMcRetryDialogViewModel(
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    private val levelDao = pribevelDb.levelDao()
    private var topicId = 0
    private var levelNum = 0
    private var countdown: Job? = null

    private val remaining = MutableStateFlow(0L)
    /** Milliseconds left of the wait, by the second; 0 once the level may be played again. */
    val timeRemaining: StateFlow<Long> = remaining

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        data class Dismiss(val shouldRetry: Boolean, val levelNum: Int) : UiEvent()
    }

    fun init(args: LevelMcRetryDialogFragmentArgs) {
        topicId = args.topicId
        levelNum = args.levelNum
        remaining.value = args.timeInMills.coerceAtLeast(0L)
        countdown?.cancel()
        countdown = viewModelScope.launch {
            while (remaining.value > 0) {
                delay(1000)
                remaining.value = (remaining.value - 1000).coerceAtLeast(0L)
            }
        }
    }

    /** Plays the level again once the wait is over, or at once for a premium player. */
    fun onRetryClicked() {
        if (remaining.value > 0 && !dataSyncManager.isPremium()) return
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.Dismiss(true, levelNum))
    }

    /** A rewarded video watched to its end skips the wait: the level's last try is cleared. */
    fun onRewardedAdFinished(rewarded: Boolean) {
        if (!rewarded) return
        analyticsEventsManager.logEvent("level_mc_wait_skipped")
        countdown?.cancel()
        remaining.value = 0L
        viewModelScope.launch(Dispatchers.IO) {
            levelDao.updateLastTimeTried(currentDbTypeCode, levelNum, topicId, 0L)
            sendChannelEvent(eventChannel, UiEvent.Dismiss(true, levelNum))
        }
    }

    fun onCloseClicked() {
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.Dismiss(false, levelNum))
    }
}

package com.pribevel.activities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.ENotificationType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.managers.UtilsManager
import com.pribevel.managers.adsManager.AdsManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The activity's own work: the notification it was opened from (the intent's "type" extra, which
 * the handle holds). The return notification promises RETURN_REWARD coins, paid once.
 */
class MainActivityViewModel(
    dataSyncManager: DataSyncManager,
    soundManager: SoundManager,
    private val savedStateHandle: SavedStateHandle,
    adsManager: AdsManager,
    utilsManager: UtilsManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    sealed class UiEvent {
        data class ReturnReward(val coins: Int) : UiEvent()
    }

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    fun onStart() {
        val type = savedStateHandle.remove<String>("type") ?: return
        analyticsEventsManager.logNotificationEvent("${type}_notification_opened")
        if (type == ENotificationType.RETURN.value) {
            dataSyncManager.addCoins(RETURN_REWARD)
            viewModelScope.sendChannelEvent(eventChannel, UiEvent.ReturnReward(RETURN_REWARD))
        }
    }

    /** The statistics' game time: the seconds the game was in front, from resume to pause. */
    fun onGamePaused(millisInFront: Long) = dataSyncManager.addGameTime(millisInFront / 1000)

    companion object {
        const val RETURN_REWARD = 300
    }
}

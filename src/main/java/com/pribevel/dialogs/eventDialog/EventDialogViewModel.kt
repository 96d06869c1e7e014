/*
 * Shows a rewarded video through AdsManager and turns its callback into a VideoFinished event; the
 * close click becomes Dismiss. Both events travel over one channel read as eventFlow, and each
 * click plays the click sound first.
 */
package com.pribevel.dialogs.eventDialog

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.managers.SoundManager
import com.pribevel.managers.adsManager.AdsManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The rewarded bonus offer: a video whose coins AdsManager pays once it completes.
 */
class EventDialogViewModel(
    context: Context,
    private val adsManager: AdsManager,
    private val soundManager: SoundManager,
) : ViewModel() {

    sealed class UiEvent {
        /** rewarded false: no video could be shown. */
        data class VideoFinished(val rewarded: Boolean, val reward: Int) : UiEvent()
        object Dismiss : UiEvent()
    }

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    fun onWatchVideoClicked(activity: Activity, rewardVideoData: RewardVideoData) {
        soundManager.playSound("click")
        // The callback gives whether a reward was paid and how much; sendChannelEvent sends it on
        // viewModelScope, so the callback itself needs no coroutine.
        adsManager.showRewardedVideo(activity, rewardVideoData) { rewarded, reward ->
            viewModelScope.sendChannelEvent(eventChannel, UiEvent.VideoFinished(rewarded, reward))
        }
    }

    fun onCloseClicked() {
        soundManager.playSound("click")
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.Dismiss)
    }
}

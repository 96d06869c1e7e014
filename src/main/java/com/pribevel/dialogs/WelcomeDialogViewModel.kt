/*
 * Handles the welcome dialog's close click. It plays the click sound, stores in DataSyncManager
 * that the welcome should not show again, and sends Dismiss over a channel the fragment reads as
 * eventFlow.
 */
package com.pribevel.dialogs

import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The welcome dialog of a first run; once closed it is not shown again.
 */
class WelcomeDialogViewModel(
    private val soundManager: SoundManager,
    dataSyncManager: DataSyncManager,
) : BaseViewModel(dataSyncManager) {

    sealed class UiEvent {
        object Dismiss : UiEvent()
    }

    /**
     * receiveAsFlow hands each event to a single collector once, so a Dismiss already taken is not
     * delivered again.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    fun onCloseClicked() {
        soundManager.playSound("click")
        dataSyncManager.setShouldShowWelcome(false)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.Dismiss)
    }
}

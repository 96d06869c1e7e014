/*
 * Holds the lucky wheel dialog's events and sends them through a channel that the dialog reads as
 * eventsFlow. Creating the view model sends Start. Both click handlers play a click sound and send
 * Stop, and the stop click also sends Result.
 */
package com.pribevel.dialogs

import androidx.lifecycle.viewModelScope
import com.pribevel.fragments.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ui.extensions.sendChannelEvent
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager

/**
 * A [androidx.lifecycle.ViewModel] class for lucky wheel dialog
 */
@HiltViewModel
class LuckyWheelDialogViewModel @Inject constructor(
    private val soundManager: SoundManager,
    dataSyncManager: DataSyncManager
): BaseViewModel(dataSyncManager) {

    sealed class Event {
        object Start : Event()
        object Stop : Event()
        object Result : Event()
    }

    /**
     * This is a default rendezvous channel, and receiveAsFlow hands each event to only one
     * collector.
     */
    private val events = Channel<Event>()
    val eventsFlow = events.receiveAsFlow()

    init {
        sendChannelEvent(viewModelScope, events, Event.Start)
    }

    fun onSpinClicked(){
        soundManager.playSound("click")
        sendChannelEvent(viewModelScope, events, Event.Stop)
    }

    fun onStopClicked(){
        soundManager.playSound("click")
        sendChannelEvent(viewModelScope, events, Event.Stop)
        sendChannelEvent(viewModelScope, events, Event.Result)
    }

}

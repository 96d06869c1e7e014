package com.pribevel.fragments

import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * The lucky wheel: a spin costs one of the player's spins and pays the coins of the sector it
 * stops on. The first visit gives a free spin, and so does each new day.
 */
class LuckyWheelViewModel(
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
) : BaseViewModel(dataSyncManager) {

    /** Set by LuckyWheelViewModelInjector after construction. */
    lateinit var soundManager: SoundManager

    /** The wheel's sectors, in coins. */
    val prizes = listOf(25, 50, 75, 100, 150, 200, 300, 500)

    data class UiState(val spinsAmount: Int, val coins: Int)

    private val state = MutableStateFlow(UiState(dataSyncManager.spinsAmount, dataSyncManager.coins))
    val uiState: StateFlow<UiState> = state

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        /** The wheel turns to prizes[prizeIndex], which is already paid. */
        data class Spin(val prizeIndex: Int, val prize: Int) : UiEvent()
        object NoSpins : UiEvent()
    }

    fun init() {
        val now = System.currentTimeMillis()
        if (!dataSyncManager.isReceivedFirstFreeSpin()) {
            dataSyncManager.setReceivedFirstFreeSpin(true)
            giveFreeSpin(now)
        } else if (now - dataSyncManager.lastFreeSpinDate >= TimeUnit.DAYS.toMillis(1)) {
            giveFreeSpin(now)
        }
        updateState()
    }

    private fun giveFreeSpin(now: Long) {
        dataSyncManager.incrementSpinsAmount()
        dataSyncManager.setLastFreeSpinDate(now)
    }

    fun spin() {
        if (dataSyncManager.spinsAmount <= 0) {
            soundManager.playSound("locked")
            viewModelScope.sendChannelEvent(eventChannel, UiEvent.NoSpins)
            return
        }
        soundManager.playSound("click")
        val prizeIndex = Random.nextInt(prizes.size)
        dataSyncManager.decrementSpinsAmount()
        dataSyncManager.incrementSpinsCounter()
        dataSyncManager.addCoins(prizes[prizeIndex])
        analyticsEventsManager.logEvent("lucky_wheel_prize", prizes[prizeIndex])
        // The coins show with the wheel's result (onPrizeShown)
        state.value = state.value.copy(spinsAmount = dataSyncManager.spinsAmount)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.Spin(prizeIndex, prizes[prizeIndex]))
    }

    fun onPrizeShown() = updateState()

    private fun updateState() {
        state.value = UiState(dataSyncManager.spinsAmount, dataSyncManager.coins)
    }
}

package com.pribevel.fragments.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import com.pribevel.db.PribevelDatabase
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import migration.MigrationHelper

/**
 * The main menu: the coins, the welcome dialog on a first run, and the ways on to the topics,
 * the market, the lucky wheel and the settings.
 */
class MainFragmentViewModel(
    context: Context,
    migrationHelper: MigrationHelper,
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val soundManager: SoundManager,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    enum class Screen { TOPICS, MARKET, LUCKY_WHEEL, SETTINGS }

    data class UiState(val coins: Int, val isPremium: Boolean)

    private val state = MutableStateFlow(UiState(dataSyncManager.coins, dataSyncManager.isPremium()))
    val uiState: StateFlow<UiState> = state

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        object ShowWelcome : UiEvent()
        data class Open(val screen: Screen) : UiEvent()
    }

    fun init() {
        refresh()
        if (dataSyncManager.shouldShowWelcome()) viewModelScope.sendChannelEvent(eventChannel, UiEvent.ShowWelcome)
    }

    /** After a screen or a dialog that changed the coins or premium. */
    fun refresh() {
        state.value = UiState(dataSyncManager.coins, dataSyncManager.isPremium())
    }

    fun onMenuClicked(screen: Screen) {
        soundManager.playSound("click")
        analyticsEventsManager.logEvent("main_menu_${screen.name.lowercase()}")
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.Open(screen))
    }
}

package com.pribevel.activities

import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.DataSyncManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The coins as the activity and its screens share them; a screen that changes them calls
 * refreshCoins.
 */
class BaseActivitySharedViewModel(dataSyncManager: DataSyncManager) : BaseViewModel(dataSyncManager) {

    private val coinsState = MutableStateFlow(dataSyncManager.coins)
    val coins: StateFlow<Int> = coinsState

    fun refreshCoins() {
        coinsState.value = dataSyncManager.coins
    }
}

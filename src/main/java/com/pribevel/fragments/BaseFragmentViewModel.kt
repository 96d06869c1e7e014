package com.pribevel.fragments

import android.content.Context
import com.pribevel.managers.DataSyncManager

/**
 * What any screen may ask without a view model of its own: the coins and premium.
 */
class BaseFragmentViewModel(context: Context, dataSyncManager: DataSyncManager) : BaseViewModel(dataSyncManager) {

    fun getCoins(): Int = dataSyncManager.coins

    fun isPremium(): Boolean = dataSyncManager.isPremium()
}

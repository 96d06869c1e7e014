package com.pribevel.activities

import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager

/**
 * What every activity screen asks: the sound of its own buttons and whether the player is premium.
 */
class BaseActivityViewModel(
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
) : BaseViewModel(dataSyncManager) {

    fun playSound(id: String) = soundManager.playSound(id)

    fun isPremium(): Boolean = dataSyncManager.isPremium()
}

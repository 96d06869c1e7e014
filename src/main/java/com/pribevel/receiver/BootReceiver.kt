package com.pribevel.receiver

import android.content.Context
import android.content.Intent
import com.pribevel.managers.UtilsManager
import com.pribevel.service.DailyNotificationService
import com.pribevel.service.ReturnNotificationService
import javax.inject.Inject

/**
 * Arms the daily and return notification alarms after a reboot, and starts each notification's
 * service when its alarm (UtilsManager's broadcast) fires.
 */
class BootReceiver : BootReceiverBase() {

    @Inject
    lateinit var utilsManager: UtilsManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> utilsManager.initialize()
            UtilsManager.ACTION_DAILY_NOTIFICATION -> DailyNotificationService.startServiceIfInBackground(context)
            UtilsManager.ACTION_RETURN_NOTIFICATION -> ReturnNotificationService.startService(context)
        }
    }
}

/*
 * Posts one retention notification each time the service is started, then stops itself.
 * startService launches it with startForegroundService. onCreate and onStartCommand then both
 * enter the foreground under id 1876 before doing other work. onStartCommand refreshes
 * utilsManager, shows a notification that opens MainActivity, logs an analytics event and calls
 * shutdown. onDestroy calls shutdown again.
 */
package com.pribevel.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.util.AppLogger
import app.util.StringUtils.formatThousands
import com.pribevel.activities.MainActivity
import com.pribevel.activities.MainActivityViewModel
import com.pribevel.celebquiz.R
import com.pribevel.enums.ENotificationType
import helpers.NotificationChannelHelper
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.UtilsManager
import javax.inject.Inject
import kotlin.random.Random

class ReturnNotificationService : BaseService() {

    @Inject
    lateinit var analyticsEventsManager: AnalyticsEventsManager

    @Inject
    lateinit var utilsManager: UtilsManager

    companion object {

        /**
         * A service started this way must call startForeground soon after it starts, which
         * onCreate does.
         */
        fun startService(context: Context) {
            AppLogger.logDebug("ReturnNotificationService-> startService")
            val work = Intent(context, ReturnNotificationService::class.java)
            ContextCompat.startForegroundService(context, work)
        }
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        AppLogger.logDebug("ReturnNotificationService -> onStartCommand")
        startForegroundNotification()
        utilsManager.refresh()
        // This ends by calling shutdown, so the service stops within this same onStartCommand
        // call.
        showReturnNotification()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        AppLogger.logDebug("ReturnNotificationService-> onDestroy")
        shutdown()
        super.onDestroy()
    }

    /**
     * Also runs from onDestroy after stopSelf, so it normally executes twice; cancel(1876) targets
     * the foreground notification by its id.
     */
    private fun shutdown() {
        AppLogger.logDebug("ReturnNotificationService-> killService")
        startForegroundNotification()
        stopForeground(true)
        stopSelf()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1876)
    }

    // Shows return push notifications and shuts down the service
    private fun showReturnNotification() {
        val intentFlags: Int
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intentFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT
        }
        val notificationBuilder = NotificationCompat.Builder(this, NotificationChannelHelper.CHANNEL_ID)
        notificationBuilder.setContentTitle(getString(R.string.retention_push_notification_title))
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.retention_push_notification_message, formatThousands(MainActivityViewModel.RETURN_REWARD))))
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        notificationBuilder.setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("type", ENotificationType.RETURN.value)
        // A random request code gives each PendingIntent its own identity, so FLAG_UPDATE_CURRENT
        // almost never overwrites the extras of an earlier notification's intent.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(applicationContext, Random.nextInt(), intent, intentFlags))

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        // The notify id above is the current time in milliseconds truncated to an Int, so it may
        // be negative; each return notification is posted separately instead of replacing the
        // previous one.
        analyticsEventsManager.logNotificationEvent("return_notification_appeared")
        shutdown()
    }

    /**
     * Called from onCreate, onStartCommand and shutdown; each call posts the foreground
     * notification again under id 1876, passing the app name and an empty string.
     */
    private fun startForegroundNotification() {
        NotificationChannelHelper.createChannel(applicationContext)
        val appName = getString(R.string.app_name)
        startForeground(1876, NotificationChannelHelper.buildNotification(this, appName, "").build())
    }
}

/*
 * Runs a database migration as a one-shot foreground service, but only when preferences mark one
 * as required. It races migrationHelper.migrate() against a 90-second timer, and both are launched
 * in the same lifecycleScope. onCreate decides whether to go ahead and sets the shared running
 * flag. onStartCommand then logs analytics, starts the timer and launches the migration. The
 * branch that finishes first posts its event and calls shutdown, which cancels the whole scope,
 * stops the helper and clears the flag.
 */
package com.pribevel.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.pribevel.celebquiz.R
import com.pribevel.db.PribevelDatabase
import migration.MigrationHelper
import helpers.NotificationChannelHelper
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.PreferencesManager
import app.util.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Foreground service that runs the migration under a 90-second timeout and reports Started, then
 * Stopped or Timeout, as ServiceEvent values on the default EventBus.
 */
class MigrationDbService : BaseLifecycleService() {

    private var startTimeMillis: Long = 0 //The time when the service starts running
    private var timeoutJob: Job? = null //Is used to handle the service timeout

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var database: PribevelDatabase

    @Inject
    lateinit var migrationHelper: MigrationHelper

    @Inject
    lateinit var analyticsEventsManager: AnalyticsEventsManager

    @Inject
    lateinit var dataSyncManager: DataSyncManager

    sealed class ServiceEvent {

        object Timeout : ServiceEvent()

        object Started : ServiceEvent()

        object Stopped : ServiceEvent()
    }

    companion object {

        //If this flag is true this service running
        private var running = false

        /**
         * Kept in the companion, so the flag is shared by every instance in the process and can be
         * read without a service reference; it is true from a successful onCreate until the next
         * shutdown.
         */
        fun isServiceRunning() = running
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
        // When no migration is required, the service still enters the foreground first and then
        // stops at once; running stays false, so onStartCommand returns early.
        if (!shouldMigrate()) {
            shutdown()
            return
        }
        running = true
    }

    override fun onDestroy() {
        AppLogger.logDebug(MigrationDbService::class.java.simpleName + "-> onDestroy")
        shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // onCreate already shut the service down: no migration is required
        if (!running) return START_NOT_STICKY
        startForegroundNotification()
        AppLogger.logDebug(MigrationDbService::class.java.simpleName + "-> onStartCommand", true)
        analyticsEventsManager.logEvent("migration_started")
        analyticsEventsManager.logMigrationStatus("started")
        startTimeMillis = System.currentTimeMillis()
        startServiceTimeout()
        postEvent(ServiceEvent.Started)

        // Stopped is posted only after migrate() returns inside this coroutine; if the timeout's
        // shutdown cancels lifecycleScope first, this coroutine is cancelled with it.
        lifecycleScope.launch(Dispatchers.Main) {
            migrationHelper.migrate()
            postEvent(ServiceEvent.Stopped)
            shutdown()
        }

        return START_NOT_STICKY
    }

    //Handle if the service taking too long to run
    private fun startServiceTimeout() {
        // Cancelling any earlier timer keeps at most one timeout pending.
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launch {
            delay(90_000)
            onTimeoutCompleted()
        }
    }

    //Triggers if the service taking too long to run
    private fun onTimeoutCompleted() {
        AppLogger.logDebug(MigrationDbService::class.java.simpleName + "-> doAfterTimeOutCompleted", true)
        analyticsEventsManager.logEvent("migration_timeout")
        analyticsEventsManager.logMigrationStatus("timeout")
        postEvent(ServiceEvent.Timeout)
        shutdown()
    }

    /**
     * Usually runs twice, because stopSelf leads to onDestroy, which calls shutdown again on an
     * already stopped service.
     */
    private fun shutdown() {
        AppLogger.logDebug(MigrationDbService::class.java.simpleName + "-> killService")
        startForegroundNotification()
        timeoutJob?.cancel()
        // A cancelled scope runs no later launches, which is why onStartCommand must not go on
        // once this has happened.
        lifecycleScope.cancel()
        migrationHelper.stop()
        running = false
        stopForeground(true)
        stopSelf()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1877)
    }

    /**
     * Uses id 1877, the same id shutdown cancels, so the foreground notification is removed after
     * the service stops.
     */
    private fun startForegroundNotification() {
        NotificationChannelHelper.createChannel(applicationContext)
        val appName = getString(R.string.app_name)
        startForeground(1877, NotificationChannelHelper.buildNotification(this, appName, appName).build())
    }

    private fun shouldMigrate(): Boolean {
        return preferencesManager.isMigrationRequired
    }

    private fun postEvent(event: ServiceEvent) {
        EventBus.getDefault().post(event)
    }
}

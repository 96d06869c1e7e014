package com.pribevel.service

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.pribevel.db.models.PointModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.db.models.TopicModel
import com.pribevel.di.AnalyticsEventsManagerFactory
import com.pribevel.di.AppScopeFactory
import com.pribevel.di.DataStoreManagerFactory
import com.pribevel.di.DataSyncManagerFactory
import com.pribevel.di.MigrationHelperFactory
import com.pribevel.di.PreferencesManagerFactory
import com.pribevel.di.PribevelDatabaseFactory
import com.pribevel.di.RemoteConfigManagerFactory
import com.pribevel.di.UtilsManagerFactory
import com.pribevel.managers.UtilsManager
import com.pribevel.receiver.BootReceiver
import com.pribevel.receiver.BootReceiverGeneratedInjector
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import receiver.BootReceiverInjector
import stubs.GameServer
import java.util.concurrent.TimeUnit

/** The services and the boot receiver, injected through their bases and injectors, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApp::class)
class ServicesTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = GameServer.start(GameServer.DATA)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app: HiltTestApp = ApplicationProvider.getApplicationContext()

    private fun await(done: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!done()) {
            check(System.nanoTime() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The tap opens MainActivity with the notification's type. */
    private fun assertOpensMainActivity(notification: Notification, type: String) {
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent)
        assertEquals("com.pribevel.activities.MainActivity", intent.component!!.className)
        assertEquals(type, intent.getStringExtra("type"))
    }

    @Test
    fun bootArmsBothAlarmsAndEachAlarmStartsItsService() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.sortedBy { it.triggerAtTime }
        assertEquals(listOf(UtilsManager.ACTION_DAILY_NOTIFICATION, UtilsManager.ACTION_RETURN_NOTIFICATION),
            alarms.map { shadowOf(it.operation).savedIntent.action })

        for ((alarm, service) in alarms.zip(listOf(DailyNotificationService::class.java, ReturnNotificationService::class.java))) {
            alarm.operation!!.send()
            shadowOf(Looper.getMainLooper()).idle()
            // Firebase may start its own session service meanwhile: look for ours among the started ones
            assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component!!.className == service.name })
        }
    }

    @Test
    fun dailyServicePostsThePictureOfAnUnsolvedQuestion() {
        runBlocking {
            app.db.topicDao().insertTopic(TopicModel("ww", 1, folder = "ww_stars"))
            app.db.questionDao().insertQuestions(arrayListOf(
                QuestionModel("ww", 1, 1, 1, "ww_stars", image = "q1.png", zoomPoint = PointModel(0f, 0f)),
                QuestionModel("ww", 2, 1, 1, "ww_stars", image = "q2.png", status = QuestionModel.STATUS_SOLVED,
                    imageType = QuestionModel.IMAGE_TYPE_SCRATCH, zoomPoint = PointModel(0f, 0f))))
        }
        app.dataSync.currentDbTypeCode = "ww"
        com.bumptech.glide.Glide.tearDown() // a picture another test loaded stays in Glide's caches
        Robolectric.buildService(DailyNotificationService::class.java).create().startCommand(0, 1)
        await { notifications().isNotEmpty() && !DailyNotificationService.isServiceRunning() }

        val notification = notifications().single()
        assertTrue(notification.extras.get(NotificationCompat.EXTRA_PICTURE) is Bitmap)
        assertEquals(app.getString(com.pribevel.celebquiz.R.string.daily_notification_celebquiz_title),
            notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertOpensMainActivity(notification, "daily")
        assertTrue(server.requests.contains("/games/data/images/questions/ww_stars/q1.png"))
    }

    @Test
    fun returnServicePostsItsNotification() {
        Robolectric.buildService(ReturnNotificationService::class.java).create().startCommand(0, 1)
        val notification = notifications().single()
        assertEquals(app.getString(com.pribevel.celebquiz.R.string.retention_push_notification_title),
            notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertOpensMainActivity(notification, "return")
    }

    @Test
    fun migrationRunsAndReportsStartAndStop() {
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit().putInt("coins", 70).commit()
        val events = mutableListOf<MigrationDbService.ServiceEvent>()
        val subscriber = object {
            @Subscribe
            fun onEvent(event: MigrationDbService.ServiceEvent) {
                events += event
            }
        }
        EventBus.getDefault().register(subscriber)
        Robolectric.buildService(MigrationDbService::class.java).create().startCommand(0, 1)
        await { events.size == 2 }
        EventBus.getDefault().unregister(subscriber)

        assertEquals(listOf(MigrationDbService.ServiceEvent.Started, MigrationDbService.ServiceEvent.Stopped), events)
        assertFalse(app.preferences.isMigrationRequired)
        assertEquals(70, app.dataSync.coins)
    }
}

/**
 * The application as the Hilt runtime sees it until AppComponent joins the build: its components
 * fill the services' and the receiver's fields through their injectors, with managers from the factories;
 * it starts Firebase, which the services' logging needs.
 */
class HiltTestApp : Application(), GeneratedComponentManager<Any> {
    val preferences by lazy { PreferencesManagerFactory.provide(this) }
    private val analytics by lazy { AnalyticsEventsManagerFactory.provide(this) }
    private val utils by lazy { UtilsManagerFactory.provide(this, analytics) }
    val dataSync by lazy { DataSyncManagerFactory.provide(this, preferences, DataStoreManagerFactory.provide(this),
        analytics, RemoteConfigManagerFactory.provide(AppScopeFactory.provide()), utils) }
    val db by lazy { PribevelDatabaseFactory.provide(this) }

    private val serviceComponent = object : ServiceComponent, GeneratedComponent, ReturnNotificationServiceGeneratedInjector,
        DailyNotificationServiceGeneratedInjector, MigrationDbServiceGeneratedInjector {
        override fun injectReturnNotificationService(returnNotificationService: ReturnNotificationService) {
            ReturnNotificationServiceInjector.injectAnalyticsEventsManager(returnNotificationService, analytics)
            ReturnNotificationServiceInjector.injectUtilsManager(returnNotificationService, utils)
        }

        override fun injectDailyNotificationService(dailyNotificationService: DailyNotificationService) {
            DailyNotificationServiceInjector.injectPreferencesManager(dailyNotificationService, preferences)
            DailyNotificationServiceInjector.injectDataSyncManager(dailyNotificationService, dataSync)
            DailyNotificationServiceInjector.injectPribevelDatabase(dailyNotificationService, db)
            DailyNotificationServiceInjector.injectAnalyticsEventsManager(dailyNotificationService, analytics)
            DailyNotificationServiceInjector.injectUtilsManager(dailyNotificationService, utils)
        }

        override fun injectMigrationDbService(migrationDbService: MigrationDbService) {
            MigrationDbServiceInjector.injectPreferencesManager(migrationDbService, preferences)
            MigrationDbServiceInjector.injectPribevelDatabase(migrationDbService, db)
            MigrationDbServiceInjector.injectMigrationHelper(migrationDbService, MigrationHelperFactory.provide(preferences, dataSync))
            MigrationDbServiceInjector.injectAnalyticsEventsManager(migrationDbService, analytics)
            MigrationDbServiceInjector.injectDataSyncManager(migrationDbService, dataSync)
        }
    }

    private val singletonComponent = object : GeneratedComponent, ServiceComponentBuilderEntryPoint, BootReceiverGeneratedInjector {
        override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build() = serviceComponent
        }

        override fun injectBootReceiver(bootReceiver: BootReceiver) = BootReceiverInjector.injectUtilsManager(bootReceiver, utils)
    }

    override fun generatedComponent(): Any = singletonComponent

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}

/*
 * Checks the notification path from alarm to reward. The boot broadcast arms the daily and return
 * alarms, and each alarm's PendingIntent starts its service. The daily service posts the picture
 * of an unsolved question fetched from the GameServer, and a tap on the return notification,
 * replayed through GameRun, pays the return reward. Services come from Robolectric's builders and
 * the receiver from a real broadcast, so both get their managers the way the running app does.
 * await idles the main looper until its condition holds, failing after ten seconds.
 */
package com.pribevel.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.pribevel.GameRun
import com.pribevel.activities.MainActivityViewModel
import com.pribevel.app.MyApplication
import com.pribevel.celebquiz.R
import com.pribevel.db.models.PointModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.db.models.TopicModel
import com.pribevel.di.PribevelDatabaseFactory
import com.pribevel.managers.UtilsManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.GameServer
import java.util.concurrent.TimeUnit

/**
 * J18 (the notifications: armed at the start and again after boot, posted by their services, a tap opens the
 * game): the services and the boot receiver, injected through their bases and injectors, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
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

    private val app: MyApplication = ApplicationProvider.getApplicationContext()
    private val db = PribevelDatabaseFactory.provide(app)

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
        // The app's start armed them already
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        // Clears what the application's start scheduled, so any alarm found afterwards was armed
        // by the boot broadcast.
        shadowOf(alarmManager).scheduledAlarms.forEach { alarmManager.cancel(it.operation!!) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The broadcast reaches the receiver only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        val alarms = shadowOf(alarmManager).scheduledAlarms.sortedBy { it.triggerAtTime }
        assertEquals(listOf(UtilsManager.ACTION_DAILY_NOTIFICATION, UtilsManager.ACTION_RETURN_NOTIFICATION),
            alarms.map { shadowOf(it.operation).savedIntent.action })

        for ((alarm, service) in alarms.zip(listOf(DailyNotificationService::class.java, ReturnNotificationService::class.java))) {
            // Fires the PendingIntent as AlarmManager would at its trigger time.
            alarm.operation!!.send()
            shadowOf(Looper.getMainLooper()).idle()
            // Firebase may start its own session service meanwhile: look for ours among the started ones
            assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component!!.className == service.name })
        }
    }

    @Test
    fun dailyServicePostsThePictureOfAnUnsolvedQuestion() {
        // One topic with two questions, of which only q1 is unsolved, so its picture is the one
        // the service has to fetch.
        runBlocking {
            db.topicDao().insertTopic(TopicModel("ww", 1, folder = "ww_stars"))
            db.questionDao().insertQuestions(arrayListOf(
                QuestionModel("ww", 1, 1, 1, "ww_stars", image = "q1.png", zoomPoint = PointModel(0f, 0f)),
                QuestionModel("ww", 2, 1, 1, "ww_stars", image = "q2.png", status = QuestionModel.STATUS_SOLVED,
                    imageType = QuestionModel.IMAGE_TYPE_SCRATCH, zoomPoint = PointModel(0f, 0f))))
        }
        // Points the game at the ww rows just inserted.
        app.dataSyncManager.currentDbTypeCode = "ww"
        com.bumptech.glide.Glide.tearDown() // a picture another test loaded stays in Glide's caches
        Robolectric.buildService(DailyNotificationService::class.java).create().startCommand(0, 1)
        // Done only when a notification exists and the service reports it has stopped, so the post
        // is complete before it is read.
        await { notifications().isNotEmpty() && !DailyNotificationService.isServiceRunning() }

        val notification = notifications().single()
        assertTrue(notification.extras.get(NotificationCompat.EXTRA_PICTURE) is Bitmap)
        assertEquals(app.getString(R.string.daily_notification_celebquiz_title),
            notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertOpensMainActivity(notification, "daily")
        // The server received the request for q1's image in the topic's folder, so the picture
        // came over the network rather than from a cache.
        assertTrue(server.requests.contains("/games/data/images/questions/ww_stars/q1.png"))
    }

    @Test
    fun returnServicePostsItsNotificationAndItsTapPaysTheReward() {
        Robolectric.buildService(ReturnNotificationService::class.java).create().startCommand(0, 1)
        // Read without waiting, so the return service has posted its notification by the time
        // startCommand returns.
        val notification = notifications().single()
        assertEquals(app.getString(R.string.retention_push_notification_title),
            notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertOpensMainActivity(notification, "return")

        val coins = app.dataSyncManager.coins
        // Starts the game with the notification's intent, as a tap would; the reward is paid
        // asynchronously, so until waits for the coins to rise.
        GameRun(intent = shadowOf(notification.contentIntent).savedIntent).use { run ->
            run.reach(R.id.mainFragment).until("the reward") { app.dataSyncManager.coins == coins + MainActivityViewModel.RETURN_REWARD }
            assertEquals(app.getString(R.string.return_reward_message, 300), ShadowToast.getTextOfLatestToast())
        }
    }
}

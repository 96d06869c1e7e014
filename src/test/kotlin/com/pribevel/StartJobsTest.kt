/*
 * Runs MainActivity through GameRun against the server that the class starts once before its tests
 * and closes after them, so every test sees the same ww and us content. Each test opens its own
 * GameRun inside use, so the run is closed even when an assertion fails. The helper shows reads
 * the whole back stack, and runStarted takes Android's queued start requests from the shadow
 * application and creates the requested service itself. Preferences or system properties are
 * changed before the run that should see them, and a property is restored in finally.
 */
package com.pribevel

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.RemoteMessage
import com.pribevel.celebquiz.R
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.PribevelDatabaseFactory
import com.pribevel.service.MigrationDbService
import com.pribevel.service.MyFirebaseMessagingService
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.GameServer
import java.net.ServerSocket
import java.util.Collections

/**
 * The start (J1), the db type (J2) and the migration (J19) from MainActivity, and push (J20) from the
 * intents Android delivers, with the server stand-in up (ww and us: 3 topics, 6 levels, 15 questions).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartJobsTest {
    /**
     * A single server serves all tests of the class: it is started before the first and closed
     * after the last, so no test may stop it.
     */
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /**
     * Checks every entry of the back stack, not only the current destination, so a dialog such as
     * welcomeDialogFragment still counts while it stands over the menu.
     */
    private fun GameRun.shows(destination: Int) = nav.currentBackStack.value.any { it.destination.id == destination }

    /** Runs [service] as Android does once it is asked to start it, with the intent it was given. */
    private fun <T : Service> GameRun.runStarted(service: Class<T>, before: () -> Unit = {}): ServiceController<T> {
        // Declared outside the condition so the match found in one poll is still held once until
        // returns.
        var intent: Intent? = null
        until("${service.simpleName} started") {
            // Takes queued start requests one by one until the queue is empty or one names this
            // service; requests for other services taken before the match are used up and lost.
            intent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
            // The condition is met once a matching request has been seen; until then until is
            // asked to poll again.
            intent != null
        }
        // Runs after the request is seen but before the service exists, so a test can check what
        // the app shows while the work has not yet started.
        before()
        // Creates the service and delivers the captured intent with flags 0 and start id 1; the
        // controller is returned so the caller can reach the service and its shadow.
        return Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    /**
     * Two runs in one test: the first start syncs ww and shows the welcome, and the second run
     * shows that the welcome is not offered again.
     */
    @Test
    fun aStartSyncsTheDbTypesContentAndOpensTheMenuWithTheWelcomeOnTheFirstStartOnly() {
        GameRun(welcome = true).use { run ->
            run.reach(R.id.welcomeDialogFragment)
            // Reads the tables the first start filled: 3 topics, 6 levels and 15 questions of ww,
            // and 3 statistics rows.
            val db = PribevelDatabaseFactory.provide(run.app)
            runBlocking {
                assertEquals(3, db.topicDao().getTopics("ww").size)
                assertEquals(6, db.levelDao().getAllLevels("ww").size)
                assertEquals(15, db.questionDao().getQuestionCount("ww"))
                assertEquals(3, db.statisticsDao().getAllStatistics().size)
            }
            // The dialog must leave the back stack, not only lose focus, for the wait to end.
            run.click(run.activity.getString(R.string.welcome_play)).until("the welcome closed") { !run.shows(R.id.welcomeDialogFragment) }
        }
        // The first run's stored state carries into this one, so the menu is reached with no
        // welcome dialog on the back stack.
        GameRun(welcome = true).use { run -> assertFalse(run.reach(R.id.mainFragment).shows(R.id.welcomeDialogFragment)) }
    }

    /**
     * Makes the server unreachable for a first start, then restores it and retries from the
     * splash.
     */
    @Test
    fun theServerUnreachableOnAFirstStartLeavesTheSplashWithARetry() {
        // Kept to be put back, both before the retry and in finally.
        val proxyPort = System.getProperty("http.proxyPort")
        // ServerSocket(0) takes a free port and use closes it at once, so nothing listens on the
        // port that requests through the proxy are sent to.
        System.setProperty("http.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        try {
            GameRun().use { run ->
                run.until("the retry") { run.activity.findViewById<View>(R.id.tv_retry)?.visibility == View.VISIBLE }
                assertEquals(R.id.splashFragment, run.nav.currentDestination?.id)
                // Restored before the retry so that the retry reaches the server and the menu can
                // load.
                System.setProperty("http.proxyPort", proxyPort)
                run.click(run.activity.getString(R.string.splash_retry)).reach(R.id.mainFragment)
            }
        } finally {
            // Restores the property even when an assertion above fails, so later tests are not
            // left without the server.
            System.setProperty("http.proxyPort", proxyPort)
        }
    }

    /**
     * Solving one ww question must show as ww's progress in the change dialog, survive the switch
     * to us and leave ww's count as it was.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun settingsChangeTheDbTypeShowingEachOnesProgressAndTheContentSwitches() = GameRun().use { run ->
        val db = PribevelDatabaseFactory.provide(run.app)
        run.reach(R.id.mainFragment)
        // One of ww's 15 questions solved is 6.67 percent, which the dialog is expected to show as
        // 6%.
        runBlocking { db.questionDao().updateStatus("ww", 1, 1, 1, QuestionModel.STATUS_SOLVED) }
        run.click("Settings").reach(R.id.settingsFragment).click(run.activity.getString(R.string.change_country))
        run.reach(R.id.changeDbTypeDialogFragment).until("the progress") {
            // indexOfSubList needs the four texts next to each other in this order, so each
            // percentage must stand right after its own db type's name.
            Collections.indexOfSubList(run.texts(), listOf("Worldwide", "6%", "USA", "0%")) >= 0
        }
        // The dialog is as wide as the screen: the longest name keeps to one line
        assertEquals(1, run.roots().last().findViewById<TextView>(R.id.tv_db_type_name).lineCount)
        // Choosing a new type leaves settings for the splash; the wait ends once settings is no
        // longer on the back stack.
        run.click("USA").until("the splash") { !run.shows(R.id.settingsFragment) }
        run.reach(R.id.mainFragment).click("Play").reach(R.id.topicsFragment)
        assertEquals("us", run.app.dataSyncManager.currentDbTypeCode)
        // The texts on screen go into the failure message so a miss shows what was there.
        assertTrue(run.texts().toString(), "Hollywood Hills" in run.texts())
        // ww's solved count is still 1 after playing us, so each db type keeps its own progress.
        assertEquals(1, runBlocking { db.questionDao().getTotalSolvedCount("ww") })
    }

    /**
     * Preferences in the default file are written before the run starts, and the migration service
     * must move them while the splash waits.
     */
    @Test
    fun aRequiredMigrationRunsInItsServiceWhileTheSplashWaits() {
        // The name packageName plus _preferences is the default shared preferences file; commit
        // writes it before the app reads it.
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("currentDbTypeCode", "us").putInt("coins", 70).commit()
        GameRun(dbType = null).use { run ->
            val service = run.runStarted(MigrationDbService::class.java) {
                // Ten idles before the service is created: the splash must still be showing, since
                // the migration has not run.
                repeat(10) { run.idle() }
                assertEquals(R.id.splashFragment, run.nav.currentDestination?.id)
            }
            run.reach(R.id.mainFragment)
            assertEquals("us" to 70, run.app.dataSyncManager.currentDbTypeCode to run.app.dataSyncManager.coins)
            // The menu and the activity's bar alike
            assertEquals(2, run.texts().count { it == "70 coins" })
            // Both the flag and the running check must be false after the migration.
            assertFalse(run.app.preferencesManager.isMigrationRequired || MigrationDbService.isServiceRunning())
            // The service stopped itself when its work was done.
            assertTrue(shadowOf(service.get()).isStoppedBySelf)
            // The migration also filled us with its 15 questions.
            assertEquals(15, runBlocking { PribevelDatabaseFactory.provide(run.app).questionDao().getQuestionCount("us") })
        }
    }

    /**
     * A notification message shows a notification while the process looks cached, a data message
     * shows none, and a new token is handled through the bound service.
     */
    @Test
    fun aPushInTheBackgroundShowsItsNotificationAndDataAndTokensAreTakenQuietly() = GameRun().use { run ->
        run.reach(R.id.mainFragment)
        // The player left the game
        shadowOf(run.app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(RunningAppProcessInfo().apply {
            // The importance of the app's own process is set to cached, so the push is handled as
            // in the background.
            pid = Process.myPid(); importance = RunningAppProcessInfo.IMPORTANCE_CACHED }))
        // Sends one message through Firebase's receiver, runs the service that receiver asks for
        // and waits until the service stops itself.
        fun push(id: String, vararg data: Pair<String, String>) {
            val message = RemoteMessage.Builder("1234567890@fcm.googleapis.com").setMessageId(id).setData(mapOf(*data)).build()
            // As Google Play services delivers it: to Firebase's receiver, which starts the app's service
            run.app.sendBroadcast(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE")
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).setPackage(run.app.packageName))
            val service = run.runStarted(MyFirebaseMessagingService::class.java)
            run.until("$id handled") { shadowOf(service.get()).isStoppedBySelf }
        }
        // m1 carries a title and a body, and m2 carries only data.
        push("m1", "gcm.n.e" to "1", "gcm.notification.title" to "New pictures", "gcm.notification.body" to "Come and guess")
        push("m2", "note" to "hello")
        // single fails unless exactly one notification exists, so m2 must have been handled
        // without one.
        val notification = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New pictures", notification.extras.getString("android.title"))
        // Tapping the notification opens MainActivity.
        assertEquals("com.pribevel.activities.MainActivity", shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // A new token comes from Firebase in the app's process, bound to the service
        val message = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(run.app.packageName)
        // Created here and bound below, so Firebase's processor reaches this instance.
        val bound = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Any bindService with the MESSAGING_EVENT intent gets this service's binder.
        shadowOf(run.app).setComponentNameAndServiceForBindServiceForIntent(message, ComponentName(run.app, bound.javaClass), bound.onBind(message))
        // process returns a task that ends once the service has taken the token.
        val token = FcmBroadcastProcessor(run.app).process(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"))
        run.until("the token handled") { token.isComplete }
        assertTrue(token.isSuccessful)
    }
}

package com.pribevel.fragments.settings

import android.content.ClipboardManager
import android.content.Context
import android.media.SoundPool
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.pribevel.GameRun
import com.pribevel.celebquiz.R
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.PribevelDatabaseFactory
import com.pribevel.dialogs.LoadingDialogFragment
import com.pribevel.managers.SoundManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubs.GameServer
import java.time.Duration

/** J14-J16: the settings screen and the statistics and about screens it opens, from the main menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsJobsTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val NO_RESOURCE = -1 // a drawable Glide made from a picture

    private fun GameRun.settings() = reach(R.id.mainFragment).click("Settings").reach(R.id.settingsFragment)

    /** Progress as the question screen stores it: topic 1's first question solved in 12 s with a letter revealed. */
    private fun GameRun.solveFirstQuestion() = runBlocking {
        val db = PribevelDatabaseFactory.provide(app)
        db.questionDao().updateStatus("ww", 1, 1, 1, QuestionModel.STATUS_SOLVED)
        db.questionDao().updateSolvingTime("ww", 1, 1, 1, 12)
        db.statisticsDao().incrementRevealLetter(1)
    }

    private fun GameRun.status() = runBlocking { PribevelDatabaseFactory.provide(app).questionDao().getQuestion("ww", 1, 1, 1)!!.status }

    private fun GameRun.back(destination: Int, row: String) {
        activity.onBackPressedDispatcher.onBackPressed()
        reach(destination).until(row) { row in texts() }
    }

    @Test
    fun settingsTurnTheSoundOffResetTheGameAndOpenStatisticsAndAbout() = GameRun().use { run ->
        run.reach(R.id.mainFragment).solveFirstQuestion()
        run.app.dataSyncManager.setGameTime(600)
        val coins = run.app.dataSyncManager.coins
        run.settings()
        assertEquals(listOf("Sounds", "Reset game", "Change country", "Statistics", "About"), run.texts().drop(1))

        val sounds = shadowOf(SoundManager::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(run.app.soundManager) as SoundPool)
        val soundIcon = { shadowOf(run.activity.findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId }
        assertEquals(R.drawable.ic_sound_on, soundIcon())
        run.click("Sounds")
        assertEquals(R.drawable.ic_sound_off, soundIcon())
        assertFalse(run.app.dataSyncManager.isSoundWork())
        sounds.clearPlayed()

        // A row that showed the db type's flag and is bound to the sounds row before the flag came keeps the sound icon
        val list = run.activity.findViewById<RecyclerView>(R.id.rv_settings)
        val adapter = list.adapter!!
        val (soundsRow, changeRow) = listOf("Sounds", "Change country").map { run.texts().drop(1).indexOf(it) } // after the coins bar
        fun icon(holder: RecyclerView.ViewHolder) = holder.itemView.findViewById<ImageView>(R.id.iv_icon).drawable?.let { shadowOf(it).createdFromResId }
        Glide.tearDown() // no flag at hand: it comes after the binds
        val (reused, flag) = List(2) { adapter.createViewHolder(list, adapter.getItemViewType(changeRow)) }
        adapter.bindViewHolder(reused, changeRow)
        adapter.bindViewHolder(reused, soundsRow)
        adapter.bindViewHolder(flag, changeRow)
        run.until("the flag") { icon(flag) == NO_RESOURCE } // the same load as the first bind's
        assertEquals(R.drawable.ic_sound_off, icon(reused))

        // The loading dialog stands while the reset runs
        val settings = run.top!!
        var loading = false
        settings.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { loading = loading || f is LoadingDialogFragment }
        }, false)
        // Cancelled, nothing is reset
        run.click("Reset game").reach(R.id.alertDialogFragment).click("Cancel").until("the dialog gone") { "Cancel" !in run.texts() }
        repeat(10) { run.idle() }
        assertEquals(QuestionModel.STATUS_SOLVED, run.status())
        run.click("Reset game").reach(R.id.alertDialogFragment)
        assertTrue(run.texts().containsAll(listOf("All your progress will be lost.", "Yes", "Cancel")))
        run.click("Yes")
        // The reset runs on IO: it can be written before the main thread shows its loading dialog
        run.until("the reset behind the loading dialog") {
            loading && run.status() == QuestionModel.STATUS_CLEAN && settings.childFragmentManager.fragments.isEmpty()
        }
        assertEquals(0L, run.app.dataSyncManager.getGameTime())
        assertEquals(coins, run.app.dataSyncManager.coins)

        assertEquals(0, runBlocking { PribevelDatabaseFactory.provide(run.app).statisticsDao().getRevealLetterHintCount(1) })

        run.click("Statistics").reach(R.id.statisticsFragment).back(R.id.settingsFragment, "About")
        run.click("About").reach(R.id.aboutFragment)
        // No click was heard with the sound off
        assertFalse(sounds.wasResourcePlayed(R.raw.click))
    }

    @Test
    fun statisticsShowTheProgressPerTopicAndGameWide() {
        // A game played for 2h 5m (and the seconds the run itself takes) before it went to the background
        GameRun().use { run ->
            run.reach(R.id.mainFragment).solveFirstQuestion()
            ShadowSystemClock.advanceBy(Duration.ofSeconds(7500))
        }
        GameRun().use { run ->
            run.settings().click("Statistics").reach(R.id.statisticsFragment)
            assertEquals(listOf("Screen Stars", "Total questions", "5", "Solved", "1", "Unsolved", "4",
                "Average time per question", "12s", "Hints used", "1", "Reveal a letter", "1",
                // open after one solve; the find-the-differences topic needs two
                "Music Makers", "Your score", "0", "Maximum score", "6", "Average time per question", "0s", "Hints used", "0",
                "Game time", "2h 5m", "Game progress", "6%"), run.texts().drop(1))
        }
    }

    @Test
    fun aboutShowsItsRowsAndTheTokenRowCopiesTheToken() {
        // A push token Firebase Messaging got earlier, saved in its own store (no Play services here to get one)
        val app = ApplicationProvider.getApplicationContext<Context>()
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, app)
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), "push-token-1",
                app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString())
        GameRun().use { run ->
            run.settings().click("About").reach(R.id.aboutFragment).until("the token") { "push-token-1" in run.texts() }
            assertEquals(listOf("About", "Version 1.0", "Website: https://www.legacy-host.example/", "push-token-1"), run.texts().drop(1))
            run.click("Website: https://www.legacy-host.example/")
            assertEquals("https://www.legacy-host.example/", shadowOf(run.activity).nextStartedActivity.dataString)
            run.click("push-token-1")
            assertEquals("push-token-1", run.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
            assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast())
        }
    }
}

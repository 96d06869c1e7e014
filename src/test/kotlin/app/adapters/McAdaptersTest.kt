/*
 * Checks that LevelMcAdapter and McAnswersAdapter show what LevelsMcViewModel and
 * QuestionMcViewModel emit once fill has synced the "ww" content into the database. Each test
 * records a view model's flow into a list, calls the view model, and waits for the wanted event
 * with await, which runs the main looper. It then binds the event's data to an adapter inside a
 * RecyclerView laid out by list and show, and reads the TextViews in its rows. The server runs
 * once for the whole class; the database is filled before each test and closed after it.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pribevel.app.MyApplication
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.models.LevelModel
import com.pribevel.di.*
import com.pribevel.enums.EHint
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.levels.LevelsMcViewModel
import com.pribevel.fragments.questions.QuestionMcViewModel
import com.pribevel.fragments.questions.QuestionMcViewModel.QuestionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import question.navigation.QuestionMcFragmentArgs
import stubs.GameServer
import java.time.Duration

/**
 * The multiple-choice lists from their view models' data, under the browse test's host activity
 * (ww topic 2: level 1 with 3 questions, level 2 opens at a topic score of 2; a retry waits 30 minutes).
 */
@RunWith(RobolectricTestRunner::class)
class McAdaptersTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    // The managers as the app's component made them
    private val app: MyApplication = ApplicationProvider.getApplicationContext()
    private val context: Context = app
    private val analytics = app.analyticsEventsManager
    private val preferences = app.preferencesManager
    private val dsm = app.dataSyncManager
    private val sound = app.soundManager
    /**
     * Closed in close after each test; JUnit 4 builds a new instance for each test, so each test
     * gets its own db and activity.
     */
    private val db = PribevelDatabaseFactory.provide(context)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Both view models read these args from their SavedStateHandle under the key "questionArgs".
     */
    private val args = QuestionArgs(2, ETopicType.TYPE_MC, false, 1)

    @Before
    fun fill() = runBlocking {
        // Sets the current db type code before the sync; runBlocking holds the test until sync has
        // filled db.
        preferences.put("currentDbTypeCode", "ww")
        ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm).sync(db, "ww")
    }

    @After
    fun close() = db.close()

    /**
     * The collector runs in viewModelScope on the main dispatcher, so the list fills only while
     * the main looper runs. The list is returned at once. Callers start recording before they call
     * init or initBasicData, so the collector is already in place when the view model emits.
     */
    private fun <T> ViewModel.record(flow: Flow<T>) = mutableListOf<T>().also { list ->
        viewModelScope.launch { flow.collect { list.add(it) } }
    }

    /** Runs the main looper until [count] events of type T arrived; returns the last. */
    private inline fun <reified T> List<*>.await(count: Int = 1): T {
        // The limit is wall-clock time, not the looper's clock, so a test that never gets its
        // event fails after about 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (filterIsInstance<T>().size < count) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idleFor moves the looper's clock on by 100 ms and runs every task that has become
            // due, so delayed posts fire too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Returns the newest event of that type, so await<InitComplete>(count = 2) gives the
        // second InitComplete.
        return filterIsInstance<T>().last()
    }

    /** Lays the list out as the screen would (again after a change), and runs what the rows posted. */
    private fun RecyclerView.show() = apply {
        // An exact 1080x1920 size lets the LinearLayoutManager create holders for the visible
        // rows. Without a layout, findViewHolderForAdapterPosition returns null and row throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
    }.show()

    /**
     * The !! throws when that position has no laid-out holder.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id)

    /**
     * Both adapters need a listener; these callbacks do nothing, so the tests only read what the
     * rows show.
     */
    private object NoClicks : LevelMcAdapter.LevelMcCallback, McAnswersAdapter.McAnswerListener {
        override fun onLockedLongClick(levelModel: LevelModel) {}
        override fun onLevelSelected(levelModel: LevelModel) {}
        override fun onLockedClick(levelModel: LevelModel) {}
        override fun onAnswerClicked(index: Int) {}
    }

    @Test
    fun levelRowsShowTheScoreInItsColourWhatALockNeedsAndACountdownOnlyWhileTheLevelRests() {
        // Level 1 scored 1 of 3 a minute ago
        runBlocking {
            // Level 1 of topic 2: one try, a score of 1, and a last try 60 s ago.
            db.levelDao().incrementTryCount("ww", 2, 1)
            db.levelDao().updateLevelScore("ww", 2, 1, 1)
            db.levelDao().updateLastTimeTried("ww", 1, 2, System.currentTimeMillis() - 60_000)
        }
        val levels = LevelsMcViewModel(dsm, analytics, sound, db, SavedStateHandle(mapOf("questionArgs" to args)))
        val data = levels.record(levels.eventFlow).also { levels.init() }.await<LevelsMcViewModel.UiEvent.InitComplete>()
        assertEquals(30L, data.waitingTimeBetweenLevels)
        fun strip(timersDisabled: Boolean, waitMinutes: Long) =
            list(LevelMcAdapter(600, NoClicks).apply { setData(data.data, timersDisabled, waitMinutes) })

        // data.isPremium is passed as timersDisabled.
        val resting = strip(data.isPremium, data.waitingTimeBetweenLevels)
        val result = resting.text(0, R.id.tv_result)
        // A score of 1 of 3 questions shows as 33% (integer percent).
        assertEquals("Result: 33%", result.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.light_red), result.currentTextColor)
        assertEquals("Retry", resting.text(0, R.id.tv_action).text.toString())
        // Level 2 opens at a topic score of 2, and the score is 1, so 2 - 1 = 1 more.
        assertEquals("Solve 1 more to open", resting.text(1, R.id.tv_score_to_unlock).text.toString())
        // With a 30-minute wait and about one minute gone, the countdown reads 28 or 29 minutes,
        // depending on the seconds.
        assertTrue(resting.text(0, R.id.tv_timer).text.matches(Regex("2[89]:\\d\\d")))

        // No countdown for a premium player, nor once the wait is over
        for (strip in listOf(strip(true, 30L), strip(false, 1L))) {
            assertEquals("", strip.text(0, R.id.tv_timer).text.toString())
            assertEquals(View.VISIBLE, strip.text(0, R.id.tv_action).visibility)
        }
    }

    @Test
    fun theHintRemovesAWrongAnswerWhichIsDimmedAndTakesNoTapsAlsoWhenTheListIsBuiltAgain() {
        // Question 2 of level 1 in topic 2; the !! throws if the sync did not store it. Its
        // answers are shuffled before the view model sees it.
        val question = runBlocking { db.questionDao().getQuestion("ww", 2, 1, 2)!! }.apply { shuffleMcAnswers(mcAnswers) }
        val vm = QuestionMcViewModel(analytics, dsm, sound, db, SavedStateHandle(mapOf("questionArgs" to args)))
        val events = vm.record(vm.events)
        vm.initBasicData(QuestionMcFragmentArgs(args), question, 1, false)
        val adapter = McAnswersAdapter(NoClicks).apply { setItems(events.await<QuestionEvent.InitComplete>().mcAnswersData) }
        val answers = list(adapter)

        // Credits exactly the hint's rewardAmount before the hint is used.
        dsm.addCoins(EHint.REMOVE_ONE_ANSWER.rewardAmount)
        vm.onHintClicked(EHint.REMOVE_ONE_ANSWER)
        val removed = events.await<QuestionEvent.RemoveOneAnswerHint>().removeAnswerIndex
        // The hint's index must never be the correct answer.
        assertNotEquals(question.currentCorrectAnswerIndex, removed)
        adapter.removeAnswer(removed)
        answers.show()
        // The four answers are expected enabled except the removed one.
        val enabled = (0..3).map { it != removed }
        assertEquals(enabled, (0..3).map { answers.row(it).isEnabled })
        val text = answers.text(removed, R.id.tv_answer)
        // The removed row still shows its text, at alpha 0.3.
        assertEquals(question.currentMcAnswers[removed] to 0.3f, text.text.toString() to text.alpha)

        // The screen built again (its view recreated) keeps the answer removed
        vm.initBasicData(QuestionMcFragmentArgs(args), question, 1, false)
        // count = 2 because the list still holds the first InitComplete; with the default of 1,
        // await would return that old event at once.
        adapter.setItems(events.await<QuestionEvent.InitComplete>(count = 2).mcAnswersData)
        // show runs for each row so the rebound holders are laid out before isEnabled is read.
        assertEquals(enabled, (0..3).map { answers.show().row(it).isEnabled })
    }
}

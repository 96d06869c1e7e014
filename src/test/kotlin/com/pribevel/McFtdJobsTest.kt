/*
 * Drives MainActivity under Robolectric through GameRun for the multiple-choice topic and the
 * find-the-differences topic, checking screen texts, the coin count in dataSyncManager and the
 * rows that the DAOs hold. Each test seeds coins and solved topic-1 questions with topics(), then
 * moves by clicking texts once they show and waiting on navigation destinations. answer() plays
 * one multiple-choice question; ftdQuestion() opens a differences question and returns its two
 * pictures. Taps on those pictures go through tap(), which maps picture coordinates to view
 * coordinates, and then through touch(), which builds and dispatches the MotionEvent.
 */
package com.pribevel

import android.view.MotionEvent
import android.view.MotionEvent.*
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.util.TimeUtils
import com.pribevel.celebquiz.R
import com.pribevel.customViews.FtdLayout
import com.pribevel.customViews.zoomableMirrorImage.ZoomableMirrorLayout
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.EHint
import com.pribevel.di.PribevelDatabaseFactory
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.GameServer

/**
 * J9, the multiple-choice game, and J10, find the differences, played from MainActivity on the server
 * stand-in's "ww" content: topic 2 (three questions in level 1, level 2 at a topic score of 2) and topic 3.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class McFtdJobsTest {
    /**
     * Holds the one GameServer that every test of the class shares.
     */
    companion object {
        private lateinit var server: GameServer

        /**
         * Runs once, before the first test, so all tests read the same DATA content.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        /**
         * Runs once, after the last test, whether or not the tests passed.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()

        /** The right and a wrong answer of each level-1 question of the multiple-choice topic. */
        val RIGHT = listOf("Ivy Fern", "Luna Pike", "Dino Varga")
        /**
         * Entry i belongs to the same question as RIGHT[i], but answer() clicks whichever entry of
         * a list is on screen, so the order only matters if two entries showed at once.
         */
        val WRONG = listOf("Juno Quill", "Hugo Moss", "Omar Flint")
    }

    @Test
    fun aMultipleChoiceLevelIsPlayedWithHintsAndFinishedAndTheNextIsQuitAndRetriedInItsWait() = GameRun().use { run ->
        val db = topics(run, solved = 1, coins = 100)
        run.clickWhenShown("Music Makers").reach(R.id.levelsMcFragment)
        assertTrue(run.texts().containsAll(listOf("Level 1", "Play", "Level 2", "Solve 2 more to open")))

        run.clickWhenShown("Play").reach(R.id.questionMcFragment)
        run.click("Hints").click("Zoom out").click("Hints").click("Remove an answer")
        // Starting at 100 coins, the two hints together leave 0, so their prices add up to 100.
        assertEquals(0, run.app.dataSyncManager.coins)
        assertEquals("0 coins", run.coinsBar())
        // Remove an answer disables exactly one of the attached answer rows.
        assertEquals(1, answerRows(run).count { !it.isEnabled })
        repeat(3) { answer(run, RIGHT) }
        // The unlock message can come after the dialog opens, so the test waits for it and does
        // not check it at once.
        run.reach(R.id.levelMcFinishDialogFragment).until("the unlock message") { "Level 2 is now open!" in run.texts().joinToString() }
        assertTrue(run.texts().containsAll(listOf("Perfect!", "Result: 100%", "+62 coins", "Next level")))
        // Arguments are content "ww", topic 2, level 1; a score of 3 means all three answers
        // counted.
        assertEquals(3, runBlocking { db.levelDao().getLevel("ww", 2, 1)!!.score })

        run.click("OK").click("Next level").until("level 2") { run.texts().contains("1/3") }
        // Its questions are covered pictures: four taps are free, the fifth is a tap hint
        val coins = run.app.dataSyncManager.coins
        val image = run.activity.findViewById<ViewGroup>(R.id.layout_question_image)
        // The cover is the image layout's second child and is added after the picture loads.
        run.until("the cover") { image.childCount > 1 }
        val cover = image.getChildAt(1)
        // Sends DOWN events only, at x = 100, 140, 180, 220 and 260 with y = 200, with five idle
        // passes after each so every tap is handled before the next.
        repeat(5) { touch(cover, ACTION_DOWN, 100f + 40 * it, 200f); repeat(5) { run.idle() } }
        // Five taps cost one TAP charge in total, not one per tap.
        assertEquals(coins - EHint.TAP.rewardAmount, run.app.dataSyncManager.coins)
        assertEquals("${coins - EHint.TAP.rewardAmount} coins", run.coinsBar())
        // The statistic is written in the background, so the test polls it rather than reading it
        // once.
        run.until("the tap hint counted") { runBlocking { db.statisticsDao().getTapHintCount(2) } == 1 }
        run.activity.onBackPressedDispatcher.onBackPressed()
        run.idle()
        // The quit's interstitial is the second, which ends its part of the ad cycle: premium is offered
        run.click("Quit").until("the level strip's scores and the offer") {
            run.texts().containsAll(listOf("Result: 100%", "Result: 0%", "Retry", "Bonus coins + No ads"))
        }
        run.click("Cancel")
        // The level just quit is resting, so tapping it opens the retry dialog instead of the
        // game.
        run.clickWhenShown("Level 2").reach(R.id.levelsMcRetryDialogFragment)
        assertTrue(run.texts().containsAll(listOf("Level 2 is resting. Play it again in", "Watch a video to skip")))
        // The countdown has just started, so only minute 29 with any seconds matches.
        assertTrue(run.texts().any { it.matches(Regex("29:\\d\\d")) })
        run.click("Watch a video to skip").until("level 2 again") { run.nav.currentDestination?.id == R.id.questionMcFragment }
        // The quit play and the play started by the video give two tries for level 2.
        assertEquals(2, runBlocking { db.levelDao().getLevel("ww", 2, 2)!!.tryCount })
    }

    @Test
    fun aWrongMultipleChoiceAnswerScoresNothing() = GameRun().use { run ->
        val db = topics(run, solved = 1)
        run.clickWhenShown("Music Makers").reach(R.id.levelsMcFragment).clickWhenShown("Play").reach(R.id.questionMcFragment)
        answer(run, WRONG)
        repeat(2) { answer(run, RIGHT) }
        run.reach(R.id.levelMcFinishDialogFragment)
        // Two right answers of three give 66.67%, which shows as 66%.
        assertTrue(run.texts().containsAll(listOf("Result: 66%", "+8 coins")))
        assertEquals(2, runBlocking { db.levelDao().getLevel("ww", 2, 1)!!.score })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDifferencesAreFoundWithAHintAndTheFinishScreenShowsTheTimeAndMedal() = GameRun().use { run ->
        val db = topics(run, solved = 2, coins = 60)
        val (top, bottom) = ftdQuestion(run)
        // "3" is the number of lives left.
        assertTrue(run.texts().containsAll(listOf("0/3 found", "3")))
        run.click("Reveal a difference (60)")
        assertEquals("0 coins", run.coinsBar())
        // The hint found one difference and this tap finds a second, which gives 2/3.
        top.tap(run, 450f, 700f)
        assertTrue(run.texts().contains("2/3 found"))
        // The last difference is tapped on the bottom picture, so a tap on either picture can
        // count.
        bottom.tap(run, 760f, 480f)
        run.reach(R.id.questionFtdFinishFragment).until("the unlock message") { "Level 2 is now open!" in run.texts().joinToString() }
        val question = runBlocking { db.questionDao().getQuestion("ww", 3, 1, 1)!! }
        assertTrue(question.isQuestionSolved)
        // solvingTime is in seconds and the formatter takes milliseconds, hence × 1000.
        assertTrue(run.texts().containsAll(listOf("All differences found!", "Time: " + TimeUtils.formatMinutesSeconds(question.solvingTime * 1000), "Next question")))
        // The medal is checked by the resource id its drawable was created from.
        assertEquals(QuestionModel.getMedalResForTime(question.solvingTime),
            shadowOf(run.activity.findViewById<ImageView>(R.id.iv_medal).drawable).createdFromResId)
        // 60 − 60 for the hint, then +40 for the solve.
        assertEquals(40, run.app.dataSyncManager.coins)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun wrongTapsCostLivesUntilTheFailScreenRetriesTheQuestion() = GameRun().use { run ->
        topics(run, solved = 2)
        val (top, _) = ftdQuestion(run)
        // The first tap hits a difference; the second misses and costs a life, 3 → 2.
        top.tap(run, 600f, 600f)
        top.tap(run, 100f, 100f)
        assertTrue(run.texts().containsAll(listOf("1/3 found", "2")))
        // Two more misses on the same spot each cost a life, which brings it to 0.
        repeat(2) { top.tap(run, 100f, 1100f) }
        run.reach(R.id.questionFtdFailFragment)
        assertTrue(run.texts().containsAll(listOf("Out of lives!", "Try again", "Next question")))
        run.click("Try again")
        // Try again reopens the question directly, so the topic list is skipped.
        ftdQuestion(run, open = false)
        assertTrue(run.texts().containsAll(listOf("0/3 found", "3")))
    }

    /** Past the main menu to the topics, with [solved] questions of topic 1 solved and [coins] given. */
    private fun topics(run: GameRun, solved: Int, coins: Int = 0) = PribevelDatabaseFactory.provide(run.app).also { db ->
        run.app.dataSyncManager.addCoins(coins)
        run.reach(R.id.mainFragment)
        // With solved = 0 the range is empty and nothing is written.
        runBlocking { (1..solved).forEach { db.questionDao().updateStatus("ww", 1, 1, it, QuestionModel.STATUS_SOLVED) } }
        run.clickWhenShown("Play").reach(R.id.topicsFragment)
    }

    /** Clicks [text] once the screen, which loads its rows in the background, shows it. */
    private fun GameRun.clickWhenShown(text: String) = apply { until("\"$text\"") { text in texts() } }.click(text)

    /**
     * Only the rows the RecyclerView has attached, not every adapter item.
     */
    private fun answerRows(run: GameRun) = run.activity.findViewById<RecyclerView>(R.id.rv_answers).children.toList()

    /** Taps the one of [answers] on screen and waits for the next question or the level's end. */
    private fun answer(run: GameRun, answers: List<String>) {
        run.until("the answers") { answers.any { it in run.texts() } }
        // Progress such as "1/3" is read before the click so its change can show the next
        // question.
        val progress = run.texts().first { it.matches(Regex("\\d/3")) }
        run.click(answers.first { it in run.texts() })
        run.until("the answer taken") {
            // After the last answer the finish dialog may open while the progress text is still
            // shown, so either condition ends the wait.
            run.nav.currentDestination?.id == R.id.levelMcFinishDialogFragment || progress !in run.texts()
        }
    }

    /** The first question of the find-the-differences topic's level 1 (opened from the topics, when [open]), once both pictures are in. */
    private fun ftdQuestion(run: GameRun, open: Boolean = true): List<ZoomableMirrorLayout> {
        if (open) run.clickWhenShown("Spot the Change").reach(R.id.levelsFragment).clickWhenShown("Level 1").reach(R.id.allQuestionsFragment)
            .apply { until("the questions") { activity.findViewById<View>(R.id.cv_question) != null } }.click(R.id.cv_question)
        run.until("the question") { run.nav.currentDestination?.id == R.id.questionFtdFragment }
        val board = run.activity.findViewById<FtdLayout>(R.id.ftd_layout)
        // The board's first child holds both pictures, top first.
        val pictures = (board.getChildAt(0) as ViewGroup).children.map { it as ZoomableMirrorLayout }.toList()
        run.until("the pictures") { pictures.all { it.imageView.drawable != null } }
        return pictures
    }

    /** A tap where the point (x, y) of the 1200-px picture space shows on screen. */
    private fun ZoomableMirrorLayout.tap(run: GameRun, x: Float, y: Float) {
        val drawable = imageView.drawable
        // For example, x = 450 on a drawable 600 px wide gives 225; mapPoints then applies the
        // image's zoom and offset.
        val at = floatArrayOf(x / 1200 * drawable.intrinsicWidth, y / 1200 * drawable.intrinsicHeight)
        imageView.imageMatrix.mapPoints(at)
        // DOWN then UP are dispatched straight to the layout, not through the activity.
        listOf(ACTION_DOWN, ACTION_UP).forEach { touch(this, it, at[0], at[1]) }
        repeat(3) { run.idle() }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // A single finger pointer with id 0.
        val properties = arrayOf(PointerProperties().apply { id = 0; toolType = TOOL_TYPE_FINGER })
        val coords = arrayOf(PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f })
        // Down time and event time are 0, and the one pointer has pressure and size 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }
}

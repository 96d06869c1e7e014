package com.pribevel

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribevel.celebquiz.R
import com.pribevel.customViews.TapsView
import com.pribevel.customViews.ZoomImageView
import com.pribevel.customViews.blocksKeyboard.BlockViewFinder
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.PribevelDatabaseFactory
import com.pribevel.fragments.BaseViewModel
import com.pribevel.fragments.topics.TopicsViewModel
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
import org.robolectric.shadows.ShadowToast
import stubs.GameServer

/**
 * Playing the type-in-answer topic "Screen Stars" from the main menu: its topics, levels and questions
 * (J3-J6) and sharing a question's picture (J17). Its level 1 holds a normal, a zoom and an emoji
 * question, level 2 a tap-to-reveal one; Music Makers opens after one solve, Spot the Change after two.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlayJobsTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private fun <T> db(run: GameRun, work: suspend PribevelDatabase.() -> T): T =
        PribevelDatabaseFactory.provide(run.app).let { db -> try { runBlocking { db.work() } } finally { db.close() } }

    private fun question(run: GameRun, levelNum: Int, questionId: Int): QuestionModel =
        db(run) { questionDao().getQuestion("ww", 1, levelNum, questionId)!! }

    /** The view [id] of the screen under any dialog. */
    private fun view(run: GameRun, id: Int): View =
        run.host.childFragmentManager.fragments.last { it !is DialogFragment }.requireView().findViewById(id)

    /** From the main menu to the questions of Screen Stars' level [levelNum]. */
    private fun level(run: GameRun, levelNum: Int) = run.reach(R.id.mainFragment).click("Play").reach(R.id.topicsFragment)
        .click("Screen Stars").reach(R.id.levelsFragment).click("Level $levelNum").reach(R.id.allQuestionsFragment)

    /** Taps the question at [position] of the level's grid and waits for its screen. */
    private fun open(run: GameRun, position: Int): GameRun {
        run.until("the grid") { (view(run, R.id.rv_questions) as RecyclerView).findViewHolderForAdapterPosition(position) != null }
        (view(run, R.id.rv_questions) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.cv_question).performClick()
        return shown(run.reach(R.id.questionFragment), position + 1)
    }

    /** Waits until the question screen shows the question at [position] with its keyboard. */
    private fun shown(run: GameRun, position: Int): GameRun {
        run.until("question $position") {
            (run.nav.currentBackStackEntry?.arguments?.getSerializable(BaseViewModel.ARG_QUESTION_ARGS) as? QuestionArgs)
                ?.position == position && (view(run, R.id.keyboard_layout) as LinearLayout).childCount > 0
        }
        return run
    }

    /** Clicks the keyboard's letter views as a player would. */
    private fun type(run: GameRun, letters: String) = letters.filter { it != ' ' }.forEach { c ->
        BlockViewFinder.getKeyboardViews(view(run, R.id.keyboard_layout) as LinearLayout)
            .first { it.isShownLetter() && it.getLetter() == c.toString() }.performClick()
        run.idle()
    }

    /** Types the answer that the database holds, waits for the solved buttons and closes the reward dialog. */
    private fun solve(run: GameRun, question: QuestionModel, dialog: String? = null) {
        type(run, question.answerTxt)
        run.until("the solved buttons") { view(run, R.id.btn_next).isShown }
        if (dialog != null) {
            run.reach(R.id.alertDialogFragment)
            assertTrue(run.texts().toString(), run.texts().any { dialog in it })
            run.click("OK")
        }
    }

    private fun coins(run: GameRun) = run.app.dataSyncManager.coins

    @Test
    fun topicsShowOpenPricedLockedAndSoonCardsAndALockedCardSaysWhatOpensIt() = GameRun().use { run ->
        run.reach(R.id.mainFragment)
        // One question solved before, and Music Makers sold instead of opened by solving
        db(run) {
            questionDao().updateStatus("ww", 1, 1, 1, 2)
            topicDao().updateTopic(topicDao().getTopic(2, "ww")!!.apply { isLocked = true })
        }
        run.click("Play").reach(R.id.topicsFragment)
        assertEquals(listOf("Screen Stars", "1/5", "Music Makers", "Open for 0.99$", "Spot the Change", "Solve 1 more to open",
            "More topics soon"), run.texts().drop(1))

        run.click("Spot the Change")
        assertEquals("Solve 1 more to open", ShadowToast.getTextOfLatestToast())
        // A sold topic's tap is its purchase: with no store it ends unpaid and the topic stays for sale
        run.click("Music Makers")
        assertEquals(R.id.topicsFragment, run.nav.currentDestination?.id)
        assertTrue("Open for 0.99$" in run.texts())
        // Paid (as the store would answer): bought, no longer for sale, and opened
        ViewModelProvider(run.top!!)[TopicsViewModel::class.java].onTopicPurchased(db(run) { topicDao().getTopic(2, "ww")!! })
        run.reach(R.id.levelsMcFragment)
        db(run) { topicDao().getTopic(2, "ww")!! }.let { assertTrue(it.isPurchased && !it.isLocked) }
    }

    @Test
    fun theLevelsOfATopicShowTheirProgressAndALockedOneSaysHowManyMoreOpenIt() = GameRun().use { run ->
        run.reach(R.id.mainFragment)
        // One question of level 1 solved before: level 2 opens at two
        db(run) { questionDao().updateStatus("ww", 1, 1, 2, 2) }
        run.click("Play").reach(R.id.topicsFragment).click("Screen Stars").reach(R.id.levelsFragment)
        assertEquals(listOf("Level 1", "1/3", "Level 2", "Solve 1 more questions to open", "More levels soon"), run.texts().drop(1))

        run.click("Level 2")
        assertEquals("Solve 1 more questions to open", ShadowToast.getTextOfLatestToast().toString())
        assertEquals(R.id.levelsFragment, run.nav.currentDestination?.id)
    }

    @Test
    fun aLevelShowsAllItsQuestionsWithTheSolvedOnesMarkedAndOpensOne() = GameRun().use { run ->
        run.reach(R.id.mainFragment)
        db(run) { questionDao().updateStatus("ww", 1, 1, 2, 2) }
        level(run, 1)
        val grid = view(run, R.id.rv_questions) as RecyclerView
        run.until("the grid") { grid.childCount == 3 }
        val checked = (0 until 3).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.iv_checked).visibility }
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), checked)
        // As many cells as fit across: three of 30% of the width
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // A tap while the grid's data changes, before its cells have their positions again, opens nothing
        val card = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cv_question)
        grid.adapter!!.notifyDataSetChanged()
        card.performClick()
        run.idle()
        assertEquals(R.id.allQuestionsFragment, run.nav.currentDestination?.id)

        open(run, 2)
        assertEquals("REX LYON".length, BlockViewFinder.getSolutionViews(view(run, R.id.solution_layout) as LinearLayout).size)
    }

    @Test
    fun typedAnswersSolveEachPictureTypePayCoinsSaveTheSolveAndLeadToTheNextQuestion() = GameRun().use { run ->
        open(level(run, 1), 0)
        // The first question of a new game teaches how to spell the answer, above the picture; a tap puts the text away
        assertTrue(view(run, R.id.tv_tutorial).z > view(run, R.id.cv_question).z)
        run.click(run.activity.getString(R.string.question_tutorial))
        assertTrue(!view(run, R.id.tv_tutorial).isShown)
        // A normal picture: 20 coins, and 200 more for opening Music Makers
        Thread.sleep(1_000)
        solve(run, question(run, 1, 1), "Music Makers")
        assertEquals(220, coins(run))
        // The activity's bar and the question's hints bar alike
        assertEquals(2, run.texts().count { it == "220 coins" })
        question(run, 1, 1).let { assertEquals(2, it.status); assertTrue(it.solvingTime >= 1) }

        // A zoom picture shows a part enlarged
        run.click("Next")
        shown(run, 2)
        val zoomed = view(run, R.id.layout_question_image).let { (it as ViewGroup).getChildAt(0) as ZoomImageView }
        run.until("the zoom") { zoomed.drawable != null && FloatArray(9).also { zoomed.imageMatrix.getValues(it) }[0] *
            zoomed.drawable.intrinsicWidth > 2 * zoomed.width }
        solve(run, question(run, 1, 2), "Level 2")

        // An emoji picture is wider than high
        run.click("Next")
        shown(run, 3)
        view(run, R.id.cv_question).let { assertEquals(1.25f, it.width.toFloat() / it.height, 0.02f) }
        solve(run, question(run, 1, 3), "Level 1 complete")
        assertEquals(220 + 20 + 200 + 20 + 80, coins(run))
        // The level is solved: back to its questions
        run.click("Next")
        run.until("the level's questions") { run.nav.currentDestination?.id == R.id.allQuestionsFragment }

        // A tap picture is covered; a tap opens a hole and the solve pays 60 for one tap
        run.activity.onBackPressedDispatcher.onBackPressed()
        run.reach(R.id.levelsFragment).click("Level 2").reach(R.id.allQuestionsFragment)
        open(run, 0)
        val cover = (view(run, R.id.layout_question_image) as ViewGroup).getChildAt(1) as TapsView
        assertTrue(cover.isShown)
        val time = SystemClock.uptimeMillis()
        cover.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, cover.width / 2f, cover.width / 2f, 0))
        val before = coins(run)
        solve(run, question(run, 2, 4))
        assertEquals(before + 60, coins(run))
        assertEquals(1, question(run, 2, 4).tapPoints.size)
        run.until("the whole picture") { !cover.isShown }
    }

    @Test
    fun aWrongAnswerStaysUnsolvedAndPaysNothing() = GameRun().use { run ->
        open(level(run, 1), 0)
        // Its letters blink (AnimationHelper), which Robolectric runs to the end at once
        type(run, "AMYASTONE")
        assertTrue(view(run, R.id.keyboard_layout).isShown)
        assertTrue(!view(run, R.id.layout_solved_btns).isShown)

        run.activity.onBackPressedDispatcher.onBackPressed()
        run.until("the level's questions") { run.nav.currentDestination?.id == R.id.allQuestionsFragment }
        run.until("the try saved") { question(run, 1, 1).lastTry == "AMYA STONE" }
        assertEquals(1, question(run, 1, 1).status)
        assertEquals(0, coins(run))
    }

    @Test
    fun aSolvedQuestionsPictureIsSharedToWhatsappInstagramAndLine() = GameRun().use { run ->
        run.reach(R.id.mainFragment)
        db(run) { questionDao().updateStatus("ww", 1, 1, 1, 2) }
        val apps = shadowOf(run.app.packageManager)
        listOf("com.whatsapp" to Intent.ACTION_SEND, "com.instagram.android" to "com.instagram.share.ADD_TO_STORY",
            "jp.naver.line.android" to Intent.ACTION_SEND).forEach { (app, action) ->
            ComponentName(app, "$app.Share").let { apps.addActivityIfNotPresent(it); apps.addIntentFilterForActivity(it, IntentFilter(action, "image/*")) }
        }
        open(level(run, 1), 0)
        run.until("the share buttons") { view(run, R.id.btn_share_whatsapp).isShown }

        val sent = listOf("WhatsApp", "Instagram", "LINE").map { run.click(it); shadowOf(run.activity).nextStartedActivity!! }
        assertEquals(listOf("com.whatsapp", null, "jp.naver.line.android"), sent.map { it.`package` })
        assertEquals("com.instagram.share.ADD_TO_STORY", sent[1].action)
        sent.forEach { assertEquals("image/png", run.app.contentResolver.getType(it.data!!)) }
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://share.example/ask_whatsapp"))
    }
}

/*
 * Robolectric tests of the rewards and dialogs that follow a typed-answer solve, and of hints
 * bought on that question, all started from MainActivity. GameRun extension helpers open the first
 * question of topic 1, type letters by clicking keyboard views, and read the solution slots and
 * the shown keys, while the DAOs confirm what was saved. A single GameServer is started before the
 * first test and closed after the last.
 */
package com.pribevel

import android.widget.LinearLayout
import com.pribevel.celebquiz.R
import com.pribevel.customViews.blocksKeyboard.BlockViewFinder
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.PribevelDatabaseFactory
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.GameServer

/**
 * J7 and J8 from MainActivity: the rewards and dialogs of a solve, and hints bought on a typed-answer
 * question (ww, topic 1 "Screen Stars": level 1 holds questions 1-3, level 2 opens at 2 solved, topic 3
 * at 2 solved in the game).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RewardsAndHintsTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /** From the main menu to the first question of topic 1's level 1. */
    private fun GameRun.openLevelOne(): GameRun = reach(R.id.mainFragment).click("Play").reach(R.id.topicsFragment)
        .click("Screen Stars").reach(R.id.levelsFragment).click("Level 1").reach(R.id.allQuestionsFragment)
        .click(R.id.cv_question).reach(R.id.questionFragment)

    private fun GameRun.keys() = BlockViewFinder.getKeyboardViews(activity.findViewById<LinearLayout>(R.id.keyboard_layout))

    /** Types [letters] on the board's keyboard. */
    private fun GameRun.type(letters: String) = letters.forEach { c ->
        keys().first { it.isShownLetter() && it.getLetter() == c.toString() }.performClick()
        // Lets the board take each click before the next letter.
        idle()
    }

    private fun GameRun.slots() = BlockViewFinder.getSolutionViews(activity.findViewById<LinearLayout>(R.id.solution_layout))

    /**
     * Sorting makes the comparison ignore key order; for example, the letters of MAYASTONE without
     * the revealed M sort to "AAENOSTY".
     */
    private fun GameRun.shownKeys() = keys().filter { it.isShownLetter() }.map { it.getLetter() }.sorted().joinToString("")

    private fun GameRun.dialogText(): String {
        until("the alert dialog") { nav.currentDestination?.id == R.id.alertDialogFragment }
        // The dialog's message is taken to be the first text that holds a "!".
        return texts().first { it.contains("!") }
    }

    @Test
    fun solvesOpenTheNextLevelAndTopicAndFinishTheLevelWithDialogsAndCoins() = GameRun().use { run ->
        val db = PribevelDatabaseFactory.provide(run.app)
        run.reach(R.id.mainFragment)
        // Question 2 was solved earlier
        runBlocking { db.questionDao().updateStatus("ww", 1, 1, 2, QuestionModel.STATUS_SOLVED) }
        val coins = run.app.dataSyncManager.coins
        run.openLevelOne().type("MAYASTONE")
        assertEquals("Level 2 is now open!\nSpot the Change is now open!", run.dialogText())
        assertEquals(coins + 20 + 200, run.app.dataSyncManager.coins)
        // With question 2 solved, Next leads to question 3.
        run.click(run.activity.getString(android.R.string.ok)).click("Next").reach(R.id.questionFragment)
        run.type("REXLYON")
        assertEquals("Level 1 complete!", run.dialogText())
        // +20 for the solve and +80 for finishing the level, on top of the earlier 220.
        assertEquals(coins + 20 + 200 + 20 + 80, run.app.dataSyncManager.coins)
        runBlocking {
            assertTrue(db.levelDao().getLevel("ww", 1, 2)!!.isUnlocked)
            assertTrue(db.levelDao().getLevel("ww", 1, 1)!!.isFinished)
            assertTrue(db.topicDao().getTopic(3, "ww")!!.isUnlocked)
        }
        db.close()
    }

    @Test
    fun hintsBoughtChargeTheirCoinsAndWorkOnTheBoard() = GameRun().use { run ->
        run.app.dataSyncManager.addCoins(60 + 80 + 10)
        run.openLevelOne().click("Hints").reach(R.id.chooseHintDialogFragment)
        assertEquals(listOf("Reveal a letter", "60", "Remove extra letters", "80", "Reveal the answer", "200"),
            run.texts().dropWhile { it != "Reveal a letter" })
        run.click("Reveal a letter").reach(R.id.questionFragment)
        // 150 − 60 = 90.
        assertEquals(90, run.app.dataSyncManager.coins)
        assertEquals("M", run.slots()[0].getLetter())
        run.click("Hints").reach(R.id.chooseHintDialogFragment).click("Remove extra letters")
        // Only the answer's letters not yet placed remain.
        run.until("letters removed") { run.shownKeys() == "AAENOSTY" }
        assertEquals(10, run.app.dataSyncManager.coins)
        // The coins bar and the hints bar show what is left
        run.until("the coins shown") { run.texts().count { it == "10 coins" } == 2 }
    }

    @Test
    fun aHintThePlayerCannotPayForOpensTheMarket() = GameRun().use { run ->
        run.openLevelOne()
        // Snapshot of the keyboard taken with 0 coins, to show later that the failed hint changed
        // nothing.
        val keys = run.shownKeys()
        run.click("Hints").reach(R.id.chooseHintDialogFragment).click("Reveal a letter").reach(R.id.marketFragment)
        assertEquals(0, run.app.dataSyncManager.coins)
        run.nav.popBackStack()
        run.reach(R.id.questionFragment)
        // The unpaid hint left the keyboard unchanged.
        assertEquals(keys, run.shownKeys())
    }
}

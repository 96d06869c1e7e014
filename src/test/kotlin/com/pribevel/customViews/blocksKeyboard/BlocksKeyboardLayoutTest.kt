/*
 * Drives BlocksKeyboardLayout by clicking its own key and slot views and reads the result back
 * from the question it edits. In lastTry a # marks an empty slot and an @ a slot filled by a hint,
 * while editedRandomLetters marks a key in use with # and a key spent on a hint with @. The host
 * context returns a new object at each Hilt step, ending in an injector that sets the shared sound
 * and data sync managers. The question lives in the test, so a board built again by board() shows
 * the state the earlier board left in it.
 */
package com.pribevel.customViews.blocksKeyboard

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.pribevel.celebquiz.R
import com.pribevel.db.models.PointModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.*
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The keyboard's rules through its real views. The layout injects itself from its constructor, so
 * it is built in a context whose component injects it as AppComponent's view component does.
 */
@RunWith(RobolectricTestRunner::class)
class BlocksKeyboardLayoutTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with a fresh question and
     * board.
     */
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val scope = AppScopeFactory.provide()
    private val analytics = AnalyticsEventsManagerFactory.provide(app)
    private val dataSync = DataSyncManagerFactory.provide(app, PreferencesManagerFactory.provide(app),
        DataStoreManagerFactory.provide(app), analytics, RemoteConfigManagerFactory.provide(scope),
        UtilsManagerFactory.provide(app, analytics))
    private val sound = SoundManagerFactory.provide(app, scope, dataSync)

    private val host = object : ContextWrapper(app), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : GeneratedComponent, ViewComponentBuilderEntryPoint {
            override fun viewComponentBuilder() = object : ViewComponentBuilder {
                override fun view(view: View) = this
                override fun build(): ViewComponent = object : ViewComponent, BlocksKeyboardLayoutGeneratedInjector {
                    override fun injectBlocksKeyboardLayout(layout: BlocksKeyboardLayout) {
                        BlocksKeyboardInjector.injectSoundManager(layout, sound)
                        BlocksKeyboardInjector.injectDataSyncManager(layout, dataSync)
                    }
                }
            }
        }
    }

    /**
     * Nine letters and a space: lastTry keeps the space at index 4.
     */
    private val question = QuestionModel(answerTxt = "MAYA STONE", zoomPoint = PointModel(0f, 0f))
    private val results = mutableListOf<Boolean>()
    /**
     * A var so a test can build the board again from the same question.
     */
    private var layout = board()

    /**
     * Every board reports to the same results list, so results follow the answer checks across
     * rebuilds.
     */
    private fun board() = BlocksKeyboardLayout(host, null).apply {
        setQuestion(question, object : BlocksKeyboardLayout.BoardListener {
            override fun onAnswerCorrect() { results += true }
            override fun onAnswerWrong() { results += false }
        })
    }

    private fun slots() = BlockViewFinder.getSolutionViews(layout.findViewById<LinearLayout>(R.id.solution_layout))
    private fun keys() = BlockViewFinder.getKeyboardViews(layout.findViewById<LinearLayout>(R.id.keyboard_layout))
    /**
     * Clicks the first shown key with each letter; first throws if no shown key has it.
     */
    private fun type(letters: String) = letters.forEach { c ->
        keys().first { it.isShownLetter() && it.getLetter() == c.toString() }.performClick()
    }

    @Test
    fun aKeyFillsTheFirstEmptySlotAndTheSlotGivesItBack() {
        val key = keys().first { it.getLetter() == "Y" }
        key.performClick()
        // The letter fills slot 0, the first empty one.
        assertEquals("Y### #####", question.lastTry)
        // The key's own place in editedRandomLetters is marked in use.
        assertEquals('#', question.editedRandomLetters[key.position])
        assertFalse(key.isShownLetter())

        slots()[0].performClick()
        assertEquals("#### #####", question.lastTry)
        // Giving the letter back restores every key.
        assertEquals(question.originalRandomLetters, question.editedRandomLetters)
        assertTrue(key.isShownLetter())

        // A key set up again with an ordinary letter after it stood blank is shown
        key.hideAsBlank()
        key.setup(40, false, key.position, 'Y', 'Y', 0f, 40f, 0f, 40f)
        assertTrue(key.isShownLetter())
    }

    @Test
    fun aFullBoardIsCheckedAndTheClearButtonEmptiesIt() {
        // Nine letters fill all nine slots with a wrong order, so one wrong answer is reported.
        type("AYAMSTONE")
        assertEquals(listOf(false), results)
        layout.findViewById<View>(R.id.clear_button).performClick()
        assertEquals("#### #####", question.lastTry)
        assertEquals(question.originalRandomLetters, question.editedRandomLetters)

        // The right order is reported as correct and stays in lastTry.
        type("MAYASTONE")
        assertEquals(listOf(false, true), results)
        assertEquals("MAYA STONE", question.lastTry)
    }

    @Test
    fun hintsReturnWrongLettersAndKeepTheBoardInTheQuestion() {
        // O fills slot 0, where M belongs.
        type("O")
        layout.revealLetter()
        // The wrong O went back and the first slot shows its M as a hint, its key spent
        assertEquals("@### #####", question.lastTry)
        // Exactly one key, the M, is spent on the hint.
        assertEquals(1, question.editedRandomLetters.count { it == '@' })
        assertEquals(11, keys().count { it.isShownLetter() })

        // Only the keys that the empty slots need stay
        layout.removeUnnecessaryLetters()
        // The empty slots need A, Y, A, S, T, O, N and E; sorted that is AAENOSTY.
        assertEquals("AAENOSTY", keys().filter { it.isShownLetter() }.map { it.getLetter() }.sorted().joinToString(""))
        // 11 shown keys minus the 8 kept gives the 3 removed keys, marked #.
        assertEquals(3, question.editedRandomLetters.count { it == '#' })

        // A board built again from the question shows the same state, a typed letter still goes back
        type("A")
        // The new board reads lastTry and editedRandomLetters from the question.
        layout = board()
        assertEquals("@A## #####", question.lastTry)
        slots()[1].performClick()
        assertEquals("@### #####", question.lastTry)
        // The returned A key is free again, while the 3 removed keys stay marked #.
        assertEquals(3, question.editedRandomLetters.count { it == '#' })

        // Every slot is filled as a hint and the answer counts once as correct.
        layout.revealAnswer()
        assertEquals("@@@@ @@@@@", question.lastTry)
        assertEquals(listOf(true), results)
    }
}

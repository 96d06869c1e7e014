/*
 * Drives the play screens' view models (question, hint dialog, multiple-choice session, retry
 * dialog, find-the-differences finish and the shared main one) against a Room database that fill
 * syncs again before every test from a GameServer started once for the class. Each test builds its
 * view model with the managers of the one MyApplication, so coins and preferences written in one
 * step are what the next view model reads. Each test then records the view model's event flow into
 * a list and waits with until, which moves the Robolectric main looper forward while IO work
 * finishes. The database is closed after each test.
 */
package com.pribevel.fragments

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.navigation.LevelMcRetryDialogFragmentArgs
import com.pribevel.activities.MainSharedViewModel
import com.pribevel.activities.MainSharedViewModel.UiEvent as Shared
import com.pribevel.app.MyApplication
import com.pribevel.dataClasses.HintsDialogData
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.*
import com.pribevel.enums.EHint
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.levels.*
import com.pribevel.fragments.questions.*
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.RemoteConfigManager
import com.pribevel.sealedClasses.UIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig
import stubs.GameServer
import java.time.Duration

/**
 * The view models of play, built as AppComponent builds them, on a database the content chain
 * filled from the server stand-in (ww: topic 1 normal, 2 multiple choice, 3 find the differences).
 */
@RunWith(RobolectricTestRunner::class)
class PlayViewModelsTest {
    /**
     * Shared by every test of the class: one server started before the first test and closed after
     * the last.
     */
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
    private val scope = app.appScope
    private val analytics = app.analyticsEventsManager
    private val utils = app.utilsManager
    private val preferences = app.preferencesManager
    private val dsm = app.dataSyncManager
    private val sound = app.soundManager
    /**
     * The database that fill syncs into and that every view model under test is handed.
     */
    private val db = PribevelDatabaseFactory.provide(context)
    private val questions = db.questionDao()

    @Before
    fun fill() = runBlocking {
        preferences.put("currentDbTypeCode", "ww") // as the chosen db type; its setter also tags crash reports
        // Builds the content chain of network client, cache, content and repository the way the
        // app's component does, then syncs the ww content into db; runBlocking means no test
        // starts before the rows are written.
        ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm).sync(db, "ww")
    }

    @After
    fun close() = db.close()

    /** What a NavHostFragment puts into the view model's SavedStateHandle: the fragment's arguments. */
    private fun handle(args: QuestionArgs) = SavedStateHandle(mapOf("questionArgs" to args))

    /** The view models work on IO and post to the main looper; runs it, and its clock, until [done]. */
    private fun until(done: () -> Boolean) {
        // A wall-clock limit of 10 s, so a view model that never posts fails the test instead of
        // hanging it.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass moves the looper's clock 100 ms and runs what is due, so delayed posts
            // fire; the short sleep lets IO threads progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /**
     * Collects in the view model's own scope, which stops when the view model is cleared; the list
     * fills only as the looper runs, so callers read it after until.
     */
    private fun <T> ViewModel.record(flow: Flow<T>) = mutableListOf<T>().also { list ->
        viewModelScope.launch { flow.collect { list.add(it) } }
    }

    /**
     * Waits until at least one event of type T has arrived and returns the latest of that type, so
     * an event asked for twice is read from its newest copy.
     */
    private inline fun <reified T> List<*>.await(): T { until { any { it is T } }; return filterIsInstance<T>().last() }

    /**
     * Marks one question of topic 1, level levelNum, as solved for the ww db type, the same write
     * the question screen makes.
     */
    private fun solve(levelNum: Int, id: Int) = runBlocking { questions.updateStatus("ww", 1, levelNum, id, QuestionModel.STATUS_SOLVED) }

    @Test
    fun aZoomedPicturesZoomOutHintIsOfferedChargedAndThenNoLongerOffered() {
        // Question 2 is a zoomed-in picture.
        val vm = QuestionViewModel(analytics, dsm, sound, db, handle(QuestionArgs(1, ETopicType.TYPE_NORMAL, false, 1, questionId = 2, position = 2)))
        val events = vm.record(vm.uiEvents)
        vm.initialize()
        events.await<QuestionViewModel.QuestionUiEvent.InitComplete>()
        // Each call asks for the hints dialog, takes the HintsDialogData passed in its arguments
        // and lets a fresh ChooseHintDialogViewModel build the rows the dialog would show;
        // clearing events makes the next call wait for a new ShowHintsDialog instead of reusing
        // the old one.
        fun offered(): List<EHint> {
            vm.onHintsDialogRequested()
            val args = events.await<QuestionViewModel.QuestionUiEvent.ShowHintsDialog>().args
            events.clear()
            val dialog = ChooseHintDialogViewModel(context)
            dialog.init(args.get("hintsDialogData") as HintsDialogData)
            return dialog.hints.value.map { (it as UIModel.HintRowModel).item.eHint }
        }
        assertEquals(listOf(EHint.REVEAL_ONE_LETTER, EHint.IMAGE_ZOOM_OUT, EHint.REMOVE_UNNECESSARY_LETTERS, EHint.REVEAL_ANSWER), offered())

        dsm.addCoins(100)
        vm.onHintClicked(EHint.IMAGE_ZOOM_OUT)
        events.await<QuestionViewModel.QuestionUiEvent.OnZoomOutHintDone>()
        assertEquals(60, dsm.coins)
        // The use of the hint is counted in statistics asynchronously; the second offer is read
        // only after that count reaches 1, so it reflects the used hint.
        until { runBlocking { db.statisticsDao().getZoomOutHintCount(1) } == 1 }
        assertEquals(listOf(EHint.REVEAL_ONE_LETTER, EHint.REMOVE_UNNECESSARY_LETTERS, EHint.REVEAL_ANSWER), offered())
    }

    @Test
    fun aNextQuestionAskedOnALevelWithNothingLeftToSolveEndsTheLevel() {
        (1..3).forEach { solve(1, it) }
        // All three questions of level 1 are solved beforehand, so the search for the next
        // unsolved one has nothing to find.
        val vm = QuestionViewModel(analytics, dsm, sound, db, handle(QuestionArgs(1, ETopicType.TYPE_NORMAL, false, 1, questionId = 1, position = 1)))
        val events = vm.record(vm.uiEvents)
        vm.initialize()
        events.await<QuestionViewModel.QuestionUiEvent.InitComplete>()
        // Asked apart from the test's thread, so a search that never ends can't hang the run
        val asked = Thread { vm.onNextQuestionRequested() }.apply { isDaemon = true; start(); join(5_000) }
        // join gives up after 5 s, so a thread still alive then was stuck in the search; being a
        // daemon, it cannot keep the JVM running.
        assertFalse("the search for an unsolved question never ended", asked.isAlive)
        events.await<QuestionViewModel.QuestionUiEvent.OnAllQuestionsSolved>()
    }

    @Test
    fun randomlyPickedAnswersNeverRepeatTheCorrectOne() {
        // The answer mode as a remote config fetch could set it
        val config = DataSyncManager::class.java.getDeclaredField("remoteConfigManager").apply { isAccessible = true }.get(dsm)
        (RemoteConfigManager::class.java.getDeclaredField("remoteConfig").apply { isAccessible = true }.get(config) as RemoteConfig)
            .setDefaults(mapOf("mc_answers_mode" to "randomly"))
        // The multiple-choice questions of topic 2, level 1, in the order the session walks them.
        val ids = runBlocking { questions.getLevelQuestions("ww", 2, 1) }.map { it.questionId }
        val images = ImagesManagerFactory.provide(context, scope, db, utils, analytics, dsm)
        // The other answers are picked at random, so the session is built again many times (after process death)
        repeat(20) {
            // Only the ids and the topic id are in the SavedStateHandle, the state a restored
            // session has, so each build draws the wrong answers again.
            val session = McGameSessionViewModel(dsm, analytics, images, SavedStateHandle(mapOf("questionsIds" to ids, "topicId" to 2)), db)
            ids.forEach { _ ->
                val answers = session.currentQuestion.currentMcAnswers
                // Four distinct answers mean the correct one was not also drawn as a wrong one;
                // the list's text becomes the failure message.
                assertEquals(answers.toString(), 4, answers.distinct().size)
                session.nextQuestion()
            }
        }
    }

    @Test
    fun theRetryDialogCountsTheWaitDownAndRefusesARetryWhileItRuns() {
        // 30 minutes in milliseconds.
        val wait = 30 * 60_000L
        val retry = LevelMcRetryDialogViewModel(dsm, analytics, db)
        val retryEvents = retry.record(retry.eventFlow)
        retry.init(LevelMcRetryDialogFragmentArgs(wait, 2, 1))
        // Runs two seconds of the main looper's clock, so a countdown ticking on it has removed
        // 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(wait - 2000, retry.timeRemaining.value)
        retry.onRetryClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // No event at all: a retry clicked while time remains is ignored.
        assertEquals(emptyList<Any>(), retryEvents)
    }

    @Test
    fun theFindTheDifferencesFinishScreenLeadsToTheLevelsNextUnsolvedQuestion() {
        val finish = QuestionFtdFinishViewModel(db, handle(QuestionArgs(3, ETopicType.TYPE_FTD, false, 1, questionId = 1, position = 1)),
            analytics, sound, dsm)
        val finishEvents = finish.record(finish.eventFlow)
        finish.onNextClicked()
        val next = finishEvents.await<QuestionFtdFinishViewModel.UiEvent.NavigateToNextQuestion>().questionArgs
        // After question 1 at position 1, the next unsolved question on the level is question 2 at
        // position 2.
        assertEquals(2 to 2, next.questionId to next.position)
    }

    @Test
    fun anMcLevelOpensItsNextLevelButNoTopicTheGamesCountPassedBefore() {
        val shared = MainSharedViewModel(analytics, dsm, db, ImagesManagerFactory.provide(context, scope, db, utils, analytics, dsm))
        val events = shared.record(shared.sharedEvents)
        // Topic 1's three questions were solved before: the topics that open at 1 and 2 solved opened then.
        // An MC level scored 2 from a topic score of 0: its level 2 opens and no topic does.
        (1..3).forEach { solve(1, it) }
        runBlocking { db.levelDao().updateLevelScore("ww", 2, 1, 2) }
        shared.onLevelMcFinished(2, 0, false)
        events.await<Shared.ShowDialogs>()
        // The recorded events must equal exactly these three, in this order, so any topic unlock
        // dialog would make the test fail.
        assertEquals(listOf(Shared.AddLevelsUnlockDialog(2, listOf(2)), Shared.OnQuestionSolved(ETopicType.TYPE_MC, 5),
            Shared.ShowDialogs(false)), events)
        assertEquals(80, dsm.coins)
    }
}

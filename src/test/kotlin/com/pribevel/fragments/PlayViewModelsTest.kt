package com.pribevel.fragments

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.navigation.LevelMcRetryDialogFragmentArgs
import com.pribevel.activities.MainSharedViewModel
import com.pribevel.activities.MainSharedViewModel.UiEvent as Shared
import com.pribevel.dataClasses.HintsDialogData
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.*
import com.pribevel.enums.EHint
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.levels.*
import com.pribevel.fragments.questions.*
import com.pribevel.fragments.questions.BaseQuestionViewModel.BaseEvent
import com.pribevel.sealedClasses.UIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import question.navigation.QuestionMcFragmentArgs
import stubs.GameServer
import java.time.Duration

/**
 * The view models of play, built as AppComponent builds them, on a database the content chain
 * filled from the server stand-in (ww: topic 1 normal, 2 multiple choice, 3 find the differences).
 */
@RunWith(RobolectricTestRunner::class)
class PlayViewModelsTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = AppScopeFactory.provide()
    private val analytics = AnalyticsEventsManagerFactory.provide(context)
    private val utils = UtilsManagerFactory.provide(context, analytics)
    private val preferences = PreferencesManagerFactory.provide(context)
    private val dsm = DataSyncManagerFactory.provide(context, preferences,
        DataStoreManagerFactory.provide(context), analytics, RemoteConfigManagerFactory.provide(scope), utils)
    private val sound = SoundManagerFactory.provide(context, scope, dsm)
    private val db = PribevelDatabaseFactory.provide(context)
    private val questions = db.questionDao()

    @Before
    fun fill() = runBlocking {
        preferences.put("currentDbTypeCode", "ww") // as the chosen db type; its setter also tags crash reports
        ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm).sync(db, "ww")
    }

    @After
    fun close() = db.close()

    /** What a NavHostFragment puts into the view model's SavedStateHandle: the fragment's arguments. */
    private fun handle(args: Bundle) = SavedStateHandle(args.keySet().associateWith { args.get(it) })
    private fun handle(args: QuestionArgs) = SavedStateHandle(mapOf("questionArgs" to args))

    /** The view models work on IO and post to the main looper; runs it, and its clock, until [done]. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun <T> ViewModel.record(flow: Flow<T>) = mutableListOf<T>().also { list ->
        viewModelScope.launch { flow.collect { list.add(it) } }
    }

    private inline fun <reified T> List<*>.await(): T { until { any { it is T } }; return filterIsInstance<T>().last() }

    private fun question(topicId: Int, levelNum: Int, id: Int) = runBlocking { questions.getQuestion("ww", topicId, levelNum, id)!! }
    private fun solve(levelNum: Int, id: Int) = runBlocking { questions.updateStatus("ww", 1, levelNum, id, QuestionModel.STATUS_SOLVED) }

    @Test
    fun levelsOpenByTopicProgressAndLeadToTheirQuestions() {
        solve(1, 1)
        val levels = LevelsViewModel(db, handle(QuestionArgs(1, ETopicType.TYPE_NORMAL, false, 1)), dsm, sound, analytics)
        val events = levels.record(levels.eventFlow)
        levels.init()
        val grid = events.await<LevelsViewModel.UiEvent.InitComplete>().data
        val open = (grid[0] as UIModel.LevelOpenModel).item
        assertEquals(listOf(1, 3, 33), listOf(open.totalSolvedQuestions, open.totalQuestions, open.completionPercent))
        assertEquals(1, (grid[1] as UIModel.LevelLockModel).item.questionsLeftToSolveToUnlock)
        assertEquals(UIModel.LevelSoonModel, grid[2])

        levels.onLevelSelected(open.levelModel)
        val action = events.await<LevelsViewModel.UiEvent.NavigateToQuestions>().action
        until { runBlocking { db.levelDao().getLevel("ww", 1, 1)!!.isStarted } }
        val all = AllQuestionsViewModel(context, db, dsm, analytics, sound, handle(action.arguments))
        val allEvents = all.record(all.eventFlow)
        all.init()
        val list = allEvents.await<AllQuestionsViewModel.UiEvent.InitComplete>().data
        assertEquals(listOf(1, 2, 3), list.map { (it as UIModel.QuestionModel).item.question.questionId })
        all.onQuestionClick(question(1, 1, 2), 2)
        val opened = allEvents.await<AllQuestionsViewModel.UiEvent.OpenQuestion>().questionArgs
        assertEquals(QuestionArgs(1, ETopicType.TYPE_NORMAL, false, 1, questionId = 2, position = 2), opened)
    }

    @Test
    fun solvingATypedAnswerPaysMarksItSolvedAndChoosesTheNextUnsolved() {
        solve(1, 2)
        val vm = QuestionViewModel(analytics, dsm, sound, db, handle(QuestionArgs(1, ETopicType.TYPE_NORMAL, false, 1, questionId = 1, position = 1)))
        val events = vm.record(vm.uiEvents)
        vm.initialize()
        assertTrue(!events.await<QuestionViewModel.QuestionUiEvent.InitComplete>().isLastQuestionInLevelOrAllSolved)
        vm.onQuestionSolved(true)
        events.await<QuestionViewModel.QuestionUiEvent.OnQuestionSolved>()
        assertEquals(QuestionViewModel.QuestionUiEvent.UpdateMainSharedViewModel(1, 1), events.await<QuestionViewModel.QuestionUiEvent.UpdateMainSharedViewModel>())
        assertEquals(20, dsm.coins)
        assertTrue(question(1, 1, 1).isQuestionSolved)

        vm.onNextClicked()
        val next = events.await<QuestionViewModel.QuestionUiEvent.NavigateToNextQuestion>().action.arguments.get("questionArgs") as QuestionArgs
        assertEquals(3 to 3, next.questionId to next.position)
    }

    @Test
    fun aHintChargesItsCoinsUnlessTheyAreShortAndTheDialogOffersWhatIsLeft() {
        // Question 2 is a zoomed-in picture.
        val vm = QuestionViewModel(analytics, dsm, sound, db, handle(QuestionArgs(1, ETopicType.TYPE_NORMAL, false, 1, questionId = 2, position = 2)))
        val events = vm.record(vm.uiEvents)
        val base = vm.record(vm.baseEvents)
        vm.initialize()
        events.await<QuestionViewModel.QuestionUiEvent.InitComplete>()
        fun offered(): List<EHint> {
            vm.onHintsDialogRequested()
            val args = events.await<QuestionViewModel.QuestionUiEvent.ShowHintsDialog>().args
            events.clear()
            val dialog = ChooseHintDialogViewModel(context)
            dialog.init(args.get("hintsDialogData") as HintsDialogData)
            return dialog.hints.value.map { (it as UIModel.HintRowModel).item.eHint }
        }
        assertEquals(listOf(EHint.REVEAL_ONE_LETTER, EHint.IMAGE_ZOOM_OUT, EHint.REMOVE_UNNECESSARY_LETTERS, EHint.REVEAL_ANSWER), offered())

        vm.onHintClicked(EHint.IMAGE_ZOOM_OUT)
        assertEquals(BaseEvent.NotEnoughCoins, base.await<BaseEvent.NotEnoughCoins>())
        assertEquals(0, dsm.coins)

        dsm.addCoins(100)
        vm.onHintClicked(EHint.IMAGE_ZOOM_OUT)
        events.await<QuestionViewModel.QuestionUiEvent.OnZoomOutHintDone>()
        assertEquals(60, dsm.coins)
        until { runBlocking { db.statisticsDao().getTopicScore(1) } == 1 }
        assertEquals(listOf(EHint.REVEAL_ONE_LETTER, EHint.REMOVE_UNNECESSARY_LETTERS, EHint.REVEAL_ANSWER), offered())
    }

    @Test
    fun anMcAnswerIsStoredAndItsHintsAndPaidTapAreCharged() {
        val args = QuestionArgs(2, ETopicType.TYPE_MC, false, 1)
        val question = question(2, 1, 2).apply { shuffleMcAnswers(mcAnswers) }
        val vm = QuestionMcViewModel(analytics, dsm, sound, db, handle(args))
        val events = vm.record(vm.events)
        vm.initBasicData(QuestionMcFragmentArgs(args), question, 1, false)
        assertEquals(4, events.await<QuestionMcViewModel.QuestionEvent.InitComplete>().mcAnswersData.size)

        dsm.addCoins(EHint.REMOVE_ONE_ANSWER.rewardAmount + EHint.TAP.rewardAmount)
        vm.onHintClicked(EHint.REMOVE_ONE_ANSWER)
        val removed = events.await<QuestionMcViewModel.QuestionEvent.RemoveOneAnswerHint>().removeAnswerIndex
        assertNotEquals(question.currentCorrectAnswerIndex, removed)
        vm.onTapHint()
        assertEquals(0, dsm.coins)

        vm.onAnswerClicked(true)
        assertTrue(events.await<QuestionMcViewModel.QuestionEvent.OnAnswerQuestion>().isAnswerCorrectly)
        assertEquals(args, events.await<QuestionMcViewModel.QuestionEvent.NavigateToNextQuestion>().questionArgs)
        until { question(2, 1, 2).status == QuestionModel.STATUS_TRIED }
    }

    @Test
    fun anMcLevelSessionScoresAndPaysAndTheRetryWaitHolds() {
        val images = ImagesManagerFactory.provide(context, scope, db, utils, analytics, dsm)
        val session = McGameSessionViewModel(dsm, analytics, images, SavedStateHandle(), db)
        val states = runBlocking { session.initGameData(2, 1).toList() }
        assertEquals(McGameSessionViewModel.ViewState.Ready, states.last())
        assertEquals(3, session.questionCount)
        session.incrementLevelScore()
        session.incrementLevelScore()
        session.onLevelFinished(0)
        assertEquals(8, dsm.coins) // 4 a point; no bonus below 100%
        until { runBlocking { db.levelDao().getLevel("ww", 2, 1)!!.score } == 2 }

        val finish = LevelMcFinishDialogViewModel(dsm, db)
        finish.init(2, 1)
        until { finish.uiState.value != null }
        assertEquals(2, finish.uiState.value!!.nextLevel!!.levelNum)

        val levels = LevelsMcViewModel(dsm, analytics, sound, db, handle(QuestionArgs(2, ETopicType.TYPE_MC, false, 1)))
        val levelEvents = levels.record(levels.eventFlow)
        levels.onLevelSelected(runBlocking { db.levelDao().getLevel("ww", 2, 1)!! })
        val wait = levelEvents.await<LevelsMcViewModel.UiEvent.ShowRetryDialog>().timeRemaining
        assertTrue(wait in 29 * 60_000L..30 * 60_000L)

        val retry = LevelMcRetryDialogViewModel(dsm, analytics, db)
        val retryEvents = retry.record(retry.eventFlow)
        retry.init(LevelMcRetryDialogFragmentArgs(wait, 2, 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(wait - 2000, retry.timeRemaining.value)
        retry.onRetryClicked() // refused while the wait runs
        retry.onRewardedAdFinished(true)
        retryEvents.await<LevelMcRetryDialogViewModel.UiEvent.Dismiss>()
        assertEquals(listOf(LevelMcRetryDialogViewModel.UiEvent.Dismiss(true, 1)), retryEvents)
        levels.onLevelSelected(runBlocking { db.levelDao().getLevel("ww", 2, 1)!! })
        levelEvents.await<LevelsMcViewModel.UiEvent.InitGameData>()
    }

    @Test
    fun findTheDifferencesLosesALifeOnAWrongTapAndIsSolvedWhenAllPointsAreFound() {
        val vm = QuestionFtdViewModel(dsm, analytics, sound, db, handle(QuestionArgs(3, ETopicType.TYPE_FTD, false, 1, questionId = 1, position = 1)))
        val events = vm.record(vm.eventFlow)
        vm.init()
        val shown = events.await<QuestionFtdViewModel.UiEvent.InitComplete>()
        assertEquals(3, shown.livesAmount)
        vm.onWrongClicked()
        assertEquals(2, events.await<QuestionFtdViewModel.UiEvent.InitHeartIcon>().livesAmount)
        shown.questionModel.ftdPoints.forEach { it.isFound = true; vm.onCorrectClicked() }
        val finishArgs = events.await<QuestionFtdViewModel.UiEvent.NavigateForward>().action.arguments
        assertEquals(40, dsm.coins) // 20 and 20 for a full solution
        assertTrue(question(3, 1, 1).isQuestionSolved)

        val finish = QuestionFtdFinishViewModel(db, handle(finishArgs), analytics, sound, dsm)
        val finishEvents = finish.record(finish.eventFlow)
        finish.onNextClicked()
        val next = finishEvents.await<QuestionFtdFinishViewModel.UiEvent.NavigateToNextQuestion>().questionArgs
        assertEquals(2 to 2, next.questionId to next.position)
    }

    @Test
    fun findTheDifferencesFailsWhenTheLivesRunOutAndTheRetryStartsOver() {
        val vm = QuestionFtdViewModel(dsm, analytics, sound, db, handle(QuestionArgs(3, ETopicType.TYPE_FTD, false, 1, questionId = 2, position = 2)))
        val events = vm.record(vm.eventFlow)
        vm.init()
        // A found difference is saved with the failed question.
        events.await<QuestionFtdViewModel.UiEvent.InitComplete>().questionModel.ftdPoints[0].isFound = true
        repeat(3) { vm.onWrongClicked() }
        val failArgs = events.await<QuestionFtdViewModel.UiEvent.NavigateForward>().action.arguments
        until { question(3, 1, 2).getSolvedFtdPointsCount() == 1 }

        val fail = QuestionFtdFailViewModel(handle(failArgs), analytics, dsm, sound, db)
        val failEvents = fail.record(fail.eventFlow)
        fail.onRetryClicked()
        val retry = failEvents.await<QuestionFtdFailViewModel.UiEvent.NavigateForward>().action.arguments
        assertEquals(2, (retry.get("questionArgs") as QuestionArgs).questionId)
        assertEquals(0, question(3, 1, 2).getSolvedFtdPointsCount())
    }

    @Test
    fun finishingLevelsUnlocksTheNextAndRaisesTheDialogEvents() {
        val shared = MainSharedViewModel(analytics, dsm, db, ImagesManagerFactory.provide(context, scope, db, utils, analytics, dsm))
        val events = shared.record(shared.sharedEvents)
        solve(1, 1)
        solve(1, 2)
        shared.onNormalQuestionSolved(1, 1)
        events.await<Shared.ShowDialogs>()
        assertEquals(listOf(Shared.AddLevelsUnlockDialog(1, listOf(2)), Shared.AddTopicUnlockDialog("Spot the Change"),
            Shared.OnQuestionSolved(ETopicType.TYPE_NORMAL, 2), Shared.ShowDialogs(true)), events)
        assertTrue(runBlocking { db.levelDao().getLevel("ww", 1, 2)!!.isUnlocked })

        events.clear()
        solve(1, 3)
        shared.onNormalQuestionSolved(1, 1)
        events.await<Shared.ShowDialogs>()
        assertEquals(Shared.AddLevelFinishDialog(1, 1), events[0])

        // An MC level scored 2 from a topic score of 0: its level 2 opens; the topics the game's
        // count passed before (1 and 2 solved) do not open again.
        events.clear()
        runBlocking { db.levelDao().updateLevelScore("ww", 2, 1, 2) }
        shared.onLevelMcFinished(2, 0, false)
        events.await<Shared.ShowDialogs>()
        assertEquals(listOf(Shared.AddLevelsUnlockDialog(2, listOf(2)), Shared.OnQuestionSolved(ETopicType.TYPE_MC, 5),
            Shared.ShowDialogs(false)), events)
        assertEquals(200 + 80 + 80, dsm.coins)
    }
}

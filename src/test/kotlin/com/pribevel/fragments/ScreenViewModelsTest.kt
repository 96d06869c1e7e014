package com.pribevel.fragments

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.*
import com.pribevel.dialogs.WelcomeDialogViewModel
import com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragmentViewModel
import com.pribevel.enums.EDbType
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.main.MainFragmentViewModel
import com.pribevel.fragments.settings.SettingsViewModel
import com.pribevel.fragments.settings.StatisticsViewModel
import com.pribevel.fragments.topics.TopicsViewModel
import com.pribevel.service.MigrationDbService
import com.pribevel.sealedClasses.UIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsViewModelFactory
import settings.SettingsViewModelInjector
import stubs.GameServer
import java.time.Duration

/**
 * The view models of the other screens, built as AppComponent builds them, on the real database
 * and managers, with the content from the server stand-in (ww, us: topics 1 normal, 2 multiple
 * choice from 1 solved, 3 find the differences from 2 solved).
 */
@RunWith(RobolectricTestRunner::class)
class ScreenViewModelsTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    // As the app's FirebaseInitProvider does; the db type's setter tags crash reports.
    init { FirebaseApp.initializeApp(context) }
    private val scope = AppScopeFactory.provide()
    private val analytics = AnalyticsEventsManagerFactory.provide(context)
    private val utils = UtilsManagerFactory.provide(context, analytics)
    private val preferences = PreferencesManagerFactory.provide(context)
    private val dataStore = DataStoreManagerFactory.provide(context)
    private val remoteConfig = RemoteConfigManagerFactory.provide(scope)
    private val dsm = DataSyncManagerFactory.provide(context, preferences, dataStore, analytics, remoteConfig, utils)
    private val sound = SoundManagerFactory.provide(context, scope, dsm)
    private val db = PribevelDatabaseFactory.provide(context)
    private val ads = AdsManagerFactory.provide(context, scope, analytics, dsm, sound, utils)
    private val migrationHelper = MigrationHelperFactory.provide(preferences, dsm)
    private val images = ImagesManagerFactory.provide(context, scope, db, utils, analytics, dsm)
    private val content = ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(), ContentCacheFactory.provide()), dsm)

    @After
    fun close() = db.close()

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

    /** The splash's start, up to its route. */
    private fun start(): List<SplashFragmentViewModel.UiEvent> {
        val splash = SplashFragmentViewModel(db, utils, preferences, dsm, remoteConfig, dataStore, ads, migrationHelper, analytics, images, content)
        val events = splash.record(splash.eventFlow)
        splash.init()
        until { events.isNotEmpty() }
        return events
    }

    private fun solve(topicId: Int, levelNum: Int, id: Int) =
        runBlocking { db.questionDao().updateStatus(dsm.currentDbTypeCode, topicId, levelNum, id, QuestionModel.STATUS_SOLVED) }

    private fun topics(): List<UIModel> {
        val vm = TopicsViewModel(db, analytics, dsm, sound, images)
        val events = vm.record(vm.eventFlow)
        vm.init()
        return events.await<TopicsViewModel.UiEvent.InitComplete>().data
    }

    private fun UIModel.title() = when (this) {
        is UIModel.TopicOpenModel -> item.topicModel.title
        is UIModel.TopicLockModel -> item.topicModel.title
        else -> ""
    }

    @Test
    fun aFirstRunChoosesItsDbTypeThenTheStartSyncsItAndOpensTheMainMenuWithTheWelcome() {
        assertEquals(listOf(SplashFragmentViewModel.UiEvent.OpenChooseDbType), start())

        val choose = ChooseDbTypeFragmentViewModel(context, dsm, db)
        val chosen = choose.record(choose.eventFlow)
        choose.init()
        assertEquals(4, choose.uiState.value!!.items.size)
        choose.onDbTypeSelected(EDbType.WORLDWIDE)
        chosen.await<ChooseDbTypeFragmentViewModel.UiEvent.DbTypeChosen>()

        assertEquals(listOf(SplashFragmentViewModel.UiEvent.OpenMain), start())
        runBlocking {
            assertEquals(3, db.topicDao().getTopics("ww").size)
            assertEquals(15, db.questionDao().getQuestionCount("ww"))
            assertEquals(3, db.statisticsDao().getAllStatistics().size)
        }

        val main = MainFragmentViewModel(context, migrationHelper, dsm, analytics, sound, db)
        val mainEvents = main.record(main.eventFlow)
        main.init()
        mainEvents.await<MainFragmentViewModel.UiEvent.ShowWelcome>()
        val welcome = WelcomeDialogViewModel(sound, dsm)
        val welcomeEvents = welcome.record(welcome.eventFlow)
        welcome.onCloseClicked()
        welcomeEvents.await<WelcomeDialogViewModel.UiEvent.Dismiss>()
        assertFalse(dsm.shouldShowWelcome())
    }

    @Test
    fun aRequiredMigrationRunsFirstAndTheStartGoesOnWithTheMigratedDbType() {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("currentDbTypeCode", "us").commit()
        val splash = SplashFragmentViewModel(db, utils, preferences, dsm, remoteConfig, dataStore, ads, migrationHelper, analytics, images, content)
        val events = splash.record(splash.eventFlow)
        splash.init()
        events.await<SplashFragmentViewModel.UiEvent.StartMigrationService>()
        // What MigrationDbService does and reports
        runBlocking { migrationHelper.migrate() }
        EventBus.getDefault().post(MigrationDbService.ServiceEvent.Started)
        EventBus.getDefault().post(MigrationDbService.ServiceEvent.Stopped)
        events.await<SplashFragmentViewModel.UiEvent.OpenMain>()
        assertEquals(15, runBlocking { db.questionDao().getQuestionCount("us") })
    }

    @Test
    fun topicsOpenByTheGameScoreShowProgressAndLockedOnesWhatIsLeft() {
        dsm.currentDbTypeCode = "ww"
        start()
        solve(1, 1, 1)
        val cards = topics()
        val first = (cards[0] as UIModel.TopicOpenModel).item
        assertEquals(1 to 5, first.totalSolvedQuestions to first.totalQuestions)
        assertEquals(ETopicType.TYPE_MC, (cards[1] as UIModel.TopicOpenModel).item.topicModel.topicType)
        val locked = (cards[2] as UIModel.TopicLockModel).item
        assertEquals(false to 1, locked.isLocked to locked.questionsToOpen)
        assertEquals(UIModel.TopicSoonModel, cards[3])

        val vm = TopicsViewModel(db, analytics, dsm, sound, images)
        val events = vm.record(vm.eventFlow)
        vm.onTopicOpened((cards[1] as UIModel.TopicOpenModel).item.topicModel)
        assertEquals(QuestionArgs(2, ETopicType.TYPE_MC, false, 0), events.await<TopicsViewModel.UiEvent.OpenTopic>().questionArgs)
    }

    @Test
    fun settingsToggleTheSoundAndResetTheGame() {
        dsm.currentDbTypeCode = "ww"
        start()
        solve(1, 1, 1)
        dsm.setGameTime(600)
        val vm = SettingsViewModelFactory.create(dsm, db)
        SettingsViewModelInjector.injectAnalyticsEventsManager(vm, analytics)
        val states = vm.record(vm.uiState)
        assertFalse(vm.toggleSound())
        assertFalse(dsm.isSoundWork())

        vm.onResetGame()
        until { states.size == 2 }
        assertEquals(SettingsViewModel.UiState.Loading(false), states.last())
        assertEquals(0L, dsm.getGameTime())
        assertEquals(0, runBlocking { db.questionDao().getTotalCount("ww") })
    }

    @Test
    fun statisticsListTheOpenTopicsRows() {
        dsm.currentDbTypeCode = "ww"
        start()
        solve(1, 1, 1)
        val vm = StatisticsViewModel(dsm, db)
        val states = vm.record(vm.stateFlow)
        vm.loadStatistics()
        val rows = states.await<StatisticsViewModel.UiState.AfterInit>().statistics
        val titles = rows.filterIsInstance<UIModel.StatisticsTopicHeaderModel>().map { it.item.titleString }
        assertEquals(listOf("Screen Stars", "Music Makers"), titles)
        assertEquals("1", (rows[2] as UIModel.StatisticsRowModel).item.value)
    }

    @Test
    fun changingTheDbTypeShowsEachOnesProgressAndSwitchesTheContent() {
        dsm.currentDbTypeCode = "ww"
        start()
        solve(1, 1, 1)
        val vm = ChangeDbTypeDialogFragmentViewModel(dsm, db)
        val events = vm.record(vm.eventFlow)
        vm.init()
        until { vm.uiState.value != null }
        val items = vm.uiState.value!!.items.map { (it as UIModel.DbTypeModel).item }
        assertEquals(listOf(true to 6, false to 0), items.take(2).map { it.isCurrentDbType to it.completePercent })

        vm.onDbTypeSelected(EDbType.USA)
        events.await<ChangeDbTypeDialogFragmentViewModel.UiEvent.DbTypeChanged>()
        assertEquals(listOf(SplashFragmentViewModel.UiEvent.OpenMain), start())
        assertEquals("Hollywood Hills", topics()[0].title())
        assertTrue(runBlocking { db.questionDao().getTotalCount("ww") } == 1)
    }
}

package app.adapters

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.pribevel.celebquiz.R
import com.pribevel.customViews.QuestionImageLayout
import com.pribevel.customViews.QuestionImageLayoutGeneratedInjector
import com.pribevel.customViews.QuestionImageLayoutInjector
import com.pribevel.customViews.TapsView
import com.pribevel.customViews.TapsViewGeneratedInjector
import com.pribevel.customViews.ViewGroupInjector
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.models.GameModel
import com.pribevel.db.models.LevelModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.db.models.TopicModel
import com.pribevel.di.*
import com.pribevel.enums.EMarketNormalRowType
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.levels.LevelsViewModel
import com.pribevel.fragments.market.MarketFragmentViewModel
import com.pribevel.fragments.questions.AllQuestionsViewModel
import com.pribevel.fragments.topics.TopicsViewModel
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.sealedClasses.UIModel
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.MarketRepository
import stubs.GameServer
import java.time.Duration

/**
 * The browsing lists and the market: each adapter binds its rows from its view model's data, on a database
 * the content chain filled from the server stand-in (ww: topic 1's level 1 open with 3 questions, level 2 opens
 * after 2 solved; topic 2 opens after 1 solved in the game, topic 3 after 2; our games Word Sprint and Flag
 * Dash, neither installed), with topic 1's first question solved.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseAdaptersTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /** Hilt views need an activity whose component builds their view component, as AppComponent's will. */
    class HostActivity : Activity(), GeneratedComponentManager<Any> {
        lateinit var views: Any
        override fun generatedComponent() = views
    }

    private inner class Views : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint,
        ViewComponentBuilder, ViewComponent, QuestionImageLayoutGeneratedInjector, TapsViewGeneratedInjector {
        override fun viewComponentBuilder() = this
        override fun view(view: View) = this
        override fun build() = this
        override fun injectQuestionImageLayout(layout: QuestionImageLayout) =
            QuestionImageLayoutInjector.injectDataSyncManager(layout, dsm)
        override fun injectLayout(tapsView: TapsView) {
            ViewGroupInjector.injectSoundManager(tapsView, sound)
            ViewGroupInjector.injectDataSyncManager(tapsView, dsm)
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = AppScopeFactory.provide()
    private val analytics = AnalyticsEventsManagerFactory.provide(context)
    private val utils = UtilsManagerFactory.provide(context, analytics)
    private val preferences = PreferencesManagerFactory.provide(context)
    private val dsm: DataSyncManager = DataSyncManagerFactory.provide(context, preferences,
        DataStoreManagerFactory.provide(context), analytics, RemoteConfigManagerFactory.provide(scope), utils)
    private val sound: SoundManager = SoundManagerFactory.provide(context, scope, dsm)
    private val db = PribevelDatabaseFactory.provide(context)
    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get().also { it.views = Views() }
    private val topic1 = SavedStateHandle(mapOf("questionArgs" to QuestionArgs(1, ETopicType.TYPE_NORMAL, false, 1)))

    @Before
    fun fill() = runBlocking {
        preferences.put("currentDbTypeCode", "ww")
        ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm).sync(db, "ww")
        db.questionDao().updateStatus("ww", 1, 1, 1, QuestionModel.STATUS_SOLVED)
    }

    /** The pictures the question cells loaded stay in Glide's memory cache unless it goes. */
    @After
    fun close() {
        db.close()
        Glide.tearDown()
    }

    /** The first event of the view model's flow, after its init ran on IO and posted to the main looper. */
    private fun <T> ViewModel.first(flow: Flow<T>, init: () -> Unit): T {
        val events = mutableListOf<T>()
        viewModelScope.launch { flow.collect { events.add(it) } }
        init()
        val end = System.currentTimeMillis() + 10_000
        while (events.isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return events[0]
    }

    /** Lays the list out as the screen would, so the adapter creates and binds the rows it shows. */
    private fun show(adapter: RecyclerView.Adapter<*>, columns: Int = 1) = RecyclerView(activity).apply {
        layoutManager = GridLayoutManager(activity, columns)
        this.adapter = adapter
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    private object NoClicks : LevelAdapter.LevelCallback, QuestionAdapter.QuestionClickListener, TopicAdapter.TopicActionListener {
        override fun onLockedClick(levelModel: LevelModel) {}
        override fun onLevelSelected(levelModel: LevelModel) {}
        override fun onQuestionClick(question: QuestionModel, position: Int, questionsCount: Int) {}
        override fun onTopicOpened(topic: TopicModel) {}
        override fun onTopicLocked(topic: TopicModel) {}
    }

    @Test
    fun levelRowsShowProgressAndHowManyMoreOpenALockedLevel() {
        val levels = LevelsViewModel(db, topic1, dsm, sound, analytics)
        val data = levels.first(levels.eventFlow) { levels.init() } as LevelsViewModel.UiEvent.InitComplete
        val adapter = LevelAdapter(600, NoClicks).apply { setData(data.data, animationEnabled = false) }
        val list = show(adapter)
        assertEquals("Level 1", list.text(0, R.id.tv_level_num))
        assertEquals("1/3", list.text(0, R.id.tv_progress))
        assertEquals("Solve 1 more questions to open", list.text(1, R.id.tv_level_requirements))
        assertEquals(R.layout.item_level_soon, adapter.getItemViewType(2))
    }

    @Test
    fun questionCellsMarkTheSolvedOnes() {
        val all = AllQuestionsViewModel(context, db, dsm, analytics, sound, topic1)
        val data = all.first(all.eventFlow) { all.init() } as AllQuestionsViewModel.UiEvent.InitComplete
        val adapter = QuestionAdapter(300, NoClicks).apply { updateData(data.data, data.dbTypeCode, data.topicType) }
        val list = show(adapter, columns = 3)
        val marks = (0..2).map { list.row(it).findViewById<View>(R.id.iv_checked).visibility to list.row(it).findViewById<View>(R.id.view_dark).visibility }
        assertEquals(listOf(View.VISIBLE to View.VISIBLE, View.INVISIBLE to View.INVISIBLE, View.INVISIBLE to View.INVISIBLE), marks)
    }

    @Test
    fun topicCardsShowProgressAndWhatIsLeftToOpenALockedOne() {
        val topics = TopicsViewModel(db, analytics, dsm, sound, ImagesManagerFactory.provide(context, scope, db, utils, analytics, dsm))
        val data = topics.first(topics.eventFlow) { topics.init() } as TopicsViewModel.UiEvent.InitComplete
        val list = show(TopicAdapter(600, NoClicks).apply { updateItems(data.data, data.dbTypeCode) })
        assertEquals("1/5", list.text(0, R.id.tv_progress))
        assertEquals("0/6", list.text(1, R.id.tv_progress))
        assertEquals("Solve 1 more to open", list.text(2, R.id.tv_lock_text))
        assertEquals(R.layout.item_topic_soon, list.adapter!!.getItemViewType(3))
    }

    private fun marketRows(): List<UIModel> {
        val content = ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm)
        val market = MarketFragmentViewModel(context, MarketRepository(context, content, dsm), dsm, analytics,
            AdsManagerFactory.provide(context, scope, analytics, dsm, sound, utils), sound, db)
        return (market.first(market.eventFlow) { market.init() } as MarketFragmentViewModel.UiEvent.InitComplete).data
    }

    private val claimed = mutableListOf<String>()

    private val market = object : MarketAdapter.Listener {
        override fun onGameClaimed(gameModel: GameModel) { claimed.add(gameModel.id) }
        override fun onRateUsClick() {}
        override fun onGamePackageClick(packageName: String) {}
        override fun onNormalRowClick(rowType: EMarketNormalRowType) {}
        override fun onPremiumClick() {}
        override fun onPremiumToggled(toPremium: Boolean) {}
        override fun onIabProductClick(productId: String) {}
    }

    @Test
    fun marketPricesComeFromTheDefaultsAndPremiumDropsItsPurchase() {
        val adapter = MarketAdapter(market).apply { setItems(marketRows()) }
        val premium = adapter.getItems().indexOfFirst { it is UIModel.MarketPremiumRowModel }
        val pack = adapter.getItems().indexOfFirst { it is UIModel.MarketIabRowModel }
        val list = show(adapter)
        assertEquals("4.99 $", list.text(premium, R.id.tv_price_current))
        assertEquals("0.99$", list.text(pack, R.id.tv_price))
        assertEquals(View.VISIBLE, list.row(premium).findViewById<View>(R.id.cv_purchase).visibility)
        adapter.markPremium()
        assertEquals(View.GONE, show(adapter).row(premium).findViewById<View>(R.id.cv_purchase).visibility)
        assertEquals("You are premium", show(adapter).text(premium, R.id.tv_title))
    }

    @Test
    fun aClaimedGameShowsClaimedAndAnInstalledOneCanBeClaimed() {
        runBlocking { db.gameDao().insertGame(GameModel("word_sprint", "com.example.wordsprint", 300, true)) }
        val adapter = MarketAdapter(market).apply { setItems(marketRows()) }
        val (wordSprint, flagDash) = adapter.getItems().indices.filter { adapter.getItems()[it] is UIModel.MarketOurGameRowModel }
        val claim = { position: Int -> show(adapter).row(position).findViewById<View>(R.id.tv_claim) }
        assertEquals(View.GONE, claim(wordSprint).visibility)
        assertEquals(0.4f, claim(flagDash).alpha)
        adapter.markDownloaded(flagDash)
        claim(flagDash).apply { assertEquals(1f, alpha) }.performClick()
        assertEquals(listOf("flag_dash"), claimed)
        assertEquals(View.GONE, claim(flagDash).visibility)
    }
}

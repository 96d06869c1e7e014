/*
 * Builds the market's rows through MarketFragmentViewModel and MarketRepository over a freshly
 * synced ww database, hands them to MarketAdapter, and checks the bound views. Each check lays the
 * adapter out in a new RecyclerView, so every adapter change is seen through a fresh bind.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.pribevel.app.MyApplication
import com.pribevel.celebquiz.R
import com.pribevel.db.models.GameModel
import com.pribevel.di.*
import com.pribevel.enums.EMarketNormalRowType
import com.pribevel.fragments.market.MarketFragmentViewModel
import com.pribevel.sealedClasses.UIModel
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
 * The market's list: its adapter binds its rows from its view model's data, on a database the content chain
 * filled from the server stand-in (ww: our games Word Sprint and Flag Dash, neither installed).
 */
@RunWith(RobolectricTestRunner::class)
class MarketAdapterTest {
    /**
     * One GameServer serves every test in the class: started before the first with its DATA set
     * and closed after the last.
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
     * JUnit builds a new instance per test, so each test gets its own database, which close()
     * shuts.
     */
    private val db = PribevelDatabaseFactory.provide(context)
    /**
     * setup() drives the activity through its start lifecycle so it can host the RecyclerView that
     * show() builds.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun fill() = runBlocking {
        preferences.put("currentDbTypeCode", "ww")
        ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm).sync(db, "ww")
    }

    /** The pictures the rows loaded stay in Glide's memory cache unless it goes. */
    @After
    fun close() {
        db.close()
        Glide.tearDown()
    }

    /** The first event of the view model's flow, after its init ran on IO and posted to the main looper. */
    private fun <T> ViewModel.first(flow: Flow<T>, init: () -> Unit): T {
        val events = mutableListOf<T>()
        // The collector is launched before init() so it is already listening when init's work
        // emits.
        viewModelScope.launch { flow.collect { events.add(it) } }
        init()
        val end = System.currentTimeMillis() + 10_000
        // idleFor runs queued main-looper work 100 ms at a time; the ten-second wall-clock limit
        // turns a missing event into a failure, not a hang.
        while (events.isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return events[0]
    }

    /** Lays the list out as the screen would, so the adapter creates and binds the rows it shows. */
    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        // An exact 1080 by 1920 measure and layout make LinearLayoutManager create and bind view
        // holders for the positions that fit on screen.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Only rows laid out have a view holder, so a position beyond the screen makes the !! throw.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    private fun marketRows(): List<UIModel> {
        val content = ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm)
        // Each call builds a fresh view model over the test database and the app's managers.
        val market = MarketFragmentViewModel(context, MarketRepository(context, content, dsm), dsm, analytics,
            AdsManagerFactory.provide(context, scope, analytics, dsm, sound, utils), sound, db)
        // The cast fails the test if the first event is anything but InitComplete.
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
        val list = show(adapter)
        assertEquals("4.99 $", list.text(premium, R.id.tv_price_current))
        assertEquals(View.VISIBLE, list.row(premium).findViewById<View>(R.id.cv_purchase).visibility)
        adapter.markPremium()
        // A new RecyclerView is laid out after markPremium, so the row is bound anew and shows the
        // premium state: purchase button gone, title replaced.
        assertEquals(View.GONE, show(adapter).row(premium).findViewById<View>(R.id.cv_purchase).visibility)
        assertEquals("You are premium", show(adapter).text(premium, R.id.tv_title))
    }

    @Test
    fun aClaimedGameShowsClaimedAndAnInstalledOneCanBeClaimed() {
        // Stored in game_table with its fourth field true; the first assertion expects this game's
        // claim view gone.
        runBlocking { db.gameDao().insertGame(GameModel("word_sprint", "com.example.wordsprint", 300, true)) }
        val adapter = MarketAdapter(market).apply { setItems(marketRows()) }
        // The destructured positions are the first two game rows in adapter order, so
        // word_sprint's row must precede flag_dash's.
        val (wordSprint, flagDash) = adapter.getItems().indices.filter { adapter.getItems()[it] is UIModel.MarketOurGameRowModel }
        val claim = { position: Int -> show(adapter).row(position).findViewById<View>(R.id.tv_claim) }
        assertEquals(View.GONE, claim(wordSprint).visibility)
        // flag_dash is neither installed nor rewarded, so its claim view shows dimmed at 0.4
        // alpha.
        assertEquals(0.4f, claim(flagDash).alpha)
        // markDownloaded makes the row claimable: full alpha, a click reporting its id, then the
        // claim view hides.
        adapter.markDownloaded(flagDash)
        claim(flagDash).apply { assertEquals(1f, alpha) }.performClick()
        assertEquals(listOf("flag_dash"), claimed)
        assertEquals(View.GONE, claim(flagDash).visibility)
    }
}

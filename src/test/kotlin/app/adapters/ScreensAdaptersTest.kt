package app.adapters

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pribevel.celebquiz.R
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.*
import com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragmentViewModel
import com.pribevel.enums.EDbType
import com.pribevel.enums.ESettingsRowType
import com.pribevel.fragments.ChooseDbTypeFragmentViewModel
import com.pribevel.fragments.settings.SettingsViewModel
import com.pribevel.fragments.settings.StatisticsViewModel
import com.pribevel.managers.DataSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsViewModelFactory
import settings.SettingsViewModelInjector
import stubs.GameServer
import java.time.Duration

/**
 * The settings, statistics and db-type lists bound from their view models' data, on a database the
 * content chain filled from the server stand-in (ww, one question of topic 1 solved), shown as their
 * screens show them (the db-type rows under the dialogs' theme).
 */
@RunWith(RobolectricTestRunner::class)
class ScreensAdaptersTest {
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
    private val dsm: DataSyncManager = DataSyncManagerFactory.provide(context, preferences,
        DataStoreManagerFactory.provide(context), analytics, RemoteConfigManagerFactory.provide(scope), utils)
    private val db = PribevelDatabaseFactory.provide(context)
    private val host = ContextThemeWrapper(Robolectric.buildActivity(Activity::class.java).setup().get(), R.style.BaseDialogTheme)

    @Before
    fun fill() = runBlocking {
        preferences.put("currentDbTypeCode", "ww")
        ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm).sync(db, "ww")
        db.questionDao().updateStatus("ww", 1, 1, 1, QuestionModel.STATUS_SOLVED)
    }

    @After
    fun close() = db.close()

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The first event of the view model's flow after init. */
    private fun <T> ViewModel.first(flow: Flow<T>, init: () -> Unit): T {
        val events = mutableListOf<T>()
        viewModelScope.launch { flow.collect { events.add(it) } }
        init()
        until { events.isNotEmpty() }
        return events[0]
    }

    /** Lays the list out as the screen would; again after the adapter changed rows. */
    private fun RecyclerView.relayout() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun show(adapter: RecyclerView.Adapter<*>) =
        RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }.relayout()

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
    private fun Drawable.res() = shadowOf(this).createdFromResId

    private val chosen = mutableListOf<EDbType>()
    private val listener = object : DbTypeAdapter.OnDbTypeSelectedListener, ChooseDbTypeAdapter.ChooseDbTypeListener,
        SettingsAdapter.SettingsRowListener {
        override fun onDbTypeSelected(dbType: EDbType) { chosen.add(dbType) }
        override fun onRowClick(type: ESettingsRowType) {}
    }

    @Test
    fun theSoundRowsIconFollowsTheSetting() {
        val vm = SettingsViewModelFactory.create(dsm, db).also { SettingsViewModelInjector.injectAnalyticsEventsManager(it, analytics) }
        val init = vm.first(vm.uiState) { vm.init() } as SettingsViewModel.UiState.InitComplete
        val adapter = SettingsAdapter(vm.getDbTypeCode(), listener).apply { updateData(init.settings, init.flagsImagesUrl) }
        val list = show(adapter)
        val icon = { list.row(0).findViewById<ImageView>(R.id.iv_icon).drawable.res() }
        assertEquals(R.drawable.ic_sound_on, icon())
        // as SettingsFragment does on a tap of the row
        adapter.setSoundEnabled(vm.toggleSound())
        list.relayout()
        assertEquals(R.drawable.ic_sound_off, icon())
        adapter.setSoundEnabled(vm.toggleSound())
        list.relayout()
        assertEquals(R.drawable.ic_sound_on, icon())
    }

    @Test
    fun theCurrentDbTypeIsMarkedAndCannotBeChosenAgain() {
        val change = ChangeDbTypeDialogFragmentViewModel(dsm, db).apply { init() }
        until { change.uiState.value != null }
        val state = change.uiState.value!!
        val changeList = show(DbTypeAdapter(listener).apply { updateItems(state.items, state.flagsImagesUrl) })
        val marks = (0..1).map {
            changeList.row(it).findViewById<RadioButton>(R.id.cb_current_db_type).isChecked to
                changeList.row(it).findViewById<TextView>(R.id.tv_completion_percent).text.toString()
        }
        assertEquals(listOf(true to "6%", false to "0%"), marks)
        assertFalse(changeList.row(0).findViewById<View>(R.id.layout_root).performClick())
        assertTrue(changeList.row(1).findViewById<View>(R.id.layout_root).performClick())
        assertEquals(listOf(EDbType.USA), chosen)

        val first = ChooseDbTypeFragmentViewModel(context, dsm, db).apply { init() }.uiState.value!!
        val chooseList = show(ChooseDbTypeAdapter(listener).apply { updateItems(first.items, first.currentDbTypeCode, first.flagsImagesUrl) })
        assertEquals(R.drawable.background_db_type_selected, chooseList.row(0).background.res())
        assertFalse(chooseList.row(0).performClick())
        assertTrue(chooseList.row(2).performClick())
        assertEquals(listOf(EDbType.USA, EDbType.ISRAEL), chosen)
        chooseList.relayout()
        assertEquals(listOf(R.drawable.background_db_type, R.drawable.background_db_type_selected),
            listOf(0, 2).map { chooseList.row(it).background.res() })
        assertFalse(chooseList.row(2).hasOnClickListeners())
    }

    @Test
    fun statisticsRowsShowTheirValuesAndTimes() {
        dsm.setGameTime(7500)
        val vm = StatisticsViewModel(dsm, db)
        val init = vm.first(vm.stateFlow) { vm.loadStatistics() } as StatisticsViewModel.UiState.AfterInit
        val adapter = StatisticsAdapter().apply { setItems(init.statistics) }
        val list = show(adapter)
        val shown = (0 until adapter.itemCount).map { p ->
            listOf(R.id.tv_txt, R.id.tv_progress).mapNotNull { list.row(p).findViewById<TextView>(it)?.text?.toString() }
        }
        assertEquals(listOf("Screen Stars"), shown[0])
        assertTrue(listOf("Solved", "1") in shown)
        assertTrue(listOf("Average time per question", "0s") in shown)
        assertEquals(listOf(listOf("Game time", "2h 5m"), listOf("Game progress", "6%")), shown.takeLast(2))
    }
}

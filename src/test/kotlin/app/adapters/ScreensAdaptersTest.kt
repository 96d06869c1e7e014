/*
 * Checks that DbTypeAdapter and ChooseDbTypeAdapter, filled from the view models' uiState, mark
 * the current db type and report a choice only for the other rows. Each list sits in a
 * RecyclerView whose context carries BaseDialogTheme and is laid out tall enough to hold every
 * row. One listener records each reported choice in chosen, which is shared by both halves of the
 * single test.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pribevel.app.MyApplication
import com.pribevel.celebquiz.R
import com.pribevel.di.*
import com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragmentViewModel
import com.pribevel.enums.EDbType
import com.pribevel.fragments.ChooseDbTypeFragmentViewModel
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
import stubs.GameServer
import java.time.Duration

/**
 * The db-type lists bound from their view models' data, on a database the content chain filled from
 * the server stand-in (ww), shown as their screens show them (under the dialogs' theme).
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

    // The managers as the app's component made them
    private val app: MyApplication = ApplicationProvider.getApplicationContext()
    private val context: Context = app
    private val preferences = app.preferencesManager
    private val dsm = app.dataSyncManager
    private val db = PribevelDatabaseFactory.provide(context)
    /**
     * The theme wrapper lets rows inflated from host resolve the dialogs' theme attributes.
     */
    private val host = ContextThemeWrapper(Robolectric.buildActivity(Activity::class.java).setup().get(), R.style.BaseDialogTheme)

    @Before
    fun fill() = runBlocking {
        preferences.put("currentDbTypeCode", "ww")
        ContentRepositoryFactory.provide(ContentFactory.provide(NetworkClientFactory.provide(),
            ContentCacheFactory.provide()), dsm).sync(db, "ww")
    }

    @After
    fun close() = db.close()

    /**
     * Polls done, running the main looper in 100 ms steps, and fails with "timed out" after 10 s
     * of wall-clock time.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Lays the list out as the screen would; again after the adapter changed rows. */
    private fun RecyclerView.relayout() = apply {
        // At 4000 px tall every row gets a holder, so row(2) can be found; unlike a looper idle,
        // this only measures and lays out.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun show(adapter: RecyclerView.Adapter<*>) =
        RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }.relayout()

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
    /**
     * Robolectric's shadow keeps the resource id a drawable was loaded from, so backgrounds are
     * compared by that id.
     */
    private fun Drawable.res() = shadowOf(this).createdFromResId

    /**
     * Never cleared within the test, so the second list's check expects the first list's choice as
     * well.
     */
    private val chosen = mutableListOf<EDbType>()
    /**
     * A single onDbTypeSelected serves both adapters' listener interfaces.
     */
    private val listener = object : DbTypeAdapter.OnDbTypeSelectedListener, ChooseDbTypeAdapter.ChooseDbTypeListener {
        override fun onDbTypeSelected(dbType: EDbType) { chosen.add(dbType) }
    }

    @Test
    fun theCurrentDbTypeIsMarkedAndCannotBeChosenAgain() {
        val change = ChangeDbTypeDialogFragmentViewModel(dsm, db).apply { init() }
        // init fills uiState later, so the test polls until it is non-null.
        until { change.uiState.value != null }
        val state = change.uiState.value!!
        val changeList = show(DbTypeAdapter(listener).apply { updateItems(state.items, state.flagsImagesUrl) })
        // Row 0, the current "ww", is checked; row 1 is not.
        assertEquals(listOf(true, false), (0..1).map { changeList.row(it).findViewById<RadioButton>(R.id.cb_current_db_type).isChecked })
        // performClick returns false when no click listener ran, so the current row ignores taps.
        assertFalse(changeList.row(0).findViewById<View>(R.id.layout_root).performClick())
        assertTrue(changeList.row(1).findViewById<View>(R.id.layout_root).performClick())
        assertEquals(listOf(EDbType.USA), chosen)

        // Read right after init; the !! requires init to have set the state before it returns.
        val first = ChooseDbTypeFragmentViewModel(context, dsm, db).apply { init() }.uiState.value!!
        val chooseList = show(ChooseDbTypeAdapter(listener).apply { updateItems(first.items, first.currentDbTypeCode, first.flagsImagesUrl) })
        assertEquals(R.drawable.background_db_type_selected, chooseList.row(0).background.res())
        assertFalse(chooseList.row(0).performClick())
        assertTrue(chooseList.row(2).performClick())
        assertEquals(listOf(EDbType.USA, EDbType.ISRAEL), chosen)
        // After the choice the adapter rebinds its rows; the relayout makes the holders show that.
        chooseList.relayout()
        assertEquals(listOf(R.drawable.background_db_type, R.drawable.background_db_type_selected),
            listOf(0, 2).map { chooseList.row(it).background.res() })
        // The newly chosen row loses its click listener, so it cannot be chosen twice.
        assertFalse(chooseList.row(2).hasOnClickListeners())
    }
}

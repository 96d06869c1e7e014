/*
 * Builds the find-the-differences board and its expo point view outside any activity and drives
 * them with touch events on pictures loaded from the server. ComponentContext answers every Hilt
 * lookup with itself and injects the managers made from the di factories, so the views'
 * constructors find their dependencies. Glide loads pictures on its own threads, so until pumps
 * the main looper before pixels are read. The tap, pinch and drag helpers map points of the
 * 1200-px picture space through the image matrix, so they keep working after a zoom.
 */
package com.pribevel.customViews

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.MotionEvent.*
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.pribevel.customViews.zoomableMirrorImage.ZoomableMirrorLayout
import com.pribevel.db.models.PointModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.*
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.GameServer
import java.time.Duration

/**
 * The find-the-differences board on the server stand-in's pictures. FtdLayout injects itself in its
 * constructor, so it is built in a context that hands it a view component, as the activity does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FtdLayoutTest {
    /**
     * The server is started once before the class's tests and closed after the last, since the
     * board loads its pictures from it.
     */
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /**
     * JUnit makes a new test instance for each test method, so these managers are built again for
     * each test.
     */
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val scope = AppScopeFactory.provide()
    private val analytics = AnalyticsEventsManagerFactory.provide(app)
    /**
     * The same data sync manager is given to the sound manager and to FtdLayout.
     */
    private val dsm = DataSyncManagerFactory.provide(app, PreferencesManagerFactory.provide(app),
        DataStoreManagerFactory.provide(app), analytics, RemoteConfigManagerFactory.provide(scope),
        UtilsManagerFactory.provide(app, analytics))

    /** Where AppComponent's view component will stand: it injects FtdLayout from its constructor. */
    private inner class ComponentContext : ContextWrapper(app), GeneratedComponentManager<Any>, GeneratedComponent,
        ViewComponentManager.ViewComponentBuilderEntryPoint, ViewComponentBuilder, ViewComponent, FtdLayoutGeneratedInjector, ExpoPointViewGeneratedInjector {
        // Each Hilt step returns this object, so the chain from generatedComponent through build
        // ends at the injector below.
        override fun generatedComponent() = this
        override fun viewComponentBuilder() = this
        override fun view(view: View) = this
        override fun build() = this
        // Sets both managers FtdLayout asks for, made from the same factories as the fields above.
        override fun injectFtdLayout(ftdLayout: FtdLayout) {
            FtdLayoutInjector.injectSoundManager(ftdLayout, SoundManagerFactory.provide(app, scope, dsm))
            FtdLayoutInjector.injectDataSyncManager(ftdLayout, dsm)
        }
        override fun injectExpoPointView(expoPointView: ExpoPointView) {} // it reads neither of its managers
    }

    /**
     * Listener calls in the order they came, checked as one list.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : FtdLayout.FtdListener {
        override fun onCorrect() { calls += "correct" }
        override fun onAlreadyFound() { calls += "found" }
        override fun onWrong() { calls += "wrong" }
    }

    @Test
    fun aTapFindsTheCircleUnderItOnlyStampsBothPicturesAndZoomIsMirrored() {
        Glide.tearDown() // no picture from an earlier test's caches
        // The third value of each string is read as imageSize, as the database test shows for
        // "0.25,0.5,40".
        val points = listOf("600,600,160", "570,610,120", "760,480,120").map(::PointModel)
        // Built in ComponentContext so the constructor's injection finds its component.
        val board = FtdLayout(ComponentContext(), null)
        // The board is given 300 by 600 px so its two pictures get a size before the question sets
        // them.
        board.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        board.layout(0, 0, 300, 600)
        // The first child holds the two mirrored pictures, top before bottom.
        val (top, bottom) = (board.getChildAt(0) as ViewGroup).children.map { it as ZoomableMirrorLayout }.toList()
        // The board receives these PointModel objects, so their isFound flags show which
        // differences it marked.
        board.setQuestion(QuestionModel(folder = "ww_spot", image = "q1.png", zoomPoint = PointModel(0f, 0f), ftdPoints = points), listener)
        until { top.imageView.drawable != null && bottom.imageView.drawable != null }
        // Taken before any tap: (528, 600) lies 72 px left of the first centre, and the last
        // assert checks the picture itself was not green there.
        val ring = listOf(top, bottom).map { it.pixel(528f, 600f) }

        // (600, 600) is 0 from the first centre and about 31.6 from the second, so only the first
        // is marked.
        top.tap(600f, 600f) // inside the first and second circles: the nearest centre is found
        assertEquals(listOf(true, false, false), points.map { it.isFound })
        assertEquals(listOf(GREEN, GREEN), listOf(top, bottom).map { it.pixel(528f, 600f) })
        // (560, 612) is about 10.2 from the second centre and 41.8 from the first, so a tap on the
        // bottom picture finds the second.
        bottom.tap(560f, 612f)
        top.tap(600f, 600f)
        // (100, 100) lies far from every centre: a wrong tap.
        top.tap(100f, 100f)
        assertEquals(listOf(true, true, false), points.map { it.isFound })
        assertEquals(listOf("correct", "correct", "found", "wrong"), calls)
        assertTrue(ring.none { it == GREEN })

        // The scale that fits the picture, before any pinch.
        val fitted = top.scale()
        touch(bottom, ACTION_DOWN, 100f, 150f)
        // The second finger goes down: its index 1 is shifted into the action.
        touch(bottom, ACTION_POINTER_DOWN or (1 shl ACTION_POINTER_INDEX_SHIFT), 100f, 150f, 200f, 150f)
        // The fingers move from 100 px apart to 200 px apart, which doubles the scale.
        touch(bottom, ACTION_MOVE, 50f, 150f, 250f, 150f)
        touch(bottom, ACTION_POINTER_UP or (1 shl ACTION_POINTER_INDEX_SHIFT), 50f, 150f, 250f, 150f)
        touch(bottom, ACTION_UP, 50f, 150f)
        // One finger dragging by (-50, -30) on the top picture pans it.
        touch(top, ACTION_DOWN, 150f, 150f)
        touch(top, ACTION_MOVE, 100f, 120f)
        touch(top, ACTION_UP, 100f, 120f)
        assertEquals(2 * fitted, bottom.scale(), 1e-4f)
        // Equal matrices after a pinch on the bottom and a drag on the top show both pictures
        // follow each other.
        assertEquals(top.imageView.imageMatrix, bottom.imageView.imageMatrix)
        // After the zoom the tap is mapped through the new matrix and still finds the third
        // circle.
        top.tap(760f, 480f)
        assertEquals(listOf(true, true, true), points.map { it.isFound })
    }

    @Test
    fun anExpoPointIsDrawnAsSoonAsItIsSet() {
        val view = ExpoPointView(ComponentContext())
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        view.layout(0, 0, 300, 300)
        // Cleared after layout so that only setExpoPoint can set the flag again.
        shadowOf(view).clearWasInvalidated()
        view.setExpoPoint(PointModel(0.5f, 0.5f).apply { imageSize = 40f })
        assertTrue(shadowOf(view).wasInvalidated())
    }

    private val GREEN = 0xFF00C853.toInt()

    /**
     * MSCALE_X of the 3 by 3 matrix; the pinch doubles it.
     */
    private fun ZoomableMirrorLayout.scale() = FloatArray(9).also { imageView.imageMatrix.getValues(it) }[Matrix.MSCALE_X]

    /** The picture's pixel at (x, y) in the 1200-px picture space. */
    private fun ZoomableMirrorLayout.pixel(x: Float, y: Float) = (imageView.drawable as BitmapDrawable).bitmap
        .let { it.getPixel((x / 1200 * it.width).toInt(), (y / 1200 * it.height).toInt()) }

    /** A tap where the point (x, y) of the 1200-px picture space shows on screen. */
    private fun ZoomableMirrorLayout.tap(x: Float, y: Float) {
        // Picture space is scaled to the drawable, then mapped by the image matrix to view
        // coordinates, e.g. x 600 on a 600-px-wide drawable is 300 before the matrix.
        val drawable = imageView.drawable
        val at = floatArrayOf(x / 1200 * drawable.intrinsicWidth, y / 1200 * drawable.intrinsicHeight)
        imageView.imageMatrix.mapPoints(at)
        touch(this, ACTION_DOWN, *at)
        touch(this, ACTION_UP, *at)
    }

    /**
     * Each pair in xy is one finger, with ids 0 upward, so four floats give a two-finger event.
     */
    private fun touch(view: View, action: Int, vararg xy: Float) {
        val count = xy.size / 2
        val properties = Array(count) { PointerProperties().apply { id = it; toolType = TOOL_TYPE_FINGER } }
        val coords = Array(count) { PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 1f; size = 1f } }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** Glide decodes on its own threads and posts to the main looper; runs it until [done]. */
    private fun until(done: () -> Boolean) {
        // Waits 10 s at most; check throws with "timed out" once the time is up.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Advances the main looper's clock and runs what Glide posted; the short sleep leaves
            // its threads time to decode.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }
}

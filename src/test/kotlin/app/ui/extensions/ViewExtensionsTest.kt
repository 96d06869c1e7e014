/*
 * Sends two quick taps through dispatchTouchEvent to a view with setOnDebouncedTouchListener. The
 * listener must receive the first press and release and the second press, but not the second
 * release.
 */
package app.ui.extensions

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {

    @Test
    fun aQuickTapOnADebouncedTouchReachesItsReleaseButNotASecondReleaseAtOnce() {
        val actions = mutableListOf<Int>()
        val view = View(ApplicationProvider.getApplicationContext())
        view.setOnDebouncedTouchListener { _, event -> actions += event!!.action }
        // Robolectric's clock stands still: each release comes at once after its press, a second after any earlier tap
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Each event is dated now on the stopped clock, with down time 0, at (1, 1) and no meta
        // state.
        fun touch(action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN), actions)
    }
}

/*
 * getLevelFinishedTitle and getLevelFinishedText must pick the same band for a percent. The bands
 * are 100 perfect, 80–99 high, 60–79 medium, and 59 or less low. The test checks each band on both
 * sides of its edges.
 */
package app.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pribevel.celebquiz.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {

    @Test
    fun levelFinishedTitleAndTextShareTheScoreBands() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val bands = mapOf(
            100 to (R.string.mc_level_finished_dialog_perfect_result_title to R.string.mc_level_finished_dialog_perfect_result_text),
            99 to (R.string.mc_level_finished_dialog_high_result_title to R.string.mc_level_finished_dialog_high_result_text),
            80 to (R.string.mc_level_finished_dialog_high_result_title to R.string.mc_level_finished_dialog_high_result_text),
            79 to (R.string.mc_level_finished_dialog_medium_result_title to R.string.mc_level_finished_dialog_medium_result_text),
            60 to (R.string.mc_level_finished_dialog_medium_result_title to R.string.mc_level_finished_dialog_medium_result_text),
            59 to (R.string.mc_level_finished_dialog_low_result_title to R.string.mc_level_finished_dialog_low_result_text),
        )
        // Compares the resolved strings, not the resource ids, so two bands with identical text
        // would not be told apart.
        bands.forEach { (percent, res) ->
            assertEquals(context.getString(res.first), StringUtils.getLevelFinishedTitle(context, percent))
            assertEquals(context.getString(res.second), StringUtils.getLevelFinishedText(context, percent))
        }
    }
}

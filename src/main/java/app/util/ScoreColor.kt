/*
 * Picks a color resource for a score: 80 up green, 60 up orange, otherwise red.
 */
package app.util

import com.pribevel.celebquiz.R

object ScoreColor {

    fun getScoreColor(result: Int): Int {
        return if (result >= 80) R.color.light_green
        else if (result >= 60) R.color.light_orange
        else R.color.light_red
    }
}

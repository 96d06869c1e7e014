/*
 * Converts a score to a truncated whole percentage of maxScore.
 */
package app.ui.extensions

fun Int.percentOf(maxScore: Int) : Int {
    val percent = 100f / maxScore * this
    return percent.toInt()
}

/*
 * Finds a view's position within an ancestor by summing each parent's left and top offsets.
 */
package app.util

import android.view.View
import android.view.ViewGroup

object ViewOffsetHelper {

    fun getLocationInAncestor(ancestor: ViewGroup, view: View): IntArray {
        val loc = intArrayOf(view.left, view.top)
        var current = view.parent as ViewGroup
        // The ancestor must lie on the view's parent chain.
        while (current != ancestor) {
            loc[0] += current.left
            loc[1] += current.top
            current = current.parent as ViewGroup
        }
        return loc
    }
}

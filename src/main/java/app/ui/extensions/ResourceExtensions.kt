package app.ui.extensions

import android.content.res.Resources
import android.os.Bundle
import android.view.View

fun Bundle?.orEmpty() : Bundle {
    // Returns a new empty Bundle on every null call.
    return this ?: Bundle()
}

fun View.getStringRes(stringResId : Int) : String {
    return resources.getString(stringResId)
}

fun View.getStringResWithArg(stringResId : Int, extraString : String) : String {
    return resources.getString(stringResId, extraString)
}

/**
 * Conversion from pixel value to DP in your Android app.
 */
fun Int.pxToDp(): Int {
    // Uses system density and truncates: 100 px at density 2.75 gives 36 dp.
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Conversion from DP to pixel value in your Android app.
 * Use this method to set lyout width/height
 */
fun Int.dpToPx(): Int {
    // At density 2.75, 100 dp gives 275 px.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

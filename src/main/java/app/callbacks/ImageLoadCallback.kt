/*
 * Reports a bitmap load's outcome: the loaded bitmap, or failure.
 */
package app.callbacks

import android.graphics.Bitmap

interface ImageLoadCallback {
    fun onLoadSuccess(bitmap: Bitmap)
    fun onLoadFailed()
}

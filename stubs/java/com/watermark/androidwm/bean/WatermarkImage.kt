package com.watermark.androidwm.bean

import android.graphics.Bitmap

/**
 * Stand-in for the AndroidWM watermark library's WatermarkImage (the library is not served): the
 * picture to stamp, its width as a share of the background's width, and its top-left corner as
 * shares of the background's width and height.
 */
class WatermarkImage(internal val image: Bitmap) {
    internal var sizeRatio = 0.0
    internal var positionX = 0.0
    internal var positionY = 0.0

    fun setSize(size: Double) = apply { sizeRatio = size }

    fun setPositionX(x: Double) = apply { positionX = x }

    fun setPositionY(y: Double) = apply { positionY = y }
}

package com.watermark.androidwm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.watermark.androidwm.bean.WatermarkImage

/**
 * Stand-in for the AndroidWM watermark library's WatermarkBuilder and Watermark (the library is not
 * served): draws the watermark picture onto a copy of the image view's current picture.
 */
class WatermarkBuilder private constructor(private val background: Bitmap) {
    private var watermarkImage: WatermarkImage? = null

    fun loadWatermarkImage(image: WatermarkImage) = apply { watermarkImage = image }

    fun getWatermark(): Watermark {
        val output = background.copy(Bitmap.Config.ARGB_8888, true)
        watermarkImage?.let {
            val left = (output.width * it.positionX).toFloat()
            val top = (output.height * it.positionY).toFloat()
            val width = (output.width * it.sizeRatio).toFloat()
            val height = width * it.image.height / it.image.width
            Canvas(output).drawBitmap(it.image, null, RectF(left, top, left + width, top + height), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return Watermark(output)
    }

    companion object {
        /** The background keeps its size here, whatever resizeBackgroundImg says. */
        @JvmStatic
        fun create(context: Context, imageView: ImageView, resizeBackgroundImg: Boolean) =
            WatermarkBuilder((imageView.drawable as BitmapDrawable).bitmap)
    }
}

class Watermark internal constructor(private val outputImage: Bitmap) {
    fun setToImageView(target: ImageView) = target.setImageBitmap(outputImage)
}

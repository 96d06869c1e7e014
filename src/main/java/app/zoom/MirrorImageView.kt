/*
 * Image view that draws through the matrix kept in the shared ZoomState object, fits its drawable
 * into the size it is given and can overlay a watermark. Creating or detaching the view resets
 * ZoomState, so the latest instance owns that state. setViewSize stores the size and refits only
 * while the zoom level is 1; the three refresh methods reapply the shared matrix after other code
 * changes it.
 */
package app.zoom

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

import com.pribevel.celebquiz.R

import com.watermark.androidwm.WatermarkBuilder
import com.watermark.androidwm.bean.WatermarkImage

import app.util.AppLogger

class MirrorImageView : AppCompatImageView {
    private var autoFit = true


    constructor(context: Context) : super(context) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        // Drops any zoom left over from an earlier view.
        ZoomState.reset()

        ZoomState.imageMatrix = Matrix()
        imageMatrix = ZoomState.imageMatrix

        // MATRIX lets the image matrix place the drawable; the layout preview uses center crop.
        scaleType = if (isInEditMode) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.MATRIX
    }

    fun setWatermark(zoomRatio: Float, xOffsetMultiplier: Float, yOffsetMultiplier: Float) {
        val watermark = AppCompatResources.getDrawable(context, R.drawable.ic_ftd_circle_new)
        watermark?.let {
            val bitmap = it.toBitmap()
            bitmap?.let {
                val transform =
                        WatermarkImage(it)
                                .setSize(zoomRatio.toDouble())
                                .setPositionX(xOffsetMultiplier.toDouble())
                                .setPositionY(yOffsetMultiplier.toDouble())
                WatermarkBuilder.create(context, this, false).loadWatermarkImage(transform).getWatermark().setToImageView(this)
            }
        }
    }

    fun setViewSize(width: Int, height: Int) {
        AppLogger.logDebug("ZoomableMirrorImage-> init-> width: $width, height: $height")
        ZoomState.viewHeight = height
        ZoomState.viewWidth = width

        // A zoom level other than 1 means the user zoomed, so the current matrix is kept.
        if (ZoomState.zoomLevel == 1f) fitImage()
    }


    // Scales the drawable into the view and centers it.
    fun fitImage() {
        ZoomState.zoomLevel = 1f
        val drawable: Drawable? = getDrawable()
        if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) return

        val imageWidth: Int = drawable.intrinsicWidth
        val imageHeight: Int = drawable.intrinsicHeight

        // The smaller scale fits the whole image: a 1000x500 view and a 200x200 image give 5 and
        // 2.5, so 2.5.
        val scaleX: Float = ZoomState.viewWidth / imageWidth.toFloat()
        val scaleY: Float = ZoomState.viewHeight / imageHeight.toFloat()
        val scale = scaleX.coerceAtMost(scaleY)

        val matrix: Matrix = ZoomState.imageMatrix
        matrix.setScale(scale, scale)

        // Leftover space is halved to center: the scaled image is 500x500, so dx is 250 and dy 0.
        val redundantYSpace: Float = ZoomState.viewHeight - scale * imageHeight
        val redundantXSpace: Float = ZoomState.viewWidth - scale * imageWidth
        val dy = redundantYSpace / 2
        val dx = redundantXSpace / 2

        matrix.postTranslate(dx, dy)
        // These equal the scaled image size, 500 and 500 in that example.
        ZoomState.translateX = ZoomState.viewWidth - 2 * dx
        ZoomState.translateY = ZoomState.viewHeight - 2 * dy

        setImageMatrix(matrix)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ZoomState.reset()
    }

    fun refreshMatrix() {
        imageMatrix = ZoomState.imageMatrix
    }

    fun applyMatrix() {
        imageMatrix = ZoomState.imageMatrix
    }

    fun updateMatrix() {
        imageMatrix = ZoomState.imageMatrix
    }
}

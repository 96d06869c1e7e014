/*
 * Renders a backdrop with one transparent circle cut into it. It fills the view with the canvas
 * colour, draws a watermark scaled to 80% of the width and centred, then erases a circle at the
 * point given to setExpoPoint. The point's coordinates are fractions that get multiplied by the
 * width. onSizeChanged sets that width and rescales the watermark, so it must have run before a
 * point can land where expected.
 */
package com.pribevel.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pribevel.celebquiz.R
import com.pribevel.db.models.PointModel
import helpers.BitmapLoader
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import javax.inject.Inject

class ExpoPointView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ExpoPointViewBase(context, attrs, defStyle) {
    @Inject lateinit var soundManager: SoundManager
    @Inject lateinit var dataSyncManager: DataSyncManager

    private val backgroundPaint = Paint()
    private val clearPaint = Paint()
    private var cellSize: Int = 0
    private var watermark: Bitmap? = null
    // Every size change scales this one, not the copy scaled for the size before
    private val originalWatermark = BitmapLoader.loadPng(context, R.drawable.taps_view_watermark)
    private var watermarkX: Int = 0
    private var watermarkY: Int = 0
    private var expoPoint: PointModel? = null

    init {
        setWillNotDraw(false)
        // Draws into a hardware layer so the CLEAR paint erases this view's own pixels, which lets
        // whatever lies behind the view show through the hole.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        backgroundPaint.color = ContextCompat.getColor(context, R.color.taps_canvas_background_color)
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.strokeWidth = 2f
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        watermark = originalWatermark
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPaint(backgroundPaint)
        watermark?.let {
            canvas.drawBitmap(it, watermarkX.toFloat(), watermarkY.toFloat(), null)
        }

        expoPoint?.let { point ->
            val pixelX = point.x * cellSize
            val pixelY = point.y * cellSize
            val size = point.imageSize
            val radius = size / 2f
            val left = pixelX - radius
            val top = pixelY - radius
            val right = pixelX + radius
            val bottom = pixelY + radius
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, clearPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        cellSize = w
        originalWatermark?.let {
            // For w = 500 the watermark becomes 400 x 400 at offset 50; the vertical offset also
            // uses the width, so the watermark is centred only in a square view.
            val targetSize = (w * 0.8f).toInt()
            watermark = Bitmap.createScaledBitmap(it, targetSize, targetSize, false)
            watermarkX = (w - targetSize) / 2
            watermarkY = (w - targetSize) / 2
        }
    }

    fun setExpoPoint(expoPoint: PointModel) {
        this.expoPoint = expoPoint
        // Redraws at once so the hole moves to the new point.
        invalidate()
    }

}

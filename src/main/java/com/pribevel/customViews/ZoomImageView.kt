package com.pribevel.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The zoom question's picture: fitted into the view, then enlarged by zoom around a focus point given in
 * px of the fitted picture, which is brought to the view's centre as far as the picture's edges allow.
 */
class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var maxZoom = 1f
    private var zoom = 1f
    private var focusX = 0f
    private var focusY = 0f

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setMaxZoom(maxZoom: Float) {
        this.maxZoom = maxZoom
    }

    fun setZoom(zoom: Float, focusX: Float, focusY: Float) {
        this.zoom = zoom.coerceIn(MIN_ZOOM, maxZoom)
        this.focusX = focusX
        this.focusY = focusY
        applyZoom()
    }

    /** Animates to zoom over ANIMATION_MILLIS, from the whole picture when fromWholePicture is set. */
    fun animateZoom(zoom: Float, focusX: Float, focusY: Float, fromWholePicture: Boolean) {
        ValueAnimator.ofFloat(if (fromWholePicture) MIN_ZOOM else this.zoom, zoom).apply {
            duration = ANIMATION_MILLIS
            addUpdateListener { setZoom(it.animatedValue as Float, focusX, focusY) }
            start()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyZoom()
    }

    private fun applyZoom() {
        val picture = drawable ?: return
        if (width == 0 || height == 0 || picture.intrinsicWidth <= 0 || picture.intrinsicHeight <= 0) return
        val fit = minOf(width.toFloat() / picture.intrinsicWidth, height.toFloat() / picture.intrinsicHeight)
        val left = (width - picture.intrinsicWidth * fit) / 2
        val top = (height - picture.intrinsicHeight * fit) / 2
        val matrix = Matrix().apply {
            setScale(fit, fit)
            postTranslate(left, top)
            postScale(zoom, zoom, left + focusX, top + focusY)
            postTranslate(width / 2f - (left + focusX), height / 2f - (top + focusY))
        }
        val bounds = RectF(0f, 0f, picture.intrinsicWidth.toFloat(), picture.intrinsicHeight.toFloat())
        matrix.mapRect(bounds)
        matrix.postTranslate(edgeShift(bounds.left, bounds.right, width), edgeShift(bounds.top, bounds.bottom, height))
        imageMatrix = matrix
    }

    /** Keeps a picture larger than the view over the whole view, and centres a smaller one. */
    private fun edgeShift(start: Float, end: Float, size: Int): Float = when {
        end - start <= size -> (size - start - end) / 2
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }

    private companion object {
        const val MIN_ZOOM = 1f
        const val ANIMATION_MILLIS = 500L
    }
}

/*
 * Lets the player place dots by tapping, and draws each dot as a transparent circle cut out of a
 * filled, watermarked backdrop. setPoints hands in the list and a listener; the list is kept by
 * reference, so dots added by taps also appear in the caller's list. Each ACTION_DOWN while
 * touchable goes through addPoint, which checks premium status and coins for dots past the fourth
 * and plays a sound, then addAnimatedPoint appends the dot and grows it over 300 ms. Touch starts
 * off and must be enabled with setTouchable(true); it is switched off during each growth animation
 * and back on at its end.
 */
package com.pribevel.customViews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.pribevel.celebquiz.R
import com.pribevel.db.models.PointModel
import com.pribevel.enums.EHint
import helpers.BitmapLoader
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import javax.inject.Inject

class TapsView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TapsViewBase(context, attrs, defStyle) {

    /**
     * Notified by addPoint: onDotAdded with the 1-based count for the first four dots,
     * onMaxDotsReached for later dots of non-premium users, and onRewardNeeded when such a dot is
     * refused for lack of coins.
     */
    interface TapsListener {
        fun onMaxDotsReached()
        fun onRewardNeeded()
        fun onDotAdded(index: Int)
    }
    @Inject lateinit var soundManager: SoundManager
    @Inject lateinit var dataSyncManager: DataSyncManager

    private var touchable: Boolean = false

    private var points: ArrayList<PointModel> = arrayListOf()
    private val backgroundPaint = Paint()
    private val clearPaint = Paint()
    private var cellSize: Int = 0
    private var watermark: Bitmap? = null
    // Every size change scales this one, not the copy scaled for the size before
    private val originalWatermark = BitmapLoader.loadPng(context, R.drawable.taps_view_watermark)
    private var watermarkX: Int = 0
    private var watermarkY: Int = 0
    /**
     * Dot diameters as fractions of the width: the first four dots use smallScale and later ones
     * largeScale, which is 0.08 larger; both come from the remote setting.
     */
    private val smallScale: Float
    private val largeScale: Float
    private var listener: TapsListener? = null  // Nullable
    /**
     * The dot whose coordinates equal the last tap is drawn at animatedSize instead of its static
     * size; both values are -1 until the first tap.
     */
    private var lastTouchX: Float = -1f  // Track last touch X
    private var lastTouchY: Float = -1f  // Track last touch Y
    private var animatedSize: Int = 0

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        backgroundPaint.color = ContextCompat.getColor(context, R.color.taps_canvas_background_color)
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.strokeWidth = 2f
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        watermark = originalWatermark
        smallScale = dataSyncManager.remoteFloatSetting
        largeScale = dataSyncManager.remoteFloatSetting + 0.08f
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    fun setPoints(points: ArrayList<PointModel>, listener: TapsListener?) {
        this.points = points
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPaint(backgroundPaint)

        watermark?.let { canvas.drawBitmap(it, watermarkX.toFloat(), watermarkY.toFloat(), null) }

        points.forEachIndexed { index, point ->
            val pixelX = point.x * cellSize
            val pixelY = point.y * cellSize

            // Example: with a remote setting of 0.1 on a 600 px view, dots 1-4 are 60 px wide and
            // dot 5 onward 108 px; the last tapped dot follows the animation instead and ends at
            // that same size.
            val size: Float = if (point.x == lastTouchX && point.y == lastTouchY) {
                animatedSize.toFloat()  // Use animated size for the last touched point
            } else {
                // Normal size for static points
                val scale = if (index < 4) smallScale else largeScale
                cellSize * scale
            }

            val radius = size/2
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
            val targetWidth = (w * 0.8f).toInt()
            val targetHeight = (w * 0.8f).toInt()
            watermark = Bitmap.createScaledBitmap(it, targetWidth, targetHeight, false)

            // Center the watermark
            watermarkX = ((w - targetWidth) / 2)
            watermarkY = ((w - targetHeight) / 2)
        }
    }

    private fun addPoint(x: Float, y: Float) {
        // Non-premium users need enough coins for points beyond the fourth
        val totalSize = points.size + 1
        if (!dataSyncManager.isPremium() &&
            totalSize > 4 &&
            dataSyncManager.coins < EHint.TAP.rewardAmount) {
            listener?.onRewardNeeded()
            return
        }

        // Stored as fractions of the width so dots keep their place if the view is resized; onDraw
        // multiplies them back.
        val normalizedX = x / cellSize
        val normalizedY = y / cellSize

        soundManager.playSound("drop")
        // Dots past the fourth take the large size and report onMaxDotsReached instead of
        // onDotAdded, only for non-premium users; premium users get no callback for them.
        if (totalSize > 4) {
            val finalSize = cellSize * largeScale
            addAnimatedPoint(normalizedX, normalizedY, finalSize)
            if (!dataSyncManager.isPremium()) {
                listener?.onMaxDotsReached()
            }
        } else {
            val finalSize = cellSize * smallScale
            addAnimatedPoint(normalizedX, normalizedY, finalSize)
            listener?.onDotAdded(totalSize)
        }
    }

    private fun addAnimatedPoint(normalizedX: Float, normalizedY: Float, finalSize: Float) {
        val point = PointModel(normalizedX, normalizedY)
        points.add(point)

        // Set the animation parameters
        lastTouchX = normalizedX
        lastTouchY = normalizedY

        // Grow the new point from zero to its final size
        val animator = ValueAnimator.ofInt(0, finalSize.toInt())

        animator.duration = 300
        animator.addUpdateListener { animation: ValueAnimator ->
            touchable = false
            animatedSize = animation.animatedValue as Int
            invalidate()  // Redraw while animating
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                setTouchable(true)
            }
        })
        animator.start()
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchable) {
            // Returning false leaves the event unconsumed, so this view gets no further events
            // from that gesture.
            return false
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            addPoint(event.x, event.y)
        }
        // Only ACTION_DOWN adds a dot; returning true keeps the rest of the gesture coming here,
        // where it has no effect.
        return true
    }

    companion object
}

/*
 * Turns touches into a pan, a pinch zoom or a tap. A gesture starts as a drag, becomes a zoom when
 * a second finger lands, and stops acting when any finger but the last lifts. Pan and zoom change
 * the shared ZoomState matrix. applyZoom then clamps that matrix to this view and pushes it to
 * both image views. Without a drawable, applyZoom and tap return at once.
 */
package com.pribevel.customViews.zoomableMirrorImage

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.zoom.MirrorImageView
import app.zoom.ZoomState
import kotlin.math.hypot

/**
 * One of the two find-the-differences pictures: pinch to zoom (ZoomState's minZoom to maxZoom), one
 * finger to pan. Zoom and pan live in ZoomState, which both pictures share, and each change is shown
 * on [mirror] as well. A touch that neither pans nor zooms is a tap, reported as shares of the
 * picture's width and height.
 */
class ZoomableMirrorLayout(context: Context) : FrameLayout(context) {

    enum class Mode { NONE, DRAG, ZOOM }

    val imageView = MirrorImageView(context)
    var mirror: ZoomableMirrorLayout? = null
    var onTap: ((x: Float, y: Float) -> Unit)? = null

    /**
     * Movement within this distance of the down point still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Once set, the gesture can no longer end as a tap.
     */
    private var moved = false

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        imageView.setViewSize(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                ZoomState.scaleMode = Mode.DRAG
                downX = event.x
                downY = event.y
                // During a drag, focusX/focusY hold the previous finger position, so each move
                // pans only by the step since the last event.
                ZoomState.focusX = event.x
                ZoomState.focusY = event.y
                moved = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // This is the starting finger distance that later distances are compared with.
                ZoomState.focusDistance = spacing(event)
                ZoomState.scaleMode = Mode.ZOOM
                moved = true
            }
            MotionEvent.ACTION_MOVE -> when (ZoomState.scaleMode) {
                // Panning starts only once the finger passes the slop; after that, every move
                // pans.
                Mode.DRAG -> if (moved || hypot(event.x - downX, event.y - downY) > touchSlop) {
                    moved = true
                    ZoomState.imageMatrix.postTranslate(event.x - ZoomState.focusX, event.y - ZoomState.focusY)
                    ZoomState.focusX = event.x
                    ZoomState.focusY = event.y
                    applyZoom()
                }
                // The distance is 0 with one pointer, and this check skips that case so the ratio
                // never divides by zero.
                Mode.ZOOM -> if (event.pointerCount > 1 && ZoomState.focusDistance > 0f) {
                    val distance = spacing(event)
                    val zoom = (ZoomState.zoomLevel * distance / ZoomState.focusDistance)
                        .coerceIn(ZoomState.minZoom, ZoomState.maxZoom)
                    // postScale is relative, so the matrix is scaled by the change in level. For
                    // example, level 2 going from distance 100 to 150 gives zoom 3 and scale 1.5,
                    // but a maxZoom of 2.5 caps it at zoom 2.5 and scale 1.25.
                    val scale = zoom / ZoomState.zoomLevel
                    ZoomState.zoomLevel = zoom
                    ZoomState.focusDistance = distance
                    ZoomState.imageMatrix.postScale(scale, scale,
                        (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                    applyZoom()
                }
                Mode.NONE -> {}
            }
            // Lifting one finger of a pinch leaves the remaining finger idle until the next down.
            MotionEvent.ACTION_POINTER_UP -> ZoomState.scaleMode = Mode.NONE
            MotionEvent.ACTION_UP -> {
                if (!moved && ZoomState.scaleMode == Mode.DRAG) tap(event.x, event.y)
                ZoomState.scaleMode = Mode.NONE
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    private fun spacing(event: MotionEvent) =
        if (event.pointerCount > 1) hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) else 0f

    /** Keeps the picture over the view (centred while it is the smaller) and shows it on both pictures. */
    private fun applyZoom() {
        val drawable = imageView.drawable ?: return
        val bounds = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        ZoomState.imageMatrix.mapRect(bounds)
        // In a 1000-px view, a picture mapped to 0..800 shifts by 100 to sit centred. A picture at
        // 200..1400 shifts by -200, and one at -500..900 shifts by 100, so no gap shows.
        ZoomState.imageMatrix.postTranslate(shift(bounds.left, bounds.right, width), shift(bounds.top, bounds.bottom, height))
        imageView.applyMatrix()
        mirror?.imageView?.refreshMatrix()
    }

    private fun shift(start: Float, end: Float, size: Int): Float = when {
        end - start <= size -> (size - start - end) / 2
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }

    private fun tap(x: Float, y: Float) {
        val drawable = imageView.drawable ?: return
        val point = floatArrayOf(x, y)
        // Inverting the drawn matrix turns view coordinates into drawable pixels. For example,
        // pixel 300 of a 600-px-wide picture is reported as 0.5.
        Matrix().also { imageView.imageMatrix.invert(it) }.mapPoints(point)
        onTap?.invoke(point[0] / drawable.intrinsicWidth, point[1] / drawable.intrinsicHeight)
    }
}

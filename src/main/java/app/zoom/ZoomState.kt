/*
 * Process-wide holder of the zoom and pan state shared by the zoomable image views: drawing
 * matrix, zoom bounds, translation, view size and gesture focus values. reset restores each field
 * to its start value and swaps in new Matrix, array and PointF objects, so references taken
 * earlier stop tracking the state.
 */
package app.zoom

import android.graphics.Matrix
import android.graphics.PointF

import com.pribevel.customViews.zoomableMirrorImage.ZoomableMirrorLayout

object ZoomState {
    var imageMatrix = Matrix()
    private var tempMatrix = Matrix()
    var matrixValues = FloatArray(9)
        private set
    var scaleMode = ZoomableMirrorLayout.Mode.NONE
    var zoomLevel = 1f
    var minZoom = 1f
        private set
    var maxZoom = 4f
        private set
    var translateX = 0f
    var translateY = 0f
    var viewWidth = 0
    var viewHeight = 0
    var focusX = 0f
    var focusY = 0f
    var focusDistance = 0f
    var viewCenter = PointF()
        private set
    var imageCenter = PointF()
        private set

    fun reset() {
        imageMatrix = Matrix()
        tempMatrix = Matrix()
        matrixValues = FloatArray(9)
        scaleMode = ZoomableMirrorLayout.Mode.NONE
        zoomLevel = 1f
        minZoom = 1f
        maxZoom = 4f
        translateX = 0f
        translateY = 0f
        viewWidth = 0
        viewHeight = 0
        focusX = 0f
        focusY = 0f
        focusDistance = 0f
        viewCenter = PointF()
        imageCenter = PointF()
    }
}

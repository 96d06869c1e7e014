package com.pribevel.customViews

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.LinearLayout
import app.callbacks.ImageLoadCallback
import app.ui.extensions.loadImage
import com.pribevel.customViews.zoomableMirrorImage.ZoomableMirrorLayout
import com.pribevel.db.models.PointModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import javax.inject.Inject
import kotlin.math.hypot

/**
 * The find-the-differences board: the question's picture above its `_edited` twin, zoomed and
 * panned together. A point is "x,y,size" in the 1200-px picture space, the centre and diameter of
 * its circle. A tap inside a point's circle finds it (the nearest centre where circles overlap)
 * and stamps the circle on both pictures; a tap outside every circle is a miss.
 */
class FtdLayout(context: Context, attrs: AttributeSet?) : FtdLayoutBase(context, attrs) {

    interface FtdListener {
        fun onCorrect()
        fun onAlreadyFound()
        fun onWrong()
    }

    @Inject lateinit var soundManager: SoundManager
    @Inject lateinit var dataSyncManager: DataSyncManager

    private val pictures = listOf(ZoomableMirrorLayout(context), ZoomableMirrorLayout(context))
    private var question: QuestionModel? = null
    private var listener: FtdListener? = null
    private var loadedPictures = 0

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        pictures.forEach {
            column.addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            it.onTap = { x, y -> onTap(x * IMAGE_SPACE, y * IMAGE_SPACE) }
        }
        pictures[0].mirror = pictures[1]
        pictures[1].mirror = pictures[0]
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Loads both pictures; the points already found are stamped once both are in. */
    fun setQuestion(question: QuestionModel, listener: FtdListener) {
        this.question = question
        this.listener = listener
        loadedPictures = 0
        val urls = listOf(dataSyncManager.buildQuestionImageUrl(question.folder, question.image),
            dataSyncManager.getEditedQuestionImageUrl(question.folder, question.image))
        pictures.zip(urls).forEach { (picture, url) ->
            picture.imageView.loadImage(url, object : ImageLoadCallback {
                override fun onLoadSuccess(bitmap: Bitmap) {
                    picture.imageView.setImageBitmap(bitmap)
                    if (++loadedPictures == pictures.size) {
                        pictures.forEach { it.imageView.fitImage() }
                        question.ftdPoints.filter { it.isFound }.forEach(::stamp)
                    }
                }

                override fun onLoadFailed() {}
            })
        }
    }

    /** The reveal-one-difference hint: finds the first point not found yet. */
    fun revealOneDifference() {
        question?.ftdPoints?.firstOrNull { !it.isFound }?.let(::find)
    }

    /** The reveal-answer hint: every point is found; the view model solves the question. */
    fun revealAnswer() {
        question?.ftdPoints?.filter { !it.isFound }?.forEach {
            it.isFound = true
            stamp(it)
        }
    }

    private fun onTap(x: Float, y: Float) {
        val question = question ?: return
        if (!isEnabled || loadedPictures < pictures.size || question.isFoundAllFtdPoints) return
        val point = findPointAt(question.ftdPoints, x, y)
        when {
            point == null -> {
                soundManager.playSound("wrong")
                listener?.onWrong()
            }
            point.isFound -> listener?.onAlreadyFound()
            else -> find(point)
        }
    }

    private fun find(point: PointModel) {
        point.isFound = true
        stamp(point)
        listener?.onCorrect()
    }

    /** Waits for both pictures, which stamp every found point once they are in. */
    private fun stamp(point: PointModel) {
        if (loadedPictures < pictures.size) return
        val radius = point.imageSize / 2
        pictures.forEach {
            it.imageView.setWatermark(point.imageSize / IMAGE_SPACE,
                (point.x - radius) / IMAGE_SPACE, (point.y - radius) / IMAGE_SPACE)
        }
    }

    private companion object {
        const val IMAGE_SPACE = 1200f

        /** The point whose circle holds (x, y): one not found yet first, then the nearest centre. */
        fun findPointAt(points: List<PointModel>, x: Float, y: Float): PointModel? =
            points.filter { hypot(it.x - x, it.y - y) <= it.imageSize / 2 }
                .sortedWith(compareBy({ it.isFound }, { hypot(it.x - x, it.y - y) }))
                .firstOrNull()
    }
}

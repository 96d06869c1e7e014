package com.pribevel.customViews

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.core.view.doOnLayout
import app.callbacks.ImageLoadCallback
import app.ui.extensions.dpToPx
import app.ui.extensions.loadImage
import app.util.ZoomHelper
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.EQuestionImageType
import com.pribevel.enums.ETopicType
import com.pribevel.managers.DataSyncManager
import javax.inject.Inject

/**
 * A question's picture in a frame of the given colour, shown as its image type asks: a zoom question
 * enlarged on its zoom point (by its zoom scale), an unsolved tap question under the tap cover with the
 * player's taps; a find-the-differences question shows its original picture.
 */
class QuestionImageLayout(context: Context, attrs: AttributeSet?) : QuestionImageLayoutBase(context, attrs) {

    /** BADGE: the thumbnail of the all-questions grid, not touchable; QUESTION: the question screen's picture. */
    enum class Mode { BADGE, QUESTION }

    @Inject
    lateinit var dataSyncManager: DataSyncManager

    private val imageView = ZoomImageView(context)
    private var tapsView: TapsView? = null
    private var imageUrl = ""

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val frame = 2.dpToPx()
        setPadding(frame, frame, frame, frame)
    }

    fun bindQuestion(
        question: QuestionModel, mode: Mode, borderColor: Int, topicType: ETopicType,
        tapsListener: TapsView.TapsListener? = null,
    ) {
        setBackgroundColor(borderColor)
        val imageType = if (topicType == ETopicType.TYPE_FTD) EQuestionImageType.TYPE_NORMAL else question.questionImageType
        val covered = imageType == EQuestionImageType.TYPE_TAP && !question.isQuestionSolved
        tapsView?.visibility = GONE
        if (covered) {
            val cover = tapsView ?: TapsView(context).also {
                tapsView = it
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            cover.setPoints(question.tapPoints, tapsListener)
            cover.setTouchable(mode != Mode.BADGE)
            cover.visibility = VISIBLE
            cover.invalidate()
        }
        imageView.setZoom(1f, 0f, 0f)
        imageView.setImageDrawable(null)
        val url = dataSyncManager.buildQuestionImageUrl(question.folder, question.image)
        imageUrl = url
        imageView.loadImage(url, object : ImageLoadCallback {
            override fun onLoadSuccess(bitmap: Bitmap) {
                // A recycled layout may have been bound to another question meanwhile.
                if (imageUrl != url) return
                imageView.setImageBitmap(bitmap)
                if (imageType == EQuestionImageType.TYPE_ZOOM) {
                    imageView.doOnLayout {
                        ZoomHelper.zoomToPoint(imageView, question, question.getZoomScale(), it.width, mode != Mode.BADGE)
                    }
                }
            }

            override fun onLoadFailed() {}
        })
    }
}

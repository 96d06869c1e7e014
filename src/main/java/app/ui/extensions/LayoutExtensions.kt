package app.ui.extensions

import android.content.Context
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.AppLogger
import app.util.AppUtils
import com.pribevel.celebquiz.R
import com.pribevel.enums.EQuestionImageType

fun Context.getLevelItemWidth() : Int {
    val maxWidth = resources.getDimensionPixelSize(R.dimen.level_item_max_width)
    // 90% of screen width, capped by the dimension: 1080 px screen gives 972 px unless the cap is
    // smaller.
    return minOf((AppUtils.getScreenWidth() * 0.9f).toInt(), maxWidth)
}

//Returns the Height of an the items in Multiple Choice Answers RecyclerView
fun Context.getMcAnswerItemHeight(rvHeight: Int, answersCount: Int) : Int {
    // An answersCount of zero throws ArithmeticException from the integer division.
    val maxHeight = resources.getDimensionPixelSize(R.dimen.mc_answer_item_max_height)
    // Each item loses a margin on both sides: rvHeight 1000, margin 10, 4 answers gives (1000 -
    // 80) / 4 = 230, then capped.
    return minOf(
        (rvHeight - (resources.getDimensionPixelSize(R.dimen.mc_answer_item_margin) * 2 * answersCount)) / answersCount,
        maxHeight
    )
}

fun Context.getAllQuestionsItemHeight() : Int {
    val maxHeight = resources.getDimensionPixelSize(R.dimen.all_questions_item_max_height)
    // 30% of screen width, capped: 1080 px gives 324 px.
    return minOf(AppUtils.getScreenWidth() * 0.3f, maxHeight.toFloat()).toInt()
}


fun Context.getColumnCount() : Int{
    // As many cells of getAllQuestionsItemHeight as fit: a 1080 px wide portrait screen gives 3.
    return (if (AppUtils.isLandscape(this)) AppUtils.getScreenHeight() else AppUtils.getScreenWidth()) / getAllQuestionsItemHeight()
}

fun Context.getTopicItemWidth() : Int {
    val maxWidth = resources.getDimensionPixelSize(R.dimen.topic_item_max_width)
    return minOf((AppUtils.getScreenWidth() * 0.9f).toInt(), maxWidth)
}

fun CardView.applyImageRatio(constraintLayout: ConstraintLayout, eQuestionImageType: EQuestionImageType) {
    // Use ConstraintSet to configure the aspect ratio
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout) // Clone the current constraints

    if (eQuestionImageType == EQuestionImageType.TYPE_EMOJI) {

        // Emoji images use a 5:4 ratio; every other type is square.
        constraintSet.setDimensionRatio(this.id, "H,5:4")
    } else {
        constraintSet.setDimensionRatio(this.id, "H,1:1") // For a square image
    }
    constraintSet.applyTo(constraintLayout) // Apply the constraints

    // Log initial width and height
    AppLogger.logDebug("${javaClass.simpleName}-> CardView: width: $width, height: $height")

    // Measure after layout is done
    viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
        // Runs once after the next layout pass and pins the measured size into layoutParams, so
        // later content no longer resizes the card.
        override fun onGlobalLayout() {
            // Ensure that the listener is removed to avoid multiple calls
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Set the width and height to fixed values after layout
            layoutParams.width = width
            layoutParams.height = height

        }
    })
}

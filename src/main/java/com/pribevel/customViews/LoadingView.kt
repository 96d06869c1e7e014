/*
 * Both children are added in init, with the spinner above the text, so setMessage works right
 * after construction. Every call replaces the previous message.
 */
package com.pribevel.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The loading dialog's spinner with a message under it. */
class LoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        addView(messageView)
    }

    fun setMessage(message: String) {
        messageView.text = message
    }
}

/*
 * Wraps the inflated clear-board layout in a FrameLayout and forwards clicks on its clear button
 * to a ClearCallback. The root is inflated without a parent, so addView gives it
 * generateDefaultLayoutParams, a square of clear_board_layout_size. The button does nothing until
 * setCallback is called.
 */
package com.pribevel.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pribevel.celebquiz.R
import com.pribevel.databinding.ClearBoardBinding

class ClearBoardView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ClearBoardBinding.inflate(LayoutInflater.from(context))
    private var callback: ClearCallback? = null

    init {
        addView(binding.root)
    }

    fun setCallback(viewCallback: ClearCallback) {
        this.callback = viewCallback
        // Calling this again replaces the click listener, so only the latest callback is notified.
        binding.clearButton.setOnClickListener { onClearClicked(viewCallback, it) }
    }

    private fun onClearClicked(callback: ClearCallback?, view: View?) {
        callback?.onClear()
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        val size = resources.getDimensionPixelSize(R.dimen.clear_board_layout_size)
        return LayoutParams(size, size)
    }
    
    interface ClearCallback {
        fun onClear()
    }
}

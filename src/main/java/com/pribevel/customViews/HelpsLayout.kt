package com.pribevel.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.animation.doOnEnd
import com.pribevel.celebquiz.R
import com.pribevel.databinding.ViewHelpsBinding
import com.pribevel.enums.ECountAnimAction
import com.pribevel.managers.DataSyncManager
import javax.inject.Inject

/**
 * The hints bar of a typed-answer or multiple-choice question: the player's coins and the button
 * that opens the hints dialog.
 */
class HelpsLayout(context: Context, attrs: AttributeSet?) : HelpsLayoutBase(context, attrs) {

    @Inject
    lateinit var dataSyncManager: DataSyncManager

    private val binding = ViewHelpsBinding.inflate(LayoutInflater.from(context), this, true)

    private var countAnimator: ValueAnimator? = null

    fun setup(onHintsClicked: () -> Unit) {
        showCoins(dataSyncManager.coins)
        binding.btnHints.setOnClickListener { onHintsClicked() }
    }

    fun setHintsVisible(visible: Boolean) {
        binding.btnHints.visibility = if (visible) VISIBLE else GONE
    }

    /** The coins are already changed: the shown count runs to them from where they were. */
    fun animateCoins(amount: Long, action: ECountAnimAction) {
        val coins = dataSyncManager.coins
        val from = if (action == ECountAnimAction.INCREASE) coins - amount else coins + amount
        countAnimator = ValueAnimator.ofInt(from.toInt(), coins).apply {
            addUpdateListener { showCoins(it.animatedValue as Int) }
            // Coins added meanwhile (an unlock's reward) show once the count stops
            doOnEnd { showCoins(dataSyncManager.coins) }
            start()
        }
    }

    /** The coins as they are now, unless the count is running to them. */
    fun refreshCoins() {
        if (countAnimator?.isRunning != true) showCoins(dataSyncManager.coins)
    }

    private fun showCoins(coins: Int) {
        binding.tvCoins.text = context.getString(R.string.coins_count, coins)
    }
}

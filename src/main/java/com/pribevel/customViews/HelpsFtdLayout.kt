/*
 * Fills the lives and coin texts and labels each hint button with its name and cost, then sends
 * button and lives taps to a HelpsFtdListener. setup must run after injection, because updateCoins
 * reads the injected dataSyncManager. setLives and updateCoins can be called again later to
 * refresh just their text.
 */
package com.pribevel.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import app.ui.extensions.setOnDebouncedClickListener
import app.util.StringUtils
import com.pribevel.celebquiz.R
import com.pribevel.enums.EHint
import com.pribevel.managers.DataSyncManager
import javax.inject.Inject

/**
 * The find-the-differences hint bar: the lives left on the heart, the player's coins, and the two
 * hints with their cost in coins.
 */
class HelpsFtdLayout(context: Context, attrs: AttributeSet?) : HelpsFtdLayoutBase(context, attrs) {

    interface HelpsFtdListener {
        fun onHintClicked(eHint: EHint)
        fun onHeartCountClicked()
    }

    @Inject lateinit var dataSyncManager: DataSyncManager

    private val tvLives: TextView
    private val tvCoins: TextView

    init {
        // The layout is inflated first so the two lookups below have views to find.
        inflate(context, R.layout.layout_helps_ftd, this)
        tvLives = findViewById(R.id.tv_lives)
        tvCoins = findViewById(R.id.tv_coins)
    }

    fun setup(lives: Int, listener: HelpsFtdListener) {
        setLives(lives)
        updateCoins()
        // Each button id is paired with its hint, so a button always reports its own EHint.
        mapOf(R.id.btn_reveal_one_difference to EHint.REVEAL_ONE_DIFFERENCE,
            R.id.btn_reveal_answer to EHint.REVEAL_ANSWER).forEach { (id, hint) ->
            findViewById<Button>(id).apply {
                // The hint_with_cost format takes the hint's name and its rewardAmount, which is
                // shown as the cost.
                text = context.getString(R.string.hint_with_cost, context.getString(hint.textRes), hint.rewardAmount)
                setOnDebouncedClickListener { listener.onHintClicked(hint) }
            }
        }
        tvLives.setOnDebouncedClickListener { listener.onHeartCountClicked() }
    }

    fun setLives(lives: Int) {
        tvLives.text = lives.toString()
    }

    fun updateCoins() {
        // The balance is read fresh on each call, so this must be called again after the coins
        // change.
        tvCoins.text = StringUtils.formatThousands(dataSyncManager.coins)
    }
}

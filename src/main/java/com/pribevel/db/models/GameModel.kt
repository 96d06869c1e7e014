package com.pribevel.db.models

/**
 * One of our games offered in the market, with the coins it rewards once installed (game_table).
 */
data class GameModel(
    val id: String,
    val packageName: String,
    val rewardAmount: Int,
    var isRewarded: Boolean = false
)

/*
 * A game row in the market: title, image URL and a changeable downloaded flag.
 */
package com.pribevel.dataClasses

import com.pribevel.db.models.GameModel

data class MarketOurGameItem(
    val gameModel: GameModel,
    var isDownloaded: Boolean,
    val title: String,
    val imageUrl: String,
)

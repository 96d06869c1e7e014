/*
 * A typed market row: reward amount, look and a changeable rewarded flag.
 */
package com.pribevel.dataClasses

import com.pribevel.enums.EMarketNormalRowType

data class MarketNormalRowItem(
    val rowType: EMarketNormalRowType,
    var isRewarded: Boolean,
    val rewardAmount: Int,
    val marketUi: MarketUi,
)

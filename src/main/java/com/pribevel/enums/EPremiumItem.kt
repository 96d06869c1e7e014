package com.pribevel.enums

import com.pribevel.celebquiz.R

/**
 * What premium gives; imageRes 0 means no icon.
 */
enum class EPremiumItem(val textRes: Int, val imageRes: Int) {
    COINS(R.string.premium_item_coins, 0),
    NO_ADS(R.string.premium_item_no_ads, 0)
}

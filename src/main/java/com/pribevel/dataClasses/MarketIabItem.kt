/*
 * A purchasable market row: its look, price, currency and store product id.
 */
package com.pribevel.dataClasses

data class MarketIabItem(val marketUi: MarketUi, val price: Float, val currency: String, val productId: String)

/*
 * The premium market row with price, currency and a changeable isPremium flag.
 */
package com.pribevel.dataClasses

data class MarketPremiumItem(val price: Float, val currency: String, var isPremium: Boolean)

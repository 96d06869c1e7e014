/*
 * A market list header titled by a string resource id.
 */
package com.pribevel.dataClasses

data class MarketHeaderItem(val titleRes: Int)

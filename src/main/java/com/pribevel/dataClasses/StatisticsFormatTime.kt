package com.pribevel.dataClasses

/**
 * A time shown as value + unit, with an optional second part (e.g. hours and minutes).
 */
data class StatisticsFormatTime(
    val titleRes: Int,
    val value: String,
    val titleRes2: Int = 0,
    val value2: Long = 0,
)

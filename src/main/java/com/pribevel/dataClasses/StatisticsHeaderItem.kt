package com.pribevel.dataClasses

/**
 * headerTitle 0 leaves the title empty; averageTime is shown when headerValue is empty.
 */
data class StatisticsHeaderItem(
    val headerTitle: Int = 0,
    val headerValue: String = "",
    val averageTime: StatisticsFormatTime? = null,
)

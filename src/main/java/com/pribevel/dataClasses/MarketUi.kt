package com.pribevel.dataClasses

/**
 * How a market row looks. title is a string resource (with one argument when extraTitle is set);
 * the colours are colour ints.
 */
data class MarketUi(
    val title: Int,
    val titleTextColor: Int,
    val imageRes: Int,
    val imageColor: Int,
    val backgroundColor: Int,
    val extraTitle: String?,
    val description: String,
    val descriptionTextColor: Int,
)

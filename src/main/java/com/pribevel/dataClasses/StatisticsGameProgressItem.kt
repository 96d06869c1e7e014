/*
 * A statistics row holding the game progress as ready text.
 */
package com.pribevel.dataClasses

data class StatisticsGameProgressItem(val gameProgress: String)

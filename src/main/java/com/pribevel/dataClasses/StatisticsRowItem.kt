/*
 * A statistics row: a title string resource and its text value.
 */
package com.pribevel.dataClasses

data class StatisticsRowItem(val title: Int, val value: String)

package com.pribevel.dataClasses

/**
 * A title string resource, or when it is 0 the text titleString.
 */
data class StatisticsTopicHeaderItem(val title: Int = 0, val titleString: String? = null)

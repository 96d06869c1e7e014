/*
 * A header row for the about list, titled by a string resource id.
 */
package com.pribevel.dataClasses

data class AboutHeaderItem(val titleRes: Int)

/*
 * An about-list row: its type plus text that can be replaced later.
 */
package com.pribevel.dataClasses

import com.pribevel.enums.EAboutRowType

data class AboutRowItem(val rowType: EAboutRowType, var text: String)

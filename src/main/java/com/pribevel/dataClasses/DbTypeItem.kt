/*
 * A database type row: whether it is the current one, and its completion percent.
 */
package com.pribevel.dataClasses

import com.pribevel.enums.EDbType

data class DbTypeItem(val eDbType: EDbType, val isCurrentDbType: Boolean, val completePercent: Int)

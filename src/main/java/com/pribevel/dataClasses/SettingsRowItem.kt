package com.pribevel.dataClasses

import com.pribevel.enums.ESettingsRowType

/**
 * iconRes 0 means no icon.
 */
data class SettingsRowItem(val rowType: ESettingsRowType, val titleRes: Int, var iconRes: Int)

/*
 * The rows of the settings list, one for each setting entry.
 */
package com.pribevel.enums

enum class ESettingsRowType {
    SOUNDS,
    RESET_GAME,
    CHANGE_DB_TYPE,
    STATISTICS,
    ABOUT
}

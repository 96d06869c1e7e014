package com.pribevel.enums

/**
 * value is put under the "type" extra of the intent a notification opens.
 */
enum class ENotificationType(val value: String) {
    DAILY("daily"),
    RETURN("return")
}

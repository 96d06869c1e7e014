/*
 * The platforms a share can go to, each with its own parameter string.
 */
package com.pribevel.enums

enum class ESharePlatform(val eventParamValue: String) {
    WHATSAPP("whatsapp"),
    INSTAGRAM("instagram"),
    LINE("line")
}

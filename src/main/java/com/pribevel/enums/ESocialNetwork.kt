/*
 * Messaging apps, each named by its Android package name.
 */
package com.pribevel.enums

enum class ESocialNetwork(val packageName: String) {
    WHATSAPP("com.whatsapp"),
    LINE("jp.naver.line.android")
}

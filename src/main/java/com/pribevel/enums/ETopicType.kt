/*
 * The three topic kinds, TYPE_NORMAL, TYPE_MC and TYPE_FTD.
 */
package com.pribevel.enums

enum class ETopicType {
    TYPE_NORMAL,
    TYPE_MC,
    TYPE_FTD
}

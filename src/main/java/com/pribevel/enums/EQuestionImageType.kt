/*
 * How a question's image is shown: normal, zoomed, emoji or tap.
 */
package com.pribevel.enums

enum class EQuestionImageType {
    TYPE_NORMAL,
    TYPE_ZOOM,
    TYPE_EMOJI,
    TYPE_TAP
}

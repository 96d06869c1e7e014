/*
 * The game types, each with a fixed numeric id running from 1 to 12 in declaration order.
 */
package com.pribevel.enums

enum class EGameType(val id: Int) {
    CELEB_QUIZ(1),
    CELEB_QUIZ_MC(2),
    DIFFERENCES_QUIZ(3),
    DIFFERENCES_QUIZ2(4),
    LOGO_QUIZ(5),
    LOGO_QUIZ_MC(6),
    LOGO_QUIZ_TAP_MC(7),
    PICS_QUIZ(8),
    SUPER_QUIZ(9),
    EMOJI_QUIZ(10),
    ZOOM_QUIZ(11),
    FOUR_PICS_QUIZ(12)
}

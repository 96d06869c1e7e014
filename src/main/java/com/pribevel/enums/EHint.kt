/*
 * The hints, each with its label string; the costs run from 20 coins for TAP up to 200 for
 * REVEAL_ANSWER.
 */
package com.pribevel.enums

import com.pribevel.celebquiz.R

/**
 * rewardAmount is what the hint costs in coins.
 */
enum class EHint(val textRes: Int, val rewardAmount: Int) {
    REVEAL_ONE_LETTER(R.string.hint_reveal_one_letter, 60),
    IMAGE_ZOOM_OUT(R.string.hint_image_zoom_out, 40),
    REMOVE_UNNECESSARY_LETTERS(R.string.hint_remove_unnecessary_letters, 80),
    REVEAL_ANSWER(R.string.hint_reveal_answer, 200),
    TAP(R.string.hint_tap, 20),
    REMOVE_ONE_ANSWER(R.string.hint_remove_one_answer, 60),
    REVEAL_ONE_DIFFERENCE(R.string.hint_reveal_one_difference, 60)
}

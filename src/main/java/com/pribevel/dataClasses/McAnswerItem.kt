/*
 * An answer option whose state, declared in the body, starts ENABLED and is excluded from equals.
 */
package com.pribevel.dataClasses

import app.adapters.McAnswersAdapter.McAnswerState

data class McAnswerItem(val answer: String) {
    var state = McAnswerState.ENABLED
}

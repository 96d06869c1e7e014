/*
 * Appends each keyboard letter view it receives to the given list, for getKeyboardViews.
 */
package com.pribevel.customViews.blocksKeyboard

class KeyboardViewCollector(
    private val out: ArrayList<KeyboardLetterView>
) : BlockViewFinder.KeyboardViewCallback {

    override fun accept(view: KeyboardLetterView) {
        out.add(view)
    }
}

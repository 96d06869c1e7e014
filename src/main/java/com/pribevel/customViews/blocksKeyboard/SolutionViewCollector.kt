/*
 * Appends each solution letter view it receives to the given list, for getSolutionViews.
 */
package com.pribevel.customViews.blocksKeyboard

class SolutionViewCollector(
    private val out: ArrayList<SolutionLetterView>
) : BlockViewFinder.SolutionViewCallback {

    override fun accept(view: SolutionLetterView) {
        out.add(view)
    }
}

/*
 * Walks letter boards laid out as a LinearLayout of row ViewGroups that hold letter views, in
 * row-major order. The finders return the keyboard view with a given position, the solution view
 * with a given position, or the first empty solution view. The forEach methods pass every matching
 * view to a callback, and the getter methods use the collector classes to turn that walk into a
 * list. It also sizes letter blocks from the screen width and answer length, and picks a column
 * count for an answer.
 */
package com.pribevel.customViews.blocksKeyboard

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pribevel.celebquiz.R
import app.util.AppUtils

object BlockViewFinder {

    // Find keyboard view by position
    fun findKeyboardView(position: Int, keyboardLayout: LinearLayout): KeyboardLetterView? {
        // Scanning stops at the first row that is not a ViewGroup, and null is returned as soon as
        // any cell is not a KeyboardLetterView, so views after such a child are never searched.
        val rowCount = keyboardLayout.childCount
        for (r in 0 until rowCount) {
            val row = keyboardLayout.getChildAt(r) as? ViewGroup ?: break
            val columnCount = row.childCount
            for (c in 0 until columnCount) {
                val child = row.getChildAt(c)
                if (child !is KeyboardLetterView) return null
                if (child.position == position) return child
            }
        }
        return null
    }

    fun forEachKeyboardView(
        keyboardLayout: LinearLayout,
        callback: KeyboardViewCallback
    ) {
        val rowCount = keyboardLayout.childCount

        for (r in 0 until rowCount) {
            val row = keyboardLayout.getChildAt(r)
            // Unlike the finders, rows and cells of other types are skipped here rather than
            // ending the walk.
            if (row !is ViewGroup) continue

            val columnCount = row.childCount
            for (c in 0 until columnCount) {
                val child = row.getChildAt(c)
                if (child is KeyboardLetterView) {
                    callback.accept(child)
                }
            }
        }
    }

    // Collects all views into a list
    fun getKeyboardViews(keyboardViewLayout: LinearLayout): List<KeyboardLetterView> {
        val result = ArrayList<KeyboardLetterView>()
        forEachKeyboardView(keyboardViewLayout, KeyboardViewCollector(result))
        return result
    }

    // Finds the first empty solution field
    fun findActiveSolutionView(solutionLayout: LinearLayout): SolutionLetterView? {
        // Rows that are not ViewGroups are skipped, but a cell that is not a SolutionLetterView
        // ends the search with null; otherwise the first empty letter in reading order is
        // returned.
        val rowCount = solutionLayout.childCount
        for (r in 0 until rowCount) {
            val row = solutionLayout.getChildAt(r) as? ViewGroup ?: continue
            val columnCount = row.childCount
            for (c in 0 until columnCount) {
                val child = row.getChildAt(c)
                if (child !is SolutionLetterView) return null
                if (child.isEmptyLetter()) return child
            }
        }
        return null
    }

    fun forEachSolutionView(
        solutionLayout: LinearLayout,
        callback: SolutionViewCallback
    ) {
        val rowCount = solutionLayout.childCount

        for (r in 0 until rowCount) {
            val row = solutionLayout.getChildAt(r)
            if (row !is ViewGroup) continue

            val columnCount = row.childCount
            for (c in 0 until columnCount) {
                val child = row.getChildAt(c)
                if (child is SolutionLetterView) {
                    callback.accept(child)
                }
            }
        }
    }

    // Finds solution view by position
    fun findSolutionView(position: Int, solutionLayout: LinearLayout): SolutionLetterView? {
        val rowCount = solutionLayout.childCount
        for (r in 0 until rowCount) {
            // Same walk as findActiveSolutionView, matching on getPosition instead of emptiness.
            val row = solutionLayout.getChildAt(r) as? ViewGroup ?: continue
            val columnCount = row.childCount
            for (c in 0 until columnCount) {
                val child = row.getChildAt(c)
                if (child !is SolutionLetterView) return null
                if (child.getPosition() == position) return child
            }
        }
        return null
    }

    // Collects solution views into a list
    fun getSolutionViews(solutionBoardLayout: LinearLayout): List<SolutionLetterView> {
        val result = ArrayList<SolutionLetterView>()
        forEachSolutionView(solutionBoardLayout, SolutionViewCollector(result))
        return result
    }

    // Calculates block size based on answer length and screen orientation
    fun calculateBlockSize(
        context: Context,
        letterCount: Int,
        bannerHeight: Int
    ): Int {
        val horizontalMargin = context.resources.getDimensionPixelOffset(
            R.dimen.solution_view_left_right_letters_margin
        )
        val sideSpacing = context.resources.getDimensionPixelOffset(
            R.dimen.solution_view_left_right_margin
        )

        // At least 10 columns are reserved, so answers shorter than 10 letters get the same block
        // size as 10-letter ones, and longer answers shrink the blocks.
        val columns = letterCount.coerceAtLeast(10)
        // In landscape only 60% of the screen width is used, less the leudaBlockSize dimension and
        // the banner height.
        val availableWidth: Int = if (AppUtils.isLandscape(context)) {
            val leudaView = context.resources.getDimension(R.dimen.leudaBlockSize)
            (1.0f * (AppUtils.getScreenWidth()) * 0.6f - leudaView - bannerHeight).toInt()
        } else {
            AppUtils.getScreenWidth()
        }

        // Each column loses a margin on both sides and the board loses side spacing at both ends;
        // for example, in portrait with a 1080 px screen, 8 letters, margin 4 and spacing 16:
        // (1080 - 80 - 32) / 10 = 96 px, and integer division drops any remainder.
        return ((availableWidth - columns * 2 * horizontalMargin - 2 * sideSpacing) / columns)
    }

    /**
     * Declared as fun interfaces so callers can pass a lambda as well as a collector object.
     */
    fun interface SolutionViewCallback {
        fun accept(view: SolutionLetterView)
    }

    fun interface KeyboardViewCallback {
        fun accept(view: KeyboardLetterView)
    }


    fun getColumnCount(answer: String): Int {
        // Answers of 14 or more characters get 13 columns and shorter ones 11; for example, length
        // 13 gives 11.
        return if (answer.length >= 14) 13 else 11
    }
}

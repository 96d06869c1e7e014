/*
 * One slot of the solution board. setup records the expected character, the last attempt and the
 * slot position, sizes the slot and its inner text view, and picks both what to show and a slot
 * type from those characters. The type decides correctness, editability and background: separator,
 * special-character and hint slots always count as correct and filled, while letter slots are
 * judged by comparing their shown text with the expected character. lastTryChar uses '#' for a
 * blank and '@' for a revealed hint, and getCharForLastTry reports the current state in the same
 * form that setup reads. hitTest maps a touch in board coordinates through the parent row.
 */
package com.pribevel.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pribevel.celebquiz.R
import com.pribevel.enums.EKeyboardSpecialChar
import com.pribevel.databinding.SolutionLetterBinding

class SolutionLetterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated without a parent. When init adds it, it has no layout params, so the overridden
     * generateDefaultLayoutParams supplies wrap-content ones.
     */
    private val binding = SolutionLetterBinding.inflate(LayoutInflater.from(context))

    private var enabledForTouch: Boolean = true
    var letterPosition = -1
        private set

    var positionOfKeyboard = -1
        private set

    /**
     * Decides isAnswerCorrect, canBeEdited and the background chosen by updateBackground.
     */
    private var type = SolutionType.TYPE_LETTER

    // '#' marks a blank letter, '@' a revealed hint
    var lastTryChar: Char? = null
        private set
    var solutionChar: Char? = null
        private set
    private var firstRow: Boolean = false

    init {
        addView(binding.root)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * The slot itself gets only a right margin, which gives horizontal spacing after it. The inner
     * text view has the same size, with the margin on all four sides.
     */
    private fun applyLayout(letterWidth: Int, letterHeight: Int) {
        val solutionViewHorizontalMargin =
            resources.getDimensionPixelSize(R.dimen.solution_view_margin_horizontal)
        val solutionViewMargin = resources.getDimensionPixelSize(R.dimen.solution_view_margin)

        val params = LayoutParams(letterWidth, letterHeight)
        val childParams = LayoutParams(letterWidth, letterHeight)

        params.setMargins(0, 0, solutionViewHorizontalMargin, 0)
        layoutParams = params

        childParams.setMargins(
            solutionViewMargin,
            solutionViewMargin,
            solutionViewMargin,
            solutionViewMargin
        )
        binding.tvSolution.layoutParams = childParams
    }

    /**
     * The type is not reset, so a hint or special slot keeps its type with empty text.
     */
    fun clear() {
        binding.tvSolution.text = ""
        lastTryChar = '#'
    }

    fun setup(
        blockSize: Int,
        newSolutionChar: Char,
        newLastTryChar: Char,
        letterWidth: Int,
        letterHeight: Int,
        letterPosition: Int,
        isFirstRow: Boolean,
    ) {
        type = SolutionType.TYPE_LETTER
        this.letterPosition = letterPosition
        lastTryChar = newLastTryChar
        solutionChar = newSolutionChar
        firstRow = isFirstRow

        // An apostrophe marks the slot as special before the display branches run, so it counts as
        // correct whatever text it ends up showing.
        if (solutionChar == EKeyboardSpecialChar.APOSTROPHE.char) {
            type = SolutionType.TYPE_SPECIAL_CHAR
        }

        applyLayout(letterWidth, letterHeight)
        binding.tvSolution.apply {
            setBackgroundResource(R.drawable.background_letter_solution)
            // The branches are tried in order and the first match wins. With blockSize 2, the slot
            // shows its solution character whenever the last try is not a separator, even if that
            // try was '#' or '@'.
            when {
                blockSize == 2 && !EKeyboardSpecialChar.isCharWordsSeparator(newLastTryChar) -> {
                    setTextColor(ContextCompat.getColor(context, R.color.board_solution_letter_text_color))
                    text = newSolutionChar.toString()
                }
                EKeyboardSpecialChar.isCharWordsSeparator(newSolutionChar) -> {
                    type = SolutionType.TYPE_SPECIAL_CHAR
                    text = newSolutionChar.toString()
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.board_solution_separator_letter_text_color
                        )
                    )
                    setBackgroundResource(R.drawable.background_letter_solution_special_char)
                }
                newLastTryChar == '@' -> {
                    revealHint()
                }
                // setup never clears the text, so a reused view keeps its earlier text in this
                // case.
                newLastTryChar == '#' || EKeyboardSpecialChar.isCharWordsSeparator(
                    newLastTryChar
                ) -> {
                    // Blank or separator: the text is left as it is
                }
                else -> {
                    setTextColor(ContextCompat.getColor(context, R.color.board_solution_letter_text_color))
                    text = newLastTryChar.toString()
                }
            }
        }
    }

    /**
     * Only the first character is kept; an empty string throws because index 0 does not exist.
     */
    fun setLastTryChar(tappedChar: String) {
        lastTryChar = tappedChar.toCharArray()[0]
    }

    fun setLetterPositionInKeyboardView(letterPosition: Int) {
        positionOfKeyboard = letterPosition
    }

    fun getPosition(): Int {
        return letterPosition
    }

    /**
     * A letter slot reports its text, or "#" when empty. Any other slot reports lastTryChar, for
     * example "@" after revealHint.
     */
    fun getCharForLastTry(): String {
        return if (this.isLetter()) {
            if (isFilledLetter())
                getLetter()
            else
                "#"
        } else {
            lastTryChar.toString()
        }
    }

    fun getTextView(): TextView {
        return binding.tvSolution
    }

    fun setPressedBackground() {
        binding.tvSolution.setBackgroundResource(R.drawable.background_letter_solution_pressed)
    }

    fun getLetter(): String {
        return binding.tvSolution.text.toString()
    }

    fun setLetter(tappedLetter: String) {
        binding.tvSolution.text = tappedLetter
    }

    fun setEnableForTouch(enabled: Boolean) {
        enabledForTouch = enabled
    }

    /**
     * The type is left unchanged, so a letter slot restored this way then passes isCorrectLetter.
     */
    fun restoreSolutionLetter() {
        solutionChar?.let {
            setLetter(solutionChar.toString())
        }
    }

    /**
     * Coordinates at or below zero are rejected first, and the cast needs an attached parent view.
     * For example, with row left 10 and slot bounds 40 to 80, x from 50 to 90 is accepted.
     */
    fun hitTest(x: Float, y: Float): Boolean {
        if (x <= 0 || y <= 0) return false
        // In the board's coordinates: the row's offset plus this slot's bounds in its row.
        val row = parent as View
        return x in (row.left + left).toFloat()..(row.left + right).toFloat() && y in (row.top + top).toFloat()..(row.top + bottom).toFloat()
    }

    /**
     * Only letter slots can be wrong; every other type is correct regardless of its text.
     */
    val isAnswerCorrect: Boolean
        get() = when (type) {
            SolutionType.TYPE_SEPARATOR -> true
            SolutionType.TYPE_SPECIAL_CHAR -> true
            SolutionType.TYPE_HINT -> true
            SolutionType.TYPE_LETTER -> isCorrectLetter()
        }

    private fun isNonLetter() = type != SolutionType.TYPE_LETTER

    private fun hasLetter() = getLetter().isNotEmpty()

    /**
     * The comparison is exact and case-sensitive: text "b" against solution 'B' fails.
     */
    private fun isCorrectLetter() = isFilledLetter() && getLetter() == solutionChar.toString()

    /**
     * Non-letter slots count as filled even when their text is empty.
     */
    fun isFilled() = isNonLetter() || hasLetter()

    fun isEmptyLetter() = isLetter() && getLetter().isEmpty()

    fun isHint() = type == SolutionType.TYPE_HINT

    fun isLetter() = type == SolutionType.TYPE_LETTER

    fun isFilledLetter() = isLetter() && hasLetter()

    /**
     * An empty letter slot also counts as wrong, since it is not a correct one.
     */
    fun isWrongLetter() = isLetter() && isCorrectLetter().not()

    fun canBeEdited() = enabledForTouch && isLetter()

    /**
     * lastTryChar becomes '@' even without a solution character, but the type and display change
     * only when solutionChar is set.
     */
    fun revealHint() {
        lastTryChar = '@'
        solutionChar?.let { char ->
            type = SolutionType.TYPE_HINT

            binding.tvSolution.apply {
                setText(char.toString())
                setTextColor(ContextCompat.getColor(context, R.color.board_solution_letter_text_color))
                setBackgroundResource(R.drawable.background_letter_solution_reveal)
            }
        }
    }

    /**
     * Restores the resting background for the slot's type, for instance after
     * setPressedBackground.
     */
    fun updateBackground() {
        when (type) {
            SolutionType.TYPE_SEPARATOR -> binding.tvSolution.setBackgroundResource(R.drawable.background_letter_solution_special_char)
            SolutionType.TYPE_SPECIAL_CHAR -> binding.tvSolution.setBackgroundResource(R.drawable.background_letter_solution_special_char)
            SolutionType.TYPE_LETTER -> binding.tvSolution.setBackgroundResource(R.drawable.background_letter_solution)
            SolutionType.TYPE_HINT -> binding.tvSolution.setBackgroundResource(R.drawable.background_letter_solution_reveal)
        }
    }

    enum class SolutionType {
        TYPE_SEPARATOR,
        TYPE_SPECIAL_CHAR,
        TYPE_LETTER,
        TYPE_HINT
    }

    override fun toString(): String {
        return "SolutionView(letterPosition=$letterPosition, positionOfKeyboard=$positionOfKeyboard, type=$type, lastTryChar=$lastTryChar, solutionChar=$solutionChar, isFirstRow=$firstRow)"
    }
}

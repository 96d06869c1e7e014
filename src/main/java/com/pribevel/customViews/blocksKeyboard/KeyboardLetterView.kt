/*
 * A square letter tile. setup stores its position, its original and edited characters and its
 * bounds, sizes it with equal margins, and works out visibility and a letter-or-hint type from the
 * edited character: '#' hides a letter and '@' hides a hint. hitTest uses the stored bounds. The
 * query methods combine visibility, type, the edited-character markers and the touch flag to
 * decide whether the tile is hidden, shown, selectable or solved by a given character.
 * editedRandomChar turns that state back into the same marker alphabet.
 */
package com.pribevel.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribevel.celebquiz.R
import com.pribevel.databinding.KeyboardLetterBinding

class KeyboardLetterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated without a parent and attached in init, so the tile's content exists as soon as
     * construction finishes.
     */
    private val binding = KeyboardLetterBinding.inflate(LayoutInflater.from(context))

    enum class LetterType {
        TYPE_LETTER,
        TYPE_HINT
    }

    val viewXStart: Float
        get() = left.toFloat()

    val viewXEnd: Float
        get() = right.toFloat()

    var originalChar: Char? = null
        private set

    // '#' marks a blank letter, '@' a revealed hint
    var editedChar: Char? = null
        private set

    private var letterType = LetterType.TYPE_LETTER
        private set

    var viewYStart = 0F
        private set

    var viewYEnd = 0F
        private set

    private var letterXStart = 0F
    private var letterXEnd = 0F

    var position = -1
        private set

    /**
     * Hidden is judged by visibility, not by editedChar. A visible letter with originalChar 'K'
     * yields 'K', the same tile after setShown(false) yields '#', and any hint yields '@'.
     */
    val editedRandomChar: Char
        get() = when {
            isHiddenLetter() -> '#'
            isHint() -> '@'
            originalChar != null -> originalChar!!
            else -> '#'
        }

    private var enabledForTouch = true

    init {
        addView(binding.root)
    }

    fun setup(
        letterSize: Int,
        isInVisible: Boolean,
        position: Int,
        originalChar: Char,
        editedChar: Char,
        letterXStart: Float,
        letterXEnd: Float,
        letterYStart: Float,
        letterYEnd: Float
    ) {
        this.position = position
        this.originalChar = originalChar
        this.editedChar = editedChar
        this.letterXStart = letterXStart
        this.letterXEnd = letterXEnd
        this.viewYStart = letterYStart
        this.viewYEnd = letterYEnd

        val keyboardViewMargin = resources.getDimensionPixelSize(R.dimen.keyboard_view_margin)
        val params = LayoutParams(letterSize, letterSize)
        params.setMargins(
            keyboardViewMargin,
            keyboardViewMargin,
            keyboardViewMargin,
            keyboardViewMargin
        )
        layoutParams = params

        // When isInVisible is set, only visibility changes and letterType keeps whatever it held
        // before.
        if (isInVisible) {
            visibility = INVISIBLE
        } else {
            letterType = LetterType.TYPE_LETTER
            // Blank and hint tiles still get originalChar as their text, so getLetter returns it:
            // originalChar 'K' with editedChar '#' is invisible yet reads "K".
            when (editedChar) {
                '#' -> {
                    visibility = INVISIBLE
                    binding.tvLetter.text = originalChar.toString()
                }
                '@' -> {
                    visibility = INVISIBLE
                    binding.tvLetter.text = originalChar.toString()
                    letterType = LetterType.TYPE_HINT
                }
                else -> {
                    visibility = VISIBLE
                    binding.tvLetter.text = editedChar.toString()
                }
            }
        }
    }

    fun getLetterPosition(): Int {
        return position
    }

    fun getLetter(): String {
        return binding.tvLetter.text.toString()
    }

    fun isHiddenLetter(): Boolean = visibility != VISIBLE && letterType == LetterType.TYPE_LETTER

    fun isShownLetter(): Boolean = visibility == VISIBLE && letterType == LetterType.TYPE_LETTER

    /**
     * Both ranges are inclusive, so a point exactly on an edge counts as a hit.
     */
    fun hitTest(x: Float, y: Float): Boolean {
        // Both axes use the bounds stored by setup, so they are in one coordinate system.
        return x in letterXStart..letterXEnd && y in viewYStart..viewYEnd
    }

    /**
     * Only the type and the marker change; visibility stays as it was.
     */
    fun markAsHint() {
        letterType = LetterType.TYPE_HINT
        editedChar = '@'
    }

    fun setShown(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    /**
     * For example, originalChar 'A' tested against "A" passes when editedChar is 'A' and touch is
     * enabled, but fails once editedChar is '#' or the tile is disabled.
     */
    fun isSolvedBy(solutionChar: String) =
        isLetter() && matchesChar(solutionChar) && isSelectable()

    /**
     * letterType is untouched, so a hint hidden this way still answers true to isHint.
     */
    fun hideAsBlank() {
        setShown(false)
        editedChar = '#'
    }

    fun matchesChar(solutionChar: String) = originalChar.toString() == solutionChar

    fun isHint() = letterType == LetterType.TYPE_HINT

    fun isLetter() = letterType == LetterType.TYPE_LETTER

    /**
     * Before setup, editedChar is null, which counts as unmarked, so the tile is selectable
     * whenever touch is enabled.
     */
    fun isSelectable(): Boolean {
        val isMarked =
            editedChar == '#' || editedChar == '@'
        return !isMarked && enabledForTouch
    }

    /**
     * The same test as isSolvedBy without the touch flag, so a disabled tile can still match.
     */
    fun isMatchingUnlocked(solutionChar: String): Boolean {
        val isMarked =
            editedChar == '#' || editedChar == '@'
        return !isMarked && isLetter() && matchesChar(solutionChar)
    }

    /**
     * Removes any marker but changes neither visibility nor type.
     */
    fun resetEdited() {
        editedChar = originalChar
    }

    fun setRandomBackground() {
        binding.tvLetter.setBackgroundResource(R.drawable.background_letter_random)
    }

    fun setRandomPressedBackground() {
        binding.tvLetter.setBackgroundResource(R.drawable.background_letter_random_pressed)
    }

    fun setEnableForTouch(enabled: Boolean) {
        enabledForTouch = enabled
    }
}

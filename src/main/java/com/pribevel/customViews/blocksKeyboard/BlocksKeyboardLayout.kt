package com.pribevel.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.util.AnimationHelper
import com.pribevel.celebquiz.R
import com.pribevel.databinding.ViewBlocksKeyboardBinding
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.EKeyboardSpecialChar
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import javax.inject.Inject

/**
 * The typed answer: the answer board (a slot per answer char, whole words on a row), the clear
 * button and the shuffled letter keyboard. A key fills the first empty slot, a slot gives its letter
 * back to its key; a full board is checked. The state lives in the question: lastTry has a char per
 * slot (the letter, '#' empty, '@' a revealed hint, separators as they are) and editedRandomLetters a
 * char per key (the letter, '#' used or removed, '@' spent by a hint).
 */
class BlocksKeyboardLayout(context: Context, attrs: AttributeSet?) : BlocksKeyboardLayoutBase(context, attrs) {

    interface BoardListener {
        fun onAnswerCorrect()
        fun onAnswerWrong()
    }

    @Inject
    lateinit var soundManager: SoundManager

    @Inject
    lateinit var dataSyncManager: DataSyncManager

    private val binding = ViewBlocksKeyboardBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var question: QuestionModel
    private var listener: BoardListener? = null

    init {
        binding.clearBoard.setCallback(object : ClearBoardView.ClearCallback {
            override fun onClear() {
                slots().filter { it.canBeEdited() && it.isFilledLetter() }.forEach { returnLetter(it) }
                save()
            }
        })
    }

    fun setQuestion(question: QuestionModel, listener: BoardListener) {
        this.question = question
        this.listener = listener
        if (question.lastTry.length != question.answerTxt.length) question.initLastTry()
        // The answers are in English in both of the questions' languages.
        if (question.originalRandomLetters.isEmpty()) {
            question.initRandomLetters(context, R.array.english_letters_array, false)
        }
        buildBoard()
        buildKeyboard()
        if (question.isQuestionSolved) setSolved()
    }

    /** A solved board stays as it is: the keyboard and the clear button go. */
    fun setSolved() {
        binding.keyboardLayout.visibility = GONE
        binding.clearBoard.visibility = GONE
        slots().forEach { it.setEnableForTouch(false) }
    }

    fun blinkWrongLetters() {
        slots().filter { it.isFilledLetter() && it.isWrongLetter() }
            .forEach {
                it.getTextView().background?.mutate() // slots share their background's state: only these blink
                AnimationHelper.startBlinkAnimation(context, it.getTextView())
            }
    }

    /** Reveal-letter hint: the wrong letters go back, then the first empty slot shows its letter. */
    fun revealLetter() {
        returnWrongLetters()
        revealNextSlot()
        save()
    }

    /** Reveal-answer hint: every slot not yet right shows its letter. */
    fun revealAnswer() {
        returnWrongLetters()
        while (revealNextSlot()) continue
        save()
    }

    /** Remove-letters hint: the wrong letters go back, then every key no empty slot needs is removed. */
    fun removeUnnecessaryLetters() {
        returnWrongLetters()
        val needed = slots().filter { it.isEmptyLetter() }.map { it.solutionChar.toString() }.toMutableList()
        keys().filter { it.isShownLetter() }.forEach { if (!needed.remove(it.getLetter())) it.hideAsBlank() }
        save()
    }

    private fun slots() = BlockViewFinder.getSolutionViews(binding.solutionLayout)

    private fun keys() = BlockViewFinder.getKeyboardViews(binding.keyboardLayout)

    private fun newRow(parent: LinearLayout) =
        LinearLayout(context).apply { gravity = Gravity.CENTER_HORIZONTAL }.also { parent.addView(it) }

    private fun buildBoard() {
        val answer = question.answerTxt
        val columns = BlockViewFinder.getColumnCount(answer)
        val size = BlockViewFinder.calculateBlockSize(context, columns, 0)
        binding.solutionLayout.removeAllViews()
        var row: LinearLayout? = null
        var start = 0
        for (end in 1..answer.length) {
            // A word ends after its separators.
            if (end < answer.length && (EKeyboardSpecialChar.isCharWordsSeparator(answer[end]) ||
                        !EKeyboardSpecialChar.isCharWordsSeparator(answer[end - 1]))) continue
            if (row == null || row.childCount + end - start > columns) row = newRow(binding.solutionLayout)
            for (i in start until end) {
                val slot = SolutionLetterView(context)
                // A solved question (status 2) shows its answer.
                slot.setup(question.status, answer[i], question.lastTry[i], size, size, i, binding.solutionLayout.childCount == 1)
                slot.setOnClickListener { onSlotTapped(slot) }
                row.addView(slot)
            }
            start = end
        }
    }

    private fun buildKeyboard() {
        val letters = question.originalRandomLetters
        val perRow = (letters.length + 1) / 2
        val size = BlockViewFinder.calculateBlockSize(context, perRow, 0)
        val margin = resources.getDimensionPixelSize(R.dimen.keyboard_view_margin)
        val cell = (size + 2 * margin).toFloat()
        binding.keyboardLayout.removeAllViews()
        letters.forEachIndexed { i, char ->
            val row = if (i % perRow == 0) newRow(binding.keyboardLayout) else binding.keyboardLayout.getChildAt(i / perRow) as LinearLayout
            val x = i % perRow * cell + margin
            val y = i / perRow * cell + margin
            val key = KeyboardLetterView(context)
            key.setup(size, false, i, char, question.editedRandomLetters[i], x, x + size, y, y + size)
            key.setOnClickListener { onKeyTapped(key) }
            row.addView(key)
        }
        // A letter typed before goes back to a used key of the same letter.
        val linked = mutableSetOf<Int>()
        slots().filter { it.isFilledLetter() }.forEach { slot ->
            keys().firstOrNull { it.isHiddenLetter() && it.matchesChar(slot.getLetter()) && linked.add(it.position) }
                ?.let { slot.setLetterPositionInKeyboardView(it.position) }
        }
    }

    private fun onKeyTapped(key: KeyboardLetterView) {
        val slot = BlockViewFinder.findActiveSolutionView(binding.solutionLayout) ?: return
        if (!key.isSelectable() || !slot.canBeEdited()) return
        soundManager.playSound("click")
        slot.setLetter(key.getLetter())
        slot.setLetterPositionInKeyboardView(key.position)
        key.hideAsBlank()
        AnimationHelper.startLetterAnimation(slot, context)
        save()
    }

    private fun onSlotTapped(slot: SolutionLetterView) {
        if (!slot.canBeEdited() || !slot.isFilledLetter()) return
        returnLetter(slot)
        save()
    }

    private fun returnLetter(slot: SolutionLetterView) {
        BlockViewFinder.findKeyboardView(slot.positionOfKeyboard, binding.keyboardLayout)?.apply {
            resetEdited()
            setShown(true)
        }
        slot.clear()
    }

    private fun returnWrongLetters() = slots().filter { it.isFilledLetter() && it.isWrongLetter() }.forEach { returnLetter(it) }

    /** Reveals the first empty slot and spends a key of its letter; false when none is empty. */
    private fun revealNextSlot(): Boolean {
        val slot = BlockViewFinder.findActiveSolutionView(binding.solutionLayout) ?: return false
        keys().firstOrNull { it.isMatchingUnlocked(slot.solutionChar.toString()) }?.apply {
            markAsHint()
            setShown(false)
        }
        slot.revealHint()
        return true
    }

    /** Writes the board into the question and checks it once every slot is filled. */
    private fun save() {
        val slots = slots()
        question.lastTry = slots.joinToString("") { it.getCharForLastTry() }
        question.editedRandomLetters = keys().joinToString("") { it.editedRandomChar.toString() }
        if (slots.all { it.isFilled() }) {
            if (slots.all { it.isAnswerCorrect }) listener?.onAnswerCorrect() else listener?.onAnswerWrong()
        }
    }
}

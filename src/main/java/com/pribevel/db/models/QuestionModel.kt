/*
 * Holds the play state of one quiz question: the answer, the letter keyboard, hint flags, status,
 * solving time, multiple-choice answers, ftd points and tap points. updateData copies shared
 * fields from an FsQuestion, then merges fields by question type; for type 1 a changed answer or
 * language wipes progress through resetData. initLastTry and initRandomLetters both read
 * answerTxt, and initRandomLetters also reads language, so they give current results only after
 * updateData. shuffleMcAnswers fills currentMcAnswers and currentCorrectAnswerIndex, and status
 * drives getZoomScale and isQuestionSolved.
 */
package com.pribevel.db.models

import android.content.Context
import com.pribevel.celebquiz.R
import com.pribevel.enums.EKeyboardSpecialChar
import com.pribevel.enums.EQuestionFtdBadge
import com.pribevel.enums.EQuestionImageType
import jc.FsQuestion
import java.util.Collections
import java.util.Random

/**
 * zoomPoint has no default, so every construction must pass one; equals, hashCode and copy cover
 * only these constructor properties, not the two body fields below.
 */
data class QuestionModel(
        val questionLocale: String = "",
        val questionId: Int = 0,
        var levelNum: Int = 999,
        var topicId: Int = 0,
        var folder: String = "",
        var language: Int = LANGUAGE_LOCALE,
        var originalRandomLetters: String = "",
        var editedRandomLetters: String = "",
        var lastTry: String = "",
        var isZoomOutHintUsed: Boolean = false,
        var isRemoveUnnecessaryLettersHintUsed: Boolean = false,
        var answerTxt: String = "",
        var questionTxt: String = "",
        var image: String = "",
        var status: Int = STATUS_CLEAN,
        var solvingTime: Long = 0L,
        var copyRightsTxt: String = "",
        var copyRightsLink: String = "",
        var mcAnswers: List<String> = emptyList(),
        var correctAnswerIndex: Int = 0,
        var answersCount: Int = 4,
        var imageType: Int = IMAGE_TYPE_NORMAL,
        var category: String = "",
        var zoomPoint: PointModel,
        var ftdPoints: List<PointModel> = emptyList(),
        var tapPoints: ArrayList<PointModel> = ArrayList()
){
    /**
     * The display order of the answers, filled only by shuffleMcAnswers; currentCorrectAnswerIndex
     * points into this list, not into mcAnswers.
     */
    var currentMcAnswers: ArrayList<String> = arrayListOf()
    var currentCorrectAnswerIndex: Int = 0

    /**
     * questionType 1 merges answer and language, 2 multiple-choice data, 3 ftd points; any other
     * value updates only the shared fields above.
     */
    fun updateData(fsQuestion: FsQuestion, questionType: Int, folder: String) {
        topicId = fsQuestion.topicId
        levelNum = fsQuestion.levelNum
        zoomPoint = PointModel(fsQuestion.zoomProps)
        image = fsQuestion.image
        this.folder = folder
        questionTxt = fsQuestion.questionTxt
        imageType = fsQuestion.imageType
        category = fsQuestion.category
        copyRightsTxt = fsQuestion.copyRightsTxt
        copyRightsLink = fsQuestion.copyRightsLink
        when (questionType) {
            1 -> {
                // Only a real change resets progress, and resetData(true) keeps status, so a
                // solved question whose answer text changes stays solved but loses lastTry,
                // letters, hints, time and points.
                if (((answerTxt != fsQuestion.answerTxt)
                                || (language != fsQuestion.language))) {
                    language = fsQuestion.language
                    answerTxt = fsQuestion.answerTxt
                    resetData(true)
                }
            }
            2 -> {
                correctAnswerIndex = fsQuestion.correctAnswerIndex
                answersCount = fsQuestion.answersCount
                // currentMcAnswers is not rebuilt here; it keeps the old order until
                // shuffleMcAnswers runs again.
                mcAnswers = fsQuestion.answers
            }
            3 -> {
                updateFtdPoints(fsQuestion.pointsPropsList)
            }
        }
    }

    // Rebuilds the points, keeping the found state of points that did not change
    private fun updateFtdPoints(newPointsProps: List<String>) {
            val newPoints = arrayListOf<PointModel>()
            newPointsProps.forEach {
                newPoints.add(PointModel(it))
            }

            // Points match only on equal x, y and imageSize; if several old points match, the last
            // one's isFound wins.
            newPoints.forEach { newPoint ->
                ftdPoints.forEach { oldPoint ->
                    if ((newPoint.x == oldPoint.x) && (newPoint.y == oldPoint.y) &&
                            (newPoint.imageSize == oldPoint.imageSize)) {
                        newPoint.isFound = oldPoint.isFound
                    }
                }
            }
            ftdPoints = newPoints
    }

    /**
     * Unlike updateFtdPoints, every found state is dropped here.
     */
    fun initFtdPoints(fsFtdPoints: List<String>) {
        val newPoints = arrayListOf<PointModel>()
        fsFtdPoints.forEach {
            newPoints.add(PointModel(it))
        }
        ftdPoints = newPoints
    }

    /**
     * correctAnswerIndex must be a valid index into the passed list or removeAt throws. Example:
     * four answers with the correct one at 0; it is removed, three are shuffled, nextInt(4) picks
     * 0..3, and it is inserted back at that slot.
     */
    fun shuffleMcAnswers(mcAnswers: List<String>) {
        currentMcAnswers.clear()
        currentMcAnswers.addAll(mcAnswers)

        val correctAnswer = currentMcAnswers[correctAnswerIndex]
        currentMcAnswers.removeAt(correctAnswerIndex)

        Collections.shuffle(currentMcAnswers)
        currentCorrectAnswerIndex = Random().nextInt(currentMcAnswers.size + 1)
        currentMcAnswers.add(currentCorrectAnswerIndex, correctAnswer)
    }

    /**
     * Passing true keeps status, so a sync can clear progress without un-solving the question;
     * false also sets it back to clean.
     */
    fun resetData(isForceDataSync: Boolean) {
        lastTry = ""

        originalRandomLetters = ""
        editedRandomLetters = ""

        isRemoveUnnecessaryLettersHintUsed = false
        isZoomOutHintUsed = false

        solvingTime = 0
        resetTimeSolved()
        resetFtdPoints()
        resetTapPoints()
        if (!isForceDataSync) {
            status = QuestionModel.STATUS_CLEAN
        }
    }

    fun resetFtdPoints() {
        ftdPoints.forEach { it.isFound = false }
    }

    private fun resetTapPoints() {
        tapPoints.clear()
    }

    private fun resetTimeSolved() {
        solvingTime = 0L
    }

    /**
     * Every non-separator character becomes '#', so the answer's word layout shows with all
     * letters hidden.
     */
    fun initLastTry() {
        lastTry = ""
        val editedLastTry = StringBuilder(answerTxt)
        val length = editedLastTry.length
        for (i in 0 until length) {
            if (!EKeyboardSpecialChar.isCharWordsSeparator(editedLastTry[i])) {
                editedLastTry.setCharAt(i, '#')
            }
        }
        lastTry = editedLastTry.toString()
    }

    /**
     * When dontShuffleTheRestOfArray is true the answer letters stay in order at the front,
     * followed by the random fill.
     */
    fun initRandomLetters(context: Context, languageResLetters: Int, dontShuffleTheRestOfArray: Boolean) {
        originalRandomLetters = ""
        editedRandomLetters = ""

        val editedAnswerLettersArray = arrayListOf<Char>()
        for (i in answerTxt) {
            if (!EKeyboardSpecialChar.isCharWordsSeparator(i)) {
                editedAnswerLettersArray.add(i)
            }
        }

        // Total keyboard size grows with the answer length; the rest is filled with random letters
        val lettersLength = lettersCountWithoutSeparators
        // Example: a 7-letter answer gets 12 slots, so 5 random letters are added; an answer
        // longer than 18 letters gives an empty fill range and no extra letters.
        val randomLettersArrayLength: Int
        randomLettersArrayLength = when (lettersLength) {
            in 0..5 -> 8
            in 6..9 -> 12
            in 10..12 -> 14
            in 13..16 -> 16
            else -> 18
        }

        val localLetters = context.resources.getStringArray(languageResLetters)
        val englishLetters = context.resources.getStringArray(R.array.english_letters_array)
        val randomGenerator = Random()
        for (j in 0 until (randomLettersArrayLength - lettersLength)) {
            // Each fill letter is the first character of a random resource string; a language
            // matching neither constant adds no fill letters.
            if (this.language == QuestionModel.LANGUAGE_LOCALE) {
                editedAnswerLettersArray.add(
                        localLetters[randomGenerator.nextInt(localLetters.size)][0])
            } else if (this.language == QuestionModel.LANGUAGE_ENGLISH) {
                editedAnswerLettersArray.add(
                        englishLetters[randomGenerator.nextInt(englishLetters.size)][0])
            }
        }
        if (!dontShuffleTheRestOfArray) {
            Collections.shuffle(editedAnswerLettersArray)
        }
        originalRandomLetters = editedAnswerLettersArray.joinToString("")
        // The edited copy starts equal to the original; isRandomLetterSelected later looks for '#'
        // only in the edited copy.
        editedRandomLetters = originalRandomLetters
    }

    fun addTime(timeToAdd: Long) {
        solvingTime += timeToAdd
    }

    /**
     * Returns true when there are no ftd points.
     */
    val isFoundAllFtdPoints: Boolean get() {
        ftdPoints.forEach {
            if (!it.isFound) {
                return false
            }
        }
        return true
    }

    /**
     * Throws if correctAnswerIndex is outside mcAnswers.
     */
    val correctAnswerTxt: String get() {
        return mcAnswers[correctAnswerIndex]
    }

    fun getSolvedFtdPointsCount(): Int {
        return ftdPoints.filter { i -> i.isFound }.size
    }

    val isQuestionSolved: Boolean get() {
        return status == STATUS_SOLVED
    }

    fun isRandomLetterSelected(): Boolean {
        return editedRandomLetters.contains("#")
    }

    /**
     * Example: imageSize 600 gives 1200 / 600 = 2.0, or 0.7 × 2.0 = 1.4 with the zoom-out hint
     * used; a solved question always gets 1.
     */
    fun getZoomScale(): Float {
        return if (status == STATUS_SOLVED) {
            ZOOM_SCALE_NORMAL
        } else {
            if (isZoomOutHintUsed) {
                ZOOM_SCALE_HINT * (1200f / zoomPoint.imageSize)
            } else {
                1200f / zoomPoint.imageSize
            }
        }
    }

    /**
     * IMAGE_TYPE_SCRATCH maps to TYPE_TAP; IMAGE_TYPE_MASK and unknown values fall through to
     * TYPE_NORMAL.
     */
    val questionImageType: EQuestionImageType get() {
        return when (imageType) {
            IMAGE_TYPE_NORMAL -> EQuestionImageType.TYPE_NORMAL
            IMAGE_TYPE_ZOOM -> EQuestionImageType.TYPE_ZOOM
            IMAGE_TYPE_EMOJI -> EQuestionImageType.TYPE_EMOJI
            IMAGE_TYPE_SCRATCH -> EQuestionImageType.TYPE_TAP
            else -> EQuestionImageType.TYPE_NORMAL
        }
    }

    /**
     * Uses the same separator test as initRandomLetters, so the keyboard size matches the letters
     * taken from the answer.
     */
    private val lettersCountWithoutSeparators: Int
        get() = answerTxt.toCharArray().count { !EKeyboardSpecialChar.isCharWordsSeparator(it) }

    companion object {
        const val LANGUAGE_LOCALE = 1
        const val LANGUAGE_ENGLISH = 2

        const val STATUS_CLEAN = 1
        const val STATUS_SOLVED = 2
        const val STATUS_TRIED = 3

        const val ZOOM_SCALE_NORMAL = 1f
        const val ZOOM_SCALE_HINT = 0.7f

        const val IMAGE_TYPE_NORMAL = 1
        const val IMAGE_TYPE_ZOOM = 2
        const val IMAGE_TYPE_EMOJI = 3
        const val IMAGE_TYPE_SCRATCH = 4
        const val IMAGE_TYPE_MASK = 5

        /**
         * Thresholds are checked gold then silver and are inclusive, so a time equal to the gold
         * limit earns gold; anything above silver earns bronze.
         */
        fun getMedalResForTime(solvingTime: Long): Int {
            return when {
                solvingTime <= EQuestionFtdBadge.GOLD.maxSolvingTime -> EQuestionFtdBadge.GOLD.imageRes
                solvingTime <= EQuestionFtdBadge.SILVER.maxSolvingTime -> EQuestionFtdBadge.SILVER.imageRes
                else -> EQuestionFtdBadge.BRONZE.imageRes
            }
        }
    }
}

/*
 * Runs one multiple-choice level session and keeps its progress in a SavedStateHandle so it
 * survives process death. initGameData has to be collected first: it resets the session, records
 * the attempt, then loads and shuffles the level's questions. The UI then reads currentQuestion
 * and calls incrementLevelScore, nextQuestion and finally onLevelFinished, which may pay out
 * coins. Full question models live only in memory, and only their ids are saved. If memory is
 * lost, the questionsList getter reloads the questions by those ids in the saved order.
 */
package com.pribevel.fragments.levels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.QuestionModel
import com.pribevel.fragments.BaseViewModel
import app.ui.extensions.percentOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.util.AppLogger
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.ImagesManager

class McGameSessionViewModel(
    dataSyncManager: DataSyncManager,
    private var analyticsEventsManager: AnalyticsEventsManager,
    private var imagesManager: ImagesManager,
    private val savedStateHandle: SavedStateHandle,
    pribevelDb: PribevelDatabase
) : BaseViewModel(dataSyncManager) {
    /**
     * The states initGameData emits, in order: Loading(true), then Loading(false), then either
     * Ready or Error.
     */
    sealed class ViewState {
        data class Loading(val isLoading: Boolean) : ViewState()
        object Error : ViewState()
        object Ready : ViewState()
    }

    private val levelDao = pribevelDb.levelDao()
    private val questionDao = pribevelDb.questionDao()

    /**
     * Held only in memory, so it comes back empty after process death even though questionIds is
     * still saved.
     */
    private var questions: List<QuestionModel> = mutableListOf()

    /**
     * Null until questionsList is first assigned, because the saved state has no entry before
     * then.
     */
    private var questionIds: List<Int>?
        get() = savedStateHandle.get<List<Int>>(QUESTIONS_IDS)
        set(value) = savedStateHandle.set(QUESTIONS_IDS, value)

    // Rebuilds the questions from the saved ids when the in-memory list was lost
    private var questionsList: List<QuestionModel>
        get() {
            if (questions.isEmpty()) {
                val questionIds = questionIds ?: emptyList<Int>()
                AppLogger.logDebug(
                    McGameSessionViewModel::class.java.simpleName + "-> Making questions after process death"
                )

                // The getter is synchronous but the DAO call and shuffleQuestionsAnswers are
                // suspend functions, so this blocks the calling thread until the reload finishes.
                runBlocking(Dispatchers.IO) {
                    val loadedQuestionsList = questionDao.getQuestionsByIds(
                        currentDbTypeCode, topicId,
                        questionIds
                    )
                    // Maps each id to its saved position so the rows come back in session order.
                    // For example, saved ids [7, 3, 9] give 7→0, 3→1, 9→2, so rows loaded in any
                    // order are sorted back to 7, 3, 9.
                    val questionIdToIndexMap =
                        questionIds.mapIndexed { index, id -> id to index }.toMap()
                    val sortedQuestions =
                        loadedQuestionsList.sortedBy { questionIdToIndexMap[it.questionId] }
                    // Answers are shuffled again instead of restored, so their order after a
                    // restore can differ from what was shown before.
                    shuffleQuestionsAnswers(sortedQuestions)
                    questionsList = sortedQuestions
                    questions = sortedQuestions
                }
            }
            return questions
        }
        set(questionsList) {
            questions = questionsList
            // Only the ids go into saved state; the getter above rebuilds the models from them.
            questionIds = questionsList.map { mcModel: QuestionModel -> mcModel.questionId }
        }

    private suspend fun shuffleQuestionsAnswers(questionList: List<QuestionModel>) {
        // Any other mode leaves the answers as they are.
        when (dataSyncManager.mcAnswersMode) {
            "by_us" -> {
                for (mcModel in questionList) {
                    mcModel.shuffleMcAnswers(mcModel.mcAnswers)
                }
            }
            "randomly" -> {
                // The three other answers are the correct answers of randomly picked multiple-choice
                // questions (the only ones with answers) from the whole session, other than this
                // question's answer, so the session needs at least three other answers or subList
                // throws.
                val allQuestions = questionDao.getQuestions(currentDbTypeCode) as ArrayList<QuestionModel>
                // Reshuffling for each question gives every question its own random set of wrong
                // answers.
                for (mcModel in questionList) {
                    allQuestions.shuffle()
                    val mcAnswers: MutableList<String> = ArrayList()
                    for (i in allQuestions.filter { it.mcAnswers.isNotEmpty() && it.correctAnswerTxt != mcModel.correctAnswerTxt }.subList(0, 3)) {
                        mcAnswers.add(i.correctAnswerTxt)
                    }
                    // correctAnswerIndex must be between 0 and 3, or add throws. With index 2 the
                    // list becomes [a, b, correct, c] before being passed to shuffleMcAnswers.
                    mcAnswers.add(mcModel.correctAnswerIndex, mcModel.correctAnswerTxt)
                    mcModel.shuffleMcAnswers(mcAnswers)
                }
            }
        }
    }

    /**
     * Missing keys fall back to defaults: index 0, level 1, score 0, reward 0, start score 0,
     * topic 1.
     */
    var currentQuestionIndex: Int
        get() = savedStateHandle.get<Int>(CURR_QUESTION_INDEX) ?: 0
        private set(value) = savedStateHandle.set(CURR_QUESTION_INDEX, value)

    var levelNum: Int
        get() = savedStateHandle.get<Int>(LEVEL_NUM) ?: 1
        private set(value) = savedStateHandle.set(LEVEL_NUM, value)

    var levelScore: Int
        get() = savedStateHandle.get<Int>(LEVEL_SCORE) ?: 0
        private set(value) = savedStateHandle.set(LEVEL_SCORE, value)

    var rewardAmount: Int
        get() = savedStateHandle.get<Int>(REWARD_AMOUNT) ?: 0
        private set(value) = savedStateHandle.set(REWARD_AMOUNT, value)

    var startScore: Int
        get() = savedStateHandle.get<Int>(START_SCORE) ?: 0
        private set(value) = savedStateHandle.set(START_SCORE, value)

    var topicId: Int
        get() = savedStateHandle.get<Int>(TOPIC_ID) ?: 1
        private set(value) = savedStateHandle.set(TOPIC_ID, value)

    private fun setIsLevelFinished(newIsLevelFinished: Boolean) {
        savedStateHandle[IS_LEVEL_FINISHED] = newIsLevelFinished
    }

    /**
     * The flow is cold, so nothing runs until it is collected, and each collection resets the
     * session and increments the try count again. topicId is stored before the DAO calls that use
     * it.
     */
    fun initGameData(topicId: Int, levelNum: Int): Flow<ViewState> = flow {
        emit(ViewState.Loading(true))
        this@McGameSessionViewModel.topicId = topicId
        this@McGameSessionViewModel.levelNum = levelNum
        levelScore = 0
        rewardAmount = 0
        currentQuestionIndex = 0
        // Captures the topic score before the level is played, defaulting to 0 when the DAO
        // returns null.
        startScore = levelDao.getTopicScore(currentDbTypeCode, topicId) ?: 0
        setIsLevelFinished(false)
        levelDao.incrementTryCount(currentDbTypeCode, topicId, levelNum)
        levelDao.updateLastTimeTried(
            currentDbTypeCode,
            levelNum,
            topicId,
            System.currentTimeMillis()
        )
        val loadedQuestions =
            questionDao.getLevelQuestions(currentDbTypeCode, topicId, levelNum).toMutableList()
        // Shuffles the question order first; the answers within each question are shuffled next.
        loadedQuestions.shuffle()
        shuffleQuestionsAnswers(loadedQuestions)
        // Going through the setter also saves the ids, which is what allows a later restore.
        questionsList = loadedQuestions
        // Images are requested before Ready is emitted.
        imagesManager.loadQuestionImages(questionsList, topicId, levelNum)
        emit(ViewState.Loading(false))
        emit(ViewState.Ready)
    }.catch { throwable ->
        AppLogger.logDebug(
            this.javaClass.simpleName + "-> initGameData: TRY/CATCH ERROR " + throwable.message,
            true
        )
        analyticsEventsManager.logEvent("initMcGameDataFailure")
        emit(ViewState.Loading(false))
        emit(ViewState.Error)
    }.flowOn(Dispatchers.IO)

    fun onLevelFinished(initPassScore: Int) {
        setIsLevelFinished(true)
        // Pays out only when the score is strictly above the pass score. Example: pass score 6 and
        // score 10 gives 4 × 4 = 16, plus 50 when percentOf reports 100.
        if (levelScore > initPassScore) {
            // The level score is written in the background; coins and rewardAmount are set without
            // waiting for that write.
            viewModelScope.launch(Dispatchers.IO) {
                levelDao.updateLevelScore(
                    currentDbTypeCode,
                    topicId,
                    levelNum,
                    levelScore
                )
            }
            var reward = 4 * (levelScore - initPassScore)
            val percentage = levelScore.percentOf(questionCount)
            if (percentage == 100) {
                reward += 50
            }
            dataSyncManager.addCoins(reward)
            analyticsEventsManager.logEventWithValue(
                "level_mc_finished",
                reward
            )
            rewardAmount = reward
        }
    }

    fun incrementLevelScore() {
        levelScore += 1
        AppLogger.logDebug(
            "McGameSessionViewModel-> : "
        )
    }

    val progressPercent: Int
        get() {
            AppLogger.logDebug(
                "McGameSessionViewModel-> : "
            )
            // Computes the percentage by truncation. For example, 3 of 8 gives 12.5 × 3 = 37.5,
            // which becomes 37. With zero questions and a score of 0, the result is NaN, which
            // toInt turns into 0.
            return (100f / questionCount * levelScore).toInt()
        }

    val questionCount: Int
        get() = questionsList.size

    fun nextQuestion() {
        currentQuestionIndex += 1
    }

    val currentQuestion: QuestionModel
        get() {
            val questions: List<QuestionModel> = questionsList
            // An index at or past the end is clamped to the last question. For example, calling
            // nextQuestion on the last question still shows that question.
            return if (currentQuestionIndex >= questions.size) {
                questions[questionCount - 1]
            } else {
                questions[currentQuestionIndex]
            }
        }

    /**
     * True only when the index is exactly size − 1, so it becomes false again once the index moves
     * past the end.
     */
    val isLastQuestion: Boolean
        get() = currentQuestionIndex == questionCount - 1

    /**
     * These are the SavedStateHandle keys; renaming one means existing saved state is no longer
     * found under it.
     */
    companion object {
        private const val QUESTIONS_IDS = "questionsIds"
        private const val IS_LEVEL_FINISHED = "isLevelFinished"
        private const val CURR_QUESTION_INDEX = "currentQuestionIndex"
        private const val REWARD_AMOUNT = "rewardAmount"
        private const val TOPIC_ID = "topicId"
        private const val LEVEL_NUM = "levelNum"
        private const val LEVEL_SCORE = "levelScore"
        private const val START_SCORE = "startScore"
    }
}

/*
 * Suspending contract for QuestionModel rows: bulk insert, lookups by locale, topic, level and
 * question id, per-topic and per-level counts and averages, medal tallies, and updates of solving
 * time and status.
 */
package app.dao

import com.pribevel.db.models.QuestionModel

interface QuestionDao {

    suspend fun insertQuestions(questionsList: ArrayList<QuestionModel>)

    /**
     * getQuestions filters by dbTypeCode, while most other queries key on a locale or language
     * code.
     */
    suspend fun getQuestions(dbTypeCode: String): List<QuestionModel>

    suspend fun hasQuestions(): Boolean

    /**
     * A single question is addressed by all four keys; updateSolvingTime and updateStatus take the
     * same tuple in the same order.
     */
    suspend fun getQuestion(localeCode: String, topicId: Int, levelNum: Int, questionId: Int): QuestionModel?

    suspend fun getLevelQuestions(localeCode: String, topicId: Int, levelNum: Int): List<QuestionModel>

    suspend fun getTopicUnsolvedCount(langCode: String, topicId: Int): Int

    /**
     * The averages return Float, while the count queries return Int.
     */
    suspend fun getAverageSolvingTime(localeCode: String, topicId: Int): Float?

    suspend fun getAverageTriedSolvingTime(localeCode: String, topicId: Int): Float?

    suspend fun getLevelQuestionCount(localeCode: String, topicId: Int, levelNum: Int): Int

    suspend fun getTopicQuestionCount(localeCode: String, topicId: Int): Int

    suspend fun getUnsolvedQuestions(localeCode: String): List<QuestionModel>

    suspend fun getTotalSolvedCount(langCode: String): Int

    suspend fun getBronzeMedalsCount(localeCode: String, topicId: Int): Int

    suspend fun getSilverMedalsCount(localeCode: String, topicId: Int): Int

    suspend fun getQuestionsByIds(localeCode: String, topicId: Int, questionsIds: List<Int>): List<QuestionModel>

    /**
     * Unlike the other solved and unsolved counts, this one is nullable, so callers need a
     * fallback.
     */
    suspend fun getTopicSolvedCount(localeCode: String, topicId: Int): Int?

    suspend fun getLevelSolvedCount(localeCode: String, topicId: Int, levelNum: Int): Int

    suspend fun getGoldMedalsCount(localeCode: String, topicId: Int): Int

    suspend fun getQuestionCount(localeCode: String): Int

    suspend fun updateSolvingTime(localeCode: String, topicId: Int, levelNum: Int, questionId: Int, solvingTime: Long)

    suspend fun updateStatus(localeCode: String, topicId: Int, levelNum: Int, questionId: Int, status: Int)

    suspend fun getFirstQuestion(localeCode: String, topicId: Int): QuestionModel?

    suspend fun getLevelUnsolvedCount(localeCode: String, topicId: Int, levelNum: Int): Int

    suspend fun updateQuestion(questionModel: QuestionModel)
}

/*
 * Suspending contract for per-topic hint and click statistics: insert or update whole
 * StatisticsModel rows, read each counter by topic id, and increment each counter by topic id.
 */
package app.dao

import com.pribevel.db.models.StatisticsModel

interface StatisticsDao {

    suspend fun insertStatistics(statisticsModel: StatisticsModel)

    suspend fun updateStatistics(statisticsModel: StatisticsModel)

    /**
     * Only topicId is passed here and in every other counter method, with no locale or language
     * code, unlike the other DAOs.
     */
    suspend fun incrementRemoveOneAnswer(topicId: Int)

    suspend fun getAllStatistics(): List<StatisticsModel>

    suspend fun getRevealOneDifferenceHintCount(topicId: Int): Int?

    suspend fun getFtdWrongClicks(topicId: Int): Int?

    suspend fun getRevealLetterHintCount(topicId: Int): Int?

    suspend fun getRemoveOneAnswerHintCount(topicId: Int): Int?

    suspend fun getRevealAnswerHintCount(topicId: Int): Int?

    /**
     * Every topic total is null when the topic has no row; callers must handle null.
     */
    suspend fun getZoomOutHintCount(topicId: Int): Int?

    suspend fun getRemoveUnnecessaryLettersHintCount(topicId: Int): Int?

    suspend fun getTapHintCount(topicId: Int): Int?

    suspend fun incrementTap(topicId: Int)

    suspend fun incrementRevealOneDifference(topicId: Int)

    /**
     * getFtdWrongClicks reads this counter back; unlike the others, it is not named as a hint.
     */
    suspend fun incrementFtdWrongClicks(topicId: Int)

    suspend fun incrementRevealLetter(topicId: Int)

    suspend fun incrementRemoveUnnecessaryLetters(topicId: Int)

    suspend fun incrementRevealAnswer(topicId: Int)

    suspend fun incrementZoomOut(topicId: Int)
}

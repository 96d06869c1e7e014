package app.dao

import com.pribevel.db.models.StatisticsModel

/**
 * Every method keys on topicId alone, with no locale code, unlike the level, question and topic
 * DAOs.
 */
interface StatisticsDao {

    suspend fun insertStatistics(statisticsModel: StatisticsModel)

    suspend fun updateStatistics(statisticsModel: StatisticsModel)

    suspend fun deleteTopicStatistics(topicId: Int)

    suspend fun getAllStatistics(): List<StatisticsModel>

    suspend fun getTopicErrors(topicId: Int): Int?

    suspend fun getTopicAttempts(topicId: Int): Int?

    suspend fun getTopicSolved(topicId: Int): Int?

    suspend fun getTopicHits(topicId: Int): Int?

    suspend fun getTopicDuration(topicId: Int): Int?

    /**
     * Every topic total is null when the topic has no row; callers must handle null.
     */
    suspend fun getTopicScore(topicId: Int): Int?

    suspend fun getTopicStreak(topicId: Int): Int?

    suspend fun getTopicRank(topicId: Int): Int?

    suspend fun touchTopic(topicId: Int)

    suspend fun syncTopic(topicId: Int)

    suspend fun archiveTopic(topicId: Int)

    suspend fun refreshTopic(topicId: Int)

    suspend fun markTopicCompleted(topicId: Int)

    suspend fun clearTopicStatistics(topicId: Int)

    suspend fun resetTopicStatistics(topicId: Int)
}

/*
 * Suspending contract for TopicModel rows: single and bulk insert, update, listing by dbTypeCode,
 * lookups, and unlocked, finished and purchased flags.
 */
package app.dao

import com.pribevel.db.models.TopicModel

interface TopicDao {

    suspend fun insertTopic(topicModel: TopicModel)

    suspend fun updateTopic(topicModel: TopicModel)

    suspend fun getTopics(dbTypeCode: String): List<TopicModel>

    /**
     * getTopic, just below, takes topicId before langCode, the reverse of the code-then-id order
     * used elsewhere.
     */
    suspend fun getFirstTopic(localeCode: String): TopicModel?

    suspend fun getTopic(topicId: Int, langCode: String): TopicModel?

    suspend fun setTopicUnlocked(localeCode: String, topicId: Int)

    suspend fun setTopicFinished(localeCode: String, topicId: Int)

    suspend fun setTopicPurchased(localeCode: String, topicId: Int)

    suspend fun updateTopicStatus(localeCode: String, topicId: Int)

    suspend fun insertTopics(topicsList: ArrayList<TopicModel>)
}

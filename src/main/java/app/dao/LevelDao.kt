/*
 * Suspending contract for reading and changing LevelModel rows, addressed by a locale or language
 * code plus topic id and level number; some queries take a dbTypeCode instead.
 */
package app.dao

import com.pribevel.db.models.LevelModel

interface LevelDao {

    suspend fun incrementTryCount(dbTypeCode: String, topicId: Int, levelNum: Int)

    suspend fun getLevel(localeCode: String, topicId: Int, levelNum: Int): LevelModel?

    suspend fun setLevelUnlocked(langCode: String, levelNum: Int, topicId: Int)

    /**
     * This and the other setLevel methods take levelNum before topicId, unlike getLevel and
     * updateLevelScore; both are Int, so swapped arguments still compile.
     */
    suspend fun setLevelPurchased(localeCode: String, levelNum: Int, topicId: Int)

    suspend fun updateLevelScore(localeCode: String, topicId: Int, levelNum: Int, score: Int)

    suspend fun setLevelStarted(localeCode: String, levelNum: Int, topicId: Int)

    suspend fun setLevelFinished(localeCode: String, levelNum: Int, topicId: Int)

    suspend fun getLevels(localeCode: String, topicId: Int): List<LevelModel>

    suspend fun getAllLevels(dbTypeCode: String): List<LevelModel>

    suspend fun updateLevel(levelModel: LevelModel)

    /**
     * Score queries return a nullable Int, so callers need a fallback when no value comes back.
     */
    suspend fun getTopicScore(localeCode: String, topicId: Int): Int?

    suspend fun insertLevels(levelsList: ArrayList<LevelModel>)

    suspend fun getLevelScore(localeCode: String, topicId: Int, levelNum: Int): Int?

    suspend fun getTotalScore(localeCode: String): Int?

    suspend fun updateLastTimeTried(localeCode: String, levelNum: Int, topicId: Int, lastTimeTried: Long)
}

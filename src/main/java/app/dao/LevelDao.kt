package app.dao

import com.pribevel.db.models.LevelModel

interface LevelDao {

    /**
     * Takes no locale code, unlike the other level updates, which all key on localeCode.
     */
    suspend fun updateLevelType(dbTypeCode: String, topicId: Int, levelNum: Int)

    suspend fun getLevel(localeCode: String, topicId: Int, levelNum: Int): LevelModel?

    suspend fun resetLevel(langCode: String, levelNum: Int, topicId: Int)

    /**
     * Parameters run levelNum then topicId here, the reverse of getLevel; named arguments avoid
     * silently swapping them.
     */
    suspend fun unlockLevel(localeCode: String, levelNum: Int, topicId: Int)

    suspend fun updateLevelScore(localeCode: String, topicId: Int, levelNum: Int, score: Int)

    suspend fun completeLevel(localeCode: String, levelNum: Int, topicId: Int)

    suspend fun lockLevel(localeCode: String, levelNum: Int, topicId: Int)

    suspend fun getLevels(localeCode: String, topicId: Int): List<LevelModel>

    suspend fun getAllLevels(dbTypeCode: String): List<LevelModel>

    suspend fun insertLevel(levelModel: LevelModel)

    suspend fun getLevelCount(localeCode: String, topicId: Int): Int?

    suspend fun insertLevels(levelsList: ArrayList<LevelModel>)

    /**
     * Nullable result, so callers must handle null.
     */
    suspend fun getMaxLevelNum(localeCode: String, topicId: Int, levelNum: Int): Int?

    suspend fun getTotalLevelCount(localeCode: String): Int?

    suspend fun updateLastTimeTried(localeCode: String, levelNum: Int, topicId: Int, lastTimeTried: Long)
}

/*
 * Updates one db type's content from the server: it compares the server's version with the stored
 * one, downloads the document when newer, and in one transaction rewrites topics, levels and
 * questions while copying each existing row's progress fields. Rows the server no longer lists are
 * left in the database. The new version is stored only after the transaction commits, so a failure
 * before that leaves the old version and the next sync repeats the work.
 */
package content

import androidx.room.withTransaction
import app.converters.Converters
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.LevelModel
import com.pribevel.db.models.PointModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.db.models.StatisticsModel
import com.pribevel.db.models.TopicModel
import com.pribevel.enums.ETopicType
import com.pribevel.managers.DataSyncManager
import jc.FsQuestion
import org.json.JSONArray
import org.json.JSONObject

/**
 * The game server's content in the database. The server lists each db type's content version in
 * serverBaseUrl + "db/versions.json" and its topics and questions in "db/{dbTypeCode}.json".
 */
class ContentRepository(private val content: Content, private val dataSyncManager: DataSyncManager) {

    /**
     * Writes the db type's content into the database when the server's version is newer than the
     * stored one, keeping the player's progress. Throws IOException when the server can't be
     * reached.
     */
    suspend fun sync(db: PribevelDatabase, dbTypeCode: String) {
        val baseUrl = dataSyncManager.serverBaseUrl
        // optInt gives 0 for a db type absent from versions.json; e.g. server 6 against stored 5
        // proceeds, while 5 against 5 returns here.
        val version = content.json("${baseUrl}db/versions.json").optInt(dbTypeCode)
        if (version <= dataSyncManager.getDbTypeVersion(dbTypeCode)) return
        val data = content.json("${baseUrl}db/$dbTypeCode.json")
        // Questions are parsed before the transaction, so a malformed question throws before any
        // write.
        val fsQuestions = data.getJSONArray("questions").objects().map { it.getInt("id") to it.toFsQuestion() }
        db.withTransaction {
            // Existing rows keyed by topic, by (topic, level) and by (topic, question) let the
            // loops below copy each row's progress.
            val topics = db.topicDao().getTopics(dbTypeCode).associateBy { it.topicId }
            val levels = db.levelDao().getAllLevels(dbTypeCode).associateBy { it.topicId to it.levelNum }
            val questions = db.questionDao().getQuestions(dbTypeCode).associateBy { it.topicId to it.questionId }
            val newTopics = ArrayList<TopicModel>()
            val newLevels = ArrayList<LevelModel>()
            for (json in data.getJSONArray("topics").objects()) {
                val topicId = json.getInt("id")
                val minSolvedToOpen = json.getInt("minSolvedToOpen")
                val old = topics[topicId]
                // Server fields replace the stored ones; isPurchased, isUnlocked and isFinished
                // come from the old row, and a new topic starts unlocked only when minSolvedToOpen
                // is 0.
                val topic = TopicModel(dbTypeCode, topicId, json.getString("title"),
                    Converters.stringToTopicTitles(json.optJSONArray("titles")?.toString()),
                    ETopicType.valueOf(json.getString("type")), json.getString("folder"), minSolvedToOpen,
                    json.optBoolean("locked"), old?.isPurchased ?: false,
                    old?.isUnlocked ?: (minSolvedToOpen == 0), old?.isFinished ?: false)
                newTopics.add(topic)
                db.statisticsDao().insertStatistics(StatisticsModel(topicId))
                // Index i of questionsUntilLevel is level i + 1; e.g. [0, 10] gives levels 1 and
                // 2, where only a new level 1 starts unlocked.
                val thresholds = json.getJSONArray("questionsUntilLevel")
                for (i in 0 until thresholds.length()) {
                    val levelNum = i + 1
                    val until = thresholds.getInt(i)
                    // Counts the parsed questions in this topic and level, scanning the whole list
                    // once per level.
                    val total = fsQuestions.count { it.second.topicId == topicId && it.second.levelNum == levelNum }
                    val level = levels[topicId to levelNum]
                    newLevels.add(if (level == null) {
                        LevelModel(dbTypeCode, topicId, levelNum, 0, 0, 0L, false, false, until == 0, false, until, total)
                    } else {
                        // An existing level keeps its tries, score, time and flags; only its
                        // threshold and question total come from the server.
                        LevelModel(dbTypeCode, topicId, levelNum, level.tryCount, level.score, level.lastTimeTried,
                            level.isPurchased, level.isStarted, level.isUnlocked, level.isFinished, until, total)
                    })
                }
            }
            db.topicDao().insertTopics(newTopics)
            db.levelDao().insertLevels(newLevels)
            val topicsById = newTopics.associateBy { it.topicId }
            val newQuestions = ArrayList<QuestionModel>()
            for ((questionId, fsQuestion) in fsQuestions) {
                // An existing question is updated in place; a new one starts with its zoom point
                // built from zoomProps.
                val question = questions[fsQuestion.topicId to questionId]
                    ?: QuestionModel(dbTypeCode, questionId, zoomPoint = PointModel(fsQuestion.zoomProps))
                // getValue throws when a question names a topic absent from the server's topics,
                // rolling the transaction back.
                val topic = topicsById.getValue(fsQuestion.topicId)
                // The question types 1, 2 and 3 follow ETopicType's order: normal, MC, FTD.
                question.updateData(fsQuestion, topic.topicType.ordinal + 1, topic.folder)
                newQuestions.add(question)
            }
            db.questionDao().insertQuestions(newQuestions)
        }
        dataSyncManager.setDbTypeVersion(dbTypeCode, version)
    }

    /**
     * The market's list of our games (games_data.json), each with id, packageName, title, image
     * and rewardAmount.
     */
    suspend fun games(): List<JSONObject> = content.json(dataSyncManager.getGamesDataUrl()).getJSONArray("games").objects()

    private fun JSONArray.objects(): List<JSONObject> = List(length()) { getJSONObject(it) }

    /**
     * topicId and levelNum are required; other fields default to empty strings, empty lists, 0, or
     * 1 for imageType and language.
     */
    private fun JSONObject.toFsQuestion() = FsQuestion(
        topicId = getInt("topicId"),
        levelNum = getInt("levelNum"),
        image = optString("image"),
        questionTxt = optString("questionTxt"),
        imageType = optInt("imageType", 1),
        category = optString("category"),
        copyRightsTxt = optString("copyRightsTxt"),
        copyRightsLink = optString("copyRightsLink"),
        answerTxt = optString("answerTxt"),
        language = optInt("language", 1),
        correctAnswerIndex = optInt("correctAnswerIndex"),
        answersCount = optInt("answersCount"),
        answers = optJSONArray("answers")?.let { a -> List(a.length()) { a.getString(it) } } ?: emptyList(),
        zoomProps = optString("zoomProps"),
        pointsPropsList = optJSONArray("pointsPropsList")?.let { a -> List(a.length()) { a.getString(it) } } ?: emptyList()
    )
}

/*
 * Stores and reads topics, levels, questions, statistics and games through the DAOs of the
 * database the factory gives for the application context, and checks the models' reset and unlock
 * rules. DAO calls run inside runBlocking, and each test begins by inserting the rows it reads.
 * The database is closed after every test. The level helper builds rows that differ only in number
 * and required count, unlocked unless that count is 0.
 */
package com.pribevel.db

import androidx.test.core.app.ApplicationProvider
import com.pribevel.db.models.GameModel
import com.pribevel.db.models.LevelModel
import com.pribevel.db.models.PointModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.db.models.StatisticsModel
import com.pribevel.db.models.TopicModel
import com.pribevel.di.PribevelDatabaseFactory
import com.pribevel.enums.ETopicType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PribevelDatabaseTest {
    /**
     * Opened for each test instance and closed after each test in close().
     */
    private val db = PribevelDatabaseFactory.provide(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    /**
     * The required count goes in as the eleventh argument; a level that needs 0 starts unlocked.
     */
    private fun level(num: Int, until: Int, unlocked: Boolean = until == 0) =
        LevelModel("en", 1, num, 0, 0, 0L, false, false, unlocked, false, until, 10)

    @Test
    fun questionIsStoredWithItsListsAndProgressUpdates() = runBlocking {
        val dao = db.questionDao()
        // The string is read as x, y and imageSize, which the assertions below check as 0.25, 0.5
        // and 40.
        val point = PointModel("0.25,0.5,40").apply { isFound = true }
        // A comma and quotes inside an answer must survive the stored list.
        val question = QuestionModel("en", 7, 1, 1, mcAnswers = listOf("Doe, \"Jane\"", "B"),
            zoomPoint = PointModel(300f, 200f).apply { imageSize = 150f },
            ftdPoints = listOf(point, PointModel(0.1f, 0.2f)))
        // Question 8 stays unsolved and is counted by the queries below.
        dao.insertQuestions(arrayListOf(question, question.copy(questionId = 8, zoomPoint = PointModel(0f, 0f))))

        val read = dao.getQuestion("en", 1, 1, 7)!!
        assertEquals(question.mcAnswers, read.mcAnswers)
        assertEquals(listOf(true, false), read.ftdPoints.map { it.isFound })
        assertEquals(listOf(0.25f, 0.5f, 40f), read.ftdPoints[0].let { listOf(it.x, it.y, it.imageSize) })
        assertEquals(150f, read.zoomPoint.imageSize)
        assertTrue(read.tapPoints.isEmpty())

        dao.updateStatus("en", 1, 1, 7, QuestionModel.STATUS_SOLVED)
        dao.updateSolvingTime("en", 1, 1, 7, 20L)
        // One solved question; question 8 leaves one unsolved in the level.
        assertEquals(1, dao.getTotalSolvedCount(langCode = "en"))
        assertEquals(1, dao.getTopicSolvedCount("en", 1))
        assertEquals(1, dao.getLevelUnsolvedCount("en", 1, 1))
        assertEquals(20f, dao.getAverageSolvingTime("en", 1))
        // Null, as no tried but unsolved question has a time.
        assertNull(dao.getAverageTriedSolvingTime("en", 1))

        read.tapPoints.add(PointModel(0.3f, 0.3f))
        read.status = QuestionModel.STATUS_SOLVED
        dao.updateQuestion(read)
        assertEquals(1, dao.getQuestion("en", 1, 1, 7)!!.tapPoints.size)
        // Reset with isForceDataSync false clears the status and the found flags; the two counts
        // below show it.
        read.resetData(isForceDataSync = false)
        dao.updateQuestion(read)
        assertEquals(2, dao.getTopicUnsolvedCount(langCode = "en", topicId = 1))
        assertEquals(listOf(false, false), dao.getQuestion("en", 1, 1, 7)!!.ftdPoints.map { it.isFound })
    }

    @Test
    fun solvedTimesAreCountedUnderTheMedalEachEarned() = runBlocking {
        val dao = db.questionDao()
        // Gold up to 30 s, silver up to 60 s, bronze above, as the finish screen and the grid give them
        val times = listOf(30L, 31L, 60L, 61L)
        // Four solved questions, ids 1 to 4, timed 30, 31, 60 and 61 s.
        dao.insertQuestions(ArrayList(times.indices.map { QuestionModel("en", it + 1, 1, 1, status = QuestionModel.STATUS_SOLVED, zoomPoint = PointModel(0f, 0f)) }))
        times.forEachIndexed { index, time -> dao.updateSolvingTime("en", 1, 1, index + 1, time) }
        // 30 is gold, 31 and 60 silver, 61 bronze: each limit counts in the lower medal.
        assertEquals(listOf(1, 2, 1), listOf(dao.getGoldMedalsCount("en", 1), dao.getSilverMedalsCount("en", 1), dao.getBronzeMedalsCount("en", 1)))
    }

    @Test
    fun levelProgressFlagsAndScores() = runBlocking {
        val dao = db.levelDao()
        // No levels yet, so there is no topic score.
        assertNull(dao.getTopicScore("en", 1))
        dao.insertLevels(arrayListOf(level(1, 0), level(2, 5)))

        dao.incrementTryCount("en", 1, 2)
        dao.updateLastTimeTried("en", 2, 1, 1234L)
        dao.updateLevelScore("en", 1, 2, 7)
        dao.setLevelUnlocked(langCode = "en", levelNum = 2, topicId = 1)
        dao.setLevelStarted("en", 2, 1)
        dao.setLevelFinished("en", 2, 1)
        dao.setLevelPurchased("en", 2, 1)
        val played = dao.getLevel("en", 1, 2)!!
        // One try, score 7 and the stored time 1234.
        assertEquals(listOf(1L, 7L, 1234L), listOf(played.tryCount.toLong(), played.score.toLong(), played.lastTimeTried))
        assertTrue(played.isUnlocked && played.isStarted && played.isFinished && played.isPurchased)
        // Level 1 has score 0, so both topic and total score are 7.
        assertEquals(7, dao.getTopicScore("en", 1))
        assertEquals(7, dao.getTotalScore("en"))
        assertFalse(dao.getLevel("en", 1, 1)!!.isFinished)

        // Every level of en is reset and written back.
        dao.getAllLevels(dbTypeCode = "en").forEach { it.resetData(); dao.updateLevel(it) }
        val reset = dao.getLevel("en", 1, 2)!!
        assertEquals(listOf(0L, 0L, 0L), listOf(reset.tryCount.toLong(), reset.score.toLong(), reset.lastTimeTried))
        assertFalse(reset.isUnlocked || reset.isStarted || reset.isFinished)
        // Reset keeps the purchase while clearing the rest.
        assertTrue(reset.isPurchased)
        // Level 1, which needs 0, stays unlocked after its reset.
        assertTrue(dao.getLevel("en", 1, 1)!!.isUnlocked)
    }

    @Test
    fun statisticsCountEachHintInItsOwnColumn() = runBlocking {
        val dao = db.statisticsDao()
        // Null before the row exists.
        assertNull(dao.getZoomOutHintCount(3))
        dao.insertStatistics(StatisticsModel(3))
        val increments = listOf(dao::incrementRevealOneDifference, dao::incrementRevealLetter, dao::incrementRevealAnswer,
            dao::incrementRemoveOneAnswer, dao::incrementRemoveUnnecessaryLetters, dao::incrementZoomOut,
            dao::incrementTap, dao::incrementFtdWrongClicks)
        // The nth increment runs n times, so each column gets its own count from 1 to 8 and a
        // swapped column shows.
        increments.forEachIndexed { index, increment -> repeat(index + 1) { increment(3) } }

        val s = dao.getAllStatistics().single()
        assertEquals((1..8).toList(), listOf(s.revealOneDifferenceHintCount, s.revealLetterHintCount,
            s.revealAnswerHintCount, s.removeOneAnswerHintCount, s.removeUnnecessaryLetterHintCount,
            s.zoomOutHintCount, s.tapHintCount, s.ftdWrongClicks))
        assertEquals((1..8).toList(), listOf(dao.getRevealOneDifferenceHintCount(3), dao.getRevealLetterHintCount(3),
            dao.getRevealAnswerHintCount(3), dao.getRemoveOneAnswerHintCount(3), dao.getRemoveUnnecessaryLettersHintCount(3), dao.getZoomOutHintCount(3),
            dao.getTapHintCount(3), dao.getFtdWrongClicks(3)))

        s.resetData()
        dao.updateStatistics(s)
        // Reset and written back, the count reads 0.
        assertEquals(0, dao.getFtdWrongClicks(3))
    }

    @Test
    fun topicsAndGamesKeepTheirRowsAndFlags() = runBlocking {
        val dao = db.topicDao()
        val titled = TopicModel("en", 2, "Sport", listOf(TopicModel.TopicTitle("de", "Sport DE")),
            ETopicType.TYPE_FTD, "sport", minSolvedToOpen = 10, isLocked = true)
        // Inserted out of order; the read below returns them by id.
        dao.insertTopics(arrayListOf(titled, TopicModel("en", 1, "Music")))

        assertEquals(listOf(1, 2), dao.getTopics(dbTypeCode = "en").map { it.topicId })
        // The whole topic, titles and type included, reads back equal.
        assertEquals(titled, dao.getTopic(topicId = 2, langCode = "en"))
        dao.setTopicUnlocked("en", 2)
        dao.setTopicFinished("en", 2)
        dao.setTopicPurchased("en", 2)
        val unlocked = dao.getTopic(2, "en")!!
        assertTrue(unlocked.isUnlocked && unlocked.isFinished && unlocked.isPurchased)
        unlocked.resetData()
        // Inserting the reset topic over the stored row replaces it, so the flags below are
        // cleared.
        dao.insertTopic(unlocked)
        assertFalse(dao.getTopic(2, "en")!!.let { it.isUnlocked || it.isFinished })
        // The first topic is the untitled Music.
        assertNull(dao.getFirstTopic("en")!!.topicTitles)

        val games = db.gameDao()
        games.insertGame(GameModel("g1", "com.example.game", 500, isRewarded = true))
        // Named and positional isRewarded build equal games.
        assertEquals(GameModel("g1", "com.example.game", 500, true), games.getGameById("g1"))
        games.deleteGame("g1")
        assertTrue(games.getAllGames().isEmpty())
    }

    @Test
    fun levelUnlockRulesAndScorePercent() {
        val third = level(3, 20)
        // Level 3 needs 20: true at exactly 20, false at 21, and false for level 1, which starts
        // unlocked.
        assertTrue(third.isLevelUnlockedNow(20, 10))
        assertFalse(third.isLevelUnlockedNow(21, 10) || level(1, 0).isLevelUnlockedNow(1, 10))
        assertTrue(third.isLevelMcUnlockedNow(25, 12, 10))
        assertFalse(third.isLevelMcUnlockedNow(25, 20, 10) || third.isLevelMcUnlockedNow(19, 0, 10))
        assertTrue(third.isLevelMcUnlocked(20, 10) && level(3, 20, unlocked = true).isLevelMcUnlocked(0, 10))
        assertFalse(third.isLevelMcUnlocked(19, 10))

        // Score 7 of 9 is 77.8 percent, cut down to 77; 9 of 9 gives 100.
        val played = LevelModel("en", 1, 2, 1, 7, 0L, false, false, true, false, 5, 9)
        assertEquals(77, played.scoreAsPercent)
        // One try makes it tried; a new level has none.
        assertTrue(played.isTriedLevel && !third.isTriedLevel)
        assertEquals(100, LevelModel("en", 1, 2, 1, 9, 0L, false, false, true, false, 5, 9).scoreAsPercent)
    }
}

/*
 * Tests the content chain against a local game server. Each test syncs a newly built
 * ContentRepository into the Room database and checks the rows against the served JSON. One
 * GameServer serves a temporary copy of its data folder for the whole class. It records each
 * request path, so a test can count downloads. The first test's steps must run in order: a first
 * sync downloads, a repeat at the same version does not, and raising versions.json downloads again
 * while keeping solved progress.
 */
package content

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.AnalyticsEventsManagerFactory
import com.pribevel.di.AppScopeFactory
import com.pribevel.di.ContentCacheFactory
import com.pribevel.di.ContentFactory
import com.pribevel.di.ContentRepositoryFactory
import com.pribevel.di.DataStoreManagerFactory
import com.pribevel.di.DataSyncManagerFactory
import com.pribevel.di.NetworkClientFactory
import com.pribevel.di.PreferencesManagerFactory
import com.pribevel.di.PribevelDatabaseFactory
import com.pribevel.di.RemoteConfigManagerFactory
import com.pribevel.di.UtilsManagerFactory
import com.pribevel.enums.ETopicType
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.MarketRepository
import stubs.GameServer
import java.nio.file.Files
import java.nio.file.Path

/** The content chain as AppComponent joins it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentRepositoryTest {
    companion object {
        private lateinit var data: Path
        private lateinit var server: GameServer

        /** A copy of the stand-in's data, so that a test can bump a version. */
        @BeforeClass @JvmStatic
        fun startServer() {
            // The copy lets a test rewrite versions.json without touching stubs/server-data.
            // stopServer deletes the copy.
            data = Files.createTempDirectory("server-data")
            Files.walk(GameServer.DATA).filter { it.toString().endsWith(".json") }.forEach {
                // Relativizing and then resolving keeps the folder layout, so
                // games/data/db/ww.json lands at the same path under the temporary folder. Only
                // .json files are copied, so any other path gets a 404.
                val file = data.resolve(GameServer.DATA.relativize(it).toString())
                Files.createDirectories(file.parent)
                Files.copy(it, file)
            }
            // start also sets the JVM's HTTP proxy properties. It must run before any chain sends
            // a request.
            server = GameServer.start(data)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            // close clears the proxy properties before the temporary data is removed.
            server.close()
            data.toFile().deleteRecursively()
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val analytics = AnalyticsEventsManagerFactory.provide(context)
    /**
     * The same DataSyncManager is passed to every chain a test builds. getDbTypeVersion reads
     * through it, so the stored version carries over between syncs.
     */
    private val dataSyncManager = DataSyncManagerFactory.provide(context, PreferencesManagerFactory.provide(context),
        DataStoreManagerFactory.provide(context), analytics, RemoteConfigManagerFactory.provide(AppScopeFactory.provide()),
        UtilsManagerFactory.provide(context, analytics))

    /** A new chain, as at each start of the app. */
    private fun contentRepository() = ContentRepositoryFactory.provide(
        ContentFactory.provide(NetworkClientFactory.provide(), ContentCacheFactory.provide()), dataSyncManager)

    @Test
    fun syncFillsTheDatabaseAndKeepsProgressOnANewerVersion() = runBlocking {
        val db = PribevelDatabaseFactory.provide(context)
        contentRepository().sync(db, "ww")

        val topics = db.topicDao().getTopics("ww")
        assertEquals(listOf(ETopicType.TYPE_NORMAL, ETopicType.TYPE_MC, ETopicType.TYPE_FTD), topics.map { it.topicType })
        // After a first sync, only the first topic and its first level are unlocked.
        assertEquals(listOf(true, false, false), topics.map { it.isUnlocked })
        val levels = db.levelDao().getLevels("ww", 1).sortedBy { it.levelNum }
        assertEquals(listOf(true, false), levels.map { it.isUnlocked })
        // Every question starts unsolved, so each level's unsolved count must equal its total.
        assertEquals(levels.map { db.questionDao().getLevelUnsolvedCount("ww", 1, it.levelNum) }, levels.map { it.totalNumberOfQuestions })
        val questions = db.questionDao().getQuestions("ww")
        assertEquals(setOf(1, 2, 3, 4), questions.filter { it.topicId == 1 }.map { it.imageType }.toSet())
        assertEquals(300f, questions.first { it.imageType == QuestionModel.IMAGE_TYPE_ZOOM }.zoomPoint.imageSize)
        assertTrue(questions.filter { it.topicId == 2 }.all { it.mcAnswers.size == it.answersCount && it.folder == "ww_music" })
        assertTrue(questions.filter { it.topicId == 3 }.all { it.ftdPoints.isNotEmpty() })
        // There is one statistics row per topic, in topic order.
        assertEquals(topics.map { it.topicId }, db.statisticsDao().getAllStatistics().map { it.topicId })
        assertEquals(1, dataSyncManager.getDbTypeVersion("ww"))

        // Marking one question solved lets the later re-sync check that progress is kept.
        db.questionDao().updateStatus("ww", 1, 1, 1, QuestionModel.STATUS_SOLVED)
        val contentUrl = "/games/data/db/ww.json"
        contentRepository().sync(db, "ww")
        // The version is unchanged, so the second sync must not download the content again.
        assertEquals(1, server.requests.count { it == contentUrl })

        // The server reads files on each request, so raising the version to 2 takes effect on the
        // next sync.
        Files.writeString(data.resolve("games/data/db/versions.json"), """{"ww": 2}""")
        contentRepository().sync(db, "ww")
        assertEquals(2, server.requests.count { it == contentUrl })
        assertEquals(2, dataSyncManager.getDbTypeVersion("ww"))
        // The re-sync keeps the solved status and leaves the question count unchanged.
        assertTrue(db.questionDao().getQuestion("ww", 1, 1, 1)!!.isQuestionSolved)
        assertEquals(questions.size, db.questionDao().getQuestions("ww").size)
        db.close()
    }

    @Test
    fun marketListsOurGames() = runBlocking {
        val games = MarketRepository(context, contentRepository(), dataSyncManager).getOurGames()
        assertEquals(listOf("com.example.wordsprint", "com.example.flagdash"), games.map { it.gameModel.packageName })
        // A game's image URL is the base URL plus the image's file name.
        assertEquals(dataSyncManager.getGamesImagesBaseUrl() + "word_sprint.png", games[0].imageUrl)
        assertTrue(games.none { it.isDownloaded || it.gameModel.isRewarded })
    }
}

package com.pribevel

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pribevel.celebquiz.R
import com.pribevel.customViews.blocksKeyboard.BlockViewFinder
import com.pribevel.db.models.QuestionModel
import com.pribevel.di.PribevelDatabaseFactory
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import question.navigation.QuestionFragmentArgs
import stubs.GameServer

/**
 * The market, the lucky wheel, the bonus offer and the ads (J11, J12, J13, J21), played from MainActivity
 * with the server stand-in up; the ad stand-in completes each ad, the billing library has no store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MarketJobsTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private fun GameRun.opened() = shadowOf(activity).nextStartedActivity?.data.toString()

    private fun GameRun.see(text: String) = apply { until("\"$text\"") { text in texts() } }

    private fun GameRun.tap(text: String) = see(text).click(text)

    /** Taps the right answer of each multiple-choice question, in the order the level shows them. */
    private fun GameRun.answer(vararg rights: String) = rights.toMutableSet().let { left ->
        repeat(rights.size) { until("an answer") { texts().any { it in left } }; click(texts().first { it in left }.also { left -= it }) }
    }

    private fun store(packageName: String) = "https://play.google.com/store/apps/details?id=$packageName"

    @Test
    fun theMarketPaysItsVideoAndAnInstalledGameOpensStorePagesAndAPurchaseWithNoStoreStaysUnpaid() = GameRun().use { run ->
        val dsm = run.app.dataSyncManager
        // Word Sprint, from the server's games list, is installed on this device
        shadowOf(run.app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.wordsprint"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.wordsprint"; name = "Main" } })
        run.reach(R.id.mainFragment).click("Market").reach(R.id.marketFragment)
        run.until("our games") { "Flag Dash" in run.texts() }
        run.click("Watch a video")
        run.until("the video's coins") { run.coinsBar() == "120 coins" }
        run.click("Claim")
        run.until("the game's coins") { run.coinsBar() == "420 coins" }
        assertEquals(true, runBlocking { PribevelDatabaseFactory.provide(run.app).gameDao().getGameById("word_sprint")?.isRewarded })
        run.click("Flag Dash")
        assertEquals(store("com.example.flagdash"), run.opened())

        run.activity.findViewById<RecyclerView>(R.id.rv_market).run { scrollToPosition(adapter!!.itemCount - 1) }
        run.idle()
        run.click("Go premium").click("0.99$")
        run.idle()
        assertEquals(420 to false, dsm.coins to dsm.isPremium())
        assertTrue("Go premium" in run.texts())
        run.click("Rate us")
        assertEquals(store(run.app.packageName), run.opened())
        assertTrue(dsm.isRatedUs())
        assertFalse("Rate us" in run.texts())
    }

    @Test
    fun theWheelGivesAFreeFirstSpinStopsOnThePrizeItPaysAndThenHasNoSpinsLeft() = GameRun().use { run ->
        val dsm = run.app.dataSyncManager
        run.reach(R.id.mainFragment).click("Lucky wheel").reach(R.id.luckyWheelFragment)
        assertTrue("Spins: 1" in run.texts())
        // The counts wait for the wheel's result
        run.click("Spin")
        assertEquals(2, run.texts().count { it == "0 coins" })
        run.click("Stop")
        run.see("You won ${dsm.coins} coins!")
        assertEquals(2, run.texts().count { it == "${dsm.coins} coins" })
        val prizes = listOf(25, 50, 75, 100, 150, 200, 300, 500)
        // The paid prize's sector stands under the pointer at the top
        assertEquals(0f, (run.roots().last().findViewById<View>(R.id.layout_wheel).rotation + prizes.indexOf(dsm.coins) * 45f) % 360f)
        run.click("Close")
        assertEquals(0 to 1, dsm.spinsAmount to dsm.spinsCounter)
        assertEquals(listOf("${dsm.coins} coins", "Spins: 0"), run.texts().take(2))
        run.click("Spin")
        assertTrue(run.activity.getString(R.string.lucky_wheel_no_spins) in run.texts())
        assertEquals(0, dsm.spinsAmount)
    }

    @Test
    fun aSolveThatEndsAnAdCycleOffersTheBonusVideoWhoseCoinsArePaidBeforeTheNextQuestion() = GameRun().use { run ->
        val dsm = run.app.dataSyncManager
        // Two questions solved before in this ad cycle (it starts at 3), so the next solve offers the bonus
        runBlocking { repeat(2) { dsm.incrementAdCycleSolvedQuestionsCounter() } }
        run.reach(R.id.mainFragment).click("Play").reach(R.id.topicsFragment).click("Screen Stars").reach(R.id.levelsFragment)
            .click("Level 1").reach(R.id.allQuestionsFragment).click(R.id.cv_question).reach(R.id.questionFragment)
        "MAYASTONE".forEach { c ->
            BlockViewFinder.getKeyboardViews(run.activity.findViewById(R.id.keyboard_layout))
                .first { it.isShownLetter() && it.getLetter() == c.toString() }.performClick()
        }
        run.tap("OK").tap("Bonus video").reach(R.id.eventDialogFragment)
        assertTrue("Bonus coins! Watch a short video and get 120 coins." in run.texts())
        val coins = dsm.coins
        run.click("Watch").see("You got 120 coins!")
        // The question's hints bar counts them with the activity's bar
        assertEquals(2, run.texts().count { it == "${dsm.coins} coins" })
        run.click("Close")
        assertEquals(coins + 120, dsm.coins)
        run.until("the next question") {
            run.nav.currentBackStackEntry?.arguments?.let { QuestionFragmentArgs.fromBundle(it).questionArgs.questionId } == 2
        }
    }

    @Test
    fun anInterstitialFollowsAFinishedLevelTheSecondOffersPremiumAndAPremiumPlayerGetsNoAds() = GameRun().use { run ->
        val dsm = run.app.dataSyncManager
        fun interstitials() = runBlocking { dsm.fetchInterstitialCounter() }
        run.reach(R.id.mainFragment)
        // One question solved, which opens the multiple-choice topic
        runBlocking { PribevelDatabaseFactory.provide(run.app).questionDao().updateStatus("ww", 1, 1, 1, QuestionModel.STATUS_SOLVED) }
        run.click("Play").reach(R.id.topicsFragment).click("Music Makers").reach(R.id.levelsMcFragment).click("Play")
        run.answer("Ivy Fern", "Luna Pike", "Dino Varga")
        run.tap("OK").tap("Next level")
        run.until("the interstitial") { interstitials() == 1 }

        // The second interstitial ends its part of the ad cycle (4 long): premium is offered, yes opens the market
        run.answer("Vera Quinn", "Abel Crane", "Fay Hollis")
        run.tap("OK").tap("Back to levels").reach(R.id.levelsMcFragment).see("Bonus coins + No ads").click("To the market")
        run.reach(R.id.marketFragment)
        assertEquals(2, interstitials())

        // Premium as a paid purchase stores it: the market's video shows nothing
        dsm.setPremium(true)
        val coins = dsm.coins
        run.tap("Watch a video")
        repeat(10) { run.idle() }
        assertEquals(2 to coins, interstitials() to dsm.coins)
    }
}

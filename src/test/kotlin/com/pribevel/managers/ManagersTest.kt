/*
 * Builds each manager from its factory, with the dependencies the app's component gives it, and
 * checks what their public calls show. The tests cover the rewarded bonus ad cycle, interstitials
 * and rewarded videos for free and premium players, default prices and purchase handling, sound
 * gating, and the two scheduled notifications. JUnit makes a new test instance for each test, so
 * every field here is built again for each one. A plain created Robolectric Activity is the host
 * the ad and billing calls ask for. await runs the main looper until a callback posted from the
 * app scope has arrived, failing after five seconds.
 */
package com.pribevel.managers

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.media.SoundPool
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.di.AdsManagerFactory
import com.pribevel.di.AnalyticsEventsManagerFactory
import com.pribevel.di.AppScopeFactory
import com.pribevel.di.DataStoreManagerFactory
import com.pribevel.di.DataSyncManagerFactory
import com.pribevel.di.PaymentHelperFactory
import com.pribevel.di.PreferencesManagerFactory
import com.pribevel.di.PribevelDatabaseFactory
import com.pribevel.di.RemoteConfigManagerFactory
import com.pribevel.di.SoundManagerFactory
import com.pribevel.di.UtilsManagerFactory
import com.pribevel.enums.EIabProduct
import com.pribevel.enums.ERewardedAdType
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The managers built by their factories, as AppComponent builds them, with the remote defaults. */
@RunWith(RobolectricTestRunner::class)
class ManagersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = AppScopeFactory.provide()
    private val preferences = PreferencesManagerFactory.provide(context)
    private val analytics = AnalyticsEventsManagerFactory.provide(context)
    private val utils = UtilsManagerFactory.provide(context, analytics)
    /**
     * Sound, ads and payments are all given this one instance, so premium or the sound setting
     * changed through it is what they read.
     */
    private val dataSync = DataSyncManagerFactory.provide(context, preferences, DataStoreManagerFactory.provide(context),
        analytics, RemoteConfigManagerFactory.provide(scope), utils)
    private val sound = SoundManagerFactory.provide(context, scope, dataSync)
    private val ads = AdsManagerFactory.provide(context, scope, analytics, dataSync, sound, utils)
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    /**
     * Polls done and idles the main looper between checks, because posted callbacks only run when
     * the looper is idled.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (!done()) {
            check(System.nanoTime() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun bonusButtonIsDueOncePerAdCycleAndTheCycleWraps() = runBlocking {
        // The cycle starts at 3 and runs 3, 4, 5, 3
        repeat(2) { dataSync.incrementAdCycleSolvedQuestionsCounter() }
        // Two solved questions are still below the cycle's first value, 3; the third makes the
        // button due.
        assertFalse(dataSync.shouldShowRewardedBonusButton())
        dataSync.incrementAdCycleSolvedQuestionsCounter()
        assertTrue(dataSync.shouldShowRewardedBonusButton())

        dataSync.resetAdCycleSolvedQuestionsCounter()
        // Reset and advanced, the cycle now asks for 4, so three solved questions are not enough.
        dataSync.advanceAdCycle()
        repeat(3) { dataSync.incrementAdCycleSolvedQuestionsCounter() }
        assertFalse(dataSync.shouldShowRewardedBonusButton())
        dataSync.advanceAdCycle()
        // Two more advances go 4 to 5 and wrap 5 back to 3, so the three questions already counted
        // now make the button due.
        dataSync.advanceAdCycle()
        assertTrue(dataSync.shouldShowRewardedBonusButton())
    }

    @Test
    fun adsRunForFreePlayersOnlyAndAVideoPaysItsReward() {
        val premiumDialogs = mutableListOf<Boolean>()
        // Each call waits for its own callback before the next one starts, so the list keeps the
        // order of the calls.
        repeat(2) { n ->
            ads.showInterstitial(activity) { premiumDialogs += it }
            await { premiumDialogs.size > n }
        }
        assertEquals(listOf(false, true), premiumDialogs)
        var result: Pair<Boolean, Int>? = null
        val video = RewardVideoData(ERewardedAdType.BONUS, 120, "question_bonus", "question_extra_coins_video")
        ads.showRewardedVideo(activity, video) { rewarded, reward -> result = rewarded to reward }
        await { result != null }
        // The reward set in RewardVideoData comes back to the callback and is the whole coin
        // balance afterwards.
        assertEquals(true to 120, result)
        assertEquals(120, dataSync.coins)

        dataSync.setPremium(true)
        ads.showInterstitial(activity) { premiumDialogs += it }
        ads.showRewardedVideo(activity, video) { rewarded, reward -> result = rewarded to reward }
        // Once premium, neither call shows an ad: both callbacks ran before these asserts without
        // await, and no coins were added.
        assertEquals(listOf(false, true, false), premiumDialogs)
        assertEquals(false to 0, result)
        assertEquals(120, dataSync.coins)
        // The interstitial counter holds only the two free-player shows; the premium call was not
        // counted.
        assertEquals(2, runBlocking { dataSync.fetchInterstitialCounter() })
    }

    @Test
    fun pricesStartAtTheDefaultsAndOnlyAPaidPurchaseGivesPremium() {
        val db = PribevelDatabaseFactory.provide(context)
        val payments = PaymentHelperFactory.provide(context, scope, analytics, sound, dataSync, ads, db, utils)
        assertEquals(4.99f, dataSync.getIapPriceAmount(EIabProduct.PREMIUM.getProductId()))
        assertEquals(0.99f, dataSync.getIapPriceAmount(EIabProduct.OPEN_LOCKED_LEVEL.getProductId()))
        assertEquals("$", dataSync.getIapPriceCurrency(EIabProduct.PREMIUM.getProductId()))

        var paid: Boolean? = null
        payments.purchase(activity, EIabProduct.PREMIUM) { paid = it }
        // Launching a purchase from the test reports false at once, so premium can only come from
        // onPurchasesUpdated below.
        assertEquals(false, paid)
        // Response code 0 is the billing library's OK.
        val ok = BillingResult.newBuilder().setResponseCode(0).build()
        // The billing library reads purchaseState 4 in this JSON as pending and any other value,
        // such as 0, as purchased.
        fun premium(state: Int) = Purchase("""{"productIds":["premium"],"purchaseState":$state,"purchaseToken":"t"}""", "")
        payments.onPurchasesUpdated(ok, mutableListOf(premium(state = 4)))
        assertFalse(dataSync.isPremium())

        payments.onPurchasesUpdated(ok, mutableListOf(premium(state = 0)))
        assertTrue(dataSync.isPremium())
        // The premium product's coins are credited together with premium.
        assertEquals(EIabProduct.PREMIUM.coins, dataSync.coins)
        db.close()
    }

    @Test
    fun soundsPlayOnlyWhileTheSettingIsOn() {
        // Reads the private SoundPool so its shadow can report which resources were played.
        val pool = shadowOf(SoundManager::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(sound) as SoundPool)
        sound.playSound("click")
        assertTrue(pool.wasResourcePlayed(R.raw.click))
        pool.clearPlayed()
        dataSync.setSoundWork(false)
        sound.playSound("click")
        assertFalse(pool.wasResourcePlayed(R.raw.click))
    }

    @Test
    fun dailyAndReturnNotificationsAreScheduledOnceEach() {
        // Taken before scheduling so both trigger times can be measured from it.
        val now = System.currentTimeMillis()
        utils.initialize()
        // initialize and refresh both run, yet exactly two alarms must be found, so a refresh does
        // not add a second set.
        utils.refresh()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.sortedBy { it.triggerAtTime }
        assertEquals(listOf(UtilsManager.ACTION_DAILY_NOTIFICATION, UtilsManager.ACTION_RETURN_NOTIFICATION),
            alarms.map { shadowOf(it.operation).savedIntent.action })
        val daily = Calendar.getInstance().apply { timeInMillis = alarms[0].triggerAtTime }
        assertEquals(UtilsManager.DAILY_NOTIFICATION_HOUR, daily.get(Calendar.HOUR_OF_DAY))
        // The daily alarm falls on the set hour, within the next day.
        assertTrue(alarms[0].triggerAtTime - now in 1..TimeUnit.DAYS.toMillis(1))
        // The return alarm is three days from now, with up to a second allowed for the time the
        // calls took.
        assertTrue(alarms[1].triggerAtTime - now - TimeUnit.DAYS.toMillis(3) in 0..1000)
    }
}

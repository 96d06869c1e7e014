package com.pribevel.managers.adsManager

import ads.AdNetwork
import android.app.Activity
import android.content.Context
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.managers.UtilsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Interstitials and rewarded videos. None is shown to a premium player, where ads are disabled, or
 * offline; the caller's callback then runs at once with nothing shown.
 */
class AdsManager(
    context: Context,
    private val scope: CoroutineScope,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val dataSyncManager: DataSyncManager,
    soundManager: SoundManager,
    private val utilsManager: UtilsManager,
) {

    private fun canShowAd() = dataSyncManager.canShowAds() && utilsManager.isOnline()

    /**
     * Counts each interstitial shown; onClosed tells whether this one ends an interstitial cycle,
     * after which the "become premium" dialog is due.
     */
    fun showInterstitial(activity: Activity, onClosed: (showBecomePremiumDialog: Boolean) -> Unit) {
        if (!canShowAd()) {
            onClosed(false)
            return
        }
        analyticsEventsManager.logEvent("interstitial_shown")
        AdNetwork.showInterstitial(activity) {
            scope.launch(Dispatchers.Main) {
                dataSyncManager.incrementInterstitialCounter()
                onClosed(dataSyncManager.shouldShowBecomePremiumDialogAfterInterstitial())
            }
        }
    }

    /**
     * A completed video pays its reward in coins before onFinished(true, reward).
     */
    fun showRewardedVideo(activity: Activity, rewardVideoData: RewardVideoData, onFinished: (rewarded: Boolean, reward: Int) -> Unit) {
        if (!canShowAd()) {
            onFinished(false, 0)
            return
        }
        AdNetwork.showRewardedVideo(activity) {
            dataSyncManager.addCoins(rewardVideoData.reward)
            analyticsEventsManager.logEvent(rewardVideoData.eventName, rewardVideoData.reward)
            scope.launch(Dispatchers.Main) {
                dataSyncManager.incrementRewardedCounter()
                onFinished(true, rewardVideoData.reward)
            }
        }
    }
}

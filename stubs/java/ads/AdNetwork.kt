package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the ad network's SDK, which is not rebuilt here: no ad is fetched or shown. An
 * interstitial closes and a rewarded video completes, each reported on the main thread as the SDK
 * reports the end of an ad.
 */
object AdNetwork {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun showInterstitial(activity: Activity, onClosed: () -> Unit) {
        mainHandler.post(onClosed)
    }

    fun showRewardedVideo(activity: Activity, onCompleted: () -> Unit) {
        mainHandler.post(onCompleted)
    }
}

/*
 * Builds the market rows and applies rewards and purchases, sending every UI change as an event
 * through one channel that MarketFragment collects. init assembles the list on the IO dispatcher
 * in a fixed order. That order is the free-coins header with one row per EMarketNormalRowType, the
 * games section if the repository returns any, the premium row, the rate-us row until rated, then
 * a coin-pack row for each configured product other than premium. Later clicks change
 * DataSyncManager's coins, reward flags or rated flag, followed by events that patch single rows
 * or ask for a coin refresh.
 */
package com.pribevel.fragments.market

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import app.util.AppLogger
import app.util.QuizConfig
import app.util.StringUtils
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.MarketHeaderItem
import com.pribevel.dataClasses.MarketIabItem
import com.pribevel.dataClasses.MarketNormalRowItem
import com.pribevel.dataClasses.MarketPremiumItem
import com.pribevel.dataClasses.MarketUi
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.GameModel
import com.pribevel.enums.EIabProduct
import com.pribevel.enums.EMarketNormalRowType
import com.pribevel.enums.ERewardedAdType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.managers.adsManager.AdsManager
import com.pribevel.sealedClasses.UIModel as UiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.MarketRepository
import java.io.IOException

/**
 * The market: free coins (a rewarded video, one-time social rewards), our games, premium, rate us
 * and the coin packs at the store's prices (the defaults until the store gives its own). The
 * fragment buys through PaymentHelper and reports back with onPurchaseResult.
 */
class MarketFragmentViewModel(
    private val context: Context,
    private val marketRepository: MarketRepository,
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val adsManager: AdsManager,
    private val soundManager: SoundManager,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    /**
     * Restores each game's rewarded flag on load and stores it when a game is claimed.
     */
    private val gameDao = pribevelDb.gameDao()

    /**
     * Each event goes to a single collector once through receiveAsFlow; nothing is replayed to a
     * view created later.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        /** For MarketAdapter.setItems. */
        data class InitComplete(val data: List<UiModel>) : UiEvent()
        /** The fragment calls paymentHelper.purchase(activity, product) { onPurchaseResult(product, it) }. */
        data class Purchase(val product: EIabProduct) : UiEvent()
        // Carries the balance read at send time. On it, MarketFragment has the activity's shared
        // view model refresh the coins.
        data class CoinsChanged(val coins: Int) : UiEvent()
        // Sent only after a paid PREMIUM purchase.
        object MarkPremium : UiEvent()
        // Sent once a social row's one-time reward has been paid.
        data class MarkRewarded(val rowType: EMarketNormalRowType) : UiEvent()
        // Sent after the rate-us tap, which also sets the rated flag so init leaves the row out on
        // the next load.
        object RemoveRateUsRow : UiEvent()
        /** A page, a store listing or a share link to open. */
        data class OpenUrl(val url: String) : UiEvent()
    }

    /**
     * Everything below runs on the IO dispatcher, including the repository fetch and the
     * game_table lookups.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<UiModel>()
            list.add(UiModel.MarketHeaderModel(MarketHeaderItem(R.string.market_free_coins_header)))
            // One row per enum value in declaration order. Each row gets its paid-out flag, its
            // coin amount (120 for the video, 100 for the others) and its title and colors.
            EMarketNormalRowType.values().forEach {
                list.add(UiModel.MarketNormalRowModel(MarketNormalRowItem(it, isRewarded(it), rewardFor(it), normalRowUi(it))))
            }
            // Only IOException is caught. On such a failure the games section is left out and the
            // rest of the market still shows.
            val games = try {
                marketRepository.getOurGames()
            } catch (e: IOException) {
                AppLogger.logError(e, "${javaClass.simpleName}-> our games not loaded")
                emptyList()
            }
            if (games.isNotEmpty()) {
                list.add(UiModel.MarketHeaderModel(MarketHeaderItem(R.string.market_our_games_header)))
                games.forEach {
                    // The rewarded flag comes from game_table by id and is false for a game with
                    // no stored row. This keeps a claimed game claimed across loads.
                    it.gameModel.isRewarded = gameDao.getGameById(it.gameModel.id)?.isRewarded ?: false
                    list.add(UiModel.MarketOurGameRowModel(it))
                }
            }
            // The premium price amount and currency are looked up by product id. The row also
            // carries whether premium is already owned.
            val premiumId = EIabProduct.PREMIUM.getProductId()
            list.add(UiModel.MarketPremiumRowModel(MarketPremiumItem(dataSyncManager.getIapPriceAmount(premiumId),
                dataSyncManager.getIapPriceCurrency(premiumId), dataSyncManager.isPremium())))
            // The rate-us row is listed until onRateUsClick sets the rated flag.
            if (!dataSyncManager.isRatedUs()) list.add(UiModel.RateUsModel)
            list.add(UiModel.MarketHeaderModel(MarketHeaderItem(R.string.market_coin_packs_header)))
            // PREMIUM is filtered out because it already has its own row above. Each remaining
            // product shows its coin count through formatThousands, with the store amount and
            // currency for its id.
            QuizConfig.IAP_PRODUCTS.filter { it != EIabProduct.PREMIUM }.forEach {
                val ui = MarketUi(R.string.coins, color(R.color.market_row_text), R.drawable.ic_market_row, color(R.color.market_coins),
                    color(R.color.market_row_background), StringUtils.formatThousands(it.coins), "", color(R.color.market_row_text))
                list.add(UiModel.MarketIabRowModel(MarketIabItem(ui, dataSyncManager.getIapPriceAmount(it.getProductId()),
                    dataSyncManager.getIapPriceCurrency(it.getProductId()), it.getProductId())))
            }
            // Sent from the IO coroutine; the fragment receives it in its own lifecycle-bound
            // collector.
            sendChannelEvent(eventChannel, UiEvent.InitComplete(list))
        }
    }

    /**
     * Resolves a color resource through the context given to this view model.
     */
    private fun color(res: Int) = context.getColor(res)

    /**
     * All normal rows share the drawable, text and background colors. Only the icon color tells
     * the video row apart from the social rows, and the title comes from the row type.
     */
    private fun normalRowUi(rowType: EMarketNormalRowType): MarketUi {
        val title = when (rowType) {
            EMarketNormalRowType.VIDEO -> R.string.market_video_title
            EMarketNormalRowType.LIKE_FACEBOOK -> R.string.market_like_facebook_title
            EMarketNormalRowType.SHARE_WHATSAPP -> R.string.market_share_whatsapp_title
            EMarketNormalRowType.FOLLOW_INSTAGRAM -> R.string.market_follow_instagram_title
            EMarketNormalRowType.FOLLOW_TIKTOK -> R.string.market_follow_tiktok_title
        }
        val imageColor = color(if (rowType == EMarketNormalRowType.VIDEO) R.color.market_video else R.color.market_social)
        return MarketUi(title, color(R.color.market_row_text), R.drawable.ic_market_row, imageColor,
            color(R.color.market_row_background), null, "", color(R.color.market_row_text))
    }

    // The video can be watched again and again; each social reward is paid once.
    private fun isRewarded(rowType: EMarketNormalRowType) = when (rowType) {
        EMarketNormalRowType.VIDEO -> false
        EMarketNormalRowType.LIKE_FACEBOOK -> dataSyncManager.isRewardForLikeFacebook()
        EMarketNormalRowType.SHARE_WHATSAPP -> dataSyncManager.isRewardedForShareWhatsapp()
        EMarketNormalRowType.FOLLOW_INSTAGRAM -> dataSyncManager.isRewardForFollowInstagram()
        EMarketNormalRowType.FOLLOW_TIKTOK -> dataSyncManager.isRewardForFollowTiktok()
    }

    /**
     * For example, VIDEO gives 120 and any social row gives 100.
     */
    private fun rewardFor(rowType: EMarketNormalRowType) = if (rowType == EMarketNormalRowType.VIDEO) VIDEO_REWARD else SOCIAL_REWARD

    fun onIabProductClick(productId: String) {
        // A product id matching no EIabProduct returns before the sound, the analytics or the
        // purchase event.
        val product = EIabProduct.values().firstOrNull { it.getProductId() == productId } ?: return
        soundManager.playSound("click")
        analyticsEventsManager.logEvent("market_purchase_clicked_$productId")
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.Purchase(product))
    }

    /**
     * Premium goes down the same path as the coin packs, so it gets the same click sound, log and
     * Purchase event.
     */
    fun onPremiumClick() = onIabProductClick(EIabProduct.PREMIUM.getProductId())

    /** PaymentHelper has delivered a paid purchase before this; an unpaid one changes nothing. */
    fun onPurchaseResult(product: EIabProduct, paid: Boolean) {
        // Only PREMIUM marks its row. Every paid product is followed by CoinsChanged with the
        // balance read after PaymentHelper's delivery.
        if (!paid) return
        if (product == EIabProduct.PREMIUM) viewModelScope.sendChannelEvent(eventChannel, UiEvent.MarkPremium)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.CoinsChanged(dataSyncManager.coins))
    }

    /** The video's coins are paid by AdsManager when it completes. */
    fun onNormalRowClick(activity: Activity, rowType: EMarketNormalRowType) {
        soundManager.playSound("click")
        // The video path returns early: AdsManager pays its coins, and this code only asks for a
        // coin refresh when the callback reports rewarded. A video not watched to its reward sends
        // nothing.
        if (rowType == EMarketNormalRowType.VIDEO) {
            val rewardVideoData = RewardVideoData(ERewardedAdType.BONUS, VIDEO_REWARD, "market", "market_free_coins_video")
            adsManager.showRewardedVideo(activity, rewardVideoData) { rewarded, _ ->
                if (rewarded) viewModelScope.sendChannelEvent(eventChannel, UiEvent.CoinsChanged(dataSyncManager.coins))
            }
            return
        }
        // The link opens on every tap, even after the reward has been paid; the check below stops
        // a second payout. A repeat tap opens the page and returns with no coins added.
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.OpenUrl(socialUrl(rowType)))
        if (isRewarded(rowType)) return
        // The else branch covers FOLLOW_TIKTOK, since VIDEO has already returned above.
        when (rowType) {
            EMarketNormalRowType.LIKE_FACEBOOK -> dataSyncManager.setRewardForLikeFacebook(true)
            EMarketNormalRowType.SHARE_WHATSAPP -> dataSyncManager.setRewardedForShareWhatsapp(true)
            EMarketNormalRowType.FOLLOW_INSTAGRAM -> dataSyncManager.setRewardForFollowInstagram(true)
            else -> dataSyncManager.setRewardForFollowTiktok(true)
        }
        // Coins are added before the events, so CoinsChanged carries the new total; for example,
        // 500 becomes 600.
        dataSyncManager.addCoins(SOCIAL_REWARD)
        analyticsEventsManager.logEvent("market_reward_${rowType.name.lowercase()}", SOCIAL_REWARD)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.MarkRewarded(rowType))
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.CoinsChanged(dataSyncManager.coins))
    }

    /**
     * The page ids and usernames come from DataSyncManager. The share message joins the app's
     * download text with its store link and is Uri.encode-d so spaces and symbols survive in the
     * query.
     */
    private fun socialUrl(rowType: EMarketNormalRowType) = when (rowType) {
        EMarketNormalRowType.LIKE_FACEBOOK -> "https://www.facebook.com/${dataSyncManager.fbPageId}"
        EMarketNormalRowType.FOLLOW_INSTAGRAM -> "https://www.instagram.com/${dataSyncManager.getIgUsername()}"
        EMarketNormalRowType.FOLLOW_TIKTOK -> "https://www.tiktok.com/@${dataSyncManager.getTiktokUsername()}"
        else -> "https://wa.me/?text=" + Uri.encode("${context.getString(R.string.download_link_text)} ${storeUrl(context.packageName)}")
    }

    /**
     * Store page for a package name, used both for rating this app and for opening a listed game's
     * page.
     */
    private fun storeUrl(packageName: String) = "https://play.google.com/store/apps/details?id=$packageName"

    /**
     * The rated flag is set as soon as the row is tapped. The store page then opens and the row is
     * removed from the list.
     */
    fun onRateUsClick() {
        soundManager.playSound("click")
        dataSyncManager.setRatedUs(true)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.OpenUrl(storeUrl(context.packageName)))
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.RemoveRateUsRow)
    }

    /**
     * Only opens the store page; unlike the other clicks, there is no sound or analytics here.
     */
    fun onGamePackageClick(packageName: String) {
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.OpenUrl(storeUrl(packageName)))
    }

    /** The adapter has marked the game rewarded; game_table keeps it so. */
    fun onGameClaimed(gameModel: GameModel) {
        soundManager.playSound("achievement")
        // The coins are added at once, and CoinsChanged is sent without waiting for the background
        // database write.
        dataSyncManager.addCoins(gameModel.rewardAmount)
        analyticsEventsManager.logEvent("our_game_claimed_${gameModel.id}", gameModel.rewardAmount)
        // The stored copy has isRewarded = true; init reads this flag back through getGameById on
        // the next load.
        viewModelScope.launch(Dispatchers.IO) { gameDao.insertGame(gameModel.copy(isRewarded = true)) }
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.CoinsChanged(dataSyncManager.coins))
    }

    companion object {
        /**
         * Coin amounts for the video and for each one-time social reward; VIDEO_REWARD is also
         * handed to AdsManager in RewardVideoData.
         */
        const val VIDEO_REWARD = 120
        const val SOCIAL_REWARD = 100
    }
}

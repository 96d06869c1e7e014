/*
 * Connects to billing once at construction; a successful setup loads product details, copying
 * store prices into DataSyncManager, and replays owned purchases. launchPurchase stores the
 * caller's callback by product id, and results from onPurchasesUpdated or the restore query pass
 * through handlePurchase, which delivers and then answers that callback. productDetails must be
 * filled before any purchase can start.
 */
package managers

import android.app.Activity
import android.content.Context
import app.util.AppLogger
import app.util.QuizConfig
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.EIabProduct
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.managers.UtilsManager
import com.pribevel.managers.adsManager.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Currency

/**
 * In-app purchases through Play Billing: premium, coin packs and opening a locked level. Only a
 * purchase in the PURCHASED state delivers anything; the store's prices replace the defaults
 * when it gives them. With no store the client answers "unavailable", no product is known, and
 * every purchase ends unpaid at once.
 */
class PaymentHelper(
    context: Context,
    private val scope: CoroutineScope,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val soundManager: SoundManager,
    private val dataSyncManager: DataSyncManager,
    adsManager: AdsManager,
    private val database: PribevelDatabase,
    utilsManager: UtilsManager,
) : PurchasesUpdatedListener {

    /**
     * The client reports finished purchases to this object's onPurchasesUpdated; pending one-time
     * purchases are enabled, so a purchase may come back in the PENDING state, which
     * handlePurchase treats as unpaid.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Filled by queryProducts and keyed by product id; launchPurchase needs an entry here, so
     * purchases fail until the details query has answered.
     */
    private val productDetails = HashMap<String, ProductDetails>()

    // The callbacks of purchases still open, by product id
    private val pendingResults = HashMap<String, (Boolean) -> Unit>()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                AppLogger.logDebug("PaymentHelper-> setup: ${result.responseCode} ${result.debugMessage}")
                // Any code but OK leaves productDetails empty, so later purchases all answer false
                // at once.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProducts()
                    restorePurchases()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProducts() {
        // OPEN_LOCKED_LEVEL is added to the configured products so purchaseLockedLevel finds its
        // details too.
        val products = (QuizConfig.IAP_PRODUCTS + EIabProduct.OPEN_LOCKED_LEVEL).map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.getProductId())
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { _, detailsList ->
            for (details in detailsList) {
                productDetails[details.productId] = details
                val offer = details.oneTimePurchaseOfferDetails ?: continue
                // Micros are millionths of the currency unit, so 4_990_000 micros is stored as
                // 4.99; the currency code is stored as its symbol for the default locale.
                dataSyncManager.setIapPriceAmount(details.productId, offer.priceAmountMicros / 1_000_000f)
                dataSyncManager.setIapPriceCurrency(details.productId, Currency.getInstance(offer.priceCurrencyCode).symbol)
            }
        }
    }

    // Paid purchases not yet delivered (premium bought before, a pack not yet consumed)
    private fun restorePurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        // Each owned purchase goes through handlePurchase: premium is delivered only if not
        // already set, while an unconsumed pack or level is consumed and delivered now.
        billingClient.queryPurchasesAsync(params) { _, purchases -> purchases.forEach { handlePurchase(it) } }
    }

    fun purchase(activity: Activity, product: EIabProduct, onResult: (paid: Boolean) -> Unit) =
        launchPurchase(activity, product, null, onResult)

    /** A paid purchase marks the level purchased, which lifts its retry wait. */
    fun purchaseLockedLevel(activity: Activity, topicId: Int, levelNum: Int, onResult: (paid: Boolean) -> Unit) =
        launchPurchase(activity, EIabProduct.OPEN_LOCKED_LEVEL, "$topicId/$levelNum", onResult)

    private fun launchPurchase(activity: Activity, product: EIabProduct, level: String?, onResult: (Boolean) -> Unit) {
        val details = productDetails[product.getProductId()]
        if (details == null) {
            onResult(false)
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
        // The level travels with the purchase as "topicId/levelNum", e.g. "12/3", and comes back
        // in accountIdentifiers for deliver to parse.
        if (level != null) params.setObfuscatedProfileId(level)
        // Stored before launching, as onPurchasesUpdated may answer it; a second purchase of the
        // same product replaces the earlier callback.
        pendingResults[product.getProductId()] = onResult
        // A refused launch removes the callback again and answers unpaid, so nothing waits for a
        // flow that never opened.
        if (billingClient.launchBillingFlow(activity, params.build()).responseCode != BillingClient.BillingResponseCode.OK) {
            pendingResults.remove(product.getProductId())
            onResult(false)
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { handlePurchase(it) }
        } else {
            // A cancelled or failed flow carries no purchases, so every waiting callback hears
            // false, whichever product it was for.
            pendingResults.values.forEach { it(false) }
            pendingResults.clear()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        val paid = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        for (productId in purchase.products) {
            val product = EIabProduct.values().firstOrNull { it.getProductId() == productId } ?: continue
            if (paid) deliver(product, purchase)
            // The callback fires right after deliver returns, so for packs and level openings it
            // hears paid before consumeAsync has added the coins.
            pendingResults.remove(productId)?.invoke(paid)
        }
    }

    private fun deliver(product: EIabProduct, purchase: Purchase) {
        analyticsEventsManager.logEvent("purchase_${product.getProductId()}")
        if (product == EIabProduct.PREMIUM) {
            // Premium is kept, not consumed; its bonus coins come with the first delivery only.
            if (!dataSyncManager.isPremium()) {
                dataSyncManager.setPremium(true)
                dataSyncManager.addCoins(product.coins)
                soundManager.playSound("achievement")
            }
            // Acknowledging runs even when premium was already set, so a purchase restored on a
            // new setup still gets acknowledged.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params) {}
            }
            return
        }
        // Packs and level openings are consumed, so they can be bought again; each is delivered
        // once the store has consumed it.
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Delivery waits for the consume result; if consuming fails, nothing is added and the
        // purchase stays owned, so a later restore query tries it again.
        billingClient.consumeAsync(params) { result, _ ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@consumeAsync
            dataSyncManager.addCoins(product.coins)
            // "12/3" splits into ["12", "3"]; levelDao gets 3, then 12, after the db type code. An
            // id without exactly one slash opens no level.
            val level = purchase.accountIdentifiers?.obfuscatedProfileId?.split("/")
            if (product == EIabProduct.OPEN_LOCKED_LEVEL && level?.size == 2) {
                scope.launch {
                    database.levelDao().setLevelPurchased(dataSyncManager.currentDbTypeCode, level[1].toInt(), level[0].toInt())
                }
            }
            soundManager.playSound("achievement")
        }
    }
}

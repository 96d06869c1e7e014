/*
 * Keeps the player's settings, currencies, counters and purchase details in key-value preferences,
 * and reads remote-config values on every access. Most properties and get/set pairs map one
 * preference key to a default, and each read goes back to storage. The ad counters are suspend
 * calls to the data store. The ad-cycle position lives only in memory. URLs are built by switching
 * on the remote serverType, and any value other than "jet_server" or "aws" gets the same result as
 * "jet_server".
 */
package com.pribevel.managers

import android.content.Context
import app.resources.ServerUrls
import com.pribevel.dataClasses.adsConfig.AdsConfig
import com.pribevel.enums.getDefaultPriceForProduct
import reporting.CrashReporter

class DataSyncManager(
    private val context: Context,
    private val preferencesManager: PreferencesManager,
    private val dataStoreManager: DataStoreManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val utilsManager: UtilsManager,
) {

    /**
     * Held only in memory, so each new instance starts unsynced no matter what happened in an
     * earlier session.
     */
    private var synced: Boolean = false

    /**
     * The getter rereads the "coins" preference on every access and overwrites the backing field.
     * The field is never the source of truth; only the stored value counts.
     */
    var coins: Int = 0
    set(value) {
        field = value
        preferencesManager.put("coins", value)
    }
    get() {
        field =  preferencesManager.get("coins", 0)
        return field
    }

    /**
     * The setter pushes the new code to the crash reporter and analytics, then saves it, then
     * caches it.
     */
    var currentDbTypeCode: String = ""
    set(value) {
        CrashReporter.instance.setDbTypeCode(value)
        analyticsEventsManager.setDbTypeCode(value)
        preferencesManager.put("currentDbTypeCode", value)
        field = value
    }
    get() {
        // While the cached field is still empty, each read goes back to preferences. Once a value
        // is cached, later reads skip storage.
        if (field.isEmpty()) field = preferencesManager.get("currentDbTypeCode", "")
        return field
    }

    val lastLevelRatingForRewardDialogAppeared: Int
        get() = preferencesManager.get("lastLevelRatingForRewardDialogAppeared", 0)

    fun setLastLevelRatingForRewardDialogAppeared(value: Int) {
        preferencesManager.put("lastLevelRatingForRewardDialogAppeared", value)
    }

    val fbPageId: String
        get() = preferencesManager.get("fbPageId", "YOUR_FB_PAGE_ID")

    fun setFbPageId(value: String) {
        preferencesManager.put("fbPageId", value)
    }

    val serverType: String
        get() = remoteConfigManager.getServerType()

    val remoteDelay: Long
        get() = remoteConfigManager.getDelay()

    val remoteLongSetting: Long
        get() = remoteConfigManager.getLongSetting()

    /**
     * The remote double is narrowed to Float, so it may lose precision.
     */
    val remoteFloatSetting: Float
        get() = remoteConfigManager.getDoubleSetting().toFloat()

    /**
     * The remote value is converted with toInt on every access.
     */
    val maxLives: Int
        get() = remoteConfigManager.getMaxLives().toInt()

    val spinsAmount: Int
        get() = preferencesManager.get("spinsAmount", 0)

    fun setSpinsAmount(value: Int) {
        preferencesManager.put("spinsAmount", value)
    }

    fun decrementSpinsAmount() {
        // This is a read-modify-write through the preference getter and setter. For example, a
        // stored 3 becomes 2.
        setSpinsAmount(spinsAmount - 1)
    }

    fun incrementSpinsAmount() {
        setSpinsAmount(spinsAmount + 1)
    }

    fun isReceivedFirstFreeSpin(): Boolean {
        return preferencesManager.get("isReceivedFirstFreeSpin", false)
    }

    fun setReceivedFirstFreeSpin(value: Boolean) {
        preferencesManager.put("isReceivedFirstFreeSpin", value)
    }

    fun addCoins(amount: Int) {
        // The coins getter reads the stored value before the setter writes the sum. For example,
        // 120 stored plus an amount of 30 stores 150.
        coins = coins + amount
    }

    fun removeCoins(amount: Int) {
        coins = coins - amount
    }

    val waitingTimeBetweenLevels: Long
        get() = remoteConfigManager.getWaitingTimeBetweenLevels()

    val mcAnswersMode: String
        get() = remoteConfigManager.getMcAnswersMode()

    /**
     * Each database type code has its own key, so versions for different codes never overwrite
     * each other.
     */
    fun getDbTypeVersion(dbTypeCode: String): Int {
        return preferencesManager.get("dbTypeVersion_$dbTypeCode", 0)
    }

    fun setDbTypeVersion(dbTypeCode: String, version: Int) {
        preferencesManager.put("dbTypeVersion_$dbTypeCode", version)
    }

    fun isPremium(): Boolean {
        return preferencesManager.get("isPremium", false)
    }

    fun getIapPriceAmount(productId: String): Float {
        // If no price has been saved for this product, the default comes from the product id's
        // getDefaultPriceForProduct extension.
        return preferencesManager.get("iapPriceAmount_$productId", productId.getDefaultPriceForProduct())
    }

    fun getIapPriceCurrency(productId: String): String {
        return preferencesManager.get("iapPriceCurrency_$productId", "$")
    }

    fun setIapPriceAmount(productId: String, value: Float) {
        preferencesManager.put("iapPriceAmount_$productId", value)
    }

    fun setIapPriceCurrency(productId: String, currency: String) {
        preferencesManager.put("iapPriceCurrency_$productId", currency)
    }

    fun isRemoteFlagEnabled(): Boolean {
        return remoteConfigManager.isFlagEnabled()
    }

    fun getPrivacyPolicyUrl(): String {
        return preferencesManager.get("privacyPolicyUrl", "")
    }

    fun setPrivacyPolicyUrl(value: String) {
        preferencesManager.put("privacyPolicyUrl", value)
    }

    fun setPremium(value: Boolean) {
        preferencesManager.put("isPremium", value)
    }

    fun getGameTime(): Long {
        return preferencesManager.get("gameTime", 0L)
    }

    fun getIgUsername(): String {
        return preferencesManager.get("igUsername", "triviamakerapp")
    }

    val lastFreeSpinDate: Long
        get() = preferencesManager.get("lastFreeSpinDate", 0L)

    fun getFlagsBaseUrl(): String {
        // The string is compared on each branch, and each comparison calls the remote config
        // again.
        return if (serverType == "jet_server") {
            "http://www.legacy-host.example/games/data/dbtypes/images/"
        } else if (serverType == "aws") {
            "https://data.trivia-maker.example/prod/flags/"
        } else {
            "http://www.legacy-host.example/games/data/dbtypes/images/"
        }
    }

    fun getTopicImageUrl(topicFolder: String): String {
        // This calls the currentDbTypeCode getter, which may read preferences. For example, folder
        // "animals" gives serverBaseUrl + "images/topics/" + code + "/animals.png".
        return "${serverBaseUrl}images/topics/" + currentDbTypeCode + "/${topicFolder}.png"
    }

    fun getEditedQuestionImageUrl(topicFolder: String, image: String): String {
        // replace changes every occurrence of ".jpg" or ".png", not only the ending. For example,
        // "q1.png" becomes "q1_edited.png" before the URL is built.
        val editedImage = image.replace(".jpg", "_edited.jpg").replace(".png", "_edited.png")
        return buildQuestionImageUrl(topicFolder, editedImage)
    }

    fun buildQuestionImageUrl(topicFolder: String, imageName: String): String {
        return "${serverBaseUrl}images/questions/${topicFolder}/${imageName}"
    }

    /**
     * This is evaluated again on every access, so a change in the remote serverType takes effect
     * without rebuilding the manager.
     */
    val serverBaseUrl: String
        get() {
            return if (serverType == "jet_server") {
                ServerUrls.instance.getJetServerBaseUrl()
            } else if (serverType == "aws") {
                ServerUrls.instance.getAwsBaseUrl()
            } else {
                ServerUrls.instance.getJetServerBaseUrl()
            }
        }

    val websiteBaseUrl: String
        get() {
            return if (serverType == "jet_server") {
                "https://www.legacy-host.example/"
            } else if (serverType == "aws") {
                "https://www.trivia-maker.example/"
            } else {
                "https://www.legacy-host.example/"
            }
        }

    fun getGamesImagesBaseUrl(): String {
        return if (serverType == "jet_server") {
            "http://www.legacy-host.example/games/data/our_games/images/android/"
        } else if (serverType == "aws") {
            "https://data.trivia-maker.example/prod/games/android/"
        } else {
            "http://www.legacy-host.example/games/data/our_games/images/android/"
        }
    }

    fun getGamesDataUrl(): String {
        return if (serverType == "jet_server") {
            "http://www.legacy-host.example/games/data/games_data.json"
        } else if (serverType == "aws") {
            "http://data.trivia-maker.example/prod/games_data.json"
        } else {
            "http://www.legacy-host.example/games/data/games_data.json"
        }
    }

    // -1 until the cycle is first advanced; until then the remote start value applies
    private var adCycleCounter = -1

    /**
     * The cycle bounds are reread from remote config and truncated with toInt on every access.
     */
    val adCycleStart: Int
        get() = remoteConfigManager.getAdCycleStart().toInt()

    val remoteAdCycleLength: Int
        get() = remoteConfigManager.getAdCycleLength().toInt()

    val adCycleMax: Int
        get() = remoteConfigManager.getAdCycleMax().toInt()

    suspend fun fetchSolvedQuestionsCounter(): Int {
        return dataStoreManager.getSolvedQuestionsCounter()
    }

    suspend fun fetchInterstitialCounter(): Int {
        return dataStoreManager.getInterstitialCounter()
    }

    suspend fun fetchRewardedCounter(): Int {
        return dataStoreManager.getRewardedCounter()
    }

    suspend fun fetchAdCycleSolvedQuestionsCounter(): Long {
        return dataStoreManager.getAdCycleSolvedQuestionsCounter()
    }

    suspend fun incrementSolvedQuestionsCounter() {
        // The value read here is written back plus one.
        val currentSolvedQuestionsCounter = dataStoreManager.getSolvedQuestionsCounter()
        dataStoreManager.setSolvedQuestionsCounter(currentSolvedQuestionsCounter + 1)
    }

    suspend fun incrementInterstitialCounter() {
        val currentInterstitialCounter = fetchInterstitialCounter()
        dataStoreManager.setInterstitialCounter(currentInterstitialCounter + 1)
    }

    suspend fun incrementRewardedCounter() {
        val currentRewardedCounter = fetchRewardedCounter()
        dataStoreManager.setRewardedCounter(currentRewardedCounter + 1)
    }

    suspend fun incrementAdCycleSolvedQuestionsCounter() {
        // This counter is a Long in the data store, unlike the Int interstitial and rewarded
        // counters.
        val currentAdCycleSolvedQuestionsCounter = fetchAdCycleSolvedQuestionsCounter()
        dataStoreManager.setAdCycleSolvedQuestionsCounter(currentAdCycleSolvedQuestionsCounter + 1)
    }

    suspend fun resetAdCycleSolvedQuestionsCounter() {
        // Sets this counter back to zero.
        dataStoreManager.setAdCycleSolvedQuestionsCounter(0L)
    }

    /**
     * Until advanceAdCycle has run once, the remote start value is the current position.
     */
    private val currentAdCycle: Int
        get() = if (adCycleCounter == -1) adCycleStart else adCycleCounter


    fun canShowAds(): Boolean {
        // Both checks must pass. Being premium or having ads turned off in UtilsManager blocks
        // ads.
        return !isPremium() && !utilsManager.isAdsDisabled()
    }

    fun isSoundWork(): Boolean {
        return preferencesManager.get("isSoundWork", true)
    }

    fun isSynced(): Boolean {
        return synced
    }

    fun setSoundWork(value: Boolean) {
        preferencesManager.put("isSoundWork", value)
    }

    fun setSynced(value: Boolean) {
        synced = value
    }

    fun getTiktokUsername(): String {
        return preferencesManager.get("tiktokUsername", "trivia_maker_app")
    }

    fun setLastFreeSpinDate(value: Long) {
        preferencesManager.put("lastFreeSpinDate", value)
    }

    /**
     * Adds to the stored total. For example, 5000 stored plus 1200 saves 6200.
     */
    fun addGameTime(time: Long) {
        setGameTime(getGameTime() + time)
    }

    /**
     * Moves the position up by one and wraps back to the start once it reaches the maximum. With
     * start 3 and max 5, the calls give 4, then 5, then 3.
     */
    fun advanceAdCycle() {
        if (currentAdCycle >= adCycleMax) {
            // The wrap uses >=, so a start value at or above the maximum makes every call reset to
            // the start.
            adCycleCounter = adCycleStart
        } else {
            adCycleCounter = currentAdCycle + 1
        }
    }

    suspend fun shouldShowRewardedBonusButton(): Boolean {
        // Compares the stored solved-question count for this cycle with the current position. At
        // position 4, the button shows once the count reaches 4.
        return fetchAdCycleSolvedQuestionsCounter() >= currentAdCycle
    }

    suspend fun shouldShowBecomePremiumDialogAfterInterstitial(): Boolean {
        val counter = fetchInterstitialCounter()
        // With a cycle length of 5, interstitial counts 2, 7 and 12 return true. The result is
        // true only when the remainder is exactly 2, so it depends on the stored count and the
        // remote length at the time of the call.
        return counter % remoteAdCycleLength == 2
    }

    fun setShouldShowWelcome(value: Boolean) {
        preferencesManager.put("shouldShowWelcome", value)
    }

    fun isRateUsDialogAppeared(): Boolean {
        return preferencesManager.get("isRateUsDialogAppeared", false)
    }

    fun setGameTime(value: Long) {
        preferencesManager.put("gameTime", value)
    }

    fun setRateUsDialogAppeared(value: Boolean) {
        preferencesManager.put("isRateUsDialogAppeared", value)
    }

    fun isRatedUs(): Boolean {
        return preferencesManager.get("isRatedUs", false)
    }

    fun setRatedUs(isRatedUs: Boolean) {
        preferencesManager.put("isRatedUs", isRatedUs)
    }

    fun setTiktokUsername(value: String) {
        preferencesManager.put("tiktokUsername", value)
    }

    /**
     * This count is separate from spinsAmount. Only incrementSpinsCounter and setSpinsCounter
     * change it here.
     */
    val spinsCounter: Int
        get() = preferencesManager.get("spinsCounter", 0)

    fun setSpinsCounter(value: Int) {
        preferencesManager.put("spinsCounter", value)
    }

    fun setIgUsername(value: String) {
        preferencesManager.put("igUsername", value)
    }

    fun incrementSpinsCounter() {
        // This is a read-modify-write on the "spinsCounter" preference.
        setSpinsCounter(spinsCounter + 1)
    }

    fun shouldShowWelcome(): Boolean {
        // The default is true, so the welcome is due until setShouldShowWelcome stores false.
        return preferencesManager.get("shouldShowWelcome", true)
    }

    /**
     * This fetches a fresh config from the remote manager on every access, so callers that need a
     * consistent snapshot should read it once.
     */
    val adsConfig: AdsConfig
     get() = remoteConfigManager.getAdsConfig()


    fun isRewardForLikeFacebook(): Boolean {
        // Each social reward flag has its own key, defaults to false, and is changed only by its
        // matching setter.
        return preferencesManager.get("isRewardForLikeFacebook", false)
    }

    fun isRewardedForShareWhatsapp(): Boolean {
        return preferencesManager.get("isRewardedForShareWhatsapp", false)
    }

    fun isRewardForFollowInstagram(): Boolean {
        return preferencesManager.get("isRewardForFollowInstagram", false)
    }

    fun isRewardForFollowTiktok(): Boolean {
        return preferencesManager.get("isRewardForFollowTiktok", false)
    }

    fun setRewardForLikeFacebook(winReward: Boolean) {
        // The parameter is stored as it is under the reward key, and true marks the reward as
        // granted.
        preferencesManager.put("isRewardForLikeFacebook", winReward)
    }

    fun setRewardedForShareWhatsapp(value: Boolean) {
        preferencesManager.put("isRewardedForShareWhatsapp", value)
    }

    fun setRewardForFollowInstagram(value: Boolean) {
        preferencesManager.put("isRewardForFollowInstagram", value)
    }

    fun setRewardForFollowTiktok(value: Boolean) {
        preferencesManager.put("isRewardForFollowTiktok", value)
    }
}

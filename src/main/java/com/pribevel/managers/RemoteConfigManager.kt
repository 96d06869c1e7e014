package com.pribevel.managers

import com.pribevel.dataClasses.adsConfig.AdsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfig

/**
 * The values the game takes from remote config, with the defaults that hold until a fetch
 * brings others.
 */
class RemoteConfigManager(scope: CoroutineScope) {

    private val remoteConfig = RemoteConfig()

    init {
        remoteConfig.setDefaults(
            mapOf(
                "server_type" to "jet_server",
                "double_setting" to 0.1,
                "max_lives" to 3L,
                "waiting_time_between_levels" to 30L,
                "mc_answers_mode" to "by_us",
                "ad_cycle_start" to 3L,
                "ad_cycle_length" to 4L,
                "ad_cycle_max" to 5L,
            )
        )
        scope.launch { remoteConfig.fetchAndActivate() }
    }

    fun getServerType(): String = remoteConfig.getString("server_type")

    fun getDelay(): Long = remoteConfig.getLong("delay")

    fun getLongSetting(): Long = remoteConfig.getLong("long_setting")

    fun getDoubleSetting(): Double = remoteConfig.getDouble("double_setting")

    fun getMaxLives(): Long = remoteConfig.getLong("max_lives")

    /** In minutes. */
    fun getWaitingTimeBetweenLevels(): Long = remoteConfig.getLong("waiting_time_between_levels")

    /** "by_us" or "randomly". */
    fun getMcAnswersMode(): String = remoteConfig.getString("mc_answers_mode")

    fun isFlagEnabled(): Boolean = remoteConfig.getBoolean("flag_enabled")

    fun getAdCycleStart(): Long = remoteConfig.getLong("ad_cycle_start")

    fun getAdCycleLength(): Long = remoteConfig.getLong("ad_cycle_length")

    fun getAdCycleMax(): Long = remoteConfig.getLong("ad_cycle_max")

    fun getAdsConfig(): AdsConfig = AdsConfig()
}

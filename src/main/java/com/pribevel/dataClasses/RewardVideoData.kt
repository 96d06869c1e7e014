/*
 * A rewarded ad's type, reward, placement and event name; Serializable so it fits in a Bundle.
 */
package com.pribevel.dataClasses

import com.pribevel.enums.ERewardedAdType
import java.io.Serializable

data class RewardVideoData(
    val type: ERewardedAdType,
    val reward: Int,
    val placement: String,
    val eventName: String,
) : Serializable

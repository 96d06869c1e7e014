package com.pribevel.dataClasses

import com.pribevel.enums.ERewardedAdType

data class RewardVideoData(
    val type: ERewardedAdType,
    val reward: Int,
    val placement: String,
    val eventName: String,
)

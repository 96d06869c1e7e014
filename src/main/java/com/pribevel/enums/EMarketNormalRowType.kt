package com.pribevel.enums

/**
 * The market's free-coin rows: a rewarded video and the one-time social rewards.
 */
enum class EMarketNormalRowType {
    VIDEO,
    LIKE_FACEBOOK,
    SHARE_WHATSAPP,
    FOLLOW_INSTAGRAM,
    FOLLOW_TIKTOK
}

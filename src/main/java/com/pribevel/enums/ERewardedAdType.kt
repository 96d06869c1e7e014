/*
 * The kinds of rewarded ad; BONUS is the only one.
 */
package com.pribevel.enums

enum class ERewardedAdType {
    BONUS
}

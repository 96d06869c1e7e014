package com.pribevel.enums

import com.pribevel.celebquiz.R

/**
 * Medal of a solved find-the-differences question by its solving time in seconds.
 */
enum class EQuestionFtdBadge(val maxSolvingTime: Long, val imageRes: Int) {
    GOLD(30, R.drawable.ic_medal_gold),
    SILVER(60, R.drawable.ic_medal_silver),
    BRONZE(Long.MAX_VALUE, R.drawable.ic_medal_bronze)
}

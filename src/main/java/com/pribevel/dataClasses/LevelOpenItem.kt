/*
 * An open level row: completion flag, percent, and solved against total question counts.
 */
package com.pribevel.dataClasses

import com.pribevel.db.models.LevelModel

data class LevelOpenItem(
    val levelModel: LevelModel,
    val levelNum: Int,
    val isLevelCompleted: Boolean,
    val completionPercent: Int,
    val totalSolvedQuestions: Int,
    val totalQuestions: Int,
)

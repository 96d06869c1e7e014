/*
 * A locked level row with the count of solves still needed to unlock it.
 */
package com.pribevel.dataClasses

import com.pribevel.db.models.LevelModel

data class LevelLockItem(val levelModel: LevelModel, val levelNum: Int, val questionsLeftToSolveToUnlock: Int)

package com.pribevel.dataClasses

import com.pribevel.db.models.LevelModel

/**
 * isLoading shows the row's spinner while the level's game data loads.
 */
data class LevelMcOpenItem(val levelModel: LevelModel, val levelNum: Int) {
    var isLoading = false
}

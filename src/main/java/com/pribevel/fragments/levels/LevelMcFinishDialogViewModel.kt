/*
 * Reads the topic's score and levels for the current db type on the IO dispatcher. It then
 * publishes the coin balance and the next level, when LevelModel.isLevelMcUnlocked allows it.
 * uiState stays null until that read finishes.
 */
package com.pribevel.fragments.levels

import androidx.lifecycle.viewModelScope
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.LevelModel
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.DataSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The finish dialog of a multiple-choice level, shown after McGameSessionViewModel.onLevelFinished
 * (which holds the result and the reward): the coin balance and the next level, when it is open.
 */
class LevelMcFinishDialogViewModel(
    dataSyncManager: DataSyncManager,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    data class UiState(val coins: Int, val nextLevel: LevelModel?)

    private val levelDao = pribevelDb.levelDao()

    private val state = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = state

    fun init(topicId: Int, levelNum: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A topic with no stored score counts as 0.
            val topicScore = levelDao.getTopicScore(currentDbTypeCode, topicId) ?: 0
            val levels = levelDao.getLevels(currentDbTypeCode, topicId)
            // The topic's total is taken from level 1's totalNumberOfQuestions, or 0 when there is
            // no level 1.
            val topicTotal = levels.firstOrNull { it.levelNum == 1 }?.totalNumberOfQuestions ?: 0
            // Example: finishing level 3 looks up level 4; if level 4 is missing or still locked,
            // nextLevel is null.
            val nextLevel = levels.firstOrNull { it.levelNum == levelNum + 1 }
                ?.takeIf { it.isLevelMcUnlocked(topicScore, topicTotal) }
            state.value = UiState(dataSyncManager.coins, nextLevel)
        }
    }
}

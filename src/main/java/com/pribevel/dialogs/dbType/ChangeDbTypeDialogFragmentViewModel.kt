package com.pribevel.dialogs.dbType

import androidx.lifecycle.viewModelScope
import app.ui.extensions.percentOf
import app.ui.extensions.sendChannelEvent
import app.util.QuizConfig
import com.pribevel.dataClasses.DbTypeItem
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.EDbType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.DataSyncManager
import com.pribevel.sealedClasses.UIModel as UiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The change of the question database from the settings, with how far the player got in each.
 * Each db type keeps its own progress; after a change the fragment restarts from the splash,
 * which syncs the new db type's content.
 */
class ChangeDbTypeDialogFragmentViewModel(
    dataSyncManager: DataSyncManager,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    private val questionDao = pribevelDb.questionDao()
    private val levelDao = pribevelDb.levelDao()

    /** For DbTypeAdapter.updateItems(items, flagsImagesUrl). */
    data class UiState(val items: List<UiModel>, val flagsImagesUrl: String)

    private val state = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = state

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        object DbTypeChanged : UiEvent()
    }

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            val items = QuizConfig.dbTypes.map {
                UiModel.DbTypeModel(DbTypeItem(it, it.code == currentDbTypeCode, completePercent(it.code)))
            }
            state.value = UiState(items, dataSyncManager.getFlagsBaseUrl())
        }
    }

    // As the statistics' game progress: solved questions and level scores over all questions.
    private suspend fun completePercent(code: String): Int {
        val total = questionDao.getQuestionCount(code)
        if (total == 0) return 0
        return (questionDao.getTotalSolvedCount(code) + (levelDao.getTotalScore(code) ?: 0)).percentOf(total)
    }

    fun onDbTypeSelected(dbType: EDbType) {
        dataSyncManager.currentDbTypeCode = dbType.code
        dataSyncManager.setSynced(false)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.DbTypeChanged)
    }
}

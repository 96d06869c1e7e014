package com.pribevel.fragments

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import app.util.QuizConfig
import com.pribevel.dataClasses.DbTypeItem
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.EDbType
import com.pribevel.managers.DataSyncManager
import com.pribevel.sealedClasses.UIModel as UiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The first run's choice of the question database. The choice becomes the current db type; the
 * fragment then goes back to the splash, which syncs its content and opens the main menu.
 */
class ChooseDbTypeFragmentViewModel(
    context: Context,
    dataSyncManager: DataSyncManager,
    pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    /** For ChooseDbTypeAdapter.updateItems(items, currentDbTypeCode, flagsImagesUrl). */
    data class UiState(val items: List<UiModel>, val currentDbTypeCode: String, val flagsImagesUrl: String)

    private val state = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = state

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        object DbTypeChosen : UiEvent()
    }

    fun init() {
        val items = QuizConfig.dbTypes.map { UiModel.DbTypeModel(DbTypeItem(it, it.code == currentDbTypeCode, 0)) }
        state.value = UiState(items, currentDbTypeCode, dataSyncManager.getFlagsBaseUrl())
    }

    fun onDbTypeSelected(dbType: EDbType) {
        dataSyncManager.currentDbTypeCode = dbType.code
        dataSyncManager.setSynced(false)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.DbTypeChosen)
    }
}

package com.pribevel.fragments

import androidx.lifecycle.ViewModel
import com.pribevel.managers.DataSyncManager

/**
 * Base of the app's view models. The current db type's code is the key of every DAO query.
 */
abstract class BaseViewModel(protected val dataSyncManager: DataSyncManager) : ViewModel() {

    protected val currentDbTypeCode: String
        get() = dataSyncManager.currentDbTypeCode

    companion object {
        /** The navigation argument a NavHostFragment puts into the SavedStateHandle. */
        const val ARG_QUESTION_ARGS = "questionArgs"
    }
}

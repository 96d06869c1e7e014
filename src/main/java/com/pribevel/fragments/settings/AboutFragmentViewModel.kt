/*
 * Builds the about rows once in init and turns row taps into one-off events on a channel. The rows
 * go into a state flow that starts null: a header, the version, the website, the privacy policy
 * only when its URL isn't empty, and the token row with empty text. Website and privacy taps open
 * the URL read from dataSyncManager at tap time. The token tap asks for a copy, and the version
 * tap does nothing.
 */
package com.pribevel.fragments.settings

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.AboutHeaderItem
import com.pribevel.dataClasses.AboutRowItem
import com.pribevel.enums.EAboutRowType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.UtilsManager
import com.pribevel.sealedClasses.UIModel as UiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The about screen: the version, the website, the privacy policy when one is set, and the push
 * token row, which the fragment fills (AboutAdapter.updateFirebaseToken) and copies on a tap.
 */
class AboutFragmentViewModel(
    private val context: Context,
    dataSyncManager: DataSyncManager,
    utilsManager: UtilsManager,
) : BaseViewModel(dataSyncManager) {

    /**
     * Null until init runs; the fragment skips that value.
     */
    private val rows = MutableStateFlow<List<UiModel>?>(null)
    /** For AboutAdapter.replaceItems. */
    val uiState: StateFlow<List<UiModel>?> = rows

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        data class OpenUrl(val url: String) : UiEvent()
        object CopyFirebaseToken : UiEvent()
    }

    fun init() {
        // A null versionName is shown as an empty version.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        val privacyPolicyUrl = dataSyncManager.getPrivacyPolicyUrl()
        // listOfNotNull drops the missing privacy row, leaving four or five rows.
        rows.value = listOfNotNull(
            UiModel.AboutHeaderModel(AboutHeaderItem(R.string.about)),
            UiModel.AboutRowModel(AboutRowItem(EAboutRowType.VERSION, context.getString(R.string.about_version, version))),
            UiModel.AboutRowModel(AboutRowItem(EAboutRowType.WEBSITE, context.getString(R.string.about_website, dataSyncManager.websiteBaseUrl))),
            if (privacyPolicyUrl.isEmpty()) null
            else UiModel.AboutRowModel(AboutRowItem(EAboutRowType.PRIVACY_POLICY, context.getString(R.string.about_privacy_policy, privacyPolicyUrl))),
            UiModel.AboutRowModel(AboutRowItem(EAboutRowType.FIREBASE_TOKEN, "")),
        )
    }

    fun onRowClick(type: EAboutRowType) {
        // As an expression over the enum, the when must cover each type, so a new row type won't
        // compile until it is mapped here.
        val event = when (type) {
            EAboutRowType.WEBSITE -> UiEvent.OpenUrl(dataSyncManager.websiteBaseUrl)
            // Read again on tap, so it can differ from the text built in init.
            EAboutRowType.PRIVACY_POLICY -> UiEvent.OpenUrl(dataSyncManager.getPrivacyPolicyUrl())
            EAboutRowType.FIREBASE_TOKEN -> UiEvent.CopyFirebaseToken
            EAboutRowType.VERSION -> return
        }
        viewModelScope.sendChannelEvent(eventChannel, event)
    }
}

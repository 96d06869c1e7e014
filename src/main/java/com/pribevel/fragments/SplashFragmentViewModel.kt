package com.pribevel.fragments

import androidx.lifecycle.viewModelScope
import app.ui.extensions.sendChannelEvent
import app.util.AppLogger
import app.util.QuizConfig
import com.pribevel.db.PribevelDatabase
import com.pribevel.di.ContentCacheFactory
import com.pribevel.di.ContentFactory
import com.pribevel.di.ContentRepositoryFactory
import com.pribevel.di.NetworkClientFactory
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataStoreManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.ImagesManager
import com.pribevel.managers.PreferencesManager
import com.pribevel.managers.RemoteConfigManager
import com.pribevel.managers.UtilsManager
import com.pribevel.managers.adsManager.AdsManager
import com.pribevel.service.MigrationDbService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import migration.MigrationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

/**
 * The start: a required migration of an earlier version's data first (MigrationDbService, which
 * reports on EventBus), then a first run goes to the db-type choice; otherwise the current db
 * type's content is synced from the game's server and the main menu opens. Remote config fetches
 * as RemoteConfigManager is built.
 */
class SplashFragmentViewModel(
    private val pribevelDb: PribevelDatabase,
    private val utilsManager: UtilsManager,
    private val preferencesManager: PreferencesManager,
    dataSyncManager: DataSyncManager,
    remoteConfigManager: RemoteConfigManager,
    dataStoreManager: DataStoreManager,
    adsManager: AdsManager,
    migrationHelper: MigrationHelper,
    private val analyticsEventsManager: AnalyticsEventsManager,
    imagesManager: ImagesManager,
) : BaseViewModel(dataSyncManager) {

    // A new content chain, as at each start of the app
    private val contentRepository = ContentRepositoryFactory.provide(
        ContentFactory.provide(NetworkClientFactory.provide(), ContentCacheFactory.provide()), dataSyncManager
    )

    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        /** The fragment starts MigrationDbService; the start goes on once it reports Stopped or Timeout. */
        object StartMigrationService : UiEvent()
        object OpenChooseDbType : UiEvent()
        object OpenMain : UiEvent()
        /** No content stored and the server not reached: the fragment offers init() again. */
        object SyncFailed : UiEvent()
    }

    fun init() {
        if (!preferencesManager.isMigrationRequired) return route()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        if (!MigrationDbService.isServiceRunning()) {
            viewModelScope.sendChannelEvent(eventChannel, UiEvent.StartMigrationService)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMigrationEvent(event: MigrationDbService.ServiceEvent) {
        if (event == MigrationDbService.ServiceEvent.Started) return
        EventBus.getDefault().unregister(this)
        route()
    }

    private fun route() {
        viewModelScope.launch(Dispatchers.IO) {
            if (currentDbTypeCode.isEmpty()) {
                if (QuizConfig.dbTypes.size > 1) {
                    sendChannelEvent(eventChannel, UiEvent.OpenChooseDbType)
                    return@launch
                }
                dataSyncManager.currentDbTypeCode = QuizConfig.DB_TYPE.code
            }
            if (!dataSyncManager.isSynced() && utilsManager.isOnline()) {
                try {
                    contentRepository.sync(pribevelDb, currentDbTypeCode)
                    dataSyncManager.setSynced(true)
                } catch (e: IOException) {
                    AppLogger.logError(e, "${javaClass.simpleName}-> sync of $currentDbTypeCode failed")
                    analyticsEventsManager.logErrorEvent("syncFailure")
                }
            }
            // Offline, the content stored before is played.
            val hasContent = pribevelDb.questionDao().getQuestionCount(currentDbTypeCode) > 0
            sendChannelEvent(eventChannel, if (hasContent) UiEvent.OpenMain else UiEvent.SyncFailed)
        }
    }

    override fun onCleared() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}

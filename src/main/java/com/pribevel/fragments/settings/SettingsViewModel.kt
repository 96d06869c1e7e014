/*
 * Builds the rows of a settings screen and resets saved game progress. Both jobs run on background
 * coroutines and report through one event channel, which the screen reads as the uiState flow.
 * init emits the full row list together with a flag image base URL. onResetGame brackets its work
 * with Loading(true) and Loading(false) events. toggleSound instead flips the stored sound flag at
 * once and returns the new value.
 */
package com.pribevel.fragments.settings

import androidx.lifecycle.viewModelScope
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.SettingsRowItem
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.LevelModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.db.models.StatisticsModel
import com.pribevel.db.models.TopicModel
import com.pribevel.enums.EDbTypeCategory
import com.pribevel.enums.ESettingsRowType
import com.pribevel.fragments.BaseViewModel
import app.dao.LevelDao
import app.dao.QuestionDao
import app.dao.StatisticsDao
import app.dao.TopicDao
import app.ui.extensions.sendChannelEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.sealedClasses.UIModel as UiModel
import app.util.AppLogger
import app.util.QuizConfig

class SettingsViewModel(
    dataSyncManager: DataSyncManager, pribevelDb: PribevelDatabase
) : BaseViewModel(dataSyncManager) {

    /**
     * Must be assigned before onResetGame runs, because both its success path and its catch block
     * read this property.
     */
    lateinit var analyticsEventsManager: AnalyticsEventsManager

    /**
     * Rendezvous channel: each send suspends until something collects uiState, and receiveAsFlow
     * delivers each event to one collector only, so events are not replayed to later collectors.
     */
    private val events = Channel<UiState>()

    val uiState: Flow<UiState> = events.receiveAsFlow()

    private val topicDao: TopicDao = pribevelDb.topicDao()
    private val levelDao: LevelDao = pribevelDb.levelDao()
    private val questionDao: QuestionDao = pribevelDb.questionDao()
    private val statisticsDao: StatisticsDao = pribevelDb.statisticsDao()

    sealed class UiState {
        data class Loading(val isLoading: Boolean) : UiState()
        data class InitComplete(
            val settings: List<UiModel>,
            val flagsImagesUrl: String,
        ) : UiState()
    }

    fun getDbTypeCode(): String = currentDbTypeCode

    fun onResetGame() {
        AppLogger.logDebug("${this::class.java.simpleName}-> resetGame Start")

        // All four lists are read before any row is written. Questions, levels and topics are
        // filtered by currentDbTypeCode, while statistics are loaded for every row regardless of
        // db type.
        viewModelScope.launch(Dispatchers.Default) {
            val startTime = System.currentTimeMillis()

            try {
                sendChannelEvent(events, UiState.Loading(isLoading = true))
                val questionList = questionDao.getQuestions(dbTypeCode = currentDbTypeCode)
                val levelList = levelDao.getAllLevels(dbTypeCode = currentDbTypeCode)
                val topicList = topicDao.getTopics(dbTypeCode = currentDbTypeCode)
                val statisticsList = statisticsDao.getAllStatistics()

                // Each row is written on its own, so if one write throws, the rows already reset
                // keep their reset state and the catch path runs.
                questionList.forEach {
                    it.resetData(isForceDataSync = false)
                    questionDao.updateQuestion(it)
                }

                levelList.forEach {
                    it.resetData()
                    levelDao.updateLevel(it)
                }

                topicList.forEach {
                    it.resetData()
                    topicDao.insertTopic(it)
                }

                statisticsList.forEach {
                    it.resetData()
                    statisticsDao.updateStatistics(it)
                }

                // Game time is zeroed only after every row has been written, so a failure leaves
                // it unchanged.
                dataSyncManager.setGameTime(0)
                analyticsEventsManager.logEvent("reset_game")
                AppLogger.logDebug("${this::class.java.simpleName}-> resetGame: Success", true)
                // Loading(false) is sent on both paths, so the screen always leaves its loading
                // state whether the reset succeeds or fails.
                sendChannelEvent(events, UiState.Loading(isLoading = false))
            } catch (e: Exception) {
                AppLogger.logError(
                    error = e,
                    log = "${this::class.java.simpleName}-> resetGame: TRY/CATCH: ${e.message}",
                )
                analyticsEventsManager.logErrorEvent("resetGameFailure")
                sendChannelEvent(events, UiState.Loading(isLoading = false))
            }

            // Measured after the try/catch, so the logged time covers successful and failed resets
            // alike.
            val totalTime = System.currentTimeMillis() - startTime
            AppLogger.logDebug(
                "${this::class.java.simpleName}-> resetGame: TOTAL TIME ---------------> $totalTime",
                true
            )
        }
    }

    fun toggleSound(): Boolean {
        // Reads and then writes the stored flag, so a stored true becomes false and false is
        // returned for the caller to show.
        val newValue = !dataSyncManager.isSoundWork()
        dataSyncManager.setSoundWork(newValue)
        return newValue
    }

    fun init() {
        viewModelScope.launch(Dispatchers.Default) {
            // Rows appear in the order they are added: sounds, reset, the optional db type row,
            // statistics, then about.
            val settingsRowList = mutableListOf<UiModel>()
            val soundsSettingsItem = SettingsRowItem(
                ESettingsRowType.SOUNDS,
                R.string.sounds,
                if (dataSyncManager.isSoundWork()) R.drawable.ic_sound_on else R.drawable.ic_sound_off
            )
            settingsRowList.add(UiModel.SettingsRowModel(soundsSettingsItem))

            val resetSettingsItem = SettingsRowItem(
                ESettingsRowType.RESET_GAME,
                R.string.reset_game,
                R.drawable.ic_reset
            )
            settingsRowList.add(UiModel.SettingsRowModel(resetSettingsItem))

            // The db type row is only offered when more than one db type exists
            if (QuizConfig.dbTypes.size > 1) {
                // Any category other than LANGUAGE, including COUNTRY, gets the change-country
                // label.
                val labelId = when (QuizConfig.dbTypeCategory) {
                    EDbTypeCategory.LANGUAGE -> R.string.change_language
                    EDbTypeCategory.COUNTRY -> R.string.change_country
                    else -> R.string.change_country
                }

                val dbTypeSettingsItem = SettingsRowItem(
                    ESettingsRowType.CHANGE_DB_TYPE,
                    labelId,
                    0
                )
                settingsRowList.add(UiModel.SettingsRowModel(dbTypeSettingsItem))
            }

            val statisticsItem = SettingsRowItem(
                ESettingsRowType.STATISTICS,
                R.string.statistics,
                R.drawable.ic_statistics
            )
            settingsRowList.add(UiModel.SettingsRowModel(statisticsItem))

            val aboutSettingsItem = SettingsRowItem(
                ESettingsRowType.ABOUT,
                R.string.about,
                R.drawable.ic_info
            )
            settingsRowList.add(UiModel.SettingsRowModel(aboutSettingsItem))

            // The flag base URL is read from dataSyncManager when the event is built, after all
            // rows are collected.
            sendChannelEvent(
                eventChannel = events,
                event = UiState.InitComplete(
                    settings = settingsRowList,
                    flagsImagesUrl = dataSyncManager.getFlagsBaseUrl()
                )
            )
        }
    }
}

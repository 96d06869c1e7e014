/*
 * Builds the level list for one topic from the database and turns taps into navigation. init reads
 * the levels, the topic-wide solved count and per-level counts on the IO dispatcher, then decides
 * for each level whether it is open or locked. It sends the finished list through a channel that
 * LevelsFragment collects. onLevelSelected marks a level started on its first open and sends the
 * directions to its questions; onLockedClick only plays a sound and logs.
 */
package com.pribevel.fragments.levels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.navigation.LevelsFragmentDirections
import app.ui.extensions.percentOf
import app.ui.extensions.sendChannelEvent
import com.pribevel.dataClasses.LevelLockItem
import com.pribevel.dataClasses.LevelOpenItem
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.PribevelDatabase
import com.pribevel.db.models.LevelModel
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.SoundManager
import com.pribevel.sealedClasses.UIModel as UiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The level grid of a type-in-answer (or find-the-differences) topic: open levels with their
 * progress, locked ones with the questions still to solve, then the "soon" row.
 */
class LevelsViewModel(
    pribevelDb: PribevelDatabase,
    savedStateHandle: SavedStateHandle,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
) : LevelsBaseViewModel(dataSyncManager, savedStateHandle, pribevelDb) {

    private val questionDao = pribevelDb.questionDao()

    /**
     * A plain Channel, read through receiveAsFlow, hands each event to a single collector once.
     * Unlike a StateFlow, nothing is replayed to a view created later.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        data class InitComplete(val data: List<UiModel>) : UiEvent()
        data class NavigateToQuestions(val action: NavDirections) : UiEvent()
    }

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // Sorted by levelNum so rows appear in level order whatever order the DAO returns them
            // in.
            val levels = levelDao().getLevels(currentDbTypeCode, topicId()).sortedBy { it.levelNum }
            val solvedInTopic = questionDao.getTopicSolvedCount(currentDbTypeCode, topicId()) ?: 0
            // The topic's question total is taken from level 1's totalNumberOfQuestions. If there
            // is no level 1 it is 0, and that 0 is what getScoreToUnlock receives.
            val topicTotal = levels.firstOrNull { it.levelNum == 1 }?.totalNumberOfQuestions ?: 0
            val modelList = ArrayList<UiModel>()
            for (level in levels) {
                val scoreToUnlock = level.getScoreToUnlock(topicTotal)
                // A level is open if it is flagged unlocked or once the questions solved across
                // the whole topic reach its threshold. For example, with 40 solved and a threshold
                // of 50, it is locked with 50 − 40 = 10 left.
                if (level.isUnlocked || solvedInTopic >= scoreToUnlock) {
                    val solved = questionDao.getLevelSolvedCount(currentDbTypeCode, topicId(), level.levelNum)
                    val total = questionDao.getLevelQuestionCount(currentDbTypeCode, topicId(), level.levelNum)
                    // Complete is solved == total, so a level with 0 questions and 0 solved also
                    // counts as complete.
                    val item = LevelOpenItem(level, level.levelNum, solved == total, solved.percentOf(total), solved, total)
                    modelList.add(UiModel.LevelOpenModel(item))
                } else {
                    val item = LevelLockItem(level, level.levelNum, scoreToUnlock - solvedInTopic)
                    modelList.add(UiModel.LevelLockModel(item))
                }
            }
            // Appended after the loop, so the "soon" row is last, and it is the only row when the
            // topic has no levels.
            modelList.add(UiModel.LevelSoonModel)
            sendChannelEvent(eventChannel, UiEvent.InitComplete(modelList))
        }
    }

    fun onLevelSelected(levelModel: LevelModel) {
        soundManager.playSound("click")
        // Only the first open of a level logs the start and writes the started flag. That write
        // runs in the background while navigation goes ahead without waiting for it.
        if (!levelModel.isStarted) {
            analyticsEventsManager.logLevelStarted(topicId(), levelModel.levelNum)
            viewModelScope.launch(Dispatchers.IO) {
                levelDao().setLevelStarted(currentDbTypeCode, levelModel.levelNum, topicId())
            }
        }
        // The current topic, type and display mode are kept and only the level number is added, so
        // the questions screen shows the same topic the same way.
        val questionArgs = QuestionArgs(topicId(), topicType(), showQuestionOnly(), levelModel.levelNum)
        val action = LevelsFragmentDirections.actionLevelsFragmentToAllQuestionsFragment(questionArgs)
        viewModelScope.sendChannelEvent(eventChannel, UiEvent.NavigateToQuestions(action))
    }

    fun onLockedClick(levelModel: LevelModel) {
        soundManager.playSound("locked")
        analyticsEventsManager.logLockedLevelClicked(levelModel.levelNum, topicId())
    }
}

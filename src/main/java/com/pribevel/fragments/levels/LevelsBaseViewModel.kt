/*
 * Gives level-list view models the level DAO, the premium flag and the topic settings from the
 * screen's arguments. The questionArgs getter reads the SavedStateHandle again on every call
 * instead of caching the value. Its `!!` makes a missing argument throw on first use, not at
 * construction.
 */
package com.pribevel.fragments.levels

import androidx.lifecycle.SavedStateHandle
import app.dao.LevelDao
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.managers.DataSyncManager

/**
 * Base of the level lists. The topic comes from the screen's questionArgs navigation argument.
 */
abstract class LevelsBaseViewModel(
    dataSyncManager: DataSyncManager,
    private val savedStateHandle: SavedStateHandle,
    private val pribevelDb: PribevelDatabase,
) : BaseViewModel(dataSyncManager) {

    private val questionArgs: QuestionArgs
        get() = savedStateHandle.get<QuestionArgs>(ARG_QUESTION_ARGS)!!

    protected fun levelDao(): LevelDao = pribevelDb.levelDao()

    protected fun topicId(): Int = questionArgs.topicId

    protected fun topicType(): ETopicType = questionArgs.topicType

    protected fun showQuestionOnly(): Boolean = questionArgs.showQuestionOnly

    protected fun isPremium(): Boolean = dataSyncManager.isPremium()
}

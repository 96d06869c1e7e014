/*
 * Turns game actions into Analytics events with fixed names and parameter maps. logLevel and
 * logQuestion build the shared topic, level and question keys for the public methods.
 * setDbTypeCode sets a user property instead of logging an event.
 */
package com.pribevel.managers

import analytics.Analytics
import android.content.Context
import com.pribevel.db.models.QuestionModel

/**
 * The game's analytics events, named by what the player did.
 */
class AnalyticsEventsManager(context: Context) {

    /**
     * With a null value the event has no parameters; logEvent("topic_opened", 3) sends the
     * parameter value = 3.
     */
    fun logEvent(name: String, value: Int? = null) {
        Analytics.logEvent(name, if (value == null) emptyMap() else mapOf("value" to value))
    }

    /**
     * The same as logEvent with a value that is not null.
     */
    fun logEventWithValue(name: String, value: Int) = logEvent(name, value)

    /**
     * The name goes in as a parameter of the single "error" event, not as the event name.
     */
    fun logErrorEvent(name: String) = Analytics.logEvent("error", mapOf("name" to name))

    fun logNotificationEvent(name: String) = Analytics.logEvent("notification", mapOf("name" to name))

    fun logMigrationStatus(status: String) = Analytics.logEvent("migration", mapOf("status" to status))

    /**
     * Parameters are topic_id and level_num, whatever the order of the public method's arguments.
     */
    private fun logLevel(name: String, topicId: Int, levelNum: Int) =
        Analytics.logEvent(name, mapOf("topic_id" to topicId, "level_num" to levelNum))

    /**
     * Takes levelNum first, unlike logLevelStarted, and passes both on in topic-then-level order.
     */
    fun logLevelReached(levelNum: Int, topicId: Int) = logLevel("level_reached", topicId, levelNum)

    fun logLevelStarted(topicId: Int, levelNum: Int) = logLevel("level_started", topicId, levelNum)

    /**
     * Takes levelNum first as well.
     */
    fun logLockedLevelClicked(levelNum: Int, topicId: Int) = logLevel("locked_level_clicked", topicId, levelNum)

    fun logLevelFinishedEvent(topicId: Int, levelNum: Int) = logLevel("level_finished_event", topicId, levelNum)

    fun logLevelUnlockedEvent(topicId: Int, levelNum: Int) = logLevel("level_unlocked_event", topicId, levelNum)

    fun logTopicFinishedEvent(topicId: Int) = Analytics.logEvent("topic_finished_event", mapOf("topic_id" to topicId))

    fun logTopicUnlockedEvent(topicId: Int) = Analytics.logEvent("topic_unlocked_event", mapOf("topic_id" to topicId))

    fun logGameFinishedEvent() = Analytics.logEvent("game_finished_event")

    /**
     * extra is added with the map plus operator, so a duplicate key in extra replaces the base
     * value.
     */
    private fun logQuestion(name: String, topicId: Int, levelNum: Int, questionId: Int, extra: Map<String, Any> = emptyMap()) =
        Analytics.logEvent(name, mapOf("topic_id" to topicId, "level_num" to levelNum, "question_id" to questionId) + extra)

    fun logQuestionOpened(topicId: Int, levelNum: Int, questionId: Int) = logQuestion("question_opened", topicId, levelNum, questionId)

    fun logQuestionNavigation(topicId: Int, levelNum: Int, questionId: Int) = logQuestion("question_navigation", topicId, levelNum, questionId)

    fun logQuestionSolved(question: QuestionModel) =
        logQuestion("question_solved_event", question.topicId, question.levelNum, question.questionId)

    fun logAnswer(question: QuestionModel) = logQuestion("mc_answer", question.topicId, question.levelNum, question.questionId)

    /**
     * Adds platform to the usual question keys.
     */
    fun logQuestionShared(platform: String, question: QuestionModel) =
        logQuestion("question_shared", question.topicId, question.levelNum, question.questionId, mapOf("platform" to platform))

    fun logShare(platform: String, question: QuestionModel) = logQuestionShared(platform, question)

    /**
     * cost is an Int here and a Long in logHintUsed.
     */
    fun logHint(name: String, cost: Int) = Analytics.logEvent(name, mapOf("cost" to cost))

    fun logHintUsed(name: String, cost: Long) = Analytics.logEvent(name, mapOf("cost" to cost))

    /**
     * Sets db_type_code as a user property on later events.
     */
    fun setDbTypeCode(code: String) = Analytics.setUserProperty("db_type_code", code)
}

package com.pribevel.db.models

/**
 * The hint counters of one topic (statistics_table). Each topic needs a zeroed row before the
 * StatisticsDao increments can count.
 */
data class StatisticsModel(
    val topicId: Int,
    var revealOneDifferenceHintCount: Int = 0,
    var revealLetterHintCount: Int = 0,
    var revealAnswerHintCount: Int = 0,
    var removeOneAnswerHintCount: Int = 0,
    var removeUnnecessaryLetterHintCount: Int = 0,
    var zoomOutHintCount: Int = 0,
    var tapHintCount: Int = 0,
    var ftdWrongClicks: Int = 0
) {
    fun resetData() {
        revealOneDifferenceHintCount = 0
        revealLetterHintCount = 0
        revealAnswerHintCount = 0
        removeOneAnswerHintCount = 0
        removeUnnecessaryLetterHintCount = 0
        zoomOutHintCount = 0
        tapHintCount = 0
        ftdWrongClicks = 0
    }
}

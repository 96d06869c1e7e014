package com.pribevel.db.models

import com.pribevel.enums.ETopicType

/**
 * One topic of a db type with the player's progress (topic_table). A topic opens when the game
 * score reaches minSolvedToOpen (isUnlocked) or when bought (isPurchased); isLocked marks a topic
 * that is sold rather than opened by score.
 */
data class TopicModel(
    val topicLocale: String,
    val topicId: Int,
    var title: String = "",
    var topicTitles: List<TopicTitle>? = null,
    var topicType: ETopicType = ETopicType.TYPE_NORMAL,
    var folder: String = "",
    var minSolvedToOpen: Int = 0,
    var isLocked: Boolean = false,
    var isPurchased: Boolean = false,
    var isUnlocked: Boolean = minSolvedToOpen == 0,
    var isFinished: Boolean = false
) {
    /** A title in one language, by its language code. */
    data class TopicTitle(val code: String, val name: String)

    /** Game reset: the topic is no longer finished, nor opened by score; a purchase is kept. */
    fun resetData() {
        isFinished = false
        isUnlocked = minSolvedToOpen == 0
    }
}

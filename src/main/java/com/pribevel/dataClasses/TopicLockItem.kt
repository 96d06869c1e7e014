package com.pribevel.dataClasses

import com.pribevel.db.models.TopicModel

/**
 * A locked topic is sold for priceToUnlock; any other closed topic opens after questionsToOpen
 * more solves.
 */
data class TopicLockItem(
    val topicModel: TopicModel,
    val imageUrl: String,
    val isLocked: Boolean,
    val priceToUnlock: String,
    val questionsToOpen: Int,
)

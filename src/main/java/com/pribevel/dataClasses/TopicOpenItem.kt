/*
 * An open topic row with its image URL and solved and total question counts.
 */
package com.pribevel.dataClasses

import com.pribevel.db.models.TopicModel

data class TopicOpenItem(
    val topicModel: TopicModel,
    val imageUrl: String,
    val totalSolvedQuestions: Int,
    val totalQuestions: Int,
)

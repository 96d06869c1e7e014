package com.pribevel.dataClasses

import com.pribevel.enums.ETopicType
import java.io.Serializable

/**
 * The question screens' navigation argument. The last three are set only when a question screen
 * opens the next question: questionId and its 1-based position in the level.
 */
data class QuestionArgs(
    val topicId: Int,
    val topicType: ETopicType,
    val showQuestionOnly: Boolean,
    val levelNum: Int,
    val bonusFlag: Boolean = false,
    val questionId: Int = 0,
    val position: Int = 0,
) : Serializable

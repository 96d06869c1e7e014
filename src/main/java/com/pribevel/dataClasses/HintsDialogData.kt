package com.pribevel.dataClasses

import com.pribevel.enums.EQuestionImageType
import com.pribevel.enums.ETopicType
import java.io.Serializable

/**
 * What the hints dialog needs to offer the hints that still apply.
 */
data class HintsDialogData(
    val topicType: ETopicType,
    val imageType: EQuestionImageType,
    val isZoomOutHintUsed: Boolean,
    val isRemoveUnnecessaryLettersHintUsed: Boolean = false,
) : Serializable

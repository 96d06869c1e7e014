/*
 * A list row wrapping one QuestionModel.
 */
package com.pribevel.dataClasses

import com.pribevel.db.models.QuestionModel

data class QuestionItem(val question: QuestionModel)

package com.pribevel.dataClasses

data class McAnswerItem(val answer: String)

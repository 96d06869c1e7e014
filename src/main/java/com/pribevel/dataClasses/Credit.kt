package com.pribevel.dataClasses

/**
 * An entry of the about screen's credits (QuizConfig.CREDITS, empty in this build).
 */
class Credit

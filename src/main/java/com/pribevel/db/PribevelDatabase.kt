/*
 * Declares the Room database as an abstract class with five abstract accessors, one DAO each for
 * questions, levels, statistics, topics and games. A concrete subclass supplies the tables and
 * builds each DAO.
 */
package com.pribevel.db

import androidx.room.RoomDatabase
import app.dao.GameDao
import app.dao.LevelDao
import app.dao.QuestionDao
import app.dao.StatisticsDao
import app.dao.TopicDao

/**
 * The game's Room database; PribevelDatabase_Impl is its hand-written implementation.
 */
abstract class PribevelDatabase : RoomDatabase() {
    abstract fun questionDao(): QuestionDao
    abstract fun levelDao(): LevelDao
    abstract fun statisticsDao(): StatisticsDao
    abstract fun topicDao(): TopicDao
    abstract fun gameDao(): GameDao
}

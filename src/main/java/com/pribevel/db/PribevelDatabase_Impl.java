/*
 * Supplies the concrete Room database. createOpenHelper builds a delegate that creates the five
 * tables plus Room's master table at version 1, drops them when Room rebuilds the schema, and on
 * open hands the database to Room and starts invalidation tracking. The TABLES array feeds
 * dropping, clearing and the invalidation tracker, so a new table must be added there as well as
 * to createAllTables. Each DAO accessor builds its implementation once, with double-checked
 * locking over a volatile field, and returns that same instance afterwards.
 */
package com.pribevel.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.GameDao;
import app.dao.GameDaoImpl;
import app.dao.LevelDao;
import app.dao.LevelDaoImpl;
import app.dao.QuestionDao;
import app.dao.QuestionDaoImpl;
import app.dao.StatisticsDao;
import app.dao.StatisticsDaoImpl;
import app.dao.TopicDao;
import app.dao.TopicDaoImpl;

/**
 * What room-compiler would generate for PribevelDatabase, written by hand: the tables of the DAO
 * SQL, schema version 1.
 */
public final class PribevelDatabase_Impl extends PribevelDatabase {
  /**
   * Written into the master table when the tables are created and checked against the stored row
   * on each open.
   */
  private static final String IDENTITY_HASH = "5f1c2a8e9b7d4c3a6e0f1b2d3c4a5e6f";

  /**
   * The order here sets the order of drops and deletes. The names must match the CREATE statements
   * exactly, since the invalidation tracker watches these names.
   */
  private static final String[] TABLES = {"question_table", "level_table", "statistics_table", "topic_table", "game_table"};

  private volatile QuestionDao _questionDao;

  private volatile LevelDao _levelDao;

  private volatile StatisticsDao _statisticsDao;

  private volatile TopicDao _topicDao;

  private volatile GameDao _gameDao;

  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Version 1 goes to RoomOpenHelper, which compares it with the stored database version to
    // decide between creating, migrating and plainly opening.
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Question rows are unique only for question_local, topic_id and question_id together, so
        // the same question_id may repeat under another topic_id or question_local. The is_
        // columns are INTEGER, and the point fields x, y, image_size and is_found sit inline in
        // the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `question_table` (`question_local` TEXT NOT NULL, `question_id` INTEGER NOT NULL, `level_num` INTEGER NOT NULL, `topic_id` INTEGER NOT NULL, `folder` TEXT NOT NULL, `language` INTEGER NOT NULL, `original_random_letters` TEXT NOT NULL, `edited_random_letters` TEXT NOT NULL, `last_try` TEXT NOT NULL, `is_zoom_out_hint_used` INTEGER NOT NULL, `is_remove_unnecessary_letters_hint_used` INTEGER NOT NULL, `answer_txt` TEXT NOT NULL, `question_txt` TEXT NOT NULL, `image` TEXT NOT NULL, `status` INTEGER NOT NULL, `solving_time` INTEGER NOT NULL, `copy_rights_txt` TEXT NOT NULL, `copy_rights_link` TEXT NOT NULL, `mc_answers` TEXT NOT NULL, `correct_answer_index` INTEGER NOT NULL, `answers_count` INTEGER NOT NULL, `image_type` INTEGER NOT NULL, `category` TEXT NOT NULL, `ftd_points` TEXT NOT NULL, `tap_points` TEXT NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `image_size` REAL NOT NULL, `is_found` INTEGER NOT NULL, PRIMARY KEY(`question_local`, `topic_id`, `question_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `level_table` (`level_local` TEXT NOT NULL, `topic_id` INTEGER NOT NULL, `level_num` INTEGER NOT NULL, `try_count` INTEGER NOT NULL, `score` INTEGER NOT NULL, `last_time_tried` INTEGER NOT NULL, `is_purchased` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, `questions_until_level` INTEGER NOT NULL, `total_number_of_questions` INTEGER NOT NULL, PRIMARY KEY(`level_local`, `topic_id`, `level_num`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `statistics_table` (`topic_id` INTEGER NOT NULL, `reveal_one_difference_hint_count` INTEGER NOT NULL, `reveal_letter_hint_count` INTEGER NOT NULL, `reveal_answer_hint_count` INTEGER NOT NULL, `remove_one_answer_hint_count` INTEGER NOT NULL, `remove_unnecessary_letters_hint_count` INTEGER NOT NULL, `zoom_out_hint_count` INTEGER NOT NULL, `tap_hint_count` INTEGER NOT NULL, `ftd_wrong_clicks` INTEGER NOT NULL, PRIMARY KEY(`topic_id`))");
        // topic_titles is the only nullable column in the whole schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic_table` (`topic_local` TEXT NOT NULL, `topic_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `topic_titles` TEXT, `topic_type` TEXT NOT NULL, `folder` TEXT NOT NULL, `min_solved_to_open` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `is_purchased` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, PRIMARY KEY(`topic_local`, `topic_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_table` (`id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `reward_amount` INTEGER NOT NULL, `is_rewarded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table and its identity row are written in the same creation pass as the
        // tables, so a later open finds the hash it checks.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // IF EXISTS lets the drop run even when some of the tables were never created.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Keeps the opened database on the RoomDatabase base class. The invalidation tracker then
        // prepares this connection so that observers learn of writes to TABLES.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Reports the schema as valid without inspecting the tables.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The identity hash is passed as both the current and the legacy hash, so only a stored hash
    // equal to it passes the check.
    SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observes exactly the tables in TABLES; a table left out of the array would not notify
    // observers when written.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Deletes rows table by table with separate statements, keeping the schema and the master
    // table.
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    for (String table : TABLES) {
      db.execSQL("DELETE FROM `" + table + "`");
    }
  }

  @Override
  public QuestionDao questionDao() {
    // The volatile read skips the lock once the DAO is built. The second check inside the lock
    // stops two threads from both creating an implementation. The other four accessors follow the
    // same pattern.
    if (_questionDao == null) {
      synchronized (this) {
        if (_questionDao == null) {
          _questionDao = new QuestionDaoImpl(this);
        }
      }
    }
    return _questionDao;
  }

  @Override
  public LevelDao levelDao() {
    if (_levelDao == null) {
      synchronized (this) {
        if (_levelDao == null) {
          _levelDao = new LevelDaoImpl(this);
        }
      }
    }
    return _levelDao;
  }

  @Override
  public StatisticsDao statisticsDao() {
    if (_statisticsDao == null) {
      synchronized (this) {
        if (_statisticsDao == null) {
          _statisticsDao = new StatisticsDaoImpl(this);
        }
      }
    }
    return _statisticsDao;
  }

  @Override
  public TopicDao topicDao() {
    if (_topicDao == null) {
      synchronized (this) {
        if (_topicDao == null) {
          _topicDao = new TopicDaoImpl(this);
        }
      }
    }
    return _topicDao;
  }

  @Override
  public GameDao gameDao() {
    if (_gameDao == null) {
      synchronized (this) {
        if (_gameDao == null) {
          _gameDao = new GameDaoImpl(this);
        }
      }
    }
    return _gameDao;
  }
}

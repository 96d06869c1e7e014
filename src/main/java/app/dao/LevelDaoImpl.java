/*
 * Stores and reads per-level progress rows in level_table through Room, implementing LevelDao.
 * Each read binds its parameters into a pooled RoomSQLiteQuery and runs a Callable through
 * CoroutinesRoom.execute, which returns Object so the call can suspend on the given continuation;
 * cursor rows are then mapped back to LevelModel. Each write acquires one of the shared statements
 * built in the constructor, binds it, runs it inside a transaction and releases it. A row is
 * picked out by locale, topic id and level number, but the order of those three placeholders
 * differs between queries, so every bind sequence must follow its own SQL string. Boolean flags
 * are stored as 0 or 1 integers.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pribevel.db.models.LevelModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LevelDaoImpl implements LevelDao {
  /**
   * The single database that every query, shared statement, adapter and transaction in this class
   * runs against; the adapters and statements are all bound to this same instance in the
   * constructor.
   */
  private final RoomDatabase database;

  /**
   * Writes whole LevelModel rows with INSERT OR REPLACE, so a row that clashes with an existing
   * one on a uniqueness constraint replaces it instead of making the insert fail.
   */
  private final EntityInsertionAdapter<LevelModel> levelInsertionAdapter;

  /**
   * Rewrites every column of the row whose locale, topic id and level number equal the entity's
   * own; used only by updateLevel.
   */
  private final EntityDeletionOrUpdateAdapter<LevelModel> levelUpdateAdapter;

  /**
   * Each shared statement keeps one compiled SQL statement for reuse; every acquire in the write
   * methods is paired with a release in a finally block so the next caller can take it again.
   */
  private final SharedSQLiteStatement updateStartedStatement;

  private final SharedSQLiteStatement updateUnlockedStatement;

  private final SharedSQLiteStatement updateFinishedStatement;

  private final SharedSQLiteStatement updatePurchasedStatement;

  /**
   * Sets last_time_tried to a caller-supplied long; that value is bound first, ahead of the three
   * key placeholders.
   */
  private final SharedSQLiteStatement updateLastTimeTriedStatement;

  /**
   * Adds one to try_count inside SQL, so no read of the current count is needed first.
   */
  private final SharedSQLiteStatement incrementTryCountStatement;

  /**
   * Overwrites score; its placeholders run score, topic id, level number, locale, unlike the flag
   * statements, which take level number before topic id.
   */
  private final SharedSQLiteStatement updateScoreStatement;

  /**
   * Only builds the adapters and shared statements around the given database; no SQL is run here.
   */
  public LevelDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.levelInsertionAdapter = new EntityInsertionAdapter<LevelModel>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column list, so the bind method below must fill
        // indexes 1 to 12 in exactly this column order.
        return "INSERT OR REPLACE INTO `level_table` (`level_local`,`topic_id`,`level_num`,`try_count`,`score`,`last_time_tried`,`is_purchased`,`is_started`,`is_unlocked`,`is_finished`,`questions_until_level`,`total_number_of_questions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LevelModel entity) {
        // A null locale is bound as SQL NULL, because bindString cannot take a null value.
        if (entity.getLevelLocale() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLevelLocale());
        }
        // Integer fields are all bound with bindLong, since the statement has no separate int
        // binder.
        statement.bindLong(2, entity.getTopicId());
        statement.bindLong(3, entity.getLevelNum());
        statement.bindLong(4, entity.getTryCount());
        statement.bindLong(5, entity.getScore());
        // last_time_tried is a long on the entity and is read back with getLong, so the full
        // 64-bit value survives the round trip.
        statement.bindLong(6, entity.getLastTimeTried());
        // Booleans become 1 or 0; for example a purchased level binds 1 at index 7 and an
        // unpurchased one binds 0.
        final int _tmp = entity.isPurchased() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isStarted() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isUnlocked() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.isFinished() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        statement.bindLong(11, entity.getQuestionsUntilLevel());
        statement.bindLong(12, entity.getTotalNumberOfQuestions());
      }
    };
    this.levelUpdateAdapter = new EntityDeletionOrUpdateAdapter<LevelModel>(__db) {
      @Override
      public String createQuery() {
        // Twelve SET placeholders come first, then three WHERE placeholders that find the row by
        // its key; UPDATE OR ABORT makes a constraint violation abort this statement rather than
        // being ignored.
        return "UPDATE OR ABORT `level_table` SET `level_local` = ?,`topic_id` = ?,`level_num` = ?,`try_count` = ?,`score` = ?,`last_time_tried` = ?,`is_purchased` = ?,`is_started` = ?,`is_unlocked` = ?,`is_finished` = ?,`questions_until_level` = ?,`total_number_of_questions` = ? WHERE `level_local` = ? AND `topic_id` = ? AND `level_num` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LevelModel entity) {
        if (entity.getLevelLocale() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLevelLocale());
        }
        statement.bindLong(2, entity.getTopicId());
        statement.bindLong(3, entity.getLevelNum());
        statement.bindLong(4, entity.getTryCount());
        statement.bindLong(5, entity.getScore());
        statement.bindLong(6, entity.getLastTimeTried());
        final int _tmp = entity.isPurchased() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isStarted() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isUnlocked() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.isFinished() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        statement.bindLong(11, entity.getQuestionsUntilLevel());
        statement.bindLong(12, entity.getTotalNumberOfQuestions());
        // Indexes 13 to 15 repeat the entity's own locale, topic id and level number, so the WHERE
        // clause hits the row with that key and the key columns are rewritten with the same
        // values. In SQL, level_local = NULL is never true, so an entity with a null locale
        // matches no row.
        if (entity.getLevelLocale() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLevelLocale());
        }
        statement.bindLong(14, entity.getTopicId());
        statement.bindLong(15, entity.getLevelNum());
      }
    };
    // Only sets is_started to 1; none of these flag statements ever writes 0, so clearing a flag
    // needs updateLevel or a replacing insert. Placeholders run level number, topic id, locale.
    this.updateStartedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE level_table SET is_started = 1 WHERE level_num = ? AND topic_id = ? AND level_local = ?";
        return _query;
      }
    };
    // Sets is_unlocked to 1 for the level picked out by level number, topic id and locale, in that
    // placeholder order.
    this.updateUnlockedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE level_table SET is_unlocked = 1 WHERE level_num = ? AND topic_id = ? AND level_local = ?";
        return _query;
      }
    };
    // Sets is_finished to 1 with the same level number, topic id, locale placeholder order as the
    // other flag statements.
    this.updateFinishedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE level_table SET is_finished = 1 WHERE level_num = ? AND topic_id = ? AND level_local = ?";
        return _query;
      }
    };
    // Sets is_purchased to 1, again keyed by level number, topic id and locale in that order.
    this.updatePurchasedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE level_table SET is_purchased = 1 WHERE level_num = ? AND topic_id = ? AND level_local = ?";
        return _query;
      }
    };
    // The new value is placeholder 1 and the key placeholders shift to 2 to 4, which
    // updateLastTimeTried mirrors.
    this.updateLastTimeTriedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE level_table SET last_time_tried = ? WHERE level_num = ? AND topic_id = ? AND level_local = ?";
        return _query;
      }
    };
    this.incrementTryCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the other shared statements, locale is the first parameter here. The bind order
        // in incrementTryCount follows this order.
        final String _query = "UPDATE level_table SET try_count = try_count + 1 WHERE level_local = ? AND level_num = ? AND topic_id = ?";
        return _query;
      }
    };
    // Score is written as given, replacing the old value rather than adding to it.
    this.updateScoreStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE level_table SET score = ? WHERE topic_id = ? AND level_num = ? AND level_local = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the sum of score over every level of one topic in one locale. SQL SUM over zero rows
   * gives NULL, so the result is null rather than 0 when nothing
   * matches.
   */
  @Override
  public Object getTopicScore(final String levelLocale, final int topicId,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT SUM(score) FROM level_table WHERE level_local=? AND topic_id=?";
    // The 2 is the number of placeholders; acquire takes a pooled query object that must be
    // released once reading is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (levelLocale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, levelLocale);
    }
    _statement.bindLong(2, topicId);
    // The signal lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means this read is not wrapped in a transaction; the callable runs off the caller's
    // thread and its result resumes the continuation.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // SUM without GROUP BY yields exactly one row, so moveToFirst succeeds and the null case
          // comes from isNull; for scores 10 and 25 the row holds 35.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally happens even if
          // reading throws; after release the statement must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the level matching topic id, level number and locale, or null when no row matches.
   * Binding order is topic id, level number, locale, following this query's WHERE clause.
   */
  @Override
  public Object getLevel(final String levelLocale, final int topicId, final int levelNum,
      final Continuation<? super LevelModel> continuation) {
    final String _sql = "SELECT * from level_table WHERE topic_id = ? AND level_num = ? AND level_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, topicId);
    _statement.bindLong(2, levelNum);
    if (levelLocale == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, levelLocale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LevelModel>() {
      @Override
      public LevelModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved by name, so the column order of SELECT * does not matter;
          // a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfLevelLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "level_local");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "try_count");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfLastTimeTried = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_tried");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
          final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfQuestionsUntilLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_until_level");
          final int _cursorIndexOfTotalNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_number_of_questions");
          final LevelModel _result;
          // Only the first row is mapped; if several rows share the key the rest are ignored, and
          // with no row the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpLevelLocale;
            if (_cursor.isNull(_cursorIndexOfLevelLocale)) {
              _tmpLevelLocale = null;
            } else {
              _tmpLevelLocale = _cursor.getString(_cursorIndexOfLevelLocale);
            }
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final int _tmpLevelNum;
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTryCount;
            _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final long _tmpLastTimeTried;
            _tmpLastTimeTried = _cursor.getLong(_cursorIndexOfLastTimeTried);
            final boolean _tmpIsPurchased;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPurchased);
            // Any nonzero integer counts as true, so a stored 2 reads as purchased just like 1.
            _tmpIsPurchased = _tmp != 0;
            final boolean _tmpIsStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpIsStarted = _tmp_1 != 0;
            final boolean _tmpIsUnlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUnlocked);
            _tmpIsUnlocked = _tmp_2 != 0;
            final boolean _tmpIsFinished;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFinished);
            _tmpIsFinished = _tmp_3 != 0;
            final int _tmpQuestionsUntilLevel;
            _tmpQuestionsUntilLevel = _cursor.getInt(_cursorIndexOfQuestionsUntilLevel);
            final int _tmpTotalNumberOfQuestions;
            _tmpTotalNumberOfQuestions = _cursor.getInt(_cursorIndexOfTotalNumberOfQuestions);
            // Arguments must follow the LevelModel constructor's parameter order; getLevels and
            // getAllLevels build the object the same way.
            _result = new LevelModel(_tmpLevelLocale,_tmpTopicId,_tmpLevelNum,_tmpTryCount,_tmpScore,_tmpLastTimeTried,_tmpIsPurchased,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpQuestionsUntilLevel,_tmpTotalNumberOfQuestions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists every level of one topic in one locale. With no ORDER BY the row order is whatever
   * SQLite returns, and topic id is bound before locale here.
   */
  @Override
  public Object getLevels(final String levelLocale, final int topicId,
      final Continuation<? super List<LevelModel>> continuation) {
    final String _sql = "SELECT * from level_table WHERE topic_id = ? AND level_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, topicId);
    if (levelLocale == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, levelLocale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LevelModel>>() {
      @Override
      public List<LevelModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLevelLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "level_local");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "try_count");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfLastTimeTried = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_tried");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
          final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfQuestionsUntilLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_until_level");
          final int _cursorIndexOfTotalNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_number_of_questions");
          // The list is presized from the row count; when nothing matches, an empty list is
          // returned rather than null.
          final List<LevelModel> _result = new ArrayList<LevelModel>(_cursor.getCount());
          // The cursor starts before its first row, so moveToNext visits each row once and ends
          // after the last one.
          while(_cursor.moveToNext()) {
            final LevelModel _item;
            final String _tmpLevelLocale;
            if (_cursor.isNull(_cursorIndexOfLevelLocale)) {
              _tmpLevelLocale = null;
            } else {
              _tmpLevelLocale = _cursor.getString(_cursorIndexOfLevelLocale);
            }
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final int _tmpLevelNum;
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTryCount;
            _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final long _tmpLastTimeTried;
            _tmpLastTimeTried = _cursor.getLong(_cursorIndexOfLastTimeTried);
            final boolean _tmpIsPurchased;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPurchased);
            _tmpIsPurchased = _tmp != 0;
            final boolean _tmpIsStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpIsStarted = _tmp_1 != 0;
            final boolean _tmpIsUnlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUnlocked);
            _tmpIsUnlocked = _tmp_2 != 0;
            final boolean _tmpIsFinished;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFinished);
            _tmpIsFinished = _tmp_3 != 0;
            final int _tmpQuestionsUntilLevel;
            _tmpQuestionsUntilLevel = _cursor.getInt(_cursorIndexOfQuestionsUntilLevel);
            final int _tmpTotalNumberOfQuestions;
            _tmpTotalNumberOfQuestions = _cursor.getInt(_cursorIndexOfTotalNumberOfQuestions);
            _item = new LevelModel(_tmpLevelLocale,_tmpTopicId,_tmpLevelNum,_tmpTryCount,_tmpScore,_tmpLastTimeTried,_tmpIsPurchased,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpQuestionsUntilLevel,_tmpTotalNumberOfQuestions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Sums score across every topic in one locale; for two rows scored 40 and 15 the result is 55,
   * and with no rows SUM gives NULL, so the result is null.
   */
  @Override
  public Object getTotalScore(final String levelLocale,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT SUM(score) FROM level_table WHERE level_local=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (levelLocale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, levelLocale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Reads the single aggregate column at index 0, the same way getTopicScore does.
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row for the locale whatever its topic, mapped exactly as in getLevels.
   */
  @Override
  public Object getAllLevels(final String levelLocale,
      final Continuation<? super List<LevelModel>> continuation) {
    final String _sql = "SELECT * from level_table WHERE level_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (levelLocale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, levelLocale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LevelModel>>() {
      @Override
      public List<LevelModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLevelLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "level_local");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "try_count");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfLastTimeTried = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_tried");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
          final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfQuestionsUntilLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_until_level");
          final int _cursorIndexOfTotalNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_number_of_questions");
          // Presized to the row count; an unknown locale yields an empty list.
          final List<LevelModel> _result = new ArrayList<LevelModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LevelModel _item;
            final String _tmpLevelLocale;
            if (_cursor.isNull(_cursorIndexOfLevelLocale)) {
              _tmpLevelLocale = null;
            } else {
              _tmpLevelLocale = _cursor.getString(_cursorIndexOfLevelLocale);
            }
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final int _tmpLevelNum;
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTryCount;
            _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final long _tmpLastTimeTried;
            _tmpLastTimeTried = _cursor.getLong(_cursorIndexOfLastTimeTried);
            final boolean _tmpIsPurchased;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPurchased);
            _tmpIsPurchased = _tmp != 0;
            final boolean _tmpIsStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpIsStarted = _tmp_1 != 0;
            final boolean _tmpIsUnlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUnlocked);
            _tmpIsUnlocked = _tmp_2 != 0;
            final boolean _tmpIsFinished;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFinished);
            _tmpIsFinished = _tmp_3 != 0;
            final int _tmpQuestionsUntilLevel;
            _tmpQuestionsUntilLevel = _cursor.getInt(_cursorIndexOfQuestionsUntilLevel);
            final int _tmpTotalNumberOfQuestions;
            _tmpTotalNumberOfQuestions = _cursor.getInt(_cursorIndexOfTotalNumberOfQuestions);
            _item = new LevelModel(_tmpLevelLocale,_tmpTopicId,_tmpLevelNum,_tmpTryCount,_tmpScore,_tmpLastTimeTried,_tmpIsPurchased,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpQuestionsUntilLevel,_tmpTotalNumberOfQuestions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads the score of a single level. The result is null when the row is
   * missing or its score is NULL.
   */
  @Override
  public Object getLevelScore(final String levelLocale, final int topicId, final int levelNum,
      final Continuation<? super Integer> continuation) {
    // The parentheses around score change nothing; the query returns that one column, with
    // placeholders in locale, topic id, level number order.
    final String _sql = "SELECT (score) from level_table WHERE level_local = ? AND topic_id = ? AND level_num = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (levelLocale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, levelLocale);
    }
    _statement.bindLong(2, topicId);
    _statement.bindLong(3, levelNum);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // If the key matches more than one row, only the first row's score is returned.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because every column maps to a string, int, long or boolean and needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Writes the caller's long value into last_time_tried for one level. Note the signature takes
   * level number before topic id, while getLevel and incrementTryCount take topic id first.
   */
  @Override
  public Object updateLastTimeTried(final String levelLocale, final int levelNum, final int topicId,
      final long lastTimeTried, final Continuation<? super Unit> continuation) {
    // True runs the callable as a write inside Room's transaction handling, unlike the reads,
    // which pass false.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound before the transaction starts; binding touches only the acquired
        // statement, not the database.
        final SupportSQLiteStatement _stmt = updateLastTimeTriedStatement.acquire();
        _stmt.bindLong(1, lastTimeTried);
        _stmt.bindLong(2, levelNum);
        _stmt.bindLong(3, topicId);
        if (levelLocale == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, levelLocale);
        }
        // setTransactionSuccessful is reached only if the update does not throw; otherwise
        // endTransaction rolls the change back.
        database.beginTransaction();
        try {
          // The count of changed rows is ignored, so a key that matches nothing finishes quietly
          // with no error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released only after the transaction ends, so the shared statement is not handed to
          // another caller while still in use.
          updateLastTimeTriedStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets is_unlocked to 1 for one level; binding follows the level number, topic id, locale
   * placeholder order of updateUnlockedStatement.
   */
  @Override
  public Object setLevelUnlocked(final String levelLocale, final int levelNum, final int topicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateUnlockedStatement.acquire();
        _stmt.bindLong(1, levelNum);
        _stmt.bindLong(2, topicId);
        if (levelLocale == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, levelLocale);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateUnlockedStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets is_purchased to 1 for one level; a missing row leaves the table unchanged and reports
   * nothing.
   */
  @Override
  public Object setLevelPurchased(final String levelLocale, final int levelNum, final int topicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updatePurchasedStatement.acquire();
        _stmt.bindLong(1, levelNum);
        _stmt.bindLong(2, topicId);
        if (levelLocale == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, levelLocale);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updatePurchasedStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites the stored score; the binds follow the score, topic id, level number, locale order
   * of updateScoreStatement, not the signature's order.
   */
  @Override
  public Object updateLevelScore(final String levelLocale, final int topicId, final int levelNum,
      final int score, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateScoreStatement.acquire();
        _stmt.bindLong(1, score);
        _stmt.bindLong(2, topicId);
        _stmt.bindLong(3, levelNum);
        if (levelLocale == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, levelLocale);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateScoreStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets is_started to 1 for one level, using the same pattern of acquire, bind, transaction and
   * release as the other flag setters.
   */
  @Override
  public Object setLevelStarted(final String levelLocale, final int levelNum, final int topicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateStartedStatement.acquire();
        _stmt.bindLong(1, levelNum);
        _stmt.bindLong(2, topicId);
        if (levelLocale == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, levelLocale);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateStartedStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Adds one to try_count for one level, so a row at 3 becomes 4; a missing row stays missing and
   * no error is raised.
   */
  @Override
  public Object incrementTryCount(final String levelLocale, final int topicId, final int levelNum,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = incrementTryCountStatement.acquire();
        if (levelLocale == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, levelLocale);
        }
        _stmt.bindLong(2, levelNum);
        _stmt.bindLong(3, topicId);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          incrementTryCountStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets is_finished to 1 for one level; calling it again leaves the flag at 1.
   */
  @Override
  public Object setLevelFinished(final String levelLocale, final int levelNum, final int topicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateFinishedStatement.acquire();
        _stmt.bindLong(1, levelNum);
        _stmt.bindLong(2, topicId);
        if (levelLocale == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, levelLocale);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateFinishedStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Rewrites all twelve columns of the row whose key matches the given level, so every field of
   * the model, flags included, replaces what is stored.
   */
  @Override
  public Object updateLevel(final LevelModel level, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds the entity through levelUpdateAdapter and runs its UPDATE; the affected
          // row count it produces is not used here.
          levelUpdateAdapter.handle(level);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces all given levels inside one transaction.
   */
  @Override
  public Object insertLevels(final ArrayList<LevelModel> levels,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // If any row fails, endTransaction runs without the success mark and none of the batch
          // is kept; an empty list inserts nothing and still commits.
          levelInsertionAdapter.insert(levels);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}

/*
 * Maps rows of statistics_table to StatisticsModel objects through Room and exposes each database
 * operation as a Kotlin suspend function with a trailing Continuation. The constructor builds
 * three kinds of helpers, all tied to the same RoomDatabase: one full-row insert adapter, one
 * full-row update adapter and eight shared one-column increment statements. Each write method uses
 * one of these helpers inside a begin, mark-successful, end transaction block that runs on Room's
 * coroutine executor. Each read method borrows a pooled RoomSQLiteQuery and binds the topic id.
 * The single-column readers turn the cursor into a nullable Integer, while getAllStatistics turns
 * every row into a full StatisticsModel. Increment statements, queries and cursors are handed back
 * in finally blocks.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.pribevel.db.models.StatisticsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

// Reads and updates the per-topic hint counters kept in statistics_table.
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsDaoImpl implements StatisticsDao {
  // Every adapter, shared statement and query in this class is created against this database and
  // run on it. It also supplies the beginTransaction, setTransactionSuccessful and endTransaction
  // calls used by the write methods.
  private final RoomDatabase __db;

  // Full-row insert used only by insertStatistics. Its SQL skips a row that breaks a constraint
  // instead of failing.
  private final EntityInsertionAdapter<StatisticsModel> __insertionAdapterOfStatisticsModel;

  // Full-row update keyed on topic_id, used only by updateStatistics.
  private final EntityDeletionOrUpdateAdapter<StatisticsModel> __updateAdapterOfStatisticsModel;

  // Each of the eight increment statements adds one to a single counter column for one topic_id. A
  // SharedSQLiteStatement keeps its compiled SQL and lends it out through acquire. It gets it back
  // through release, so later calls can reuse it instead of compiling again.
  private final SharedSQLiteStatement __preparedStmtOfIncrementRevealLetter;

  private final SharedSQLiteStatement __preparedStmtOfIncrementRemoveUnnecessaryLetters;

  private final SharedSQLiteStatement __preparedStmtOfIncrementZoomOut;

  private final SharedSQLiteStatement __preparedStmtOfIncrementRevealAnswer;

  private final SharedSQLiteStatement __preparedStmtOfIncrementRemoveOneAnswer;

  private final SharedSQLiteStatement __preparedStmtOfIncrementRevealOneDifference;

  private final SharedSQLiteStatement __preparedStmtOfIncrementTap;

  private final SharedSQLiteStatement __preparedStmtOfIncrementFtdWrongClicks;

  // Only wires the adapters and statements to __db. Their SQL runs only when a DAO method uses
  // them.
  public StatisticsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticsModel = new EntityInsertionAdapter<StatisticsModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE drops, without an error, a row that would violate a constraint on
        // statistics_table, such as a repeated key. Inserting statistics for a topic that already
        // has such a row therefore leaves the existing counters as they were.
        return "INSERT OR IGNORE INTO `statistics_table` (`topic_id`,`reveal_one_difference_hint_count`,`reveal_letter_hint_count`,`reveal_answer_hint_count`,`remove_one_answer_hint_count`,`remove_unnecessary_letters_hint_count`,`zoom_out_hint_count`,`tap_hint_count`,`ftd_wrong_clicks`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StatisticsModel entity) {
        // Placeholders are positional: indexes 1 to 9 must follow the column list in createQuery
        // exactly, and bindLong widens each int getter to long. Index 6 takes
        // getRemoveUnnecessaryLetterHintCount for the remove_unnecessary_letters_hint_count
        // column.
        statement.bindLong(1, entity.getTopicId());
        statement.bindLong(2, entity.getRevealOneDifferenceHintCount());
        statement.bindLong(3, entity.getRevealLetterHintCount());
        statement.bindLong(4, entity.getRevealAnswerHintCount());
        statement.bindLong(5, entity.getRemoveOneAnswerHintCount());
        statement.bindLong(6, entity.getRemoveUnnecessaryLetterHintCount());
        statement.bindLong(7, entity.getZoomOutHintCount());
        statement.bindLong(8, entity.getTapHintCount());
        statement.bindLong(9, entity.getFtdWrongClicks());
      }
    };
    // This bind must supply ten values, one more than the insert, because topic_id appears both in
    // the SET list and in the WHERE clause.
    this.__updateAdapterOfStatisticsModel = new EntityDeletionOrUpdateAdapter<StatisticsModel>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure stops this statement, undoes its changes and
        // surfaces as an exception. An update whose topic_id matches no row changes nothing and
        // does not fail.
        return "UPDATE OR ABORT `statistics_table` SET `topic_id` = ?,`reveal_one_difference_hint_count` = ?,`reveal_letter_hint_count` = ?,`reveal_answer_hint_count` = ?,`remove_one_answer_hint_count` = ?,`remove_unnecessary_letters_hint_count` = ?,`zoom_out_hint_count` = ?,`tap_hint_count` = ?,`ftd_wrong_clicks` = ? WHERE `topic_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StatisticsModel entity) {
        // Indexes 1 to 9 fill the SET list in column order, which also writes topic_id back onto
        // itself.
        statement.bindLong(1, entity.getTopicId());
        statement.bindLong(2, entity.getRevealOneDifferenceHintCount());
        statement.bindLong(3, entity.getRevealLetterHintCount());
        statement.bindLong(4, entity.getRevealAnswerHintCount());
        statement.bindLong(5, entity.getRemoveOneAnswerHintCount());
        statement.bindLong(6, entity.getRemoveUnnecessaryLetterHintCount());
        statement.bindLong(7, entity.getZoomOutHintCount());
        statement.bindLong(8, entity.getTapHintCount());
        statement.bindLong(9, entity.getFtdWrongClicks());
        // Index 10 fills the WHERE clause. Because it carries the same getTopicId value as index
        // 1, the matched row keeps its key. For example, a model with topic id 4 rewrites all nine
        // columns of the row whose topic_id is 4.
        statement.bindLong(10, entity.getTopicId());
      }
    };
    this.__preparedStmtOfIncrementRevealLetter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column is read and written in one UPDATE, so the increment is a single SQL step with
        // no separate read before the write. For example, a counter at 2 becomes 3. If no row has
        // the bound topic_id, nothing is updated and no row is created. A NULL counter stays NULL,
        // because NULL + 1 is NULL in SQL.
        final String _query = "UPDATE statistics_table SET reveal_letter_hint_count = reveal_letter_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    // Same increment shape as above, applied to remove_unnecessary_letters_hint_count. The column
    // name says letters in the plural, while the model getter bound at index 6 says Letter.
    this.__preparedStmtOfIncrementRemoveUnnecessaryLetters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE statistics_table SET remove_unnecessary_letters_hint_count = remove_unnecessary_letters_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementZoomOut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE statistics_table SET zoom_out_hint_count = zoom_out_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementRevealAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE statistics_table SET reveal_answer_hint_count = reveal_answer_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementRemoveOneAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE statistics_table SET remove_one_answer_hint_count = remove_one_answer_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementRevealOneDifference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE statistics_table SET reveal_one_difference_hint_count = reveal_one_difference_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementTap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE statistics_table SET tap_hint_count = tap_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementFtdWrongClicks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE statistics_table SET ftd_wrong_clicks = ftd_wrong_clicks + 1 WHERE topic_id = ?";
        return _query;
      }
    };
  }

  // Adds one whole row built from the model. The returned Object is the suspend call's result:
  // either Unit or a marker that the coroutine suspended. The Continuation resumes the caller once
  // the row is written.
  @Override
  public Object insertStatistics(final StatisticsModel statistics, Continuation<? super Unit> arg1) {
    // Passing true tells Room that the callable writes inside a transaction, so Room runs it on
    // its transaction executor instead of the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the transaction back instead of committing it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStatisticsModel.insert(statistics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Overwrites every column of the row whose topic_id equals the model's. It never inserts a row,
  // so a topic with no row stays without one until insertStatistics adds it.
  @Override
  public Object updateStatistics(final StatisticsModel statistics, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE and returns the number of rows changed. That count is dropped
          // here, so callers cannot tell whether a row matched.
          __updateAdapterOfStatisticsModel.handle(statistics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Adds one to remove_unnecessary_letters_hint_count for topicId. Each increment method below
  // follows this same sequence: acquire, bind, transaction, release.
  @Override
  public Object incrementRemoveUnnecessaryLetters(final int topicId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire lends the shared compiled statement, and the topic id is bound before the
        // transaction starts. Position 1 is the only placeholder in its SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementRemoveUnnecessaryLetters.acquire();
        _stmt.bindLong(1, topicId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of changed rows, which is ignored. Calling this
          // for a topic without a row therefore finishes normally and never creates the counter.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // _stmt is handed back in finally, after __db.endTransaction(), so this runs whether _stmt.executeUpdateDelete()
          // succeeded or threw.
          __preparedStmtOfIncrementRemoveUnnecessaryLetters.release(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to tap_hint_count for topicId. Two calls on a row whose tap_hint_count is 0 leave it
  // at 2.
  @Override
  public Object incrementTap(final int topicId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementTap.acquire();
        _stmt.bindLong(1, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction keeps this statement lent out until the transaction
          // work is finished, so no other caller is given the same statement while it is still in
          // use.
          __preparedStmtOfIncrementTap.release(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to ftd_wrong_clicks for topicId, using the same single UPDATE pattern as the hint
  // counters.
  @Override
  public Object incrementFtdWrongClicks(final int topicId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementFtdWrongClicks.acquire();
        _stmt.bindLong(1, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncrementFtdWrongClicks.release(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to reveal_one_difference_hint_count for topicId. Two such calls for topic 5 each add
  // one, because the column is read and written within one statement.
  @Override
  public Object incrementRevealOneDifference(final int topicId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementRevealOneDifference.acquire();
        _stmt.bindLong(1, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncrementRevealOneDifference.release(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to reveal_letter_hint_count for topicId. A missing row is not created here, so the
  // counter only starts counting once insertStatistics has stored a row for that topic.
  @Override
  public Object incrementRevealLetter(final int topicId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementRevealLetter.acquire();
        _stmt.bindLong(1, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncrementRevealLetter.release(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to remove_one_answer_hint_count for topicId inside its own transaction, so a failure
  // rolls back only this one increment.
  @Override
  public Object incrementRemoveOneAnswer(final int topicId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementRemoveOneAnswer.acquire();
        _stmt.bindLong(1, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncrementRemoveOneAnswer.release(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to zoom_out_hint_count for topicId. A row holding 9 afterwards reads back as 10
  // through getZoomOutHintCount.
  @Override
  public Object incrementZoomOut(final int topicId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementZoomOut.acquire();
        _stmt.bindLong(1, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncrementZoomOut.release(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to reveal_answer_hint_count for topicId. Only that column changes; the row's other
  // eight columns are left as they were.
  @Override
  public Object incrementRevealAnswer(final int topicId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementRevealAnswer.acquire();
        _stmt.bindLong(1, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncrementRevealAnswer.release(_stmt);
        }
      }
    }, arg1);
  }

  // Reads one topic's zoom_out_hint_count as a nullable Integer. It returns null when no row has
  // that topic_id or when the stored value is NULL, and otherwise returns the stored number.
  @Override
  public Object getZoomOutHintCount(final int topicId, Continuation<? super Integer> arg1) {
    final String _sql = "SELECT zoom_out_hint_count FROM statistics_table WHERE topic_id=?";
    // Borrows a pooled query object sized for one bind argument. It is bound here, before the
    // callable is scheduled, and returned to the pool in the finally block after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read outside a transaction, so Room runs it on its query executor
    // rather than its transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst is false when no row matches, which yields null instead of an exception.
          // If several rows matched, only the first one is read.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Checking isNull first keeps a NULL cell distinct from 0: a row storing NULL returns
            // null, and a row storing 0 returns 0.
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
          // The cursor and the pooled query are both freed on every exit path, including when
          // reading the column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Reads tap_hint_count for topicId by the same rules. A topic whose tap_hint_count is 3 yields
  // 3, and an unknown topic yields null.
  @Override
  public Object getTapHintCount(final int topicId, Continuation<? super Integer> arg1) {
    final String _sql = "SELECT tap_hint_count FROM statistics_table WHERE topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, arg1);
  }

  // Reads remove_unnecessary_letters_hint_count for topicId. The column is named in several SQL
  // strings in this class, so renaming it means editing each of them.
  @Override
  public Object getRemoveUnnecessaryLettersHintCount(final int topicId, Continuation<? super Integer> arg1) {
    final String _sql = "SELECT remove_unnecessary_letters_hint_count FROM statistics_table WHERE topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, arg1);
  }

  // Reads remove_one_answer_hint_count for topicId. Unboxing the returned Integer without a null
  // check would throw a NullPointerException for a topic that has no row.
  @Override
  public Object getRemoveOneAnswerHintCount(final int topicId, Continuation<? super Integer> arg1) {
    final String _sql = "SELECT remove_one_answer_hint_count FROM statistics_table WHERE topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, arg1);
  }

  // Reads reveal_answer_hint_count for topicId as a single value rather than a full
  // StatisticsModel.
  @Override
  public Object getRevealAnswerHintCount(final int topicId, Continuation<? super Integer> arg1) {
    final String _sql = "SELECT reveal_answer_hint_count FROM statistics_table WHERE topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, arg1);
  }

  // Reads reveal_one_difference_hint_count for topicId. After insertStatistics with that count at
  // 0 and two calls to incrementRevealOneDifference, it returns 2.
  @Override
  public Object getRevealOneDifferenceHintCount(final int topicId, Continuation<? super Integer> arg1) {
    final String _sql = "SELECT reveal_one_difference_hint_count FROM statistics_table WHERE topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, arg1);
  }

  // Reads reveal_letter_hint_count for topicId, returning null rather than 0 when the topic has no
  // row.
  @Override
  public Object getRevealLetterHintCount(final int topicId, Continuation<? super Integer> arg1) {
    final String _sql = "SELECT reveal_letter_hint_count FROM statistics_table WHERE topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, arg1);
  }

  // Reads ftd_wrong_clicks for topicId with the same null rules as the hint counter getters.
  @Override
  public Object getFtdWrongClicks(final int topicId, Continuation<? super Integer> arg1) {
    final String _sql = "SELECT ftd_wrong_clicks FROM statistics_table WHERE topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, arg1);
  }

  // Loads every row of statistics_table as a StatisticsModel, one object per row. Row order is
  // whatever SQLite returns, since the query has no ORDER BY. An empty table gives an empty list,
  // not null.
  @Override
  public Object getAllStatistics(Continuation<? super List<StatisticsModel>> arg1) {
    final String _sql = "SELECT * from statistics_table";
    // Zero bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatisticsModel>>() {
      @Override
      public List<StatisticsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so reading SELECT * does
          // not depend on the table's column order. If a column is missing, getColumnIndexOrThrow
          // throws before any row is read.
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfRevealOneDifferenceHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reveal_one_difference_hint_count");
          final int _cursorIndexOfRevealLetterHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reveal_letter_hint_count");
          final int _cursorIndexOfRevealAnswerHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reveal_answer_hint_count");
          final int _cursorIndexOfRemoveOneAnswerHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_one_answer_hint_count");
          final int _cursorIndexOfRemoveUnnecessaryLetterHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_unnecessary_letters_hint_count");
          final int _cursorIndexOfZoomOutHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_out_hint_count");
          final int _cursorIndexOfTapHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_hint_count");
          final int _cursorIndexOfFtdWrongClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_wrong_clicks");
          // Presizing the list to getCount avoids growing it while rows are added.
          final List<StatisticsModel> _result = new ArrayList<StatisticsModel>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop ends after the last row.
          while(_cursor.moveToNext()) {
            final StatisticsModel _item;
            final int _tmpTopicId;
            // Unlike the single-column getters, this loop makes no isNull check; each column is
            // read straight into an int.
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final int _tmpRevealOneDifferenceHintCount;
            _tmpRevealOneDifferenceHintCount = _cursor.getInt(_cursorIndexOfRevealOneDifferenceHintCount);
            final int _tmpRevealLetterHintCount;
            _tmpRevealLetterHintCount = _cursor.getInt(_cursorIndexOfRevealLetterHintCount);
            final int _tmpRevealAnswerHintCount;
            _tmpRevealAnswerHintCount = _cursor.getInt(_cursorIndexOfRevealAnswerHintCount);
            final int _tmpRemoveOneAnswerHintCount;
            _tmpRemoveOneAnswerHintCount = _cursor.getInt(_cursorIndexOfRemoveOneAnswerHintCount);
            final int _tmpRemoveUnnecessaryLetterHintCount;
            _tmpRemoveUnnecessaryLetterHintCount = _cursor.getInt(_cursorIndexOfRemoveUnnecessaryLetterHintCount);
            final int _tmpZoomOutHintCount;
            _tmpZoomOutHintCount = _cursor.getInt(_cursorIndexOfZoomOutHintCount);
            final int _tmpTapHintCount;
            _tmpTapHintCount = _cursor.getInt(_cursorIndexOfTapHintCount);
            final int _tmpFtdWrongClicks;
            _tmpFtdWrongClicks = _cursor.getInt(_cursorIndexOfFtdWrongClicks);
            // The constructor takes its arguments by position, so they must stay in this order:
            // topic id, reveal one difference, reveal letter, reveal answer, remove one answer,
            // remove unnecessary letters, zoom out, tap, and ftd wrong clicks.
            _item = new StatisticsModel(_tmpTopicId,_tmpRevealOneDifferenceHintCount,_tmpRevealLetterHintCount,_tmpRevealAnswerHintCount,_tmpRemoveOneAnswerHintCount,_tmpRemoveUnnecessaryLetterHintCount,_tmpZoomOutHintCount,_tmpTapHintCount,_tmpFtdWrongClicks);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns an empty list because every column is bound with bindLong and read with getInt, so no
  // type converters are needed for statistics_table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

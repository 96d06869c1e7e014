package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.pribevel.db.models.StatisticsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import td.s_2;

import x0.f_2;
import x0.j_2;
import x0.k_2;
import x0.m0_2;
import x0.p0_2;
import x0.s0_2;

import xd.d_2;

import z0.a_2;
import z0.b_2;

// Reads and updates the per-topic hint counters kept in statistics_table.
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsDaoImpl implements StatisticsDao {
  private final m0_2 __db;

  private final k_2<StatisticsModel> __insertionAdapterOfStatisticsModel;

  private final j_2<StatisticsModel> __updateAdapterOfStatisticsModel;

  private final s0_2 __preparedStmtOfIncrementRevealLetter;

  private final s0_2 __preparedStmtOfIncrementRemoveUnnecessaryLetters;

  private final s0_2 __preparedStmtOfIncrementZoomOut;

  private final s0_2 __preparedStmtOfIncrementRevealAnswer;

  private final s0_2 __preparedStmtOfIncrementRemoveOneAnswer;

  private final s0_2 __preparedStmtOfIncrementRevealOneDifference;

  private final s0_2 __preparedStmtOfIncrementTap;

  private final s0_2 __preparedStmtOfIncrementFtdWrongClicks;

  public StatisticsDaoImpl(m0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticsModel = new k_2<StatisticsModel>(__db) {
      @Override
      public String e() {
        // OR IGNORE skips, without an error, a row that would break a uniqueness or other
        // constraint. If topic_id is unique and the topic already has a row, that row's stored
        // counters are kept and are not overwritten by this entity.
        return "INSERT OR IGNORE INTO `statistics_table` (`topic_id`,`reveal_one_difference_hint_count`,`reveal_letter_hint_count`,`reveal_answer_hint_count`,`remove_one_answer_hint_count`,`remove_unnecessary_letters_hint_count`,`zoom_out_hint_count`,`tap_hint_count`,`ftd_wrong_clicks`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(b1.k_2 statement, StatisticsModel entity) {
        // Placeholders are bound by position and must follow the column list above. For example, 1
        // is topic_id and 9 is ftd_wrong_clicks.
        statement.e0(1, entity.getTopicId());
        statement.e0(2, entity.getRevealOneDifferenceHintCount());
        statement.e0(3, entity.getRevealLetterHintCount());
        statement.e0(4, entity.getRevealAnswerHintCount());
        statement.e0(5, entity.getRemoveOneAnswerHintCount());
        statement.e0(6, entity.getRemoveUnnecessaryLetterHintCount());
        statement.e0(7, entity.getZoomOutHintCount());
        statement.e0(8, entity.getTapHintCount());
        statement.e0(9, entity.getFtdWrongClicks());
      }
    };
    this.__updateAdapterOfStatisticsModel = new j_2<StatisticsModel>(__db) {
      @Override
      public String e() {
        // The row is matched on topic_id, and topic_id is set to the same value, so the key never
        // moves. OR ABORT makes a constraint failure undo this statement and raise an error
        // instead of skipping the row. With no matching row, nothing changes.
        return "UPDATE OR ABORT `statistics_table` SET `topic_id` = ?,`reveal_one_difference_hint_count` = ?,`reveal_letter_hint_count` = ?,`reveal_answer_hint_count` = ?,`remove_one_answer_hint_count` = ?,`remove_unnecessary_letters_hint_count` = ?,`zoom_out_hint_count` = ?,`tap_hint_count` = ?,`ftd_wrong_clicks` = ? WHERE `topic_id` = ?";
      }

      @Override
      public void i(b1.k_2 statement, StatisticsModel entity) {
        statement.e0(1, entity.getTopicId());
        statement.e0(2, entity.getRevealOneDifferenceHintCount());
        statement.e0(3, entity.getRevealLetterHintCount());
        statement.e0(4, entity.getRevealAnswerHintCount());
        statement.e0(5, entity.getRemoveOneAnswerHintCount());
        statement.e0(6, entity.getRemoveUnnecessaryLetterHintCount());
        statement.e0(7, entity.getZoomOutHintCount());
        statement.e0(8, entity.getTapHintCount());
        statement.e0(9, entity.getFtdWrongClicks());
        // The tenth placeholder is the WHERE key. Binding the entity's own topic id here limits
        // the update to that entity's row.
        statement.e0(10, entity.getTopicId());
      }
    };
    this.__preparedStmtOfIncrementRevealLetter = new s0_2(__db) {
      @Override
      public String e() {
        // The increment happens inside one SQL statement, so the read and the write are a single
        // step and two calls for the same topic both count. If the topic has no row, nothing
        // changes and no row is created. A NULL counter stays NULL, because NULL + 1 is NULL in
        // SQL.
        final String _query = "UPDATE statistics_table SET reveal_letter_hint_count = reveal_letter_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementRemoveUnnecessaryLetters = new s0_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE statistics_table SET remove_unnecessary_letters_hint_count = remove_unnecessary_letters_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementZoomOut = new s0_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE statistics_table SET zoom_out_hint_count = zoom_out_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementRevealAnswer = new s0_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE statistics_table SET reveal_answer_hint_count = reveal_answer_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementRemoveOneAnswer = new s0_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE statistics_table SET remove_one_answer_hint_count = remove_one_answer_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementRevealOneDifference = new s0_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE statistics_table SET reveal_one_difference_hint_count = reveal_one_difference_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementTap = new s0_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE statistics_table SET tap_hint_count = tap_hint_count + 1 WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementFtdWrongClicks = new s0_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE statistics_table SET ftd_wrong_clicks = ftd_wrong_clicks + 1 WHERE topic_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertStatistics(final StatisticsModel statistics, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfStatisticsModel.k(statistics);
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateStatistics(final StatisticsModel statistics, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        __db.e();
        try {
          __updateAdapterOfStatisticsModel.j(statistics);
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
        }
      }
    }, arg1);
  }

  // Adds one to remove_unnecessary_letters_hint_count for topicId. No other column is written.
  @Override
  public Object markTopicCompleted(final int topicId, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        final b1.k_2 _stmt = __preparedStmtOfIncrementRemoveUnnecessaryLetters.b();
        _stmt.e0(1, topicId);
        __db.e();
        try {
          _stmt.I();
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
          // _stmt is handed back in finally, after __db.i(), so this runs whether _stmt.I()
          // succeeded or threw.
          __preparedStmtOfIncrementRemoveUnnecessaryLetters.h(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to tap_hint_count for topicId. No other column is written.
  @Override
  public Object touchTopic(final int topicId, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        final b1.k_2 _stmt = __preparedStmtOfIncrementTap.b();
        _stmt.e0(1, topicId);
        __db.e();
        try {
          _stmt.I();
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
          __preparedStmtOfIncrementTap.h(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to ftd_wrong_clicks for topicId. No row is archived or removed.
  @Override
  public Object archiveTopic(final int topicId, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        final b1.k_2 _stmt = __preparedStmtOfIncrementFtdWrongClicks.b();
        _stmt.e0(1, topicId);
        __db.e();
        try {
          _stmt.I();
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
          __preparedStmtOfIncrementFtdWrongClicks.h(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to reveal_one_difference_hint_count for topicId. No other column is written.
  @Override
  public Object syncTopic(final int topicId, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        final b1.k_2 _stmt = __preparedStmtOfIncrementRevealOneDifference.b();
        _stmt.e0(1, topicId);
        __db.e();
        try {
          _stmt.I();
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
          __preparedStmtOfIncrementRevealOneDifference.h(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to reveal_letter_hint_count for topicId. No other column is written.
  @Override
  public Object refreshTopic(final int topicId, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        final b1.k_2 _stmt = __preparedStmtOfIncrementRevealLetter.b();
        _stmt.e0(1, topicId);
        __db.e();
        try {
          _stmt.I();
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
          __preparedStmtOfIncrementRevealLetter.h(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to remove_one_answer_hint_count for topicId. No row is deleted.
  @Override
  public Object deleteTopicStatistics(final int topicId, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        final b1.k_2 _stmt = __preparedStmtOfIncrementRemoveOneAnswer.b();
        _stmt.e0(1, topicId);
        __db.e();
        try {
          _stmt.I();
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
          __preparedStmtOfIncrementRemoveOneAnswer.h(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to zoom_out_hint_count for topicId. Nothing is reset to zero.
  @Override
  public Object resetTopicStatistics(final int topicId, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        final b1.k_2 _stmt = __preparedStmtOfIncrementZoomOut.b();
        _stmt.e0(1, topicId);
        __db.e();
        try {
          _stmt.I();
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
          __preparedStmtOfIncrementZoomOut.h(_stmt);
        }
      }
    }, arg1);
  }

  // Adds one to reveal_answer_hint_count for topicId. Nothing is cleared.
  @Override
  public Object clearTopicStatistics(final int topicId, d_2<? super s_2> arg1) {
    return f_2.b(__db, true, new Callable<s_2>() {
      @Override
      public s_2 call() throws Exception {
        final b1.k_2 _stmt = __preparedStmtOfIncrementRevealAnswer.b();
        _stmt.e0(1, topicId);
        __db.e();
        try {
          _stmt.I();
          __db.D();
          return s_2.a;
        } finally {
          __db.i();
          __preparedStmtOfIncrementRevealAnswer.h(_stmt);
        }
      }
    }, arg1);
  }

  // Returns zoom_out_hint_count for topicId, or null.
  @Override
  public Object getTopicScore(final int topicId, d_2<? super Integer> arg1) {
    final String _sql = "SELECT zoom_out_hint_count FROM statistics_table WHERE topic_id=?";
    final p0_2 _statement = p0_2.e(_sql, 1);
    _statement.e0(1, topicId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row is read. Null is returned both when the topic has no row and when
          // the column holds NULL, so callers cannot tell these cases apart.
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
          // The cursor is closed and the statement released in finally, so both happen even if
          // reading the value throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns tap_hint_count for topicId, or null when there is no row or the value is NULL.
  @Override
  public Object getTopicRank(final int topicId, d_2<? super Integer> arg1) {
    final String _sql = "SELECT tap_hint_count FROM statistics_table WHERE topic_id=?";
    final p0_2 _statement = p0_2.e(_sql, 1);
    _statement.e0(1, topicId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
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

  // Returns remove_unnecessary_letters_hint_count for topicId, or null when there is no row or the
  // value is NULL.
  @Override
  public Object getTopicLevel(final int topicId, d_2<? super Integer> arg1) {
    final String _sql = "SELECT remove_unnecessary_letters_hint_count FROM statistics_table WHERE topic_id=?";
    final p0_2 _statement = p0_2.e(_sql, 1);
    _statement.e0(1, topicId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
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

  // Returns remove_one_answer_hint_count for topicId, or null when there is no row or the value is
  // NULL.
  @Override
  public Object getTopicHits(final int topicId, d_2<? super Integer> arg1) {
    final String _sql = "SELECT remove_one_answer_hint_count FROM statistics_table WHERE topic_id=?";
    final p0_2 _statement = p0_2.e(_sql, 1);
    _statement.e0(1, topicId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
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

  // Returns reveal_answer_hint_count for topicId, or null when there is no row or the value is
  // NULL.
  @Override
  public Object getTopicDuration(final int topicId, d_2<? super Integer> arg1) {
    final String _sql = "SELECT reveal_answer_hint_count FROM statistics_table WHERE topic_id=?";
    final p0_2 _statement = p0_2.e(_sql, 1);
    _statement.e0(1, topicId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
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

  // Returns reveal_one_difference_hint_count for topicId, or null when there is no row or the
  // value is NULL.
  @Override
  public Object getTopicErrors(final int topicId, d_2<? super Integer> arg1) {
    final String _sql = "SELECT reveal_one_difference_hint_count FROM statistics_table WHERE topic_id=?";
    final p0_2 _statement = p0_2.e(_sql, 1);
    _statement.e0(1, topicId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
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

  // Returns reveal_letter_hint_count for topicId, or null when there is no row or the value is
  // NULL.
  @Override
  public Object getTopicSolved(final int topicId, d_2<? super Integer> arg1) {
    final String _sql = "SELECT reveal_letter_hint_count FROM statistics_table WHERE topic_id=?";
    final p0_2 _statement = p0_2.e(_sql, 1);
    _statement.e0(1, topicId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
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

  // Returns ftd_wrong_clicks for topicId, or null when there is no row or the value is NULL.
  @Override
  public Object getTopicAttempts(final int topicId, d_2<? super Integer> arg1) {
    final String _sql = "SELECT ftd_wrong_clicks FROM statistics_table WHERE topic_id=?";
    final p0_2 _statement = p0_2.e(_sql, 1);
    _statement.e0(1, topicId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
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

  @Override
  public Object getAllStatistics(d_2<? super List<StatisticsModel>> arg1) {
    final String _sql = "SELECT * from statistics_table";
    final p0_2 _statement = p0_2.e(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<StatisticsModel>>() {
      @Override
      public List<StatisticsModel> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Column indexes are found by name, not by position, so the order of columns in the
          // table does not affect this mapping. The names must match the table's column names
          // exactly, including the plural remove_unnecessary_letters.
          final int _cursorIndexOfTopicId = a_2.e(_cursor, "topic_id");
          final int _cursorIndexOfRevealOneDifferenceHintCount = a_2.e(_cursor, "reveal_one_difference_hint_count");
          final int _cursorIndexOfRevealLetterHintCount = a_2.e(_cursor, "reveal_letter_hint_count");
          final int _cursorIndexOfRevealAnswerHintCount = a_2.e(_cursor, "reveal_answer_hint_count");
          final int _cursorIndexOfRemoveOneAnswerHintCount = a_2.e(_cursor, "remove_one_answer_hint_count");
          final int _cursorIndexOfRemoveUnnecessaryLetterHintCount = a_2.e(_cursor, "remove_unnecessary_letters_hint_count");
          final int _cursorIndexOfZoomOutHintCount = a_2.e(_cursor, "zoom_out_hint_count");
          final int _cursorIndexOfTapHintCount = a_2.e(_cursor, "tap_hint_count");
          final int _cursorIndexOfFtdWrongClicks = a_2.e(_cursor, "ftd_wrong_clicks");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<StatisticsModel> _result = new ArrayList<StatisticsModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StatisticsModel _item;
            final int _tmpTopicId;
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
            // Constructor arguments are positional and follow the same order as the insert column
            // list. Unlike the single-column reads, there is no isNull check here, and every field
            // is a primitive int.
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

  // Every column is bound and read as int, so no type converters are needed and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Maps TopicModel objects to rows of topic_table and back through Room, and runs every operation
 * as a suspending call through CoroutinesRoom.execute. Reads bind a RoomSQLiteQuery and pass it to
 * queryTopics or queryTopic, and both decode rows with readTopics. Inserts and whole-row updates
 * go through write. The four single-flag updates go through updateFlag, which binds locale then id
 * into one of the shared statements. The constructor builds every adapter and statement once
 * against the same RoomDatabase, and the insert and update adapters share bindTopic so their first
 * eleven positions always match.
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

import app.converters.Converters;

import com.pribevel.db.models.TopicModel;
import com.pribevel.enums.ETopicType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for topic_table, keyed on (topic_local, topic_id).
 */
public final class TopicDaoImpl implements TopicDao {
  private final RoomDatabase database;

  /**
   * INSERT OR REPLACE means a topic whose key row already exists overwrites that row, its four
   * flags included, with the values of the model passed in.
   */
  private final EntityInsertionAdapter<TopicModel> topicInsertionAdapter;

  /**
   * handle binds the key a second time at positions 12 and 13 for the WHERE clause. When no row
   * matches, the update changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<TopicModel> topicUpdateAdapter;

  /**
   * Each SharedSQLiteStatement is compiled once and reused through acquire and release in
   * updateFlag. It is never rebuilt per call.
   */
  private final SharedSQLiteStatement updateUnlockedStatement;

  private final SharedSQLiteStatement updateFinishedStatement;

  private final SharedSQLiteStatement updatePurchasedStatement;

  private final SharedSQLiteStatement updateNotLockedStatement;

  public TopicDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.topicInsertionAdapter = new EntityInsertionAdapter<TopicModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `topic_table` (`topic_local`,`topic_id`,`title`,`topic_titles`,`topic_type`,`folder`,`min_solved_to_open`,`is_locked`,`is_purchased`,`is_unlocked`,`is_finished`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopicModel entity) {
        bindTopic(statement, entity);
      }
    };
    this.topicUpdateAdapter = new EntityDeletionOrUpdateAdapter<TopicModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `topic_table` SET `topic_local` = ?,`topic_id` = ?,`title` = ?,`topic_titles` = ?,`topic_type` = ?,`folder` = ?,`min_solved_to_open` = ?,`is_locked` = ?,`is_purchased` = ?,`is_unlocked` = ?,`is_finished` = ? WHERE `topic_local` = ? AND `topic_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopicModel entity) {
        bindTopic(statement, entity);
        // The WHERE key comes from the same entity as SET positions 1 and 2, so updateTopic
        // rewrites the key to its own value and cannot move a row to another locale or id.
        statement.bindString(12, entity.getTopicLocale());
        statement.bindLong(13, entity.getTopicId());
      }
    };
    this.updateUnlockedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE topic_table SET is_unlocked = 1 WHERE topic_local = ? AND topic_id = ?";
      }
    };
    this.updateFinishedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE topic_table SET is_finished = 1 WHERE topic_local = ? AND topic_id = ?";
      }
    };
    this.updatePurchasedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE topic_table SET is_purchased = 1 WHERE topic_local = ? AND topic_id = ?";
      }
    };
    this.updateNotLockedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE topic_table SET is_locked = 0 WHERE topic_local = ? AND topic_id = ?";
      }
    };
  }

  // Positions 1 to 11 follow the column list of the insert and of the update's SET clause.
  private static void bindTopic(SupportSQLiteStatement statement, TopicModel entity) {
    statement.bindString(1, entity.getTopicLocale());
    statement.bindLong(2, entity.getTopicId());
    statement.bindString(3, entity.getTitle());
    // The titles are packed into one string column. A null result is bound as SQL NULL, and
    // readTopics turns NULL back into null before handing it to the reverse converter.
    final String _tmp = Converters.INSTANCE.topicTitlesToString(entity.getTopicTitles());
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp);
    }
    // The enum is stored by name(), and readTopics restores it with valueOf. Renaming an
    // ETopicType constant therefore makes existing rows throw IllegalArgumentException when read.
    statement.bindString(5, entity.getTopicType().name());
    statement.bindString(6, entity.getFolder());
    statement.bindLong(7, entity.getMinSolvedToOpen());
    // Booleans are stored as 1 or 0, and readTopics treats any nonzero value as true.
    statement.bindLong(8, entity.isLocked() ? 1 : 0);
    statement.bindLong(9, entity.isPurchased() ? 1 : 0);
    statement.bindLong(10, entity.isUnlocked() ? 1 : 0);
    statement.bindLong(11, entity.isFinished() ? 1 : 0);
  }

  private static List<TopicModel> readTopics(Cursor _cursor) {
    // Columns are looked up by name once, before the loop. A query whose result lacks any of these
    // eleven columns fails here instead of at the first row.
    final int _cursorIndexOfTopicLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_local");
    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfTopicTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_titles");
    final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_type");
    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
    final int _cursorIndexOfMinSolvedToOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "min_solved_to_open");
    final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
    final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
    final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
    final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
    // The list is sized to the cursor's row count, and an empty result returns an empty list
    // rather than null.
    final List<TopicModel> _result = new ArrayList<TopicModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpTopicTitles = _cursor.isNull(_cursorIndexOfTopicTitles) ? null : _cursor.getString(_cursorIndexOfTopicTitles);
      _result.add(new TopicModel(_cursor.getString(_cursorIndexOfTopicLocale),
          _cursor.getInt(_cursorIndexOfTopicId),
          _cursor.getString(_cursorIndexOfTitle),
          Converters.INSTANCE.stringToTopicTitles(_tmpTopicTitles),
          ETopicType.valueOf(_cursor.getString(_cursorIndexOfTopicType)),
          _cursor.getString(_cursorIndexOfFolder),
          _cursor.getInt(_cursorIndexOfMinSolvedToOpen),
          _cursor.getInt(_cursorIndexOfLocked) != 0,
          _cursor.getInt(_cursorIndexOfPurchased) != 0,
          _cursor.getInt(_cursorIndexOfUnlocked) != 0,
          _cursor.getInt(_cursorIndexOfFinished) != 0));
    }
    return _result;
  }

  private Object queryTopics(final RoomSQLiteQuery _statement,
      final Continuation<? super List<TopicModel>> continuation) {
    // The signal lets cancelling the calling coroutine cancel the running query. The false
    // argument says the read needs no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TopicModel>>() {
      @Override
      public List<TopicModel> call() throws Exception {
        // The finally block closes the cursor and releases the statement whether decoding succeeds
        // or throws. After this the statement must not be used again, since each getter acquires a
        // fresh one.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return readTopics(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  private Object queryTopic(final RoomSQLiteQuery _statement,
      final Continuation<? super TopicModel> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TopicModel>() {
      @Override
      public TopicModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<TopicModel> _topics = readTopics(_cursor);
          // An empty result gives null. For example, getFirstTopic for a locale with no rows
          // resumes with null, and getTopic with an unknown id does the same.
          return _topics.isEmpty() ? null : _topics.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  private Object updateFlag(final SharedSQLiteStatement _shared, final String topicLocale,
      final int topicId, final Continuation<? super Unit> continuation) {
    // The true argument marks this as a write run inside a transaction, so it is kept apart from
    // the read path.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Position 1 is the locale and position 2 the id, the order of the WHERE clause in all
        // four flag statements.
        final SupportSQLiteStatement _stmt = _shared.acquire();
        _stmt.bindString(1, topicLocale);
        _stmt.bindLong(2, topicId);
        database.beginTransaction();
        try {
          // The count of changed rows is ignored, so an unknown key leaves the table unchanged and
          // the call still returns Unit.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the change back. The statement is released in either case.
          database.endTransaction();
          _shared.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Runs the given write inside a transaction. Only a run that returns normally is committed; an
   * exception from _write rolls it back and propagates to the caller.
   */
  private Object write(final Runnable _write, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          _write.run();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertTopic(final TopicModel topic, final Continuation<? super Unit> continuation) {
    return write(() -> topicInsertionAdapter.insert(topic), continuation);
  }

  @Override
  public Object insertTopics(final ArrayList<TopicModel> topics,
      final Continuation<? super Unit> continuation) {
    // The whole list goes into one transaction. If any row fails, every row of the batch is rolled
    // back, not just the rows after the failure.
    return write(() -> topicInsertionAdapter.insert(topics), continuation);
  }

  @Override
  public Object updateTopic(final TopicModel topic, final Continuation<? super Unit> continuation) {
    return write(() -> topicUpdateAdapter.handle(topic), continuation);
  }

  /**
   * Ordered by topic id, the order the topic screens and statistics show.
   */
  @Override
  public Object getTopics(final String topicLocale,
      final Continuation<? super List<TopicModel>> continuation) {
    // The one argument is the count of bound parameters. It must match the number of placeholders
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM topic_table WHERE topic_local = ? ORDER BY topic_id ASC", 1);
    _statement.bindString(1, topicLocale);
    return queryTopics(_statement, continuation);
  }

  @Override
  public Object getFirstTopic(final String topicLocale,
      final Continuation<? super TopicModel> continuation) {
    // LIMIT 1 with ascending order makes queryTopic's first row the lowest topic_id for the
    // locale.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM topic_table WHERE topic_local = ? ORDER BY topic_id ASC LIMIT 1", 1);
    _statement.bindString(1, topicLocale);
    return queryTopic(_statement, continuation);
  }

  @Override
  public Object getTopic(final int topicId, final String topicLocale,
      final Continuation<? super TopicModel> continuation) {
    // This method takes the id before the locale and binds them in that order, while the set
    // methods take the locale first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM topic_table WHERE topic_id = ? AND topic_local = ?", 2);
    _statement.bindLong(1, topicId);
    _statement.bindString(2, topicLocale);
    return queryTopic(_statement, continuation);
  }

  /**
   * Called when a topic is unlocked by score: sets is_unlocked.
   */
  @Override
  public Object setTopicUnlocked(final String topicLocale, final int topicId,
      final Continuation<? super Unit> continuation) {
    return updateFlag(updateUnlockedStatement, topicLocale, topicId, continuation);
  }

  /**
   * Called when a topic is finished: sets is_finished.
   */
  @Override
  public Object setTopicFinished(final String topicLocale, final int topicId,
      final Continuation<? super Unit> continuation) {
    return updateFlag(updateFinishedStatement, topicLocale, topicId, continuation);
  }

  /**
   * The purchase of a locked topic: sets is_purchased, as LevelDao.setLevelPurchased does for levels.
   */
  @Override
  public Object setTopicPurchased(final String topicLocale, final int topicId,
      final Continuation<? super Unit> continuation) {
    return updateFlag(updatePurchasedStatement, topicLocale, topicId, continuation);
  }

  /**
   * Clears is_locked, so the topic is no longer offered for sale.
   */
  @Override
  public Object updateTopicStatus(final String topicLocale, final int topicId,
      final Continuation<? super Unit> continuation) {
    // This takes the same updateFlag path as the setters. Only is_locked changes, and is_purchased
    // and is_unlocked keep whatever values they already had.
    return updateFlag(updateNotLockedStatement, topicLocale, topicId, continuation);
  }
}

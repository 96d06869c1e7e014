/*
 * Each public method hands a Callable to CoroutinesRoom.execute, which resumes the Continuation
 * with the Callable's result. Reads acquire a pooled query, bind its parameters, map the cursor
 * through readGames, and release the query in a finally block. Writes run the insertion adapter or
 * the shared delete statement inside a transaction. The database, the adapter and the delete
 * statement are built once in the constructor and shared by every call.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pribevel.db.models.GameModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for game_table: our games shown in the market and whether their reward was claimed.
 */
public final class GameDaoImpl implements GameDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<GameModel> gameInsertionAdapter;

  private final SharedSQLiteStatement deleteGameStatement;

  public GameDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // Bind indexes 1 to 4 must follow the column order in createQuery. OR REPLACE deletes a row
    // that clashes on a unique or primary key and writes the new one in its place, instead of
    // failing.
    this.gameInsertionAdapter = new EntityInsertionAdapter<GameModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_table` (`id`,`package_name`,`reward_amount`,`is_rewarded`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GameModel entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getPackageName());
        statement.bindLong(3, entity.getRewardAmount());
        // The flag is stored as 0 or 1, and readGames maps any non-zero value back to true.
        statement.bindLong(4, entity.isRewarded() ? 1 : 0);
      }
    };
    this.deleteGameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM game_table WHERE id = ?";
      }
    };
  }

  /**
   * Columns are looked up by name, so their order in the table does not matter, and a missing
   * column throws. The cursor is not closed here; each caller closes it in its own finally block.
   */
  private static List<GameModel> readGames(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
    final int _cursorIndexOfRewardAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_amount");
    final int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rewarded");
    final List<GameModel> _result = new ArrayList<GameModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new GameModel(_cursor.getString(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfPackageName),
          _cursor.getInt(_cursorIndexOfRewardAmount),
          _cursor.getInt(_cursorIndexOfRewarded) != 0));
    }
    return _result;
  }

  @Override
  public Object getAllGames(final Continuation<? super List<GameModel>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM game_table", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction. The cancellation signal lets cancelling
    // the calling coroutine abort the query. An empty table yields an empty list.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<GameModel>>() {
      @Override
      public List<GameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return readGames(_cursor);
        } finally {
          // Closing and releasing in finally happens on every path. The released query goes back
          // to a shared pool and must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Null when no game has this id.
   */
  @Override
  public Object getGameById(final String id, final Continuation<? super GameModel> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM game_table WHERE id = ?", 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<GameModel>() {
      @Override
      public GameModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<GameModel> _games = readGames(_cursor);
          // Every matching row is mapped, but only the first is returned. With two matches, the
          // second is dropped.
          return _games.isEmpty() ? null : _games.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertGame(final GameModel game, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        database.beginTransaction();
        try {
          gameInsertionAdapter.insert(game);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteGame(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An id with no row deletes nothing and raises no error.
        final SupportSQLiteStatement _stmt = deleteGameStatement.acquire();
        _stmt.bindString(1, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // The statement is released only after endTransaction, so no other caller can rebind it
          // while this delete is still pending.
          deleteGameStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}

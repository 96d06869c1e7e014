/*
 * Maps rows of question_table to and from QuestionModel objects on a RoomDatabase, and each
 * overridden method runs its work as a suspending call through CoroutinesRoom.execute. Writes go
 * through an insertion adapter, an update adapter or shared prepared UPDATE statements built in
 * the constructor, and each write method wraps its statement in a begin, successful, end
 * transaction sequence. Reads take a pooled RoomSQLiteQuery and bind their arguments in
 * placeholder order before the callable runs. The callable then either rebuilds full models column
 * by column or reads one aggregate value from column 0, closing the cursor and releasing the query
 * in finally. The full-row readers each repeat the same lookup and conversion code, so a column
 * change has to be made in the insert SQL, the update SQL, both bind methods and every reader.
 * Almost every query filters on question_local, and topic_id, level_num, question_id and status
 * narrow the match further.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.Converters;

import com.pribevel.db.models.PointModel;
import com.pribevel.db.models.QuestionModel;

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
import androidx.room.util.StringUtil;

/**
 * Holds one RoomDatabase and the write helpers built from it in the constructor. Its fields are
 * final and set once, so concurrent calls share only the database and the pooled statements inside
 * those helpers. Every overridden method hands a Callable to CoroutinesRoom.execute, and the
 * caller receives the result through its Continuation rather than as a direct return value.
 */
public final class QuestionDaoImpl implements QuestionDao {
    /**
     * The database that every adapter, shared statement and query in this class is bound to. It
     * supplies beginTransaction, setTransactionSuccessful and endTransaction for the write methods
     * and is the target of every DBUtil.query call in the readers.
     */
    private final RoomDatabase database;

    /**
     * Writes whole QuestionModel rows with the INSERT OR REPLACE text from its createQuery
     * override, binding each entity through the bind override defined in the constructor. In this
     * class it is used only by insertQuestions.
     */
    private final EntityInsertionAdapter<QuestionModel> insertionAdapter;

    /**
     * Runs the full-row UPDATE OR ABORT for one entity and finds the row by locale, topic id and
     * question id. In this class it is used only by updateQuestion. Its WHERE clause leaves out
     * level_num, which the two single-column update statements do include.
     */
    private final EntityDeletionOrUpdateAdapter<QuestionModel> updateAdapter;

    /**
     * Reused by every updateSolvingTime call. It is taken with acquire() and handed back with release().
     */
    private final SharedSQLiteStatement solvingTimeStatement;

    /**
     * Prepared single-column UPDATE of status, keyed on locale, topic id, level and question id.
     * updateStatus takes it with acquire(), binds five values and gives it back with release() in
     * its finally block.
     */
    private final SharedSQLiteStatement statusStatement;

    /**
     * Prepared DELETE FROM question_table with no WHERE clause. Executing it removes every row,
     * whatever its locale, topic or status.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Every SQL string returned by the createQuery() overrides below is fixed. The only SQL built at call
     * time is in getQuestionsByIds.
     */
    public QuestionDaoImpl(RoomDatabase __db) {
        // The same database reference goes to each adapter and shared statement below, so all of
        // them prepare their SQL against this one database.
        this.database = __db;
        // The anonymous subclass supplies only the SQL text and the mapping from entity to
        // positions. The adapter prepares the statement and runs it once for each entity passed to
        // insert().
        this.insertionAdapter = new EntityInsertionAdapter<QuestionModel>(__db) {
            @Override
            public String createQuery() {
                // Under INSERT OR REPLACE, SQLite deletes any existing row that clashes on a
                // unique or primary key and writes the new one in its place, so inserting a
                // question again overwrites it instead of failing. The 29 listed columns fix the
                // binding positions 1 to 29 used in bind() below.
                return "INSERT OR REPLACE INTO `question_table` (`question_local`,`question_id`,`level_num`,`topic_id`,`folder`,`language`,`original_random_letters`,`edited_random_letters`,`last_try`,`is_zoom_out_hint_used`,`is_remove_unnecessary_letters_hint_used`,`answer_txt`,`question_txt`,`image`,`status`,`solving_time`,`copy_rights_txt`,`copy_rights_link`,`mc_answers`,`correct_answer_index`,`answers_count`,`image_type`,`category`,`ftd_points`,`tap_points`,`x`,`y`,`image_size`,`is_found`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity to positions 1 to 29 in the order of the column list above. Text
            // fields go through bindNull when null and through bindString otherwise. Whole numbers go through bindLong
            // and the zoom point floats through bindDouble. Adding a column means adding it to the SQL and
            // here, at the same position.
            @Override
            public void bind(SupportSQLiteStatement statement,
                          QuestionModel entity) {
                if (entity.getQuestionLocale() == null) {
                    statement.bindNull(1);
                } else {
                    // The locale is also matched by the WHERE clauses of the update and lookup
                    // statements. A row stored here with a NULL locale cannot be found later by
                    // question_local = ?, because an equality test against NULL is never true in
                    // SQLite.
                    statement.bindString(1, entity.getQuestionLocale());
                }
                // Question id, level number and topic id come from int getters, and bindLong
                // widens each one to long. None of them has a null branch, so these three columns
                // always get a number from this method.
                statement.bindLong(2, entity.getQuestionId());
                statement.bindLong(3, entity.getLevelNum());
                statement.bindLong(4, entity.getTopicId());
                if (entity.getFolder() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFolder());
                }
                statement.bindLong(6, entity.getLanguage());
                if (entity.getOriginalRandomLetters() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOriginalRandomLetters());
                }
                if (entity.getEditedRandomLetters() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEditedRandomLetters());
                }
                if (entity.getLastTry() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLastTry());
                }
                // Booleans are stored as integers, true as 1 and false as 0. The readers turn them
                // back with != 0, so a stored 1 reads as true and a stored 0 reads as false.
                final int _tmp = entity.isZoomOutHintUsed() ? 1 : 0;
                statement.bindLong(10, _tmp);
                final int _tmp_1 = entity.isRemoveUnnecessaryLettersHintUsed() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
                if (entity.getAnswerTxt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getAnswerTxt());
                }
                if (entity.getQuestionTxt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getQuestionTxt());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getImage());
                }
                // Status and solving time are primitives, so they are always bound through bindLong and
                // never take the bindNull path.
                statement.bindLong(15, entity.getStatus());
                // Solving time goes in through bindLong. updateSolvingTime also takes a long, and
                // every reader takes the column back with getLong, so the value keeps its full
                // long range on every path.
                statement.bindLong(16, entity.getSolvingTime());
                if (entity.getCopyRightsTxt() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getCopyRightsTxt());
                }
                if (entity.getCopyRightsLink() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getCopyRightsLink());
                }
                // The answer list is turned into one string before binding. If the converter
                // returns null, the column takes the same bindNull path as a null text field.
                String _tmp_2 = Converters.mcAnswersToString(entity.getMcAnswers());
                // A null from the converter is treated exactly like a null text field. The reader
                // later passes that NULL back to Converters.stringToMcAnswers, so what a null list
                // turns into on a round trip depends on the two converter methods.
                if (_tmp_2 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_2);
                }
                // The correct answer index, answers count and image type sit at positions 20 to 22
                // as plain integers with no null path.
                statement.bindLong(20, entity.getCorrectAnswerIndex());
                statement.bindLong(21, entity.getAnswersCount());
                statement.bindLong(22, entity.getImageType());
                if (entity.getCategory() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getCategory());
                }
                // The ftd and tap point lists are turned into text by the Converters singleton
                // through INSTANCE, while the answer list converter above is called statically. In
                // both styles a null result takes the bindNull path.
                final String _tmp_3 = Converters.INSTANCE.ftdPointsToString(entity.getFtdPoints());
                if (_tmp_3 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmp_3);
                }
                // Tap points fill position 25, right after the ftd points at 24. The SQL lists the
                // columns in that same order, and swapping the two bind calls would store each
                // list in the other's column.
                final String _tmp_4 = Converters.INSTANCE.tapPointsToString(entity.getTapPoints());
                if (_tmp_4 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp_4);
                }
                // The zoom point is spread over positions 26 to 29. Either all four are set from
                // the point or all four go through bindNull, so a row never holds only part of a point.
                final PointModel _tmpZoomPoint = entity.getZoomPoint();
                if (_tmpZoomPoint != null) {
                    // The coordinates and the image size go through bindDouble. The readers take
                    // them back with getFloat, so they come back as float values.
                    statement.bindDouble(26, _tmpZoomPoint.getX());
                    statement.bindDouble(27, _tmpZoomPoint.getY());
                    statement.bindDouble(28, _tmpZoomPoint.getImageSize());
                    // The found flag uses the same 1/0 encoding as the two hint flags, and the
                    // readers decode it with != 0 in the same way.
                    final int _tmp_5 = _tmpZoomPoint.isFound() ? 1 : 0;
                    statement.bindLong(29, _tmp_5);
                } else {
                    // With no zoom point, positions 26 to 29 are all bound as NULL, so a later
                    // read builds a point from NULL columns. That read behaviour is described next
                    // to the zoom point code in getQuestions.
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
            }
        };
        // Built like the insertion adapter but for UPDATE. Its bind() must fill 32 positions: the
        // same 29 SET values first, followed by the three WHERE values.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<QuestionModel>(__db) {
            @Override
            public String createQuery() {
                // On a constraint violation, OR ABORT stops this statement, undoes its own changes
                // and raises an error. Inside updateQuestion that error skips
                // setTransactionSuccessful, so endTransaction rolls back the whole transaction.
                // The SET list repeats the insert column list in the same order, which is why
                // bind() can reuse positions 1 to 29 unchanged.
                return "UPDATE OR ABORT `question_table` SET `question_local` = ?,`question_id` = ?,`level_num` = ?,`topic_id` = ?,`folder` = ?,`language` = ?,`original_random_letters` = ?,`edited_random_letters` = ?,`last_try` = ?,`is_zoom_out_hint_used` = ?,`is_remove_unnecessary_letters_hint_used` = ?,`answer_txt` = ?,`question_txt` = ?,`image` = ?,`status` = ?,`solving_time` = ?,`copy_rights_txt` = ?,`copy_rights_link` = ?,`mc_answers` = ?,`correct_answer_index` = ?,`answers_count` = ?,`image_type` = ?,`category` = ?,`ftd_points` = ?,`tap_points` = ?,`x` = ?,`y` = ?,`image_size` = ?,`is_found` = ? WHERE `question_local` = ? AND `topic_id` = ? AND `question_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                          QuestionModel entity) {
                // Positions 1 to 29 are bound exactly as in the insertion adapter. A change to one
                // bind() has to be made in the other as well, or the SET values shift against
                // their columns.
                if (entity.getQuestionLocale() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getQuestionLocale());
                }
                statement.bindLong(2, entity.getQuestionId());
                statement.bindLong(3, entity.getLevelNum());
                statement.bindLong(4, entity.getTopicId());
                if (entity.getFolder() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFolder());
                }
                statement.bindLong(6, entity.getLanguage());
                if (entity.getOriginalRandomLetters() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOriginalRandomLetters());
                }
                if (entity.getEditedRandomLetters() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEditedRandomLetters());
                }
                if (entity.getLastTry() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLastTry());
                }
                // The hint flags use the same 1/0 encoding as on insert, so an updated row reads
                // back the same way as an inserted one.
                final int _tmp = entity.isZoomOutHintUsed() ? 1 : 0;
                statement.bindLong(10, _tmp);
                final int _tmp_1 = entity.isRemoveUnnecessaryLettersHintUsed() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
                if (entity.getAnswerTxt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getAnswerTxt());
                }
                if (entity.getQuestionTxt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getQuestionTxt());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getImage());
                }
                // Status and solving time are primitives here too, so an update always writes a
                // number into both columns and never clears them.
                statement.bindLong(15, entity.getStatus());
                statement.bindLong(16, entity.getSolvingTime());
                if (entity.getCopyRightsTxt() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getCopyRightsTxt());
                }
                if (entity.getCopyRightsLink() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getCopyRightsLink());
                }
                // The three converters are called again here, not shared with the insert path.
                // Both write paths store whatever text the converters produce for the same lists.
                String _tmp_2 = Converters.mcAnswersToString(entity.getMcAnswers());
                if (_tmp_2 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_2);
                }
                statement.bindLong(20, entity.getCorrectAnswerIndex());
                statement.bindLong(21, entity.getAnswersCount());
                statement.bindLong(22, entity.getImageType());
                if (entity.getCategory() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getCategory());
                }
                // The point list columns are fully replaced. A null list makes the converter
                // result go through bindNull, which writes NULL over whatever text the row held
                // before.
                final String _tmp_3 = Converters.INSTANCE.ftdPointsToString(entity.getFtdPoints());
                if (_tmp_3 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmp_3);
                }
                final String _tmp_4 = Converters.INSTANCE.tapPointsToString(entity.getTapPoints());
                if (_tmp_4 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp_4);
                }
                // The zoom point columns are written all or nothing, exactly as on insert. A null
                // point on an update therefore clears all four columns of the existing row.
                final PointModel _tmpZoomPoint = entity.getZoomPoint();
                if (_tmpZoomPoint != null) {
                    statement.bindDouble(26, _tmpZoomPoint.getX());
                    statement.bindDouble(27, _tmpZoomPoint.getY());
                    statement.bindDouble(28, _tmpZoomPoint.getImageSize());
                    final int _tmp_5 = _tmpZoomPoint.isFound() ? 1 : 0;
                    statement.bindLong(29, _tmp_5);
                } else {
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                // Primary key values for the WHERE clause
                if (entity.getQuestionLocale() == null) {
                    // If the locale is null, position 30 is NULL and the WHERE clause matches no
                    // row, so handle() changes nothing and no error is raised.
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getQuestionLocale());
                }
                // Positions 30 to 32 follow the WHERE order: locale, topic_id, question_id. The
                // SET part writes these key columns from the same entity, so they are rewritten
                // with the values they were matched on. The statement can change every other
                // column but cannot move a row to a different key.
                statement.bindLong(31, entity.getTopicId());
                statement.bindLong(32, entity.getQuestionId());
            }
        };
        // A five-placeholder UPDATE of solving_time only. Unlike the full-row update, it also
        // matches level_num, so a call with the right question id but the wrong level changes no
        // row.
        this.solvingTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE question_table SET solving_time = ? WHERE question_local = ? AND topic_id = ? AND level_num = ? AND question_id = ?";
                return _query;
            }
        };
        // Same shape and key columns as the solving time statement, but it sets status.
        // Placeholder 1 is the new status, and placeholders 2 to 5 are locale, topic, level and
        // question id in WHERE order.
        this.statusStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE question_table SET status = ? WHERE question_local = ? AND topic_id = ? AND level_num = ? AND question_id = ?";
                return _query;
            }
        };
        // Fixed text with no placeholders, so nothing has to be bound before it is executed.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM question_table";
                return _query;
            }
        };
    }

    /**
     * Writes the whole list through one insert() call placed between beginTransaction() and endTransaction().
     */
    @Override
    public Object insertQuestions(final ArrayList<QuestionModel> questions,
                                  Continuation<? super Unit> $completion) {
        // The true argument marks the work as transactional for Room's coroutine dispatch, and the
        // callable still opens and ends the transaction itself. The caller's continuation resumes
        // once call() returns a value or throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction() runs before the try block. endTransaction() is in finally, so it is reached whether insert()
                // returns or throws. setTransactionSuccessful() is reached only when insert() returned without throwing.
                database.beginTransaction();
                try {
                    // The whole list shares one transaction, so an exception on any entity rolls
                    // back every row written before it. Under the replace rule a duplicate key
                    // overwrites the row instead of throwing, so if the list holds the same key
                    // twice, the later entity is the one left in the table. An empty list commits
                    // with no rows changed.
                    insertionAdapter.insert(questions);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the value the caller's completion receives once the write has
                    // finished.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateSolvingTime(final String locale, final int topicId, final int levelNum,
                                    final int questionId, final long solvingTime,
                                    Continuation<? super Unit> $completion) {
        // Writes a single column through a prepared statement instead of the update adapter. Only
        // solving_time changes, and the rest of the row stays as it is.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken and bound before beginTransaction() is called. It is handed back through
                // release() in the finally block.
                final SupportSQLiteStatement _stmt = solvingTimeStatement.acquire();
                // The binding order must follow the SQL: the new value first, then the WHERE keys
                // locale, topic, level and question id. Example: solvingTime 45 for locale "en",
                // topic 2, level 3 and question 7 fills positions 1 to 5 with 45, "en", 2, 3 and
                // 7.
                _stmt.bindLong(1, solvingTime);
                // A null locale is bound as NULL. Because question_local = NULL is never true, the
                // update then matches no row and changes nothing.
                if (locale == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, locale);
                }
                // The int keys are widened to long by bindLong. Positions 3 to 5 have to stay in
                // the order topic_id, level_num, question_id used by the WHERE clause in
                // solvingTimeStatement.
                _stmt.bindLong(3, topicId);
                _stmt.bindLong(4, levelNum);
                _stmt.bindLong(5, questionId);
                // Same begin, successful, end transaction sequence as insertQuestions, with the statement executed by
                // executeUpdateDelete() in between.
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns how many rows changed, and that count is
                    // dropped. A call whose keys match no row finishes normally, with no change
                    // and nothing to tell the caller.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // release() comes after endTransaction() and runs on every exit from the try block, including an
                    // exception thrown by executeUpdateDelete().
                    solvingTimeStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateStatus(final String locale, final int topicId, final int levelNum,
                               final int questionId, final int status, Continuation<? super Unit> $completion) {
        // Follows updateSolvingTime step for step, using statusStatement and binding an int status
        // instead of a long time.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire() hands out the prepared UPDATE from statusStatement. It must be given
                // back with release(), which the finally block below does after the transaction
                // ends.
                final SupportSQLiteStatement _stmt = statusStatement.acquire();
                // Status is stored as a plain integer. The count, average and list queries in this
                // class filter on the literal values 1, 2 and 3, so the value written here decides
                // which of those queries include the row.
                _stmt.bindLong(1, status);
                if (locale == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, locale);
                }
                _stmt.bindLong(3, topicId);
                _stmt.bindLong(4, levelNum);
                _stmt.bindLong(5, questionId);
                // The transaction opens only after all five values are bound. The same
                // commit-or-rollback sequence as in the other write methods follows.
                database.beginTransaction();
                try {
                    // If no row matches, executeUpdateDelete changes nothing and the call still
                    // completes normally.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits when setTransactionSuccessful was reached and rolls
                    // back otherwise. On both paths the statement is released afterwards, so the
                    // next call can acquire it again.
                    database.endTransaction();
                    statusStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateQuestion(final QuestionModel question, Continuation<? super Unit> $completion) {
        // Replaces every column of one existing row with the entity's values. It does not insert:
        // if no row matches the entity's locale, topic id and question id, the table is left
        // unchanged.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction brackets a single statement here, but it still gives the
                // rollback behaviour UPDATE OR ABORT depends on when handle() throws.
                database.beginTransaction();
                try {
                    // handle() binds through the update adapter and returns the number of rows
                    // changed, which is thrown away here. A constraint failure under UPDATE OR
                    // ABORT is raised from handle(), skips setTransactionSuccessful and leads to a
                    // rollback in finally.
                    updateAdapter.handle(question);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Reports no converter classes to Room. Every conversion in this class calls Converters
     * directly, through its static methods or through INSTANCE.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getQuestions(final String locale,
                               Continuation<? super List<QuestionModel>> $completion) {
        // Selects every column of every question in one locale. There is no ORDER BY, so the rows
        // come back in whatever order SQLite returns them.
        final String _sql = "SELECT * from question_table WHERE question_local = ?";
        // acquire() takes a pooled query object sized for one argument. It is released in the
        // callable's finally block, after the cursor has been closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // As in the update statements, a null locale is bound as NULL, and the equality test then
        // matches no row, so the result is an empty list.
        if (locale == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locale);
        }
        // A new CancellationSignal is made for each call and passed to CoroutinesRoom.execute together with the
        // callable.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument marks this as a read rather than a transaction. Room uses the
        // cancellation signal to cancel the running query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                // Runs the already-bound query and returns a cursor over the matching rows. Every
                // path below closes it in the finally block.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each column position is looked up by name once, before the row loop, and
                    // reused for every row. getColumnIndexOrThrow throws if a name is missing from
                    // the result, so renaming a column without updating these strings fails at the
                    // first read instead of returning wrong data.
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                    final int _cursorIndexOfIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_found");
                    // Sizing the list by the cursor's row count saves regrowth. A result with no
                    // rows gives an empty list, not null.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    // The cursor starts before the first row, so each pass of moveToNext reads one
                    // row. If nothing matched, the loop body never runs.
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpQuestionLocale;
                        // Text columns are checked with isNull first, so a stored NULL becomes a
                        // Java null rather than being passed to getString.
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        // Integer columns are read with getInt and no isNull check. The writers
                        // bind these fields through bindLong with no null path.
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
                        // A stored 1 gives true and a stored 0 gives false. Because the test is !=
                        // 0, any other non-zero value would also read as true.
                        _tmpIsZoomOutHintUsed = _tmp != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_1 != 0;
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        // Status is read as a plain int with no mapping, so the model receives the
                        // same integer that updateStatus or the adapters stored.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpSolvingTime;
                        // solving_time is read with getLong, matching the long bound by the
                        // adapters and by updateSolvingTime.
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        // The answer list column is read as text, or null, and handed to the
                        // converter, which builds the List<String>. The model gets whatever the
                        // converter returns for that input, including for null.
                        final List<String> _tmpMcAnswers = Converters.stringToMcAnswers(_tmp_2);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        // The ftd points are rebuilt by the converter singleton the same way: raw
                        // text or null goes in and a list comes out. ftd points come back typed as
                        // List, while tap points come back as ArrayList.
                        final List<PointModel> _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        // The tap point list is parsed separately from the ftd list, so the two
                        // stay independent even when both columns hold text in the same format.
                        final ArrayList<PointModel> _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_4);
                        // A zoom point object is always built, even for a row whose four point
                        // columns went through bindNull on write. Read results therefore never carry a
                        // null zoom point, and its values are whatever getFloat and getInt return
                        // for those columns.
                        final PointModel _tmpZoomPoint;
                        final float _tmpX;
                        _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        final float _tmpY;
                        _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        // PointModel takes x and y in its constructor. The image size and the
                        // found flag are set afterwards through setters, in the order they are
                        // read.
                        _tmpZoomPoint = new PointModel(_tmpX, _tmpY);
                        final float _tmpImageSize;
                        _tmpImageSize = _cursor.getFloat(_cursorIndexOfImageSize);
                        _tmpZoomPoint.setImageSize(_tmpImageSize);
                        final boolean _tmpIsFound;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFound);
                        _tmpIsFound = _tmp_5 != 0;
                        // The found flag is decoded with != 0, like the other flags, and set on
                        // the point before the point is passed to the model.
                        _tmpZoomPoint.setFound(_tmpIsFound);
                        // The argument order here differs from the column order. The zoom point
                        // comes before the ftd and tap point lists, while in the table x, y,
                        // image_size and is_found come after ftd_points and tap_points. A change
                        // to the constructor's parameter order has to be made in every reader.
                        _item = new QuestionModel(_tmpQuestionLocale, _tmpQuestionId, _tmpLevelNum, _tmpTopicId, _tmpFolder, _tmpLanguage, _tmpOriginalRandomLetters, _tmpEditedRandomLetters, _tmpLastTry, _tmpIsZoomOutHintUsed, _tmpIsRemoveUnnecessaryLettersHintUsed, _tmpAnswerTxt, _tmpQuestionTxt, _tmpImage, _tmpStatus, _tmpSolvingTime, _tmpCopyRightsTxt, _tmpCopyRightsLink, _tmpMcAnswers, _tmpCorrectAnswerIndex, _tmpAnswersCount, _tmpImageType, _tmpCategory, _tmpZoomPoint, _tmpFtdPoints, _tmpTapPoints);
                        _result.add(_item);
                    }
                    // The returned list holds one model for each row the cursor produced.
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query run on every exit from the
                    // try block. That includes an exception from a converter or from a missing
                    // column name.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getQuestion(final String locale, final int topicId, final int levelNum,
                              final int questionId, Continuation<? super QuestionModel> $completion) {
        // Looks up at most one question by four keys. The placeholders here run topic, level,
        // question id, locale, which is not the WHERE order of the update statements, so the
        // binding follows this string and not theirs.
        final String _sql = "SELECT * from question_table WHERE topic_id = ? AND level_num = ? AND question_id = ? AND question_local = ?";
        // Four arguments, bound immediately below in placeholder order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Positions 1 to 3 take topic, level and question id as longs. The locale comes last at
        // position 4 because question_local is last in this WHERE clause.
        _statement.bindLong(1, topicId);
        _statement.bindLong(2, levelNum);
        _statement.bindLong(3, questionId);
        // A null locale is bound as NULL. The comparison with NULL is never true, so the query
        // then returns no row and the caller gets null.
        if (locale == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<QuestionModel>() {
            @Override
            public QuestionModel call() throws Exception {
                // The row is mapped with the same column lookups and conversions as in
                // getQuestions.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                    final int _cursorIndexOfIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_found");
                    final QuestionModel _result;
                    // moveToFirst moves to the first row if one exists. Only that row is mapped,
                    // so if several rows share the four keys, the others are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_1 != 0;
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = Converters.stringToMcAnswers(_tmp_2);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_4);
                        final PointModel _tmpZoomPoint;
                        final float _tmpX;
                        _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        final float _tmpY;
                        _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        _tmpZoomPoint = new PointModel(_tmpX, _tmpY);
                        final float _tmpImageSize;
                        _tmpImageSize = _cursor.getFloat(_cursorIndexOfImageSize);
                        _tmpZoomPoint.setImageSize(_tmpImageSize);
                        final boolean _tmpIsFound;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFound);
                        _tmpIsFound = _tmp_5 != 0;
                        _tmpZoomPoint.setFound(_tmpIsFound);
                        // The same constructor argument order as in getQuestions, with the zoom
                        // point ahead of the ftd and tap point lists.
                        _result = new QuestionModel(_tmpQuestionLocale, _tmpQuestionId, _tmpLevelNum, _tmpTopicId, _tmpFolder, _tmpLanguage, _tmpOriginalRandomLetters, _tmpEditedRandomLetters, _tmpLastTry, _tmpIsZoomOutHintUsed, _tmpIsRemoveUnnecessaryLettersHintUsed, _tmpAnswerTxt, _tmpQuestionTxt, _tmpImage, _tmpStatus, _tmpSolvingTime, _tmpCopyRightsTxt, _tmpCopyRightsLink, _tmpMcAnswers, _tmpCorrectAnswerIndex, _tmpAnswersCount, _tmpImageType, _tmpCategory, _tmpZoomPoint, _tmpFtdPoints, _tmpTapPoints);
                    } else {
                        // No matching row gives a null model instead of an exception, and the
                        // caller's continuation receives null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cleanup runs on both the found and the not-found path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object hasQuestions(Continuation<? super Boolean> $completion) {
        // EXISTS yields 1 once question_table holds any row and 0 when it is empty, without
        // counting the rows. It has no locale filter, so a row in any locale makes the answer
        // true.
        final String _sql = "SELECT EXISTS(SELECT * FROM question_table)";
        // The query has no placeholders, so the pooled object is acquired for zero arguments and
        // nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The same query and cleanup pattern as the other readers, but the cursor carries
                // one unnamed column instead of table columns.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    // The single result column is read at index 0, because the SELECT produces one
                    // expression and no column name is looked up.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // The value is read as an int and boxed, so the next step can tell a
                            // stored 0 apart from a missing value.
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            // Turns the integer into a Boolean, with 1 giving true and 0 giving
                            // false. Example: a table holding three rows yields 1 and so true; an
                            // empty table yields 0 and so false.
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLevelQuestions(final String locale, final int topicId,
                                    final int levelNum,
                                    Continuation<? super List<QuestionModel>> $completion) {
        // Returns the questions of one level in one topic and locale, sorted by question_id
        // ascending. For stored ids 7, 3 and 5 the list comes back as 3, 5, 7.
        final String _sql = "SELECT * from question_table WHERE topic_id = ? AND level_num = ? AND question_local = ? ORDER BY question_id asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Topic and level fill placeholders 1 and 2 and the locale fills 3, in the left-to-right
        // order of the WHERE clause.
        _statement.bindLong(1, topicId);
        _statement.bindLong(2, levelNum);
        if (locale == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                    final int _cursorIndexOfIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_found");
                    // Because of the ORDER BY, a model's position in the list follows question_id,
                    // so index 0 holds the smallest id of the level.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_1 != 0;
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = Converters.stringToMcAnswers(_tmp_2);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_4);
                        final PointModel _tmpZoomPoint;
                        final float _tmpX;
                        _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        final float _tmpY;
                        _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        _tmpZoomPoint = new PointModel(_tmpX, _tmpY);
                        final float _tmpImageSize;
                        _tmpImageSize = _cursor.getFloat(_cursorIndexOfImageSize);
                        _tmpZoomPoint.setImageSize(_tmpImageSize);
                        final boolean _tmpIsFound;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFound);
                        _tmpIsFound = _tmp_5 != 0;
                        _tmpZoomPoint.setFound(_tmpIsFound);
                        _item = new QuestionModel(_tmpQuestionLocale, _tmpQuestionId, _tmpLevelNum, _tmpTopicId, _tmpFolder, _tmpLanguage, _tmpOriginalRandomLetters, _tmpEditedRandomLetters, _tmpLastTry, _tmpIsZoomOutHintUsed, _tmpIsRemoveUnnecessaryLettersHintUsed, _tmpAnswerTxt, _tmpQuestionTxt, _tmpImage, _tmpStatus, _tmpSolvingTime, _tmpCopyRightsTxt, _tmpCopyRightsLink, _tmpMcAnswers, _tmpCorrectAnswerIndex, _tmpAnswersCount, _tmpImageType, _tmpCategory, _tmpZoomPoint, _tmpFtdPoints, _tmpTapPoints);
                        _result.add(_item);
                    }
                    // A level with no rows in this topic and locale gives an empty list.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTopicUnsolvedCount(final String locale, final int topicId,
                                 Continuation<? super Integer> $completion) {
        // Counts the rows of one topic and locale whose status is the literal 1.
        // COUNT(question_id) counts non-null question_id values, and the adapters bind question_id
        // through bindLong with no null path, so for rows they wrote this equals the number of
        // rows.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 1 AND question_local = ?";
        // Two arguments: topic at 1 and locale at 2. The status value is written into the SQL and
        // is not bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate with no GROUP BY returns exactly one row, so moveToFirst finds
                    // it. COUNT gives 0, not NULL, when no row matches.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // The count is read as an int and boxed into an Integer for the
                            // continuation. Example: three status 1 rows in the topic give 3.
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAverageSolvingTime(final String locale, final int topicId,
                              Continuation<? super Float> $completion) {
        // Averages solving_time over the rows of one topic and locale that have status 2. AVG
        // gives a floating-point value: times 20, 30 and 45 average to about 31.67. When no row
        // matches, AVG returns NULL.
        final String _sql = "SELECT AVG(solving_time) FROM question_table WHERE topic_id=? AND status = 2 AND question_local =?";
        // Placeholder 1 is the topic and placeholder 2 the locale. The status filter is a literal
        // in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Float _result;
                    if (_cursor.moveToFirst()) {
                        // This branch is what turns the NULL from AVG over zero rows into a null
                        // Float, so a topic with no status 2 rows yields null rather than 0.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // getFloat narrows the average to float. With times 20 and 45 the
                            // result is 32.5.
                            _result = _cursor.getFloat(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Same averaging as getAverageSolvingTime but over status 3 rows. Here the locale placeholder comes
     * before the status literal, and the binding order is still topic then locale.
     */
    @Override
    public Object getAverageTriedSolvingTime(final String locale, final int topicId,
                           Continuation<? super Float> $completion) {
        final String _sql = "SELECT AVG(solving_time) FROM question_table WHERE topic_id=? AND question_local =? AND status = 3";
        // One argument for the topic and one for the locale. The status 3 literal at the end of
        // the SQL needs no binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Float _result;
                    if (_cursor.moveToFirst()) {
                        // As in getAverageSolvingTime, with no status 3 rows AVG returns NULL and
                        // the caller receives null.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getFloat(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLevelQuestionCount(final String locale, final int topicId, final int levelNum,
                                      Continuation<? super Integer> $completion) {
        // Counts every question in one level of one topic and locale, whatever its status.
        // getLevelUnsolvedCount and getLevelSolvedCount apply the same keys with status 1 and
        // status 2 filters added.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND level_num=? AND question_local = ?";
        // Three arguments in placeholder order: topic, level, locale.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, topicId);
        _statement.bindLong(2, levelNum);
        if (locale == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTopicQuestionCount(final String locale, final int topicId,
                                  Continuation<? super Integer> $completion) {
        // Counts all rows of one topic and locale with no status filter. The topic-level counts
        // filtered on status 1 or status 2 are subsets of this number.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND question_local = ?";
        // Topic is bound at 1 and locale at 2, following the placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getUnsolvedQuestions(final String locale,
                                       Continuation<? super List<QuestionModel>> $completion) {
        // Full rows for one locale whose status is 1, across all topics and levels, in no set
        // order.
        final String _sql = "SELECT * from question_table WHERE question_local = ? AND status = 1";
        // A single argument for the locale. The status filter is fixed in the SQL, so this method
        // cannot be pointed at another status.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (locale == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                    final int _cursorIndexOfIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_found");
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    // Rows are mapped with the same per-column code as in getQuestions; only the
                    // WHERE clause differs.
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_1 != 0;
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = Converters.stringToMcAnswers(_tmp_2);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_4);
                        final PointModel _tmpZoomPoint;
                        final float _tmpX;
                        _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        final float _tmpY;
                        _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        _tmpZoomPoint = new PointModel(_tmpX, _tmpY);
                        final float _tmpImageSize;
                        _tmpImageSize = _cursor.getFloat(_cursorIndexOfImageSize);
                        _tmpZoomPoint.setImageSize(_tmpImageSize);
                        final boolean _tmpIsFound;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFound);
                        _tmpIsFound = _tmp_5 != 0;
                        _tmpZoomPoint.setFound(_tmpIsFound);
                        _item = new QuestionModel(_tmpQuestionLocale, _tmpQuestionId, _tmpLevelNum, _tmpTopicId, _tmpFolder, _tmpLanguage, _tmpOriginalRandomLetters, _tmpEditedRandomLetters, _tmpLastTry, _tmpIsZoomOutHintUsed, _tmpIsRemoveUnnecessaryLettersHintUsed, _tmpAnswerTxt, _tmpQuestionTxt, _tmpImage, _tmpStatus, _tmpSolvingTime, _tmpCopyRightsTxt, _tmpCopyRightsLink, _tmpMcAnswers, _tmpCorrectAnswerIndex, _tmpAnswersCount, _tmpImageType, _tmpCategory, _tmpZoomPoint, _tmpFtdPoints, _tmpTapPoints);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTotalSolvedCount(final String locale, Continuation<? super Integer> $completion) {
        // Counts status 2 rows in one locale across all topics and levels. getTopicSolvedCount
        // applies the same filter with a topic added.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE status = 2 AND question_local = ?";
        // One argument, the locale. A null locale matches no row, so the count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (locale == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts status 2 rows whose solving_time is above 60 (bronze). A time of 61 is counted here,
     * while 60 is counted by getSilverMedalsCount.
     */
    @Override
    public Object getBronzeMedalsCount(final String locale, final int topicId,
                                   Continuation<? super Integer> $completion) {
        // Bronze is the only medal query whose solving_time condition has no upper bound, so every
        // status 2 time above 60 lands here, however large.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 2 AND solving_time > 60 AND question_local = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Topic at 1 and locale at 2, in the order their placeholders appear. The status and the
        // 60 threshold are literals in the SQL.
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts status 2 rows of one topic and locale whose solving_time is above 30 and at most 60.
     */
    @Override
    public Object getSilverMedalsCount(final String locale, final int topicId,
                                    Continuation<? super Integer> $completion) {
        // Both bounds are literals. Times 31 and 60 are counted here, 30 goes to the gold query
        // and 61 to bronze. Together the three medal queries count each status 2 row with a
        // non-NULL solving_time exactly once.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 2 AND solving_time > 30 AND solving_time <= 60 AND question_local = ?";
        // Two arguments. The 30 and 60 bounds are fixed in the SQL, so changing the medal ranges
        // means editing this string along with the gold and bronze queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Loads the rows of one topic and locale whose question_id is in the given list. The IN list
     * is built at call time with one placeholder per element, so the SQL text and the argument
     * count both change with the size of ids.
     */
    @Override
    public Object getQuestionsByIds(final String locale, final int topicId,
                                    final List<Integer> ids,
                                    Continuation<? super List<QuestionModel>> $completion) {
        // StringUtil supplies the builder and the placeholder helper. The fixed parts are appended
        // piece by piece so the variable IN list can go at the end.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only "?" placeholders are appended, never the values themselves, so topic, locale and
        // ids all reach SQLite as bound arguments.
        _stringBuilder.append("SELECT * FROM question_table WHERE topic_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND question_local = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND question_id IN (");
        // ids.size() is called with no null check, so a null list throws NullPointerException
        // before any query is built.
        final int _inputSize = ids.size();
        // One placeholder per requested id
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Closes the IN list. With zero ids, nothing is appended between the parentheses.
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Two fixed placeholders plus one per id. Example: ids [5, 8, 13] produce IN (?,?,?) and
        // an argument count of 5, with topic at 1, locale at 2 and the ids at 3, 4 and 5.
        final int _argCount = 2 + _inputSize;
        // The pooled query is sized to the computed count, which must equal the number of "?" in
        // _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        // Id positions start at 3 because positions 1 and 2 hold topic and locale. The counter
        // moves on once per element, null elements included.
        int _argIndex = 3;
        for (Integer _item : ids) {
            // This check has to come before the call below, because passing a null Integer to bindLong
            // would throw a NullPointerException when it is unboxed.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // The Integer is unboxed and widened to long. A null element was bound as NULL
                // instead, and NULL never matches in an IN test.
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The statement is fully bound before the callable runs, so the cursor work below is the
        // same as in the other full-row readers.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                    final int _cursorIndexOfIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_found");
                    // Capacity comes from the cursor's row count, which can be lower than
                    // ids.size() when some ids have no stored row.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Named _item_1 because _item is already taken by the binding loop
                        // variable in the enclosing method.
                        final QuestionModel _item_1;
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_1 != 0;
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = Converters.stringToMcAnswers(_tmp_2);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_4);
                        final PointModel _tmpZoomPoint;
                        final float _tmpX;
                        _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        final float _tmpY;
                        _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        _tmpZoomPoint = new PointModel(_tmpX, _tmpY);
                        final float _tmpImageSize;
                        _tmpImageSize = _cursor.getFloat(_cursorIndexOfImageSize);
                        _tmpZoomPoint.setImageSize(_tmpImageSize);
                        final boolean _tmpIsFound;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFound);
                        _tmpIsFound = _tmp_5 != 0;
                        _tmpZoomPoint.setFound(_tmpIsFound);
                        _item_1 = new QuestionModel(_tmpQuestionLocale, _tmpQuestionId, _tmpLevelNum, _tmpTopicId, _tmpFolder, _tmpLanguage, _tmpOriginalRandomLetters, _tmpEditedRandomLetters, _tmpLastTry, _tmpIsZoomOutHintUsed, _tmpIsRemoveUnnecessaryLettersHintUsed, _tmpAnswerTxt, _tmpQuestionTxt, _tmpImage, _tmpStatus, _tmpSolvingTime, _tmpCopyRightsTxt, _tmpCopyRightsLink, _tmpMcAnswers, _tmpCorrectAnswerIndex, _tmpAnswersCount, _tmpImageType, _tmpCategory, _tmpZoomPoint, _tmpFtdPoints, _tmpTapPoints);
                        _result.add(_item_1);
                    }
                    // The order follows SQLite, not the order of ids, since there is no ORDER BY.
                    // A repeated id such as [4, 4] still returns row 4 once, because IN only tests
                    // membership, and ids with no stored row are simply missing from the list.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts status 2 rows whose solving_time is 30 or less (gold). With getSilverMedalsCount and
     * getBronzeMedalsCount, this splits the topic's status 2 rows at 30 and 60.
     */
    @Override
    public Object getGoldMedalsCount(final String locale, final int topicId,
                                  Continuation<? super Integer> $completion) {
        // Gold takes solving_time of 30 and below with no lower bound, so a time of 0 is counted
        // here.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 2 AND solving_time <= 30 AND question_local = ?";
        // Topic at 1 and locale at 2, the same binding as the silver and bronze queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getQuestionCount(final String locale, Continuation<? super Integer> $completion) {
        // Counts all questions in one locale across every topic, level and status.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE question_local = ?";
        // One argument, the locale. Because COUNT always produces a row, a locale with no
        // questions gives 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (locale == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getFirstQuestion(final String locale, final int topicId,
                                   Continuation<? super QuestionModel> $completion) {
        // Picks the level 1 question with the smallest question_id in one topic and locale; the
        // level is a literal, not a parameter. Example: level 1 ids 12, 4 and 9 give the row with
        // id 4.
        final String _sql = "SELECT * FROM question_table WHERE question_local = ? AND topic_id = ? AND level_num = 1 ORDER BY question_id ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Here the locale is placeholder 1 and the topic is placeholder 2, the reverse of most
        // queries in this class, because question_local comes first in this WHERE clause.
        if (locale == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locale);
        }
        // The topic goes in last. Swapping this with the locale binding would compare topic_id
        // against a string and question_local against a number.
        _statement.bindLong(2, topicId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<QuestionModel>() {
            @Override
            public QuestionModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                    final int _cursorIndexOfIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_found");
                    final QuestionModel _result;
                    // LIMIT 1 leaves at most one row, so moveToFirst alone decides between mapping
                    // a model and returning null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_1 != 0;
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = Converters.stringToMcAnswers(_tmp_2);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_4);
                        final PointModel _tmpZoomPoint;
                        final float _tmpX;
                        _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        final float _tmpY;
                        _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        _tmpZoomPoint = new PointModel(_tmpX, _tmpY);
                        final float _tmpImageSize;
                        _tmpImageSize = _cursor.getFloat(_cursorIndexOfImageSize);
                        _tmpZoomPoint.setImageSize(_tmpImageSize);
                        final boolean _tmpIsFound;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFound);
                        _tmpIsFound = _tmp_5 != 0;
                        _tmpZoomPoint.setFound(_tmpIsFound);
                        _result = new QuestionModel(_tmpQuestionLocale, _tmpQuestionId, _tmpLevelNum, _tmpTopicId, _tmpFolder, _tmpLanguage, _tmpOriginalRandomLetters, _tmpEditedRandomLetters, _tmpLastTry, _tmpIsZoomOutHintUsed, _tmpIsRemoveUnnecessaryLettersHintUsed, _tmpAnswerTxt, _tmpQuestionTxt, _tmpImage, _tmpStatus, _tmpSolvingTime, _tmpCopyRightsTxt, _tmpCopyRightsLink, _tmpMcAnswers, _tmpCorrectAnswerIndex, _tmpAnswersCount, _tmpImageType, _tmpCategory, _tmpZoomPoint, _tmpFtdPoints, _tmpTapPoints);
                    } else {
                        // A topic with no level 1 rows in this locale gives null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLevelUnsolvedCount(final String locale, final int topicId,
                                        final int levelNum,
                                        Continuation<? super Integer> $completion) {
        // Counts status 1 rows in one level, topic and locale. The binding order topic, level,
        // locale follows the placeholders.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id =? AND level_num =? AND status = 1 AND question_local = ?";
        // Three arguments. The status literal 1 is fixed in the SQL, as in getTopicUnsolvedCount.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, topicId);
        _statement.bindLong(2, levelNum);
        if (locale == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTopicSolvedCount(final String locale, final int topicId,
                                   Continuation<? super Integer> $completion) {
        // Same filter as getTotalSolvedCount with topic_id added. Summed over every topic of a
        // locale, it equals that total.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 2 AND question_local = ?";
        // Topic at 1 and locale at 2; status 2 is a literal.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, topicId);
        if (locale == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLevelSolvedCount(final String locale, final int topicId, final int levelNum,
                                   Continuation<? super Integer> $completion) {
        // Counts status 2 rows in one level of one topic and locale. For the same keys it is at
        // most getLevelQuestionCount, since it only adds a filter.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND level_num=? AND status = 2 AND question_local = ?";
        // Three arguments in placeholder order: topic, level, locale.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, topicId);
        _statement.bindLong(2, levelNum);
        if (locale == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, locale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // Example: a level with 10 questions, 4 of them with status 2, gives
                            // 4.
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}

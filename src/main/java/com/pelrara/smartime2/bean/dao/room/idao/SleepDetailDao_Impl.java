/*
 * Stores and reads SleepDetailData rows in the sleepDetailTable SQLite table through one
 * RoomDatabase. The constructor prepares four reusable statements: insert-or-replace, delete by
 * id, update by id, and delete everything. Each write method wraps one of them in a database
 * transaction, so a batch either commits whole or is rolled back. The two read methods run a
 * SELECT, resolve column positions by name, then build a new SleepDetailData from every cursor row
 * using the same nine-field mapping. Each insert, delete, update and query method checks that it
 * is not inside a suspending transaction, and every cursor, pooled query or shared statement it
 * takes is released in a finally block.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrara.smartime2.bean.dao.SleepDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once in the constructor; the adapters keep their statements for
 * reuse across calls.
 */
public final class SleepDetailDao_Impl implements SleepDetailDao {
    /**
     * The database that every method uses for its transactions and queries.
     */
    private final RoomDatabase __db;

    /**
     * Binds all nine columns in declaration order; the column list in its SQL and bind indexes 1
     * to 9 must stay in step, so adding a field to SleepDetailData means editing both.
     */
    private final EntityInsertionAdapter<SleepDetailData> __insertionAdapterOfSleepDetailData;

    /**
     * Deletes by primary key only; the other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<SleepDetailData> __deletionAdapterOfSleepDetailData;

    /**
     * Rewrites all nine columns of the row found by its id.
     */
    private final EntityDeletionOrUpdateAdapter<SleepDetailData> __updateAdapterOfSleepDetailData;

    /**
     * Statement that empties the table; deleteAll() acquires and releases it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SleepDetailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSleepDetailData = new EntityInsertionAdapter<SleepDetailData>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an entity that clashes with an existing row on its key replaces
                // that row instead of failing, so insert also serves as an upsert.
                return "INSERT OR REPLACE INTO `sleepDetailTable` (`id`,`sleepDetailTimestamp`,`beginTime`,`beginDateTimes`,`sleepBeginMode`,`endTime`,`endDateTimes`,`sleepDuration`,`upload`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SleepDetailData value) {
                // A null id is bound as SQL NULL; passing it straight to bindLong would unbox null
                // and throw a NullPointerException.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getSleepDetailTimestamp());
                stmt.bindLong(3, value.getBeginTime());
                // Nullable text columns are bound as NULL when absent, so bindString is only ever
                // given non-null values.
                if (value.getBeginDateTimes() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBeginDateTimes());
                }
                stmt.bindLong(5, value.getSleepBeginMode());
                stmt.bindLong(6, value.getEndTime());
                if (value.getEndDateTimes() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEndDateTimes());
                }
                stmt.bindLong(8, value.getSleepDuration());
                final int _tmp;
                // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false;
                // the readers turn any nonzero value back into true.
                _tmp = value.getUpload() ? 1 : 0;
                stmt.bindLong(9, _tmp);
            }
        };
        this.__deletionAdapterOfSleepDetailData = new EntityDeletionOrUpdateAdapter<SleepDetailData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `sleepDetailTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SleepDetailData value) {
                // With a null id the clause becomes id = NULL, which SQL never treats as true, so
                // that entity deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfSleepDetailData = new EntityDeletionOrUpdateAdapter<SleepDetailData>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and throw; the
                // exception skips setTransactionSuccessful in update(), so the whole batch rolls
                // back.
                return "UPDATE OR ABORT `sleepDetailTable` SET `id` = ?,`sleepDetailTimestamp` = ?,`beginTime` = ?,`beginDateTimes` = ?,`sleepBeginMode` = ?,`endTime` = ?,`endDateTimes` = ?,`sleepDuration` = ?,`upload` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SleepDetailData value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getSleepDetailTimestamp());
                stmt.bindLong(3, value.getBeginTime());
                if (value.getBeginDateTimes() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBeginDateTimes());
                }
                stmt.bindLong(5, value.getSleepBeginMode());
                stmt.bindLong(6, value.getEndTime());
                if (value.getEndDateTimes() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEndDateTimes());
                }
                stmt.bindLong(8, value.getSleepDuration());
                final int _tmp;
                _tmp = value.getUpload() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                // Parameter 10 is the WHERE id and takes the same value as parameter 1, so the row
                // is rewritten in place and its key never changes; a null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and no parameters, so each execution removes every row.
                final String _query = "DELETE FROM sleepDetailTable";
                return _query;
            }
        };
    }

    /**
     * Inserts all the given entities in one transaction: if any row fails, none of them are kept.
     * An empty array commits an empty transaction.
     */
    @Override
    public void insert(final SleepDetailData... sleepDetailDatas) {
        // Room's guard against running this blocking call inside a suspending (coroutine)
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSleepDetailData.insert(sleepDetailDatas);
            // Marks the transaction for commit; this is reached only when every insert succeeded.
            __db.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful, otherwise rolls back; the finally
            // closes the transaction even when an exception propagates.
            __db.endTransaction();
        }
    }

    /**
     * List form of insert, with the same statement and the same all-or-nothing transaction.
     */
    @Override
    public void insertAll(final List<SleepDetailData> sleepDetailDatas) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSleepDetailData.insert(sleepDetailDatas);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes each entity by its id inside one transaction; the affected-row count from
     * handleMultiple is discarded, so callers cannot tell how many rows matched.
     */
    @Override
    public void delete(final SleepDetailData... sleepDetailDatas) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSleepDetailData.handleMultiple(sleepDetailDatas);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes only the rows whose ids appear in the list; the no-argument deleteAll() is the one
     * that empties the table.
     */
    @Override
    public void deleteAll(final List<SleepDetailData> sleepDetailDatas) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSleepDetailData.handleMultiple(sleepDetailDatas);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each entity's row by id in one transaction; an entity with no matching row changes
     * nothing and raises no error.
     */
    @Override
    public void update(final SleepDetailData... sleepDetailDatas) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSleepDetailData.handleMultiple(sleepDetailDatas);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released only after
        // endTransaction, so it goes back for reuse whether the delete succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every row as a new list; with no ORDER BY, the order is whatever SQLite yields. An
     * empty table gives an empty list, not null.
     */
    @Override
    public List<SleepDetailData> getAll() {
        final String _sql = "SELECT * FROM sleepDetailTable";
        // Pooled query object with zero bind arguments; it must be released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
            final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
            final int _cursorIndexOfBeginDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateTimes");
            final int _cursorIndexOfSleepBeginMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepBeginMode");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfEndDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimes");
            final int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDuration");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            // Capacity is preset to the row count so the list does not regrow while filling.
            final List<SleepDetailData> _result = new ArrayList<SleepDetailData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SleepDetailData _item;
                final Long _tmpId;
                // The id and the two date-time strings are nullable, so they are checked with
                // isNull; the other columns are read directly as primitives.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final long _tmpSleepDetailTimestamp;
                _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
                final long _tmpBeginTime;
                _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
                final String _tmpBeginDateTimes;
                if (_cursor.isNull(_cursorIndexOfBeginDateTimes)) {
                    _tmpBeginDateTimes = null;
                } else {
                    _tmpBeginDateTimes = _cursor.getString(_cursorIndexOfBeginDateTimes);
                }
                final int _tmpSleepBeginMode;
                _tmpSleepBeginMode = _cursor.getInt(_cursorIndexOfSleepBeginMode);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final String _tmpEndDateTimes;
                if (_cursor.isNull(_cursorIndexOfEndDateTimes)) {
                    _tmpEndDateTimes = null;
                } else {
                    _tmpEndDateTimes = _cursor.getString(_cursorIndexOfEndDateTimes);
                }
                final long _tmpSleepDuration;
                _tmpSleepDuration = _cursor.getLong(_cursorIndexOfSleepDuration);
                final boolean _tmpUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUpload);
                // Any nonzero stored value maps to true, e.g. 1 gives true and 0 gives false.
                _tmpUpload = _tmp != 0;
                // Arguments follow the SleepDetailData constructor order: id, timestamp, begin
                // time, begin text, begin mode, end time, end text, duration, upload.
                _item = new SleepDetailData(_tmpId,_tmpSleepDetailTimestamp,_tmpBeginTime,_tmpBeginDateTimes,_tmpSleepBeginMode,_tmpEndTime,_tmpEndDateTimes,_tmpSleepDuration,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query object to its pool even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose sleepDetailTimestamp equals the argument exactly, or an empty list if
     * none match. The row mapping duplicates getAll(), so a change to one must be copied to the
     * other.
     */
    @Override
    public List<SleepDetailData> query(final long timestamp) {
        final String _sql = "SELECT * FROM sleepDetailTable WHERE sleepDetailTimestamp = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind indexes start at 1; this fills the single placeholder in the WHERE clause.
        _statement.bindLong(_argIndex, timestamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
            final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
            final int _cursorIndexOfBeginDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateTimes");
            final int _cursorIndexOfSleepBeginMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepBeginMode");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfEndDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimes");
            final int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDuration");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final List<SleepDetailData> _result = new ArrayList<SleepDetailData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SleepDetailData _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final long _tmpSleepDetailTimestamp;
                _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
                final long _tmpBeginTime;
                _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
                final String _tmpBeginDateTimes;
                if (_cursor.isNull(_cursorIndexOfBeginDateTimes)) {
                    _tmpBeginDateTimes = null;
                } else {
                    _tmpBeginDateTimes = _cursor.getString(_cursorIndexOfBeginDateTimes);
                }
                final int _tmpSleepBeginMode;
                _tmpSleepBeginMode = _cursor.getInt(_cursorIndexOfSleepBeginMode);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final String _tmpEndDateTimes;
                if (_cursor.isNull(_cursorIndexOfEndDateTimes)) {
                    _tmpEndDateTimes = null;
                } else {
                    _tmpEndDateTimes = _cursor.getString(_cursorIndexOfEndDateTimes);
                }
                final long _tmpSleepDuration;
                _tmpSleepDuration = _cursor.getLong(_cursorIndexOfSleepDuration);
                final boolean _tmpUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUpload);
                _tmpUpload = _tmp != 0;
                _item = new SleepDetailData(_tmpId,_tmpSleepDetailTimestamp,_tmpBeginTime,_tmpBeginDateTimes,_tmpSleepBeginMode,_tmpEndTime,_tmpEndDateTimes,_tmpSleepDuration,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed because every column maps to a long, int, String, Long or
     * boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

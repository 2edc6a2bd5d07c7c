/*
 * Stores BloodDetailData rows in bloodDetailTable, following the same pattern as the bloodTable
 * storage. The constructor builds statement holders for insert-or-replace, delete by id, update by
 * id and clearing the table, and each write method wraps its holder in a transaction that commits
 * only when every row succeeds. Each read method binds its arguments, maps each cursor row to a
 * new BloodDetailData by column name, and closes the cursor and releases the pooled query in a
 * finally block. Each row has seven columns, of which only id and dateTimes may be null.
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

import com.pelrara.smartime2.bean.dao.BloodDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BloodDetailDao_Impl implements BloodDetailDao {
    private final RoomDatabase __db;

    /**
     * With INSERT OR REPLACE, an object whose id matches an existing row overwrites that row
     * instead of raising a conflict.
     */
    private final EntityInsertionAdapter<BloodDetailData> __insertionAdapterOfBloodDetailData;

    /**
     * Matches rows on id only; the object's other fields play no part.
     */
    private final EntityDeletionOrUpdateAdapter<BloodDetailData> __deletionAdapterOfBloodDetailData;

    private final EntityDeletionOrUpdateAdapter<BloodDetailData> __updateAdapterOfBloodDetailData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BloodDetailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBloodDetailData = new EntityInsertionAdapter<BloodDetailData>(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions follow this column list, with id at 1 and upload at 7;
                // bind below must use the same order.
                return "INSERT OR REPLACE INTO `bloodDetailTable` (`id`,`bloodDetailTimestamp`,`timestamp`,`dateTimes`,`SBP`,`DBP`,`upload`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodDetailData value) {
                // A null boxed id is bound as SQL NULL instead of being unboxed.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // The timestamps, SBP and DBP are bound without null checks.
                stmt.bindLong(2, value.getBloodDetailTimestamp());
                stmt.bindLong(3, value.getTimestamp());
                if (value.getDateTimes() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDateTimes());
                }
                stmt.bindLong(5, value.getSBP());
                stmt.bindLong(6, value.getDBP());
                final long _tmp;
                // The flag is read here through isUpload and stored as 1 for true or 0 for false.
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        this.__deletionAdapterOfBloodDetailData = new EntityDeletionOrUpdateAdapter<BloodDetailData>(__db) {
            @Override
            public String createQuery() {
                // A null id turns the clause into id = NULL, which matches no row.
                return "DELETE FROM `bloodDetailTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodDetailData value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfBloodDetailData = new EntityDeletionOrUpdateAdapter<BloodDetailData>(__db) {
            @Override
            public String createQuery() {
                // There are eight placeholders: seven for SET, then id again for WHERE. UPDATE OR
                // ABORT throws on a constraint violation, which rolls back the batch in update().
                return "UPDATE OR ABORT `bloodDetailTable` SET `id` = ?,`bloodDetailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`SBP` = ?,`DBP` = ?,`upload` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodDetailData value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getBloodDetailTimestamp());
                stmt.bindLong(3, value.getTimestamp());
                if (value.getDateTimes() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDateTimes());
                }
                stmt.bindLong(5, value.getSBP());
                stmt.bindLong(6, value.getDBP());
                final long _tmp;
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // Second binding of id, for the WHERE clause; a null id updates nothing.
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row, unlike deleteAll(List), which removes only the rows with
                // matching ids.
                final String _query = "DELETE FROM bloodDetailTable";
                return _query;
            }
        };
    }

    /**
     * Inserts all rows in one transaction; if any throws, setTransactionSuccessful is never
     * reached and none are kept.
     */
    @Override
    public void insert(final BloodDetailData... bloodDetailModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBloodDetailData.insert(bloodDetailModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same all-or-nothing behaviour as insert(...), for a List.
     */
    @Override
    public void insertAll(final List<BloodDetailData> bloodDetailModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBloodDetailData.insert(bloodDetailModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by id in one transaction; objects with no matching row change nothing.
     */
    @Override
    public void delete(final BloodDetailData... bloodDetailModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBloodDetailData.handleMultiple(bloodDetailModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<BloodDetailData> bloodDetailModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBloodDetailData.handleMultiple(bloodDetailModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Objects whose id has no row are skipped without error; a thrown constraint failure rolls
     * back the whole batch.
     */
    @Override
    public void update(final BloodDetailData... bloodDetailModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBloodDetailData.handleMultiple(bloodDetailModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it is handed back even when the delete throws.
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
     * Loads every row; an empty table gives an empty list.
     */
    @Override
    public List<BloodDetailData> getAll() {
        final String _sql = "SELECT * FROM bloodDetailTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order from SELECT * does not matter; a
            // missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
            final int _cursorIndexOfSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "SBP");
            final int _cursorIndexOfDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "DBP");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final List<BloodDetailData> _result = new ArrayList<BloodDetailData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BloodDetailData _item;
                final Long _tmpId;
                // Only id and dateTimes get NULL checks, mirroring the nullable bindings in the
                // writers.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final long _tmpBloodDetailTimestamp;
                _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpDateTimes;
                if (_cursor.isNull(_cursorIndexOfDateTimes)) {
                    _tmpDateTimes = null;
                } else {
                    _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
                }
                final int _tmpSBP;
                _tmpSBP = _cursor.getInt(_cursorIndexOfSBP);
                final int _tmpDBP;
                _tmpDBP = _cursor.getInt(_cursorIndexOfDBP);
                final boolean _tmpUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUpload);
                // Any nonzero stored value reads back as true.
                _tmpUpload = _tmp != 0;
                // Arguments must follow the constructor's parameter order. SBP and DBP are both
                // int, so swapping them would compile but put each value in the other's field.
                _item = new BloodDetailData(_tmpId,_tmpBloodDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpSBP,_tmpDBP,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if reading throws, so neither the cursor nor the pooled query is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose bloodDetailTimestamp equals the argument exactly; with no match the
     * list is empty.
     */
    @Override
    public List<BloodDetailData> query(final long bloodDetailTimestamp) {
        final String _sql = "SELECT * FROM bloodDetailTable WHERE bloodDetailTimestamp = ?";
        // One argument, bound at position 1 before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bloodDetailTimestamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
            final int _cursorIndexOfSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "SBP");
            final int _cursorIndexOfDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "DBP");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final List<BloodDetailData> _result = new ArrayList<BloodDetailData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BloodDetailData _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final long _tmpBloodDetailTimestamp;
                _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpDateTimes;
                if (_cursor.isNull(_cursorIndexOfDateTimes)) {
                    _tmpDateTimes = null;
                } else {
                    _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
                }
                final int _tmpSBP;
                _tmpSBP = _cursor.getInt(_cursorIndexOfSBP);
                final int _tmpDBP;
                _tmpDBP = _cursor.getInt(_cursorIndexOfDBP);
                final boolean _tmpUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUpload);
                _tmpUpload = _tmp != 0;
                _item = new BloodDetailData(_tmpId,_tmpBloodDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpSBP,_tmpDBP,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every column is a long, int, String or 0/1 flag read directly, so no type
     * converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Stores BloodData rows in bloodTable through a RoomDatabase. The constructor builds one reusable
 * statement holder for each write: insert-or-replace, delete by id, update by id and clear table.
 * Each write method wraps its holder in a transaction that commits only if every row succeeds.
 * Each read method acquires a pooled query, binds its arguments in the order the placeholders
 * appear in the SQL, walks the cursor and rebuilds BloodData objects column by column. It then
 * closes the cursor and releases the query. Every method blocks the calling thread, and the
 * methods share only the database handle and the holders created once in the constructor.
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

import com.pelrara.smartime2.bean.dao.BloodData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method reads from or writes to the database passed to the constructor; nothing from a
 * query is kept between calls.
 */
public final class BloodDao_Impl implements BloodDao {
    /**
     * Database handle used for the thread check, the transactions and every query below.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole rows with INSERT OR REPLACE, so inserting a BloodData whose id equals an
     * existing row's id overwrites that row instead of failing on the conflict.
     */
    private final EntityInsertionAdapter<BloodData> __insertionAdapterOfBloodData;

    /**
     * Deletes by id alone; every other field of the passed BloodData is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<BloodData> __deletionAdapterOfBloodData;

    /**
     * Rewrites all thirteen columns of the row whose id matches the object's id.
     */
    private final EntityDeletionOrUpdateAdapter<BloodData> __updateAdapterOfBloodData;

    /**
     * Holder for the parameterless statement that empties bloodTable; deleteAll() borrows it and
     * must hand it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BloodDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBloodData = new EntityInsertionAdapter<BloodData>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder positions used in bind below, with
                // id at position 1 and upload at 13. Adding or reordering a column means changing
                // both together.
                return "INSERT OR REPLACE INTO `bloodTable` (`id`,`mid`,`bloodDetailTimestamp`,`dateTimes`,`macAddress`,`timestamp`,`maxSBP`,`minSBP`,`avgSBP`,`maxDBP`,`minDBP`,`avgDBP`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodData value) {
                // id is a boxed Long that may be null, so it is bound as SQL NULL instead of being
                // unboxed, which would throw.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // mid, the timestamps and the six SBP/DBP values are bound without any null check,
                // unlike id, dateTimes and macAddress.
                stmt.bindLong(2, value.getMid());
                stmt.bindLong(3, value.getBloodDetailTimestamp());
                // dateTimes and macAddress are the only text columns, and either may be null.
                if (value.getDateTimes() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDateTimes());
                }
                if (value.getMacAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMacAddress());
                }
                stmt.bindLong(6, value.getTimestamp());
                stmt.bindLong(7, value.getMaxSBP());
                stmt.bindLong(8, value.getMinSBP());
                stmt.bindLong(9, value.getAvgSBP());
                stmt.bindLong(10, value.getMaxDBP());
                stmt.bindLong(11, value.getMinDBP());
                stmt.bindLong(12, value.getAvgDBP());
                final long _tmp;
                // SQLite has no boolean type, so the flag is stored as the integer 1 for true and
                // 0 for false.
                _tmp = value.getUpload() ? 1 : 0;
                stmt.bindLong(13, _tmp);
            }
        };
        this.__deletionAdapterOfBloodData = new EntityDeletionOrUpdateAdapter<BloodData>(__db) {
            @Override
            public String createQuery() {
                // With a null id the clause becomes id = NULL, which is never true in SQL, so such
                // an object deletes nothing.
                return "DELETE FROM `bloodTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodData value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfBloodData = new EntityDeletionOrUpdateAdapter<BloodData>(__db) {
            @Override
            public String createQuery() {
                // There are fourteen placeholders: thirteen for SET, then id again for WHERE.
                // UPDATE OR ABORT throws on a constraint violation, and update() then rolls back
                // every row in the batch.
                return "UPDATE OR ABORT `bloodTable` SET `id` = ?,`mid` = ?,`bloodDetailTimestamp` = ?,`dateTimes` = ?,`macAddress` = ?,`timestamp` = ?,`maxSBP` = ?,`minSBP` = ?,`avgSBP` = ?,`maxDBP` = ?,`minDBP` = ?,`avgDBP` = ?,`upload` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodData value) {
                // Positions 1 to 13 repeat the insertion binding exactly; keep the two in step
                // when columns change.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getMid());
                stmt.bindLong(3, value.getBloodDetailTimestamp());
                if (value.getDateTimes() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDateTimes());
                }
                if (value.getMacAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMacAddress());
                }
                stmt.bindLong(6, value.getTimestamp());
                stmt.bindLong(7, value.getMaxSBP());
                stmt.bindLong(8, value.getMinSBP());
                stmt.bindLong(9, value.getAvgSBP());
                stmt.bindLong(10, value.getMaxDBP());
                stmt.bindLong(11, value.getMinDBP());
                stmt.bindLong(12, value.getAvgDBP());
                final long _tmp;
                _tmp = value.getUpload() ? 1 : 0;
                stmt.bindLong(13, _tmp);
                // The id is bound a second time into the WHERE placeholder; a null id matches no
                // row, so that object updates nothing.
                if (value.getId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row in bloodTable is removed whatever its id.
                final String _query = "DELETE FROM bloodTable";
                return _query;
            }
        };
    }

    /**
     * Inserts all given rows in one transaction. If any row throws, endTransaction runs without
     * setTransactionSuccessful and none of them are kept. For example, three objects where the
     * third fails leave the table unchanged. An empty array changes nothing.
     */
    @Override
    public void insert(final BloodData... bloodModel) {
        // Throws if the calling thread is inside a suspending transaction, where this blocking
        // call is not allowed; it must run before beginTransaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBloodData.insert(bloodModel);
            // Only this mark makes endTransaction commit; an exception before it skips the mark
            // and the writes are rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same all-or-nothing transaction as insert(...), taking a List instead of an array.
     */
    @Override
    public void insertAll(final List<BloodData> bloodModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBloodData.insert(bloodModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the rows whose ids match the given objects, all in one transaction. The row count
     * that handleMultiple returns is discarded, so a caller cannot tell how many rows went.
     */
    @Override
    public void delete(final BloodData... bloodModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBloodData.handleMultiple(bloodModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Unlike the no-argument deleteAll(), this removes only the rows matching the ids of the
     * listed objects.
     */
    @Override
    public void deleteAll(final List<BloodData> bloodModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBloodData.handleMultiple(bloodModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each object's row by id in one transaction. Objects with no matching row are skipped
     * without error, while a thrown constraint failure rolls back every update in the batch.
     */
    @Override
    public void update(final BloodData... bloodModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBloodData.handleMultiple(bloodModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Clears bloodTable inside a transaction using the shared statement holder.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in finally after it
        // ends, so it is handed back even when the delete throws.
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
     * Loads every row of bloodTable into a new list; an empty table gives an empty list, never
     * null.
     */
    @Override
    public List<BloodData> getAll() {
        final String _sql = "SELECT * FROM bloodTable";
        // A pooled query with zero bound arguments; it is released in the finally block so the
        // pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal;
        // this method itself closes the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name rather than position, so the order SELECT * returns does
            // not matter. A missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
            final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
            final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
            final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
            final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
            final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
            final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            // The list is sized to the row count up front, so it never regrows while filling.
            final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BloodData _item;
                final Long _tmpId;
                // Only id, dateTimes and macAddress are checked for NULL, matching the nullable
                // bindings in the writers. The other columns are read straight into primitives.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpMid;
                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                final long _tmpBloodDetailTimestamp;
                _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
                final String _tmpDateTimes;
                if (_cursor.isNull(_cursorIndexOfDateTimes)) {
                    _tmpDateTimes = null;
                } else {
                    _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
                }
                final String _tmpMacAddress;
                if (_cursor.isNull(_cursorIndexOfMacAddress)) {
                    _tmpMacAddress = null;
                } else {
                    _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpMaxSBP;
                _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
                final int _tmpMinSBP;
                _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
                final int _tmpAvgSBP;
                _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
                final int _tmpMaxDBP;
                _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
                final int _tmpMinDBP;
                _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
                final int _tmpAvgDBP;
                _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
                final boolean _tmpUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUpload);
                // Any nonzero stored integer reads back as true: a stored 1 gives true and 0 gives
                // false.
                _tmpUpload = _tmp != 0;
                // Arguments must follow the constructor's parameter order. The six SBP/DBP values
                // are all int, so swapping two of them would compile but put values in the wrong
                // fields.
                _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when reading throws,
            // so neither is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows whose timestamp equals the argument exactly and whose mid matches as well. A
     * correct timestamp with a different mid gives an empty list.
     */
    @Override
    public List<BloodData> query(final long timestamp, final int mid) {
        final String _sql = "SELECT * FROM bloodTable WHERE timestamp = ? AND mid = ?";
        // Two arguments, bound in the order timestamp then mid to match the placeholders in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long) mid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
            final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
            final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
            final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
            final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
            final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
            final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BloodData _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpMid;
                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                final long _tmpBloodDetailTimestamp;
                _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
                final String _tmpDateTimes;
                if (_cursor.isNull(_cursorIndexOfDateTimes)) {
                    _tmpDateTimes = null;
                } else {
                    _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
                }
                final String _tmpMacAddress;
                if (_cursor.isNull(_cursorIndexOfMacAddress)) {
                    _tmpMacAddress = null;
                } else {
                    _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpMaxSBP;
                _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
                final int _tmpMinSBP;
                _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
                final int _tmpAvgSBP;
                _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
                final int _tmpMaxDBP;
                _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
                final int _tmpMinDBP;
                _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
                final int _tmpAvgDBP;
                _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
                final boolean _tmpUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUpload);
                _tmpUpload = _tmp != 0;
                _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one mid's rows whose timestamp lies in the inclusive range from start to end. With
     * start 100 and end 200, rows at 100 and at 200 are both returned. If start is greater than
     * end, BETWEEN matches nothing and the list is empty.
     */
    @Override
    public List<BloodData> query(final long start, final long end, final int mid) {
        final String _sql = "SELECT * FROM bloodTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // mid is bound first even though it is the last parameter, because its placeholder comes
        // first in the SQL.
        _statement.bindLong(_argIndex, (long) mid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        _argIndex = 3;
        _statement.bindLong(_argIndex, end);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
            final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
            final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
            final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
            final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
            final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
            final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BloodData _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpMid;
                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                final long _tmpBloodDetailTimestamp;
                _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
                final String _tmpDateTimes;
                if (_cursor.isNull(_cursorIndexOfDateTimes)) {
                    _tmpDateTimes = null;
                } else {
                    _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
                }
                final String _tmpMacAddress;
                if (_cursor.isNull(_cursorIndexOfMacAddress)) {
                    _tmpMacAddress = null;
                } else {
                    _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpMaxSBP;
                _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
                final int _tmpMinSBP;
                _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
                final int _tmpAvgSBP;
                _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
                final int _tmpMaxDBP;
                _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
                final int _tmpMinDBP;
                _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
                final int _tmpAvgDBP;
                _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
                final boolean _tmpUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUpload);
                _tmpUpload = _tmp != 0;
                _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with the given upload flag whose six SBP and DBP columns are all strictly
     * greater than filter. For example, with filter 0 a row whose minDBP is 0 is left out even if
     * every other value is positive.
     */
    @Override
    public List<BloodData> query(final boolean upload, final int filter) {
        final String _sql = "SELECT * FROM bloodTable WHERE upload = ? AND minSBP > ? AND maxSBP > ? AND avgSBP > ? AND minDBP > ? AND maxDBP > ? AND avgDBP > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        final long _tmp;
        // The boolean argument becomes 1 or 0 so it compares equal to the integer form stored by
        // the writers.
        _tmp = upload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The same filter value fills placeholders 2 through 7. Changing the SQL predicate count
        // requires changing the argument count passed to RoomSQLiteQuery.acquire as well.
        _statement.bindLong(_argIndex, (long) filter);
        _argIndex = 3;
        _statement.bindLong(_argIndex, (long) filter);
        _argIndex = 4;
        _statement.bindLong(_argIndex, (long) filter);
        _argIndex = 5;
        _statement.bindLong(_argIndex, (long) filter);
        _argIndex = 6;
        _statement.bindLong(_argIndex, (long) filter);
        _argIndex = 7;
        _statement.bindLong(_argIndex, (long) filter);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
            final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
            final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
            final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
            final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
            final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
            final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BloodData _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpMid;
                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                final long _tmpBloodDetailTimestamp;
                _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
                final String _tmpDateTimes;
                if (_cursor.isNull(_cursorIndexOfDateTimes)) {
                    _tmpDateTimes = null;
                } else {
                    _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
                }
                final String _tmpMacAddress;
                if (_cursor.isNull(_cursorIndexOfMacAddress)) {
                    _tmpMacAddress = null;
                } else {
                    _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpMaxSBP;
                _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
                final int _tmpMinSBP;
                _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
                final int _tmpAvgSBP;
                _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
                final int _tmpMaxDBP;
                _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
                final int _tmpMinDBP;
                _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
                final int _tmpAvgDBP;
                _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
                final boolean _tmpUpload;
                // Named _tmp_1 because _tmp already holds the bound upload argument in this
                // method's scope.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
                _tmpUpload = _tmp_1 != 0;
                _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every column maps directly to a long, int, String or boolean (stored as 0 or
     * 1), so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

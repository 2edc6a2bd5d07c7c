/*
 * Stores and reads HeartData rows in the heartTable SQLite table through Room, implementing
 * HeartDao. The constructor builds four reusable statement helpers on the shared RoomDatabase: an
 * insert-or-replace adapter, a delete-by-id adapter, an update-by-id adapter and a clear-table
 * statement. Every write method wraps its helper in a database transaction, so a batch either
 * commits in full or rolls back. Every read binds its arguments into a pooled query, walks the
 * cursor once and maps each row into a new HeartData, keeping nulls only for id, macAddress and
 * dateTimes.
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

import com.pelrara.smartime2.bean.dao.HeartData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no per-call state: every field is final and set once in the constructor, and each method
 * acquires and releases its own statement or cursor.
 */
public final class HeartDao_Impl implements HeartDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transaction calls
   * used by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eleven HeartData properties into an INSERT OR REPLACE, so a row that clashes with an
   * existing key or unique constraint overwrites the old row instead of failing.
   */
  private final EntityInsertionAdapter<HeartData> __insertionAdapterOfHeartData;

  /**
   * Deletes by id alone; the other properties of the passed object play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<HeartData> __deletionAdapterOfHeartData;

  /**
   * Rewrites every column of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<HeartData> __updateAdapterOfHeartData;

  /**
   * A single compiled DELETE with no arguments, shared by calls to deleteAll() and acquired and
   * released around each one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HeartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartData = new EntityInsertionAdapter<HeartData>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder positions 1 to 11 that bind() fills, so a column
        // added or moved must be moved in both places.
        return "INSERT OR REPLACE INTO `heartTable` (`id`,`mid`,`detailTimestamp`,`macAddress`,`timestamp`,`dateTimes`,`avgHeart`,`maxHeart`,`minHeart`,`heartRate`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartData value) {
        // id is a boxed Long; a null is bound as SQL NULL instead of being unboxed, which would
        // throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getDetailTimestamp());
        // macAddress and dateTimes are the only nullable text columns; a null goes in as SQL NULL
        // and the readers below turn it back into null.
        if (value.getMacAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMacAddress());
        }
        stmt.bindLong(5, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindLong(7, value.getAvgHeart());
        stmt.bindLong(8, value.getMaxHeart());
        stmt.bindLong(9, value.getMinHeart());
        stmt.bindLong(10, value.getHeartRate());
        final int _tmp;
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfHeartData = new EntityDeletionOrUpdateAdapter<HeartData>(__db) {
      @Override
      public String createQuery() {
        // An object with a null id binds NULL, and `id` = NULL is never true in SQL, so such an
        // object deletes nothing.
        return "DELETE FROM `heartTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfHeartData = new EntityDeletionOrUpdateAdapter<HeartData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, which skips
        // setTransactionSuccessful in update() and rolls back the whole batch.
        return "UPDATE OR ABORT `heartTable` SET `id` = ?,`mid` = ?,`detailTimestamp` = ?,`macAddress` = ?,`timestamp` = ?,`dateTimes` = ?,`avgHeart` = ?,`maxHeart` = ?,`minHeart` = ?,`heartRate` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getDetailTimestamp());
        if (value.getMacAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMacAddress());
        }
        stmt.bindLong(5, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindLong(7, value.getAvgHeart());
        stmt.bindLong(8, value.getMaxHeart());
        stmt.bindLong(9, value.getMinHeart());
        stmt.bindLong(10, value.getHeartRate());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // The id is bound again at position 12 for the WHERE clause, so the matched row gets its
        // id rewritten with the same value; a null id matches no row and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in heartTable is removed.
        final String _query = "DELETE FROM heartTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(HeartData... heartData) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per element in the order given; if one throws, the transaction is
      // never marked successful and endTransaction in finally rolls back every row of the batch.
      __insertionAdapterOfHeartData.insert(heartData);
      // Only this mark lets endTransaction commit; without it the inserts are discarded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<HeartData> heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeartData.insert(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HeartData... heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each element and returns the number of rows affected,
      // which this void method drops.
      __deletionAdapterOfHeartData.handleMultiple(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<HeartData> heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeartData.handleMultiple(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HeartData... heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose id has no row affects zero rows without an error, so missing rows are
      // skipped silently.
      __updateAdapterOfHeartData.handleMultiple(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and handed back after it ends,
    // inside finally, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<HeartData> getAll() {
    final String _sql = "SELECT * FROM heartTable";
    // Pooled query object sized for zero bound arguments; release() in the finally block returns
    // it to the pool once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a column missing from the
      // result throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfAvgHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Presized to the row count; a query with no rows returns an empty list, never null.
      final List<HeartData> _result = new ArrayList<HeartData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeartData _item;
        final Long _tmpId;
        // id is the only nullable numeric column, so it alone is checked with isNull; the other
        // numbers are read straight into primitives.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        // mid is read as an int, matching the int parameter the query methods bind.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpAvgHeart;
        _tmpAvgHeart = _cursor.getInt(_cursorIndexOfAvgHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        final int _tmpHeartRate;
        _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Example: a stored 1 gives true and a stored 0 gives false.
        _tmpUpload = _tmp != 0;
        // Arguments follow the eleven columns in order; swapping two same-typed ints such as
        // maxHeart and minHeart would still compile but fill the wrong fields.
        _item = new HeartData(_tmpId,_tmpMid,_tmpDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpAvgHeart,_tmpMaxHeart,_tmpMinHeart,_tmpHeartRate,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HeartData> query(long timestamp, int mid) {
    // Exact match on both columns; rows with the same mid but another timestamp are not returned.
    final String _sql = "SELECT * FROM heartTable WHERE timestamp = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows placeholder order, so timestamp takes position 1 and mid position 2; for
    // example timestamp 1000 and mid 2 find only rows holding both values.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfAvgHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<HeartData> _result = new ArrayList<HeartData>(_cursor.getCount());
      // Each row is mapped exactly as in getAll.
      while(_cursor.moveToNext()) {
        final HeartData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpAvgHeart;
        _tmpAvgHeart = _cursor.getInt(_cursorIndexOfAvgHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        final int _tmpHeartRate;
        _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new HeartData(_tmpId,_tmpMid,_tmpDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpAvgHeart,_tmpMaxHeart,_tmpMinHeart,_tmpHeartRate,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HeartData> query(long startTime, long endTime, int mid) {
    // BETWEEN includes both ends: with startTime 100 and endTime 200, rows at 100 and at 200 are
    // returned, while a startTime above endTime matches nothing.
    final String _sql = "SELECT * FROM heartTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // mid is bound first because its placeholder comes first in the SQL, even though it is the
    // last parameter; swapping the order would compare mid against the time bounds.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfAvgHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<HeartData> _result = new ArrayList<HeartData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeartData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpAvgHeart;
        _tmpAvgHeart = _cursor.getInt(_cursorIndexOfAvgHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        final int _tmpHeartRate;
        _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new HeartData(_tmpId,_tmpMid,_tmpDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpAvgHeart,_tmpMaxHeart,_tmpMinHeart,_tmpHeartRate,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HeartData> query(boolean upload, int heartRate) {
    // upload must match exactly, while heartRate is a strict lower bound: upload false with
    // heartRate 0 returns rows not yet uploaded whose heartRate is at least 1.
    final String _sql = "SELECT * FROM heartTable WHERE upload = ? AND heartRate > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 so it compares equal to the values bind() stores in the upload
    // column.
    _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, heartRate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfAvgHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<HeartData> _result = new ArrayList<HeartData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeartData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpAvgHeart;
        _tmpAvgHeart = _cursor.getInt(_cursorIndexOfAvgHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        final int _tmpHeartRate;
        _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        final boolean _tmpUpload;
        // Named _tmp_1 because _tmp already holds the bound upload argument in this method's
        // scope.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item = new HeartData(_tmpId,_tmpMid,_tmpDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpAvgHeart,_tmpMaxHeart,_tmpMinHeart,_tmpHeartRate,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every HeartData property maps to a native SQLite type, so no TypeConverter class
   * is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

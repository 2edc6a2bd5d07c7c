/*
 * Maps StepData objects to rows of stepTable and back through a RoomDatabase. Writes go through
 * three statement adapters built once in the constructor (insert-or-replace, delete by id, update
 * by id) and one shared delete-all statement. Each write method wraps its whole batch in a single
 * transaction, so an exception rolls the batch back. Reads bind their filter values into a pooled
 * query, walk the cursor and rebuild each row through the eleven-argument StepData constructor,
 * with upload stored as 0 or 1. The column order in the insert and update SQL must match the
 * parameter indexes in the bind methods and the column names read back by every query.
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

import com.pelrara.smartime2.bean.dao.StepData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every public method calls assertNotSuspendingTransaction before it touches the database, and
 * every method that opens a transaction ends it in a finally block.
 */
@SuppressWarnings("unchecked")
public final class StepDao_Impl implements StepDao {
  /**
   * Database that every statement and transaction in this class runs against; the adapters below
   * are tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes on a uniqueness rule is replaced instead
   * of making the insert fail.
   */
  private final EntityInsertionAdapter<StepData> __insertionAdapterOfStepData;

  /**
   * Deletes by matching id alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<StepData> __deletionAdapterOfStepData;

  /**
   * Rewrites all eleven columns of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<StepData> __updateAdapterOfStepData;

  /**
   * One DELETE for the whole table, shared between calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and the shared statement; no SQL runs until one of the DAO methods is
   * called.
   */
  public StepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepData = new EntityInsertionAdapter<StepData>(__db) {
      @Override
      public String createQuery() {
        // The eleven columns listed here fix the parameter indexes 1 to 11 that bind must follow.
        // OR REPLACE makes a uniqueness clash delete the old row and insert this one rather than
        // abort.
        return "INSERT OR REPLACE INTO `stepTable` (`id`,`timestamp`,`dateTimes`,`mid`,`macAddress`,`totalStep`,`totalCalorie`,`totalDistance`,`stepDetailTimestamp`,`deviceType`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepData value) {
        // The null check comes first because bindLong takes a primitive long, and unboxing a null
        // Long would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getTimestamp());
        // The nullable strings dateTimes and macAddress are checked the same way; primitive fields
        // such as timestamp and mid are bound directly.
        if (value.getDateTimes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateTimes());
        }
        stmt.bindLong(4, value.getMid());
        if (value.getMacAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMacAddress());
        }
        stmt.bindLong(6, value.getTotalStep());
        stmt.bindDouble(7, value.getTotalCalorie());
        stmt.bindDouble(8, value.getTotalDistance());
        stmt.bindLong(9, value.getStepDetailTimestamp());
        stmt.bindLong(10, value.getDeviceType());
        final int _tmp;
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false; the read
        // side turns any non-zero value back into true.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfStepData = new EntityDeletionOrUpdateAdapter<StepData>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an object deletes
        // nothing.
        return "DELETE FROM `stepTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfStepData = new EntityDeletionOrUpdateAdapter<StepData>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 sets id and parameter 12 selects the row by id; both take the same value, so
        // a row's id never changes here. OR ABORT makes a constraint clash throw, and the calling
        // transaction then rolls back.
        return "UPDATE OR ABORT `stepTable` SET `id` = ?,`timestamp` = ?,`dateTimes` = ?,`mid` = ?,`macAddress` = ?,`totalStep` = ?,`totalCalorie` = ?,`totalDistance` = ?,`stepDetailTimestamp` = ?,`deviceType` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateTimes());
        }
        stmt.bindLong(4, value.getMid());
        if (value.getMacAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMacAddress());
        }
        stmt.bindLong(6, value.getTotalStep());
        stmt.bindDouble(7, value.getTotalCalorie());
        stmt.bindDouble(8, value.getTotalDistance());
        stmt.bindLong(9, value.getStepDetailTimestamp());
        stmt.bindLong(10, value.getDeviceType());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // The id is bound a second time for the WHERE clause; a null id matches no row, so nothing
        // is updated for that object.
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
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM stepTable";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps to a long, int, double, String or boolean, so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(StepData... data) {
    __db.assertNotSuspendingTransaction();
    // The whole varargs batch is one transaction. setTransactionSuccessful is reached only if
    // every insert succeeds, and endTransaction in finally then commits; after an exception it
    // rolls back all of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStepData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<StepData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStepData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StepData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStepData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<StepData> stepDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStepData.handleMultiple(stepDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StepData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStepData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public List<StepData> getAll() {
    final String _sql = "SELECT * FROM stepTable";
    // Pooled query with zero bind arguments; the release in finally returns it to the pool only
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A column missing from the
      // result throws here instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTotalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStep");
      final int _cursorIndexOfTotalCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalorie");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Capacity comes from the cursor's row count, so the list does not have to grow while it is
      // filled.
      final List<StepData> _result = new ArrayList<StepData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepData _item;
        final Long _tmpId;
        // The id is checked for NULL first so that a NULL id gives a null Long rather than a
        // number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        // dateTimes and macAddress keep NULL as null; the numeric columns are read straight into
        // primitives with getLong, getInt or getDouble.
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpTotalStep;
        _tmpTotalStep = _cursor.getInt(_cursorIndexOfTotalStep);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any non-zero stored value reads as true; for example, a stored 2 yields upload true.
        _tmpUpload = _tmp != 0;
        // Argument order must match the StepData constructor: id, timestamp, dateTimes, mid,
        // macAddress, totalStep, totalCalorie, totalDistance, stepDetailTimestamp, deviceType,
        // upload.
        _item = new StepData(_tmpId,_tmpTimestamp,_tmpDateTimes,_tmpMid,_tmpMacAddress,_tmpTotalStep,_tmpTotalCalorie,_tmpTotalDistance,_tmpStepDetailTimestamp,_tmpDeviceType,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on a normal return and on an
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepData> query(long startTimeStamp, long endTimeStamp, int mid) {
    final String _sql = "SELECT * FROM stepTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bind order follows the placeholders in the SQL (mid, then start, then end), not the order of
    // the method's parameters.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimeStamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTotalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStep");
      final int _cursorIndexOfTotalCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalorie");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The rows are turned into objects the same way as in getAll.
      final List<StepData> _result = new ArrayList<StepData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpTotalStep;
        _tmpTotalStep = _cursor.getInt(_cursorIndexOfTotalStep);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        // A change to the StepData constructor or to the table's columns has to be made in each of
        // these mapping loops, since each query repeats it.
        _item = new StepData(_tmpId,_tmpTimestamp,_tmpDateTimes,_tmpMid,_tmpMacAddress,_tmpTotalStep,_tmpTotalCalorie,_tmpTotalDistance,_tmpStepDetailTimestamp,_tmpDeviceType,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepData> query(long timestamp, int mid) {
    final String _sql = "SELECT * FROM stepTable WHERE timestamp = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // timestamp is bound first to match its placeholder's position in the WHERE clause.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTotalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStep");
      final int _cursorIndexOfTotalCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalorie");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<StepData> _result = new ArrayList<StepData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpTotalStep;
        _tmpTotalStep = _cursor.getInt(_cursorIndexOfTotalStep);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new StepData(_tmpId,_tmpTimestamp,_tmpDateTimes,_tmpMid,_tmpMacAddress,_tmpTotalStep,_tmpTotalCalorie,_tmpTotalDistance,_tmpStepDetailTimestamp,_tmpDeviceType,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepData> query(long timestamp, int mid, String macAddress) {
    final String _sql = "SELECT * FROM stepTable WHERE timestamp = ? AND mid = ? AND macAddress = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 3;
    // A null macAddress binds NULL, and macAddress = NULL is never true in SQL, so the call then
    // returns an empty list, even for rows whose macAddress is NULL.
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTotalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStep");
      final int _cursorIndexOfTotalCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalorie");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<StepData> _result = new ArrayList<StepData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpTotalStep;
        _tmpTotalStep = _cursor.getInt(_cursorIndexOfTotalStep);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new StepData(_tmpId,_tmpTimestamp,_tmpDateTimes,_tmpMid,_tmpMacAddress,_tmpTotalStep,_tmpTotalCalorie,_tmpTotalDistance,_tmpStepDetailTimestamp,_tmpDeviceType,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepData> query(boolean upload, int totalStep) {
    final String _sql = "SELECT * FROM stepTable WHERE upload = ? AND totalStep > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // true binds 1 and false binds 0, so only rows stored as exactly 1 or 0 match; the write
    // adapters in this class store only those two values.
    _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, totalStep);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTotalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStep");
      final int _cursorIndexOfTotalCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalorie");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<StepData> _result = new ArrayList<StepData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpTotalStep;
        _tmpTotalStep = _cursor.getInt(_cursorIndexOfTotalStep);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final boolean _tmpUpload;
        // Named _tmp_1 because _tmp already holds the bound flag in this method's scope.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item = new StepData(_tmpId,_tmpTimestamp,_tmpDateTimes,_tmpMid,_tmpMacAddress,_tmpTotalStep,_tmpTotalCalorie,_tmpTotalDistance,_tmpStepDetailTimestamp,_tmpDeviceType,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

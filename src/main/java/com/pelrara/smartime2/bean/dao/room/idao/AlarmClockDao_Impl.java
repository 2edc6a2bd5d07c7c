/*
 * Implements AlarmClockDao as SQL on AlarmClockTable through the RoomDatabase it is given. The
 * constructor prepares reusable adapters for insert, delete by id and update by id, plus a shared
 * delete-all statement. The write methods run these inside one database transaction per call, so a
 * batch either commits whole or is rolled back. The read methods bind their arguments into a
 * pooled query and turn every cursor row into an AlarmClockData through its nine-argument
 * constructor. They then close the cursor and release the query in a finally block.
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
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrara.smartime2.bean.dao.AlarmClockData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmClockDao_Impl implements AlarmClockDao {
  // Every adapter, statement and transaction in this class runs on this one database.
  private final RoomDatabase __db;

  // Writes all nine columns with INSERT OR REPLACE, so inserting an object whose id already exists
  // replaces that row instead of failing.
  private final EntityInsertionAdapter<AlarmClockData> __insertionAdapterOfAlarmClockData;

  // Matches rows by id only; the other fields of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<AlarmClockData> __deletionAdapterOfAlarmClockData;

  // Overwrites all nine columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<AlarmClockData> __updateAdapterOfAlarmClockData;

  // The statement that clears the whole table; deleteAll() acquires it and releases it on every
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AlarmClockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmClockData = new EntityInsertionAdapter<AlarmClockData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order follows this column list, so bind must fill positions 1 to 9 in
        // exactly this order or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `AlarmClockTable` (`id`,`mac`,`mid`,`upload`,`time`,`type`,`cycle`,`alarm_time`,`remind`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmClockData value) {
        // Each nullable field is checked and bound with bindNull when absent, so missing values
        // are stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        // mid is a primitive int, so it is always bound and never stored as NULL.
        stmt.bindLong(3, value.getMid());
        if (value.getUpload() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpload());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getCycle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCycle());
        }
        if (value.getAlarm_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlarm_time());
        }
        if (value.getRemind() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemind());
        }
      }
    };
    this.__deletionAdapterOfAlarmClockData = new EntityDeletionOrUpdateAdapter<AlarmClockData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AlarmClockTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmClockData value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an object deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAlarmClockData = new EntityDeletionOrUpdateAdapter<AlarmClockData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops the statement and throws, and the surrounding
        // transaction is then rolled back.
        return "UPDATE OR ABORT `AlarmClockTable` SET `id` = ?,`mac` = ?,`mid` = ?,`upload` = ?,`time` = ?,`type` = ?,`cycle` = ?,`alarm_time` = ?,`remind` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmClockData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        stmt.bindLong(3, value.getMid());
        if (value.getUpload() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpload());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getCycle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCycle());
        }
        if (value.getAlarm_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlarm_time());
        }
        if (value.getRemind() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemind());
        }
        // Position 10 feeds the WHERE clause; it repeats the id from position 1, so the key itself
        // never changes, and a null id matches no row.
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
        // There is no WHERE clause, so every alarm row is removed whatever its mid or mac.
        return "DELETE FROM AlarmClockTable";
      }
    };
  }

  @Override
  public void insert(final AlarmClockData... alarmData) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch: an exception on any element skips
    // setTransactionSuccessful, so endTransaction rolls back every row of the call. For example,
    // three alarms where the third fails leave the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmClockData.insert(alarmData);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an exception is thrown, and commits only if setTransactionSuccessful was
      // reached first.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<AlarmClockData> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Works like the varargs insert but takes a List; the whole list shares one transaction.
      __insertionAdapterOfAlarmClockData.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AlarmClockData> getAll() {
    final String _sql = "SELECT * FROM AlarmClockTable";
    // acquire takes a pooled query with the given number of bind slots, here none; the finally
    // block releases it, so it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor has to be closed, and the finally block closes it even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // rather than letting the loop misread data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time");
      final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<AlarmClockData> _result = new ArrayList<AlarmClockData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmClockData _item;
        final Long _tmpId;
        // Each nullable column is tested with isNull first, so SQL NULL becomes a Java null in the
        // object.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final int _tmpMid;
        // mid needs no null check because the field is a primitive int.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpUpload;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmpUpload = null;
        } else {
          _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCycle;
        if (_cursor.isNull(_cursorIndexOfCycle)) {
          _tmpCycle = null;
        } else {
          _tmpCycle = _cursor.getString(_cursorIndexOfCycle);
        }
        final String _tmpAlarm_time;
        if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
          _tmpAlarm_time = null;
        } else {
          _tmpAlarm_time = _cursor.getString(_cursorIndexOfAlarmTime);
        }
        final String _tmpRemind;
        if (_cursor.isNull(_cursorIndexOfRemind)) {
          _tmpRemind = null;
        } else {
          _tmpRemind = _cursor.getString(_cursorIndexOfRemind);
        }
        // The arguments must follow the AlarmClockData constructor's order: id, mac, mid, upload,
        // time, type, cycle, alarm_time, remind.
        _item = new AlarmClockData(_tmpId,_tmpMac,_tmpMid,_tmpUpload,_tmpTime,_tmpType,_tmpCycle,_tmpAlarm_time,_tmpRemind);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns both resources even when a row
      // fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmClockData> query(final int mid) {
    // Returns every alarm with this mid in the order SQLite yields them, because there is no ORDER
    // BY.
    final String _sql = "SELECT * FROM AlarmClockTable WHERE mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions start at 1, not 0.
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time");
      final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
      final List<AlarmClockData> _result = new ArrayList<AlarmClockData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmClockData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpUpload;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmpUpload = null;
        } else {
          _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCycle;
        if (_cursor.isNull(_cursorIndexOfCycle)) {
          _tmpCycle = null;
        } else {
          _tmpCycle = _cursor.getString(_cursorIndexOfCycle);
        }
        final String _tmpAlarm_time;
        if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
          _tmpAlarm_time = null;
        } else {
          _tmpAlarm_time = _cursor.getString(_cursorIndexOfAlarmTime);
        }
        final String _tmpRemind;
        if (_cursor.isNull(_cursorIndexOfRemind)) {
          _tmpRemind = null;
        } else {
          _tmpRemind = _cursor.getString(_cursorIndexOfRemind);
        }
        _item = new AlarmClockData(_tmpId,_tmpMac,_tmpMid,_tmpUpload,_tmpTime,_tmpType,_tmpCycle,_tmpAlarm_time,_tmpRemind);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmClockData> queryToMid(final int... mid) {
    // The SQL text depends on how many mids are passed, so it is built on each call rather than
    // kept as a fixed string.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AlarmClockTable WHERE mid IN (");
    // A null array throws NullPointerException here; an empty array produces IN (), which SQLite
    // treats as matching no row.
    final int _inputSize = mid.length;
    // Appends one comma-separated placeholder per element. For mid = {3, 5, 7} the text becomes
    // SELECT * FROM AlarmClockTable WHERE mid IN (?,?,?), and the loop binds 3, 5 and 7 to
    // positions 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 counts fixed arguments placed before the list, and here there are none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Duplicate mids are bound as given, but IN still returns each matching row only once.
    for (int _item : mid) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time");
      final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
      final List<AlarmClockData> _result = new ArrayList<AlarmClockData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmClockData _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpUpload;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmpUpload = null;
        } else {
          _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCycle;
        if (_cursor.isNull(_cursorIndexOfCycle)) {
          _tmpCycle = null;
        } else {
          _tmpCycle = _cursor.getString(_cursorIndexOfCycle);
        }
        final String _tmpAlarm_time;
        if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
          _tmpAlarm_time = null;
        } else {
          _tmpAlarm_time = _cursor.getString(_cursorIndexOfAlarmTime);
        }
        final String _tmpRemind;
        if (_cursor.isNull(_cursorIndexOfRemind)) {
          _tmpRemind = null;
        } else {
          _tmpRemind = _cursor.getString(_cursorIndexOfRemind);
        }
        _item_1 = new AlarmClockData(_tmpId,_tmpMac,_tmpMid,_tmpUpload,_tmpTime,_tmpType,_tmpCycle,_tmpAlarm_time,_tmpRemind);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmClockData> query(final int mid, final String mac) {
    // Returns only the rows that match both this mid and this mac.
    final String _sql = "SELECT * FROM AlarmClockTable WHERE mid = ? AND mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    // A null mac binds NULL, and mac = NULL is never true, so a null argument returns an empty
    // list rather than the rows whose mac is NULL.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time");
      final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
      final List<AlarmClockData> _result = new ArrayList<AlarmClockData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmClockData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpUpload;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmpUpload = null;
        } else {
          _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCycle;
        if (_cursor.isNull(_cursorIndexOfCycle)) {
          _tmpCycle = null;
        } else {
          _tmpCycle = _cursor.getString(_cursorIndexOfCycle);
        }
        final String _tmpAlarm_time;
        if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
          _tmpAlarm_time = null;
        } else {
          _tmpAlarm_time = _cursor.getString(_cursorIndexOfAlarmTime);
        }
        final String _tmpRemind;
        if (_cursor.isNull(_cursorIndexOfRemind)) {
          _tmpRemind = null;
        } else {
          _tmpRemind = _cursor.getString(_cursorIndexOfRemind);
        }
        _item = new AlarmClockData(_tmpId,_tmpMac,_tmpMid,_tmpUpload,_tmpTime,_tmpType,_tmpCycle,_tmpAlarm_time,_tmpRemind);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final AlarmClockData... alarmData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once for each element and its count of changed rows is
      // discarded, so an object whose id matches no row changes nothing and raises no error.
      __updateAdapterOfAlarmClockData.handleMultiple(alarmData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AlarmClockData... alarmData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by its id; ids not present in the table change nothing and raise no
      // error.
      __deletionAdapterOfAlarmClockData.handleMultiple(alarmData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<AlarmClockData> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id just as delete does, but takes a List, and all its elements share one
      // transaction.
      __deletionAdapterOfAlarmClockData.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in the finally
    // block after it ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of removed rows is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long insert(final AlarmClockData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; when the id already exists, OR REPLACE
      // swaps out the old row and the id of the new row is returned.
      final long _result = __insertionAdapterOfAlarmClockData.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because every column maps straight to a Long, an int or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads OxygenData rows in the SQLite table oxygenTable through Room, as the
 * implementation of OxygenDao. The constructor builds four reusable pieces on one RoomDatabase:
 * insert, delete and update adapters that copy an OxygenData's getters into SQL placeholders, and
 * a shared statement that empties the table. Each write method opens a transaction, runs one
 * adapter over every given object and marks success, so a batch commits or rolls back as a whole.
 * Each read method binds its arguments into a pooled query and rebuilds one OxygenData per cursor
 * row through its eleven-argument constructor. It then closes the cursor and returns the query in
 * a finally block.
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

import com.pelrara.smartime2.bean.dao.OxygenData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs on the caller's thread and blocks until SQLite answers. The adapters are built
 * once per instance and reused by every call.
 */
public final class OxygenDao_Impl implements OxygenDao {
  /**
   * Database that every adapter and query here runs against; it also supplies the begin, success
   * and end calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so an object whose key clashes with an existing row overwrites
   * that row instead of failing.
   */
  private final EntityInsertionAdapter<OxygenData> __insertionAdapterOfOxygenData;

  /**
   * Deletes by id alone; no other field of the passed object is read.
   */
  private final EntityDeletionOrUpdateAdapter<OxygenData> __deletionAdapterOfOxygenData;

  /**
   * Rewrites every column of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<OxygenData> __updateAdapterOfOxygenData;

  /**
   * One compiled DELETE with no WHERE clause, reused across deleteAll() calls; it is acquired
   * before each use and released after it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OxygenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOxygenData = new EntityInsertionAdapter<OxygenData>(__db) {
      // The column order here fixes the placeholder numbers that bind() fills: id is 1, mid is 2,
      // and so on up to upload at 11.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `oxygenTable` (`id`,`mid`,`oxygenDetailTimestamp`,`macAddress`,`timestamp`,`dateTimes`,`maxOxygen`,`minOxygen`,`avgOxygen`,`oxygen`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenData value) {
        // A null id is bound as SQL NULL rather than as a number. Only id and the two String
        // fields get a null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // mid, both timestamps and the four oxygen values are bound directly with no null check.
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getOxygenDetailTimestamp());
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
        // The four oxygen readings take slots 7 to 10 in the order max, min, avg, oxygen.
        // Reordering these binds without also reordering the column list would store values in the
        // wrong columns.
        stmt.bindLong(7, value.getMaxOxygen());
        stmt.bindLong(8, value.getMinOxygen());
        stmt.bindLong(9, value.getAvgOxygen());
        stmt.bindLong(10, value.getOxygen());
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false; the read
        // methods turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfOxygenData = new EntityDeletionOrUpdateAdapter<OxygenData>(__db) {
      @Override
      public String createQuery() {
        // With a null id the clause becomes id = NULL, which SQL never treats as true, so such an
        // object deletes nothing.
        return "DELETE FROM `oxygenTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfOxygenData = new EntityDeletionOrUpdateAdapter<OxygenData>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint clash undo this statement and throw. The exception
        // skips setTransactionSuccessful in update(), so the whole batch rolls back.
        return "UPDATE OR ABORT `oxygenTable` SET `id` = ?,`mid` = ?,`oxygenDetailTimestamp` = ?,`macAddress` = ?,`timestamp` = ?,`dateTimes` = ?,`maxOxygen` = ?,`minOxygen` = ?,`avgOxygen` = ?,`oxygen` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Slots 2 to 11 mirror the insert adapter's binding one for one, so a column change must
        // be made in both adapters.
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getOxygenDetailTimestamp());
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
        stmt.bindLong(7, value.getMaxOxygen());
        stmt.bindLong(8, value.getMinOxygen());
        stmt.bindLong(9, value.getAvgOxygen());
        stmt.bindLong(10, value.getOxygen());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // The id is bound a second time for the WHERE clause in slot 12. Slot 1 only sets the id
        // column to the same value, so rows are matched but not renumbered. A null id matches no
        // row, and that object changes nothing.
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
        // Removes every row; the statement has no placeholders, so nothing is bound before it
        // runs.
        final String _query = "DELETE FROM oxygenTable";
        return _query;
      }
    };
  }

  /**
   * The list is empty because every column maps to a long, an int, a String or a boolean stored as
   * an integer, so no type converter class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(OxygenData... table) {
    // Fails at once if called inside a suspending transaction, where this blocking method must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element, in array order. An empty array runs
      // nothing, and the empty transaction still commits.
      __deletionAdapterOfOxygenData.handleMultiple(table);
      // Reached only if every delete succeeded. If one throws, endTransaction in the finally block
      // runs without this mark and rolls back the deletes already made in the batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<OxygenData> parameters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of delete(); it shares the same adapter and the same all-or-nothing transaction.
      __deletionAdapterOfOxygenData.handleMultiple(parameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OxygenData> getAll() {
    final String _sql = "SELECT * FROM oxygenTable";
    // The second argument is the placeholder count, here zero. acquire takes a query object from
    // Room's shared pool, and the finally block hands it back with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Returns a live cursor that this method alone must close.
    final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. The lookup throws if any of
      // the eleven columns is absent, so a table missing a column fails here instead of giving
      // wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        // id is read as a nullable Long, so a NULL in the table stays null in the object. The
        // primitive columns below are read without this check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero integer reads as true, so the 1 written by the adapters comes back as true
        // and 0 as false.
        _tmpUpload = _tmp != 0;
        // Arguments follow the constructor's order, which is also the column order of the insert
        // statement.
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so neither is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(OxygenData... table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through INSERT OR REPLACE inside one transaction; the row ids SQLite
      // assigns are not returned to the caller.
      __insertionAdapterOfOxygenData.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<OxygenData> parameters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insert(). If two elements clash on a key, the later one replaces the earlier
      // within the same batch.
      __insertionAdapterOfOxygenData.insert(parameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OxygenData> query(long timestamp, int mid) {
    // Matches timestamp and mid exactly; timestamp is bound to placeholder 1 and mid to
    // placeholder 2.
    final String _sql = "SELECT * FROM oxygenTable WHERE timestamp = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping below repeats getAll() column for column, so a schema change must be mirrored
      // in every read method of this class.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(OxygenData... table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the update to each object in one transaction. An object whose id is in no row
      // changes nothing and raises no error.
      __updateAdapterOfOxygenData.handleMultiple(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back only after it
    // ends, so the next call can reuse the same compiled DELETE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers learn nothing about how many rows were
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<OxygenData> query(long timestampS, long timestampE, int mid) {
    // BETWEEN includes both ends. With timestampS 100 and timestampE 200, rows at 100, 150 and 200
    // match, while rows at 99 and 201 do not. If timestampS is larger than timestampE, nothing
    // matches.
    final String _sql = "SELECT * FROM oxygenTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the order of the SQL, not of the parameters: mid goes to placeholder 1 even
    // though it is the last argument, then the start time to 2 and the end time to 3.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestampS);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timestampE);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OxygenData> query(boolean upload, int IoxygenedIcine) {
    // The single IoxygenedIcine value is compared with three columns, and each test is strict.
    // With 90, a row with avg 95, min 90 and max 98 is left out, because min 90 is not greater
    // than 90.
    final String _sql = "SELECT * FROM oxygenTable WHERE upload = ? AND avgOxygen > ? AND minOxygen > ? AND maxOxygen > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    // upload is bound as 1 or 0, matching how the write adapters store it, so the equality test
    // finds those rows.
    _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The same value is bound three times, once for each of placeholders 2 to 4.
    _statement.bindLong(_argIndex, IoxygenedIcine);
    _argIndex = 3;
    _statement.bindLong(_argIndex, IoxygenedIcine);
    _argIndex = 4;
    _statement.bindLong(_argIndex, IoxygenedIcine);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        // Named _tmp_1 because _tmp, used above to bind upload, is still in scope in this method.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

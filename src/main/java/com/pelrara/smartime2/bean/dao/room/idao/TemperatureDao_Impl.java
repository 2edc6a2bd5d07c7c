/*
 * Stores, changes, removes and reads TemperatureData rows in the SQLite table temperatureTable,
 * using the RoomDatabase passed to the constructor. The constructor builds three per-entity
 * statement adapters (insert-or-replace, delete by id, update by id) and one shared DELETE
 * statement for the whole table. Each write method runs its adapter or statement inside a
 * transaction on that same database, so a batch either commits in full or rolls back in full. Each
 * read method binds its arguments to a pooled query, walks the cursor and builds one
 * TemperatureData per row by passing all fifteen column values to its constructor in table order.
 * The boolean upload flag is stored as the integer 1 or 0.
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

import com.pelrara.smartime2.bean.dao.TemperatureData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TemperatureDao_Impl implements TemperatureDao {
  /**
   * Shared by every adapter, statement and query in this class; all transactions and cursors are
   * opened against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; used by both insert and insertAll.
   */
  private final EntityInsertionAdapter<TemperatureData> __insertionAdapterOfTemperatureData;

  /**
   * Removes rows matched by id only; used by both delete and deleteAll(List).
   */
  private final EntityDeletionOrUpdateAdapter<TemperatureData> __deletionAdapterOfTemperatureData;

  /**
   * Rewrites every column of the row whose id equals the entity's id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<TemperatureData> __updateAdapterOfTemperatureData;

  /**
   * One compiled statement that empties the table. deleteAll() acquires it and must release it
   * after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TemperatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemperatureData = new EntityInsertionAdapter<TemperatureData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a primary-key or unique
        // constraint replaces it instead of raising an error. The fifteen column names fix the
        // placeholder order that bind below must follow.
        return "INSERT OR REPLACE INTO `temperatureTable` (`id`,`mid`,`macAddress`,`detailTimestamp`,`timestamp`,`dateTimes`,`bodyTemp`,`shellTemp`,`avgTemp`,`maxTemp`,`minTemp`,`avgShellTemp`,`maxShellTemp`,`minShellTemp`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureData value) {
        // The boxed id may be null, so NULL is bound explicitly in that case. The nullable strings
        // macAddress and dateTimes get the same treatment at placeholders 3 and 6.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Primitive fields are bound with no null check because they always have a value.
        stmt.bindLong(2, value.getMid());
        if (value.getMacAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMacAddress());
        }
        stmt.bindLong(4, value.getDetailTimestamp());
        stmt.bindLong(5, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindDouble(7, value.getBodyTemp());
        stmt.bindDouble(8, value.getShellTemp());
        stmt.bindDouble(9, value.getAvgTemp());
        stmt.bindDouble(10, value.getMaxTemp());
        stmt.bindDouble(11, value.getMinTemp());
        stmt.bindDouble(12, value.getAvgShellTemp());
        stmt.bindDouble(13, value.getMaxShellTemp());
        stmt.bindDouble(14, value.getMinShellTemp());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read methods turn
        // any nonzero value back into true.
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    this.__deletionAdapterOfTemperatureData = new EntityDeletionOrUpdateAdapter<TemperatureData>(__db) {
      @Override
      public String createQuery() {
        // The match uses the id alone. No other column has to agree for the row to be removed.
        return "DELETE FROM `temperatureTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureData value) {
        // The comparison `id = NULL` is never true in SQL, so an entity with a null id matches no
        // row and deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTemperatureData = new EntityDeletionOrUpdateAdapter<TemperatureData>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder appears twice. It is once in SET and once in WHERE, so sixteen values
        // are bound. OR ABORT makes a constraint violation throw, which leaves the caller's
        // transaction unmarked and rolls it back.
        return "UPDATE OR ABORT `temperatureTable` SET `id` = ?,`mid` = ?,`macAddress` = ?,`detailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`bodyTemp` = ?,`shellTemp` = ?,`avgTemp` = ?,`maxTemp` = ?,`minTemp` = ?,`avgShellTemp` = ?,`maxShellTemp` = ?,`minShellTemp` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        if (value.getMacAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMacAddress());
        }
        stmt.bindLong(4, value.getDetailTimestamp());
        stmt.bindLong(5, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindDouble(7, value.getBodyTemp());
        stmt.bindDouble(8, value.getShellTemp());
        stmt.bindDouble(9, value.getAvgTemp());
        stmt.bindDouble(10, value.getMaxTemp());
        stmt.bindDouble(11, value.getMinTemp());
        stmt.bindDouble(12, value.getAvgShellTemp());
        stmt.bindDouble(13, value.getMaxShellTemp());
        stmt.bindDouble(14, value.getMinShellTemp());
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // Placeholder 16 is the WHERE key. It gets the same id as placeholder 1, so the row keeps
        // its id while all other columns are overwritten. A null id here matches no row.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause and removes every row of the table.
        final String _query = "DELETE FROM temperatureTable";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every field maps directly to an integer, real or text
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final TemperatureData... beans) {
    // This is Room's guard against being called from inside a suspending transaction. It runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The statement is run once per element. Any row count returned is discarded.
      __deletionAdapterOfTemperatureData.handleMultiple(beans);
      // This line is reached only if every deletion succeeded. If an exception skips it,
      // endTransaction rolls the batch back, including rows already deleted.
      __db.setTransactionSuccessful();
    } finally {
      // This line is in finally so that the transaction is always closed, whether it is committed
      // or rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<TemperatureData> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the same path as delete(...), fed from a List instead of varargs.
      __deletionAdapterOfTemperatureData.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TemperatureData> getAll() {
    final String _sql = "SELECT * FROM temperatureTable";
    // This takes a query object with zero arguments from Room's pool. It must be given back with
    // release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads run outside any explicit transaction. The false argument asks for the cursor not to be
    // copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop, and a missing column throws
      // here rather than partway through the rows. Reading by name keeps the mapping independent
      // of the column order that SELECT * returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgShellTemp");
      final int _cursorIndexOfMaxShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShellTemp");
      final int _cursorIndexOfMinShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minShellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list is presized to the row count, so an empty table returns an empty list rather than
      // null.
      final List<TemperatureData> _result = new ArrayList<TemperatureData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemperatureData _item;
        final Long _tmpId;
        // The id is read as a boxed Long so that a NULL in the column stays null rather than
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final double _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
        final double _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
        final double _tmpMinTemp;
        _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
        final double _tmpAvgShellTemp;
        _tmpAvgShellTemp = _cursor.getDouble(_cursorIndexOfAvgShellTemp);
        final double _tmpMaxShellTemp;
        _tmpMaxShellTemp = _cursor.getDouble(_cursorIndexOfMaxShellTemp);
        final double _tmpMinShellTemp;
        _tmpMinShellTemp = _cursor.getDouble(_cursorIndexOfMinShellTemp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero stored value counts as true. For example, 1 gives true and 0 gives false.
        _tmpUpload = _tmp != 0;
        // The arguments must follow the constructor's parameter order, which matches the column
        // order of the INSERT and UPDATE statements.
        _item = new TemperatureData(_tmpId,_tmpMid,_tmpMacAddress,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpAvgTemp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgShellTemp,_tmpMaxShellTemp,_tmpMinShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query is released second. Both happen in
      // finally, so an exception during mapping does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final TemperatureData... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn with the shared INSERT OR REPLACE statement, inside the
      // single transaction opened above.
      __insertionAdapterOfTemperatureData.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TemperatureData> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is identical to insert(...) except that the entities come from a List.
      __insertionAdapterOfTemperatureData.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TemperatureData> query(final long timestamp, final int mid) {
    // Only rows whose timestamp and mid both equal the arguments are returned. A pair that matches
    // nothing gives an empty list.
    final String _sql = "SELECT * FROM temperatureTable WHERE timestamp = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are numbered from 1, in the order they appear in the SQL: timestamp first, then
    // mid.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgShellTemp");
      final int _cursorIndexOfMaxShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShellTemp");
      final int _cursorIndexOfMinShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minShellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The row mapping from here on is the same as in getAll.
      final List<TemperatureData> _result = new ArrayList<TemperatureData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemperatureData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final double _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
        final double _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
        final double _tmpMinTemp;
        _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
        final double _tmpAvgShellTemp;
        _tmpAvgShellTemp = _cursor.getDouble(_cursorIndexOfAvgShellTemp);
        final double _tmpMaxShellTemp;
        _tmpMaxShellTemp = _cursor.getDouble(_cursorIndexOfMaxShellTemp);
        final double _tmpMinShellTemp;
        _tmpMinShellTemp = _cursor.getDouble(_cursorIndexOfMinShellTemp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // This turns the 1/0 upload column back into a boolean, as in getAll.
        _tmpUpload = _tmp != 0;
        _item = new TemperatureData(_tmpId,_tmpMid,_tmpMacAddress,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpAvgTemp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgShellTemp,_tmpMaxShellTemp,_tmpMinShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final TemperatureData... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id. An entity whose id matches no row changes nothing
      // and does not fail.
      __updateAdapterOfTemperatureData.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins. It is released only after
    // endTransaction, in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // This runs the table-wide DELETE. The number of removed rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement hands it back for reuse; skipping this would keep the shared
      // statement held.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TemperatureData> query(final boolean upload, final int temp) {
    // A row is returned only if its upload flag matches and all three of avgTemp, minTemp and
    // maxTemp are strictly above temp. For temp = 37, a row with avg 37.4, min 37.1 and max 38.0
    // qualifies, while one whose minTemp is exactly 37.0 does not.
    final String _sql = "SELECT * FROM temperatureTable WHERE upload = ? AND avgTemp > ? AND minTemp > ? AND maxTemp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The boolean argument is converted to 1 or 0, matching how bind stores the upload column.
    final int _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The same integer threshold fills placeholders 2, 3 and 4, so one value bounds all three
    // temperature columns.
    _statement.bindLong(_argIndex, temp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, temp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, temp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgShellTemp");
      final int _cursorIndexOfMaxShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShellTemp");
      final int _cursorIndexOfMinShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minShellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<TemperatureData> _result = new ArrayList<TemperatureData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemperatureData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final double _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
        final double _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
        final double _tmpMinTemp;
        _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
        final double _tmpAvgShellTemp;
        _tmpAvgShellTemp = _cursor.getDouble(_cursorIndexOfAvgShellTemp);
        final double _tmpMaxShellTemp;
        _tmpMaxShellTemp = _cursor.getDouble(_cursorIndexOfMaxShellTemp);
        final double _tmpMinShellTemp;
        _tmpMinShellTemp = _cursor.getDouble(_cursorIndexOfMinShellTemp);
        final boolean _tmpUpload;
        // The name differs from the _tmp declared for the upload argument, which is still in scope
        // in this method.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item = new TemperatureData(_tmpId,_tmpMid,_tmpMacAddress,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpAvgTemp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgShellTemp,_tmpMaxShellTemp,_tmpMinShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are cleaned up here, as in the other read methods.
      _cursor.close();
      _statement.release();
    }
  }
}

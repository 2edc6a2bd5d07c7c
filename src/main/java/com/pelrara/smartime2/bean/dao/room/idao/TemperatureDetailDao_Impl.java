/*
 * Stores, changes, removes and reads TemperatureDetailData rows in the SQLite table
 * tempDetailTable, through the RoomDatabase given to the constructor. The constructor prepares
 * insert-or-replace, delete-by-id and update-by-id adapters, plus one shared statement that
 * empties the table. Each write method runs inside a transaction on that database, so a batch
 * commits or rolls back as a whole. Each read method maps every cursor row to a new
 * TemperatureDetailData built from its seven columns in table order. It follows the same pattern
 * as TemperatureDao_Impl on a narrower table.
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

import com.pelrara.smartime2.bean.dao.TemperatureDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TemperatureDetailDao_Impl implements TemperatureDetailDao {
  /**
   * Every adapter, statement and query here runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TemperatureDetailData> __insertionAdapterOfTemperatureDetailData;

  private final EntityDeletionOrUpdateAdapter<TemperatureDetailData> __deletionAdapterOfTemperatureDetailData;

  private final EntityDeletionOrUpdateAdapter<TemperatureDetailData> __updateAdapterOfTemperatureDetailData;

  /**
   * This statement is reused across deleteAll() calls. Each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TemperatureDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemperatureDetailData = new EntityInsertionAdapter<TemperatureDetailData>(__db) {
      @Override
      public String createQuery() {
        // Seven columns are bound in this order. A row that collides on a key or unique constraint
        // is replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `tempDetailTable` (`id`,`detailTimestamp`,`timestamp`,`dateTimes`,`bodyTemp`,`shellTemp`,`upload`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureDetailData value) {
        // A null id binds NULL. The nullable dateTimes string is handled the same way at
        // placeholder 4.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getDetailTimestamp());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTimes());
        }
        stmt.bindDouble(5, value.getBodyTemp());
        stmt.bindDouble(6, value.getShellTemp());
        // The boolean upload flag is stored as 1 for true and 0 for false.
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfTemperatureDetailData = new EntityDeletionOrUpdateAdapter<TemperatureDetailData>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared. An entity with a null id matches nothing, since `id = NULL` is
        // never true in SQL.
        return "DELETE FROM `tempDetailTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTemperatureDetailData = new EntityDeletionOrUpdateAdapter<TemperatureDetailData>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders, with id both in SET and in WHERE. A constraint violation
        // aborts the statement and throws, rolling back the surrounding transaction in update.
        return "UPDATE OR ABORT `tempDetailTable` SET `id` = ?,`detailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`bodyTemp` = ?,`shellTemp` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getDetailTimestamp());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTimes());
        }
        stmt.bindDouble(5, value.getBodyTemp());
        stmt.bindDouble(6, value.getShellTemp());
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The WHERE key reuses the entity's id, so the row keeps its id and every other column is
        // overwritten.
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
        // With no WHERE clause, this removes every row in tempDetailTable.
        final String _query = "DELETE FROM tempDetailTable";
        return _query;
      }
    };
  }

  /**
   * All fields map straight to integer, real or text columns, so no converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final TemperatureDetailData... beans) {
    // Room's check against running inside a suspending transaction comes before the transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTemperatureDetailData.handleMultiple(beans);
      // Commit is marked only after every row succeeds. An exception skips this line, and
      // endTransaction then rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<TemperatureDetailData> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This follows the same path as delete(...), with the entities supplied as a List.
      __deletionAdapterOfTemperatureDetailData.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TemperatureDetailData> getAll() {
    final String _sql = "SELECT * FROM tempDetailTable";
    // This borrows a pooled query with no arguments. It is returned in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws before any row is read. Lookup by name keeps the mapping
      // independent of SELECT * column order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list is sized to the row count, so an empty table gives an empty list.
      final List<TemperatureDetailData> _result = new ArrayList<TemperatureDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemperatureDetailData _item;
        final Long _tmpId;
        // A boxed Long keeps a NULL id as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero stored value is read as true.
        _tmpUpload = _tmp != 0;
        _item = new TemperatureDetailData(_tmpId,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final TemperatureDetailData... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the shared INSERT OR REPLACE statement, inside the one
      // transaction opened above.
      __insertionAdapterOfTemperatureDetailData.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TemperatureDetailData> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the same as insert(...), with the entities taken from a List.
      __insertionAdapterOfTemperatureDetailData.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TemperatureDetailData> query(final long detailTimestamp) {
    final String _sql = "SELECT * FROM tempDetailTable WHERE detailTimestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder takes the detailTimestamp. Only exact matches are returned, and a
    // value with no matching rows gives an empty list.
    _statement.bindLong(_argIndex, detailTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<TemperatureDetailData> _result = new ArrayList<TemperatureDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemperatureDetailData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new TemperatureDetailData(_tmpId,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final TemperatureDetailData... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is matched by its own id. A missing id or a null id updates nothing without
      // error.
      __updateAdapterOfTemperatureDetailData.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and handed back only after
    // endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement in finally returns it for reuse, even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}

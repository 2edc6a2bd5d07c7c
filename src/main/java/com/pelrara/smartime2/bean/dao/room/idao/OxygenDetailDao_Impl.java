/*
 * Stores and reads OxygenDetailData rows in the table oxygenDetailTable through Room, as the
 * implementation of OxygenDetailDao. The constructor builds insert, delete and update adapters and
 * a shared clear-table statement on one RoomDatabase. Each write runs inside one transaction per
 * call, so a batch commits or rolls back as a whole. Each read binds its arguments into a pooled
 * query and turns every cursor row into an OxygenDetailData through its six-argument constructor.
 * It then closes the cursor and releases the query in a finally block.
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

import com.pelrara.smartime2.bean.dao.OxygenDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OxygenDetailDao_Impl implements OxygenDetailDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so an object whose key clashes with an existing row overwrites
   * it.
   */
  private final EntityInsertionAdapter<OxygenDetailData> __insertionAdapterOfOxygenDetailData;

  /**
   * Deletes by id alone; the other fields of the object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<OxygenDetailData> __deletionAdapterOfOxygenDetailData;

  /**
   * Rewrites all six columns of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<OxygenDetailData> __updateAdapterOfOxygenDetailData;

  /**
   * One compiled DELETE without a filter, acquired and released around each deleteAll() call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OxygenDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOxygenDetailData = new EntityInsertionAdapter<OxygenDetailData>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the slots bind() fills: id 1, oxygenDetailTimestamp 2, timestamp
        // 3, dateTimes 4, oxygen 5, upload 6.
        return "INSERT OR REPLACE INTO `oxygenDetailTable` (`id`,`oxygenDetailTimestamp`,`timestamp`,`dateTimes`,`oxygen`,`upload`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenDetailData value) {
        // A null id is bound as SQL NULL; only id and dateTimes get a null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getOxygenDetailTimestamp());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTimes());
        }
        stmt.bindLong(5, value.getOxygen());
        // upload is stored as 1 or 0 because SQLite has no boolean type.
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfOxygenDetailData = new EntityDeletionOrUpdateAdapter<OxygenDetailData>(__db) {
      @Override
      public String createQuery() {
        // A null id makes the clause id = NULL, which is never true, so that object deletes
        // nothing.
        return "DELETE FROM `oxygenDetailTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfOxygenDetailData = new EntityDeletionOrUpdateAdapter<OxygenDetailData>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint clash. update() then skips the success mark, and
        // the whole batch rolls back.
        return "UPDATE OR ABORT `oxygenDetailTable` SET `id` = ?,`oxygenDetailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`oxygen` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getOxygenDetailTimestamp());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTimes());
        }
        stmt.bindLong(5, value.getOxygen());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The id is bound again for the WHERE clause in slot 7. A null id matches no row, so that
        // object updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM oxygenDetailTable";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is a long, an int, a String or a boolean stored as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(OxygenDetailData... oxygenDetailDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete per element in a single transaction. If any throws, the deletes already
      // done in the batch are rolled back.
      __deletionAdapterOfOxygenDetailData.handleMultiple(oxygenDetailDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<OxygenDetailData> oxygenDetailDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of delete(), sharing the same adapter and the same transaction rule.
      __deletionAdapterOfOxygenDetailData.handleMultiple(oxygenDetailDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OxygenDetailData> getAll() {
    final String _sql = "SELECT * FROM oxygenDetailTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is missing, so a schema mismatch fails before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Presized to the row count; an empty table yields an empty list.
      final List<OxygenDetailData> _result = new ArrayList<OxygenDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenDetailData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        // dateTimes is the only String column, and a NULL there stays null in the object.
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero integer reads as true.
        _tmpUpload = _tmp != 0;
        _item = new OxygenDetailData(_tmpId,_tmpOxygenDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(OxygenDetailData... oxygenDetailDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row ids that SQLite assigns are not returned to the caller.
      __insertionAdapterOfOxygenDetailData.insert(oxygenDetailDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<OxygenDetailData> oxygenDetailDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insert(). If two elements clash on a key, the later one wins within the
      // batch.
      __insertionAdapterOfOxygenDetailData.insert(oxygenDetailDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OxygenDetailData> query(long oxygenDetailTimestamp) {
    // Exact match, so the result holds every detail row recorded under one oxygenDetailTimestamp,
    // or is empty if there are none.
    final String _sql = "SELECT * FROM oxygenDetailTable WHERE oxygenDetailTimestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, oxygenDetailTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<OxygenDetailData> _result = new ArrayList<OxygenDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenDetailData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new OxygenDetailData(_tmpId,_tmpOxygenDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(OxygenDetailData... oxygenDetailDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose id is in no row is skipped without error.
      __updateAdapterOfOxygenDetailData.handleMultiple(oxygenDetailDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released after it ends, so the next call reuses the same
    // compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}

/*
 * Stores and reads HeartDetailData rows in the heartDetailTable SQLite table through Room,
 * implementing HeartDetailDao. The constructor builds an insert-or-replace adapter, a delete-by-id
 * adapter, an update-by-id adapter and a clear-table statement on the shared RoomDatabase. Write
 * methods run their helper inside a transaction that commits only after every element succeeds.
 * The two reads bind any argument into a pooled query and map each cursor row into a new
 * HeartDetailData, keeping nulls only for id and dateTimes.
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

import com.pelrara.smartime2.bean.dao.HeartDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set in the constructor; each method acquires and releases its own
 * statement or cursor.
 */
public final class HeartDetailDao_Impl implements HeartDetailDao {
  private final RoomDatabase __db;

  /**
   * Six columns are bound; a row that clashes with an existing key or unique constraint is
   * replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<HeartDetailData> __insertionAdapterOfHeartDetailData;

  private final EntityDeletionOrUpdateAdapter<HeartDetailData> __deletionAdapterOfHeartDetailData;

  private final EntityDeletionOrUpdateAdapter<HeartDetailData> __updateAdapterOfHeartDetailData;

  /**
   * A single argument-free DELETE shared by calls to deleteAll().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HeartDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartDetailData = new EntityInsertionAdapter<HeartDetailData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 6 follow this column list and must stay in step with the
        // indexes used in bind().
        return "INSERT OR REPLACE INTO `heartDetailTable` (`id`,`detailTimestamp`,`timestamp`,`dateTimes`,`heart`,`upload`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartDetailData value) {
        // A null id is bound as SQL NULL instead of being unboxed from the Long, which would
        // throw.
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
        stmt.bindLong(5, value.getHeart());
        final int _tmp;
        // upload becomes 1 or 0 because SQLite has no boolean type; the readers map any nonzero
        // value back to true.
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfHeartDetailData = new EntityDeletionOrUpdateAdapter<HeartDetailData>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id` = NULL is never true, so such an object deletes no row.
        return "DELETE FROM `heartDetailTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfHeartDetailData = new EntityDeletionOrUpdateAdapter<HeartDetailData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint violation, so update() never marks its transaction
        // successful and the whole batch rolls back.
        return "UPDATE OR ABORT `heartDetailTable` SET `id` = ?,`detailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`heart` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartDetailData value) {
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
        stmt.bindLong(5, value.getHeart());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The id is bound again at position 7 for the WHERE clause; a row is found only when the
        // id is non-null and already stored.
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
        final String _query = "DELETE FROM heartDetailTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(HeartDetailData... heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in order; if any throws, endTransaction rolls back the rows already
      // written in this call.
      __insertionAdapterOfHeartDetailData.insert(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<HeartDetailData> heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeartDetailData.insert(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HeartDetailData... heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeartDetailData.handleMultiple(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<HeartDetailData> heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the given objects by id, unlike the no-argument deleteAll() that empties the
      // table.
      __deletionAdapterOfHeartDetailData.handleMultiple(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HeartDetailData... heartData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects whose id has no matching row are skipped without an error.
      __updateAdapterOfHeartDetailData.handleMultiple(heartData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally after it ends, so the shared statement
    // goes back even if the delete fails.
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
  public List<HeartDetailData> getAll() {
    final String _sql = "SELECT * FROM heartDetailTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<HeartDetailData> _result = new ArrayList<HeartDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeartDetailData _item;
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
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Example: a stored 1 gives true, a stored 0 gives false.
        _tmpUpload = _tmp != 0;
        // Arguments follow the column order; detailTimestamp and timestamp are both long, so
        // swapping them would compile but fill the wrong fields.
        _item = new HeartDetailData(_tmpId,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpHeart,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the pooled statement is released, whether the loop finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HeartDetailData> query(long detailTimestamp) {
    // Exact match on detailTimestamp; every row sharing that value is returned, in whatever order
    // SQLite yields them.
    final String _sql = "SELECT * FROM heartDetailTable WHERE detailTimestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, detailTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<HeartDetailData> _result = new ArrayList<HeartDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeartDetailData _item;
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
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new HeartDetailData(_tmpId,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpHeart,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

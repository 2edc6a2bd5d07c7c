/*
 * Implements EcgReportDao with Room against ecgReportTable, which holds ten columns per report,
 * among them an upload flag kept as 0 or 1. The constructor builds insertion, deletion and update
 * adapters and a shared delete-all statement once, all on the same RoomDatabase. Writes run inside
 * a transaction that commits only when every row succeeds, and the single-entity insert also
 * returns the row id it stored. Each of the four reads binds its arguments into a pooled query,
 * walks the cursor to build one EcgReportData per row, then closes the cursor and releases the
 * query.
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

import com.pelrara.smartime2.bean.dao.EcgReportData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EcgReportDao_Impl implements EcgReportDao {
  /**
   * Shared by every adapter and statement below; it also supplies the begin, success and end
   * transaction calls each method uses.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EcgReportData> __insertionAdapterOfEcgReportData;

  private final EntityDeletionOrUpdateAdapter<EcgReportData> __deletionAdapterOfEcgReportData;

  private final EntityDeletionOrUpdateAdapter<EcgReportData> __updateAdapterOfEcgReportData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EcgReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a clash with an existing key replaces that row instead of failing;
    // the ten values bind at positions 1 to 10 in the order of the column list.
    this.__insertionAdapterOfEcgReportData = new EntityInsertionAdapter<EcgReportData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ecgReportTable` (`id`,`mid`,`macAddress`,`timestamp`,`dateTimes`,`avgHeart`,`height`,`weight`,`details`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EcgReportData value) {
        // A null id binds as NULL, and so do the text fields macAddress, dateTimes and details
        // when absent, while mid, timestamp, avgHeart, height and weight bind without a null
        // check.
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
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateTimes());
        }
        stmt.bindLong(6, value.getAvgHeart());
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getWeight());
        if (value.getDetails() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDetails());
        }
        final int _tmp;
        // SQLite has no boolean column type, so upload is stored as 1 for true and 0 for false;
        // getAll and the queries reverse this.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    // Matches on id only, so a report's other fields don't matter; with a null id the clause `id =
    // NULL` is never true, so nothing is deleted.
    this.__deletionAdapterOfEcgReportData = new EntityDeletionOrUpdateAdapter<EcgReportData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ecgReportTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EcgReportData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Overwrites all ten columns of the row whose id matches. OR ABORT turns a constraint clash
    // into an exception that leaves the transaction unmarked, so the caller's whole batch rolls
    // back.
    this.__updateAdapterOfEcgReportData = new EntityDeletionOrUpdateAdapter<EcgReportData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ecgReportTable` SET `id` = ?,`mid` = ?,`macAddress` = ?,`timestamp` = ?,`dateTimes` = ?,`avgHeart` = ?,`height` = ?,`weight` = ?,`details` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EcgReportData value) {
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
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateTimes());
        }
        stmt.bindLong(6, value.getAvgHeart());
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getWeight());
        if (value.getDetails() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDetails());
        }
        final int _tmp;
        // Same 1/0 encoding as the insert adapter, so a report updated with upload true reads back
        // as true.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Position 11 is the WHERE key and repeats the id, so the id column is rewritten with its
        // own value; a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    // Compiled once; acquire hands it out and release returns it, and a concurrent caller gets a
    // separate statement while this one is in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ecgReportTable";
        return _query;
      }
    };
  }

  @Override
  public long insert(EcgReportData entity) {
    // Room's check, done before opening a transaction, that throws when this blocking call runs on
    // a thread carrying a suspending transaction context it does not hold.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the stored row, for example 42 when the new row received rowid
      // 42. A call with exactly one report resolves to this overload, not to the varargs one.
      final long _result = __insertionAdapterOfEcgReportData.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so endTransaction commits before
      // the caller receives the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(EcgReportData... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each report is bound and executed in turn; if the third of three fails, the first two are
      // rolled back with it because success is never marked.
      __insertionAdapterOfEcgReportData.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<EcgReportData> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the same batch insert; an empty list executes nothing and commits an empty
      // transaction.
      __insertionAdapterOfEcgReportData.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(EcgReportData... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple applies the update to each report and sums the affected rows; the sum is
      // dropped, so a report whose id is not stored changes nothing and raises no error.
      __updateAdapterOfEcgReportData.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(EcgReportData... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded, so passing reports that are not stored has no effect
      // and reports nothing.
      __deletionAdapterOfEcgReportData.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<EcgReportData> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as delete but for a List; every removal shares one transaction and rolls back
      // together on failure.
      __deletionAdapterOfEcgReportData.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before beginTransaction and given back in finally after endTransaction, so it returns
    // to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears every row of ecgReportTable, whatever its mid or upload state.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EcgReportData> getAll() {
    final String _sql = "SELECT * FROM ecgReportTable";
    // Pooled query with no bind arguments; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found by name once per call rather than assumed from SELECT *; a
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfAvgHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeart");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<EcgReportData> _result = new ArrayList<EcgReportData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EcgReportData _item;
        final Long _tmpId;
        // id maps to a nullable Long, so a NULL column is kept as null instead of becoming 0.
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
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any non-zero stored value counts as true: 1 reads as true, 0 as false, and a stray 2
        // would also read as true.
        _tmpUpload = _tmp != 0;
        // Argument order must follow EcgReportData's constructor exactly; swapping same-typed ints
        // such as height and weight would still compile but would mix the values.
        _item = new EcgReportData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpAvgHeart,_tmpHeight,_tmpWeight,_tmpDetails,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the query, also when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EcgReportData> query(long id, int mid, String dateTimes) {
    // All three conditions must hold, so a report with the right id but another mid or dateTimes
    // is left out.
    final String _sql = "SELECT * FROM ecgReportTable WHERE id = ? AND mid = ? AND dateTimes = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 3;
    // A null dateTimes binds NULL, and `dateTimes = NULL` is never true, so the result is then
    // empty.
    if (dateTimes == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTimes);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfAvgHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeart");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The query has no ORDER BY, so it does not define the order of the rows in this list.
      final List<EcgReportData> _result = new ArrayList<EcgReportData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EcgReportData _item;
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
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new EcgReportData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpAvgHeart,_tmpHeight,_tmpWeight,_tmpDetails,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally whether the loop completes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EcgReportData> query_(long timestamp, int mid, String macAddress) {
    // Exact match on timestamp, mid and macAddress together; a report that differs in any one of
    // them is excluded.
    final String _sql = "SELECT * FROM ecgReportTable WHERE timestamp = ? AND mid = ? AND macAddress = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 3;
    // A null macAddress binds NULL; since `macAddress = NULL` never holds, rows whose stored
    // macAddress is NULL are not returned either.
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfAvgHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeart");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Presized to the match count; no match gives an empty list.
      final List<EcgReportData> _result = new ArrayList<EcgReportData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EcgReportData _item;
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
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new EcgReportData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpAvgHeart,_tmpHeight,_tmpWeight,_tmpDetails,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and returns the query to the pool on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EcgReportData> query(long timestamp, long endTimestamp, int mid) {
    // BETWEEN is inclusive at both ends: with timestamp 100 and endTimestamp 200, rows at 100, 150
    // and 200 all match. If timestamp is greater than endTimestamp, nothing matches.
    final String _sql = "SELECT * FROM ecgReportTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the placeholder order in the SQL, with mid first, which differs from the
    // parameter order; reordering either side would compare mid against a timestamp.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfAvgHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeart");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Sized to the number of reports inside the range; an empty range gives an empty list.
      final List<EcgReportData> _result = new ArrayList<EcgReportData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EcgReportData _item;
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
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new EcgReportData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpAvgHeart,_tmpHeight,_tmpWeight,_tmpDetails,_tmpUpload);
        _result.add(_item);
      }
      // Every matching row is returned, whatever its upload state.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because the one non-basic mapping, the boolean upload flag, is converted to and from 1/0
   * inline in the adapters and the reads.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

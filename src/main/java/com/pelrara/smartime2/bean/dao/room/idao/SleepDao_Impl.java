/*
 * Maps SleepData objects to rows of the sleepTable table through the Room library, implementing
 * the SleepDao operations. The constructor builds three adapters and one shared statement, and
 * each holds the SQL for one kind of write. Each write method runs its adapter inside a
 * transaction on __db, so a batch either commits whole or rolls back. Each query binds its filter
 * values into a pooled RoomSQLiteQuery and copies every cursor row into a new SleepData. It then
 * closes the cursor and returns the statement to the pool in a finally block. The bind methods and
 * the column lists in the SQL strings must keep the same column order.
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

import com.pelrara.smartime2.bean.dao.SleepData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDao_Impl implements SleepDao {
  // The database that compiles every statement in this class and whose
  // beginTransaction/endTransaction calls wrap each write.
  private final RoomDatabase __db;

  // Used by both insert and insertAll, so both follow the same INSERT OR REPLACE rules.
  private final EntityInsertionAdapter<SleepData> __insertionAdapterOfSleepData;

  // Finds rows only by id; every other field of the passed SleepData is ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<SleepData> __deletionAdapterOfSleepData;

  // Rewrites all fourteen columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<SleepData> __updateAdapterOfSleepData;

  // One DELETE statement reused across deleteAll() calls; each use must pair acquire() with
  // release() so later calls can get it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and the shared statement; no SQL runs against the database here.
  public SleepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepData = new EntityInsertionAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing primary or unique key makes
        // SQLite delete the old row and insert the new one. Re-inserting a record with an id
        // already in the table therefore overwrites that row instead of failing. The fourteen
        // placeholders are numbered 1 to 14 in the column order listed, and bind below must use
        // the same numbers.
        return "INSERT OR REPLACE INTO `sleepTable` (`id`,`mid`,`macAddress`,`timestamp`,`dateTimes`,`fallSleepTime`,`deepSleepDuration`,`lightSleepDuration`,`awakeDuration`,`awakeTime`,`awakeCount`,`totalSleepDuration`,`sleepDetailTimestamp`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        // The id is a boxed Long, so a missing id is written as SQL NULL instead of failing on
        // unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Primitive fields such as mid and timestamp cannot be null, so they are bound directly
        // with no check.
        stmt.bindLong(2, value.getMid());
        // Each String field gets its own null check, because binding a Java null with bindString
        // is not allowed; SQL NULL is used instead.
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
        if (value.getFallSleepTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFallSleepTime());
        }
        // The int durations and count are widened to long for bindLong; the read path narrows them
        // back with getInt.
        stmt.bindLong(7, value.getDeepSleepDuration());
        stmt.bindLong(8, value.getLightSleepDuration());
        stmt.bindLong(9, value.getAwakeDuration());
        if (value.getAwakeTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAwakeTime());
        }
        stmt.bindLong(11, value.getAwakeCount());
        stmt.bindLong(12, value.getTotalSleepDuration());
        stmt.bindLong(13, value.getSleepDetailTimestamp());
        final int _tmp;
        // SQLite has no boolean type, so the upload flag is stored as 1 for true and 0 for false;
        // the queries read it back as nonzero means true.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    this.__deletionAdapterOfSleepData = new EntityDeletionOrUpdateAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so two SleepData objects with the same id delete the same row.
        return "DELETE FROM `sleepTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        // A null id binds as NULL, and the test id = NULL is never true in SQL, so that record
        // removes no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSleepData = new EntityDeletionOrUpdateAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this one statement and undoes its changes,
        // and the error reaches the caller. Placeholders 1 to 14 carry the new values. Placeholder
        // 15 is the id in the WHERE clause.
        return "UPDATE OR ABORT `sleepTable` SET `id` = ?,`mid` = ?,`macAddress` = ?,`timestamp` = ?,`dateTimes` = ?,`fallSleepTime` = ?,`deepSleepDuration` = ?,`lightSleepDuration` = ?,`awakeDuration` = ?,`awakeTime` = ?,`awakeCount` = ?,`totalSleepDuration` = ?,`sleepDetailTimestamp` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        // Positions 1 to 14 follow the same order as the insert adapter's bind, so the SET list
        // lines up with the entity's fields.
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
        if (value.getFallSleepTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFallSleepTime());
        }
        stmt.bindLong(7, value.getDeepSleepDuration());
        stmt.bindLong(8, value.getLightSleepDuration());
        stmt.bindLong(9, value.getAwakeDuration());
        if (value.getAwakeTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAwakeTime());
        }
        stmt.bindLong(11, value.getAwakeCount());
        stmt.bindLong(12, value.getTotalSleepDuration());
        stmt.bindLong(13, value.getSleepDetailTimestamp());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // Position 15 gets the same id as position 1, so the row keeps its key. A record with a
        // null id matches no row and updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in sleepTable is removed.
        final String _query = "DELETE FROM sleepTable";
        return _query;
      }
    };
  }

  // Returns an empty list because every SleepData field maps straight to an integer or text column
  // and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SleepData... sleepArr) {
    // Throws if called from inside a suspending (coroutine) transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws partway through the array, setTransactionSuccessful is skipped and
      // endTransaction rolls back. For example, inserting three records where the second fails
      // leaves the table as it was before the call.
      __insertionAdapterOfSleepData.insert(sleepArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SleepData> sleepList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transactional insert as the varargs version, taking a List; an empty list commits a
      // transaction that changes nothing.
      __insertionAdapterOfSleepData.insert(sleepList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SleepData... sleepArr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete-by-id statement once per record inside one transaction; the number of rows
      // removed is not returned to the caller.
      __deletionAdapterOfSleepData.handleMultiple(sleepArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SleepData> sleepList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of delete, with the same all-or-nothing transaction and id-only matching.
      __deletionAdapterOfSleepData.handleMultiple(sleepList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SleepData... sleepArr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the update once per record inside one transaction, so one failing record rolls
      // back the updates already made in this call.
      __updateAdapterOfSleepData.handleMultiple(sleepArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts. It is released in the
    // finally block after endTransaction, so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SleepData> query(final long filterTimestamp, final int filterMid) {
    // Matches an exact timestamp value together with a mid; rows with a different timestamp for
    // the same mid are not returned. None of the queries has an ORDER BY, so row order is left to
    // SQLite.
    final String _sql = "SELECT * FROM sleepTable WHERE timestamp = ? AND mid = ?";
    // Takes a statement sized for two arguments from Room's pool; it must be released in the
    // finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Argument positions follow the order of the ? marks in the SQL: timestamp is 1 and mid is 2.
    _statement.bindLong(_argIndex, filterTimestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filterMid);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The row count only sets the list's starting capacity; an empty result returns an empty
      // list, not null.
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final Long _tmpId;
        // Nullable columns are checked with isNull first, because getLong and getString cannot
        // tell SQL NULL apart from a value.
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
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero stored value reads as true. For example, 1 or 2 gives true and 0 gives
        // false.
        _tmpUpload = _tmp != 0;
        // Arguments are passed in the order of SleepData's constructor parameters, so a change to
        // that constructor must be matched here.
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SleepData> query(final long filterStartTimestamp, final long filterEndTimestamp,
      final int filterMid) {
    // BETWEEN includes both ends. For example, start 1000 and end 2000 returns timestamps 1000,
    // 1500 and 2000 but not 2001. If start is greater than end, no rows match.
    final String _sql = "SELECT * FROM sleepTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Here mid is placeholder 1 because it comes first in this SQL. This differs from the
    // single-timestamp query, where mid is placeholder 2.
    _statement.bindLong(_argIndex, filterMid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filterStartTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, filterEndTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping follow the same steps as the exact-timestamp query above.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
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
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        // Builds one SleepData per row with the same argument order as the other queries.
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors the other queries: the cursor is closed first, then the statement is
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SleepData> query(final boolean filterUpload, final int filterTotalSleepDuration) {
    // The duration test is strict. For example, a threshold of 0 returns rows with
    // totalSleepDuration of 1 or more and leaves out rows equal to 0.
    final String _sql = "SELECT * FROM sleepTable WHERE upload = ? AND totalSleepDuration > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The boolean filter is turned into 1 or 0, the same encoding the bind methods store, so true
    // matches rows written with upload set.
    _tmp = filterUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filterTotalSleepDuration);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Each row is mapped the same way as in the other two queries.
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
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
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp_1;
        // This variable carries the suffix _1 because _tmp already holds the encoded filter
        // argument in this method.
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        // The upload field is decoded from the row, not copied from the filter. Matching rows have
        // 1 stored, which decodes to true, while rows with any other nonzero value are not
        // selected by the query.
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, on both the normal and the failure
      // path.
      _statement.release();
    }
  }

  @Override
  public List<SleepData> getAll() {
    // Reads the whole table with no filter, so the list grows with every stored row.
    final String _sql = "SELECT * FROM sleepTable";
    // Acquired with zero arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A table missing any of these fourteen columns makes the call throw here, before any list
      // is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // An empty table returns an empty list.
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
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
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // The stored flag is decoded the same way as in the filtered queries: nonzero means true.
        _tmpUpload = _tmp != 0;
        // Each row becomes a new SleepData, so changing a returned object does not change the
        // table until update is called.
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here keeps the cursor and the pooled statement from being held after
      // the method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }
}

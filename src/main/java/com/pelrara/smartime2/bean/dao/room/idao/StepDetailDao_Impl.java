/*
 * Stores and loads StepDetailData in stepDetailTable through a RoomDatabase, turning each entity
 * into one row and each row back into an entity. The constructor builds an insert adapter, a
 * delete adapter, an update adapter and a shared delete-everything statement. Each adapter holds
 * its SQL and a bind routine that fills the ? placeholders from the entity's getters in column
 * order. The write methods run those adapters inside a transaction on the shared database. The
 * three read methods bind their arguments, read every cursor row into a new StepDetailData, and
 * always close the cursor and release the query when they finish.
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

import com.pelrara.smartime2.bean.dao.StepDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StepDetailDao_Impl implements StepDetailDao {
  /**
   * Database shared by all adapters and queries; every transaction in this class begins and ends
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes entities with INSERT OR REPLACE, so a row that clashes with an existing one replaces it
   * instead of failing.
   */
  private final EntityInsertionAdapter<StepDetailData> __insertionAdapterOfStepDetailData;

  /**
   * Deletes by id alone; the entity's other fields play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<StepDetailData> __deletionAdapterOfStepDetailData;

  /**
   * Rewrites all nine columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<StepDetailData> __updateAdapterOfStepDetailData;

  /**
   * Reusable statement that empties the table; it must be acquired before use and released
   * afterwards so later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StepDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepDetailData = new EntityInsertionAdapter<StepDetailData>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column list, so bind index 1 is id, 4 is dateTimes and
        // 9 is upload; changing one side means changing the other.
        return "INSERT OR REPLACE INTO `stepDetailTable` (`id`,`stepDetailTimestamp`,`timestamp`,`dateTimes`,`hour`,`realStep`,`realCalorie`,`realDistance`,`upload`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StepDetailData value) {
        // A null id is bound as SQL NULL rather than 0.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindLong(2, value.getStepDetailTimestamp());
        statement.bindLong(3, value.getTimestamp());
        if (value.getDateTimes() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDateTimes());
        }
        statement.bindLong(5, value.getHour());
        statement.bindLong(6, value.getRealStep());
        statement.bindDouble(7, value.getRealCalorie());
        statement.bindDouble(8, value.getRealDistance());
        final int _tmp;
        // The boolean is stored as 1 or 0; the read methods turn it back with != 0.
        _tmp = value.getUpload() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfStepDetailData = new EntityDeletionOrUpdateAdapter<StepDetailData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stepDetailTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StepDetailData value) {
        // With a null id the WHERE clause becomes id = NULL, which SQL never treats as true, so an
        // entity without an id deletes nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfStepDetailData = new EntityDeletionOrUpdateAdapter<StepDetailData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error instead of
        // replacing rows.
        return "UPDATE OR ABORT `stepDetailTable` SET `id` = ?,`stepDetailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`hour` = ?,`realStep` = ?,`realCalorie` = ?,`realDistance` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StepDetailData value) {
        if (value.getId() == null) {
          statement.bindNull(1);
         } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindLong(2, value.getStepDetailTimestamp());
        statement.bindLong(3, value.getTimestamp());
        if (value.getDateTimes() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDateTimes());
        }
        statement.bindLong(5, value.getHour());
        statement.bindLong(6, value.getRealStep());
        statement.bindDouble(7, value.getRealCalorie());
        statement.bindDouble(8, value.getRealDistance());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // Placeholder 10 is the WHERE id, filled from the same getter as placeholder 1. The id is
        // therefore written back unchanged, and a null id updates no row.
        if (value.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getId());
        }
      }
    };
    // The SQL has no placeholders, so nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stepDetailTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(StepDetailData... datas) {
    // Refuses to run this blocking call inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // All items share one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back. For example, passing three items where the second fails
    // leaves none of them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStepDetailData.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<StepDetailData> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStepDetailData.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StepDetailData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The DELETE runs once per entity, and the total of affected rows it returns is not used.
      __deletionAdapterOfStepDetailData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<StepDetailData> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStepDetailData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StepDetailData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row changes nothing and raises no error; the rest of the
      // batch still commits.
      __updateAdapterOfStepDetailData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned to the pool even when the delete throws.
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
  public List<StepDetailData> getAll() {
    final String _sql = "SELECT * FROM stepDetailTable";
    // Zero bind slots, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied. Passing null means no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // here, and the order that SELECT * returns does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfRealStep = CursorUtil.getColumnIndexOrThrow(_cursor, "realStep");
      final int _cursorIndexOfRealCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "realCalorie");
      final int _cursorIndexOfRealDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "realDistance");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<StepDetailData> _result = new ArrayList<StepDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepDetailData _item;
        final Long _tmpId;
        // The id is nullable, so SQL NULL maps to a null Long instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpRealStep;
        _tmpRealStep = _cursor.getInt(_cursorIndexOfRealStep);
        final double _tmpRealCalorie;
        _tmpRealCalorie = _cursor.getDouble(_cursorIndexOfRealCalorie);
        final double _tmpRealDistance;
        _tmpRealDistance = _cursor.getDouble(_cursorIndexOfRealDistance);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero value reads as true: 1 or 2 give true, and only 0 gives false.
        _tmpIsUpload = _tmp != 0;
        // Arguments follow the StepDetailData constructor's parameter order, not the cursor order.
        _item = new StepDetailData(_tmpId,_tmpStepDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpHour,_tmpRealStep,_tmpRealCalorie,_tmpRealDistance,_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is closed and the query returned to its
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepDetailData> query(long stepDetailTimestamp) {
    // Exact match on the stored value; query(5) returns only rows whose stepDetailTimestamp is 5,
    // and no match gives an empty list.
    final String _sql = "SELECT * FROM stepDetailTable WHERE stepDetailTimestamp = ?";
    // The argument count 1 must equal the number of placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stepDetailTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfRealStep = CursorUtil.getColumnIndexOrThrow(_cursor, "realStep");
      final int _cursorIndexOfRealCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "realCalorie");
      final int _cursorIndexOfRealDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "realDistance");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<StepDetailData> _result = new ArrayList<StepDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepDetailData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpRealStep;
        _tmpRealStep = _cursor.getInt(_cursorIndexOfRealStep);
        final double _tmpRealCalorie;
        _tmpRealCalorie = _cursor.getDouble(_cursorIndexOfRealCalorie);
        final double _tmpRealDistance;
        _tmpRealDistance = _cursor.getDouble(_cursorIndexOfRealDistance);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpIsUpload = _tmp != 0;
        _item = new StepDetailData(_tmpId,_tmpStepDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpHour,_tmpRealStep,_tmpRealCalorie,_tmpRealDistance,_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepDetailData> queryDateTimeIsNotNull(long stepDetailTimestamp) {
    // Rows with a NULL dateTimes are filtered out by SQL, so every item returned here has a
    // non-null dateTimes.
    final String _sql = "SELECT * FROM stepDetailTable WHERE stepDetailTimestamp = ? AND dateTimes IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stepDetailTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfRealStep = CursorUtil.getColumnIndexOrThrow(_cursor, "realStep");
      final int _cursorIndexOfRealCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "realCalorie");
      final int _cursorIndexOfRealDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "realDistance");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<StepDetailData> _result = new ArrayList<StepDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepDetailData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpRealStep;
        _tmpRealStep = _cursor.getInt(_cursorIndexOfRealStep);
        final double _tmpRealCalorie;
        _tmpRealCalorie = _cursor.getDouble(_cursorIndexOfRealCalorie);
        final double _tmpRealDistance;
        _tmpRealDistance = _cursor.getDouble(_cursorIndexOfRealDistance);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpIsUpload = _tmp != 0;
        _item = new StepDetailData(_tmpId,_tmpStepDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpHour,_tmpRealStep,_tmpRealCalorie,_tmpRealDistance,_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no type converters, since every column maps directly to a primitive, Long or String
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

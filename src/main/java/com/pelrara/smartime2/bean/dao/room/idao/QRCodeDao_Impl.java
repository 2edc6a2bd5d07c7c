/*
 * Maps QRCodeData to and from rows of qrCodeTable through a RoomDatabase. Writes use three
 * statement adapters and one shared delete statement, all built in the constructor. If any entity
 * of a batch fails, setTransactionSuccessful is skipped and the whole batch is rolled back. The
 * three reads build the same ten-field QRCodeData from a cursor, look columns up by name, and
 * differ only in their WHERE filter. Every DAO method first asserts that it is not running inside
 * a suspending transaction.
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

import com.pelrara.smartime2.bean.dao.QRCodeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO over qrCodeTable, written the way the other _Impl files are. Each write method
 * runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QRCodeDao_Impl implements QRCodeDao {
  // The database that every statement and transaction runs against; it is passed in by the caller.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QRCodeData> __insertionAdapterOfQRCodeData;

  private final EntityDeletionOrUpdateAdapter<QRCodeData> __deletionAdapterOfQRCodeData;

  private final EntityDeletionOrUpdateAdapter<QRCodeData> __updateAdapterOfQRCodeData;

  // The statement used by deleteAll(); acquire and release let repeated calls reuse one compiled
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QRCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQRCodeData = new EntityInsertionAdapter<QRCodeData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row with the same id, or with the same (mid, type) pair of the
        // unique index, is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `qrCodeTable` (`id`,`mid`,`type`,`index`,`qrCodeText`,`width`,`height`,`data`,`remark`,`checksum`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeData value) {
        // Columns are bound by position, 1 to 10, in the order of the column list. A null id is
        // bound as NULL rather than skipped, so the later positions stay aligned.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The numeric fields mid, type, index, width, height and checksum are bound directly as
        // longs.
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getIndex());
        // The text columns qrCodeText, data and remark are bound as NULL when the field is null.
        if (value.getQrCodeText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQrCodeText());
        }
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        if (value.getData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
        stmt.bindLong(10, value.getChecksum());
      }
    };
    this.__deletionAdapterOfQRCodeData = new EntityDeletionOrUpdateAdapter<QRCodeData>(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted by id only, and the other fields are ignored. An entity with a null id
        // binds NULL, which matches no row because `id = NULL` is never true in SQL.
        return "DELETE FROM `qrCodeTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfQRCodeData = new EntityDeletionOrUpdateAdapter<QRCodeData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict makes the statement throw, so the caller's
        // transaction is not marked successful.
        return "UPDATE OR ABORT `qrCodeTable` SET `id` = ?,`mid` = ?,`type` = ?,`index` = ?,`qrCodeText` = ?,`width` = ?,`height` = ?,`data` = ?,`remark` = ?,`checksum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getIndex());
        if (value.getQrCodeText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQrCodeText());
        }
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        if (value.getData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
        stmt.bindLong(10, value.getChecksum());
        // Position 11 fills the WHERE clause with the same id, so the row is found by the entity's
        // id and the SET writes that id back unchanged. A null id updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM qrCodeTable";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps to a primitive, a Long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final QRCodeData... qrCodeDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities of the array are inserted inside this one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
      __insertionAdapterOfQRCodeData.insert(qrCodeDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<QRCodeData> qrCodeDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Works like insert(QRCodeData...), but for a List.
      __insertionAdapterOfQRCodeData.insert(qrCodeDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QRCodeData... qrCodeDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; an id that is not in the table deletes
      // nothing and does not fail.
      __deletionAdapterOfQRCodeData.handleMultiple(qrCodeDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<QRCodeData> qrCodeDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQRCodeData.handleMultiple(qrCodeDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // With no argument, the whole table is emptied, unlike deleteAll(List), which removes only the
  // given rows by id.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned even when the delete throws.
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
  public void update(final QRCodeData... qrCodeDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates the row with its own id. An entity whose id is absent changes nothing,
      // and no row is inserted.
      __updateAdapterOfQRCodeData.handleMultiple(qrCodeDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QRCodeData> getAll() {
    // Returns every row, across all mid and type values.
    final String _sql = "SELECT * FROM qrCodeTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfQrCodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeText");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
      // Presized with the row count; an empty table gives an empty list, not null.
      final List<QRCodeData> _result = new ArrayList<QRCodeData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QRCodeData _item;
        final Long _tmpId;
        // Only id and the three text columns are null-checked; the int columns are read with
        // getInt without a null check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpQrCodeText;
        if (_cursor.isNull(_cursorIndexOfQrCodeText)) {
          _tmpQrCodeText = null;
        } else {
          _tmpQrCodeText = _cursor.getString(_cursorIndexOfQrCodeText);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final int _tmpChecksum;
        _tmpChecksum = _cursor.getInt(_cursorIndexOfChecksum);
        // Arguments are passed in table column order, the same order used by the insert binding.
        _item = new QRCodeData(_tmpId,_tmpMid,_tmpType,_tmpIndex,_tmpQrCodeText,_tmpWidth,_tmpHeight,_tmpData,_tmpRemark,_tmpChecksum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally, so an exception during mapping still
      // releases both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QRCodeData> query(final int filterMid) {
    // The callers pass the user id (mid) here.
    final String _sql = "SELECT * FROM qrCodeTable WHERE mid = ?";
    // The query object comes from a shared pool sized for one argument, and the finally below
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // filterMid fills the single placeholder. For example, query(7) returns only rows with mid 7,
    // or an empty list if there are none.
    _statement.bindLong(_argIndex, filterMid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfQrCodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeText");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
      final List<QRCodeData> _result = new ArrayList<QRCodeData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QRCodeData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpQrCodeText;
        if (_cursor.isNull(_cursorIndexOfQrCodeText)) {
          _tmpQrCodeText = null;
        } else {
          _tmpQrCodeText = _cursor.getString(_cursorIndexOfQrCodeText);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final int _tmpChecksum;
        _tmpChecksum = _cursor.getInt(_cursorIndexOfChecksum);
        _item = new QRCodeData(_tmpId,_tmpMid,_tmpType,_tmpIndex,_tmpQrCodeText,_tmpWidth,_tmpHeight,_tmpData,_tmpRemark,_tmpChecksum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QRCodeData> query(final int filterType, final int filterMid) {
    // The callers pass (type, mid): the codes of one type for one user.
    final String _sql = "SELECT * FROM qrCodeTable WHERE type = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are bound in SQL order, filterType to 1 and filterMid to 2, so query(1, 7)
    // selects rows with type 1 and mid 7. Swapping the arguments would select a different set
    // without any error.
    _statement.bindLong(_argIndex, filterType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filterMid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Mapping is the same as in getAll; only the filter differs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfQrCodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeText");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
      final List<QRCodeData> _result = new ArrayList<QRCodeData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QRCodeData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpQrCodeText;
        if (_cursor.isNull(_cursorIndexOfQrCodeText)) {
          _tmpQrCodeText = null;
        } else {
          _tmpQrCodeText = _cursor.getString(_cursorIndexOfQrCodeText);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final int _tmpChecksum;
        _tmpChecksum = _cursor.getInt(_cursorIndexOfChecksum);
        _item = new QRCodeData(_tmpId,_tmpMid,_tmpType,_tmpIndex,_tmpQrCodeText,_tmpWidth,_tmpHeight,_tmpData,_tmpRemark,_tmpChecksum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in finally here as well, so the pooled query is returned even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}

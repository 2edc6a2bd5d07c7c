/*
 * Implements ContactDao on a Room database with SQL against contactTable, a six-column table. The
 * constructor builds one insertion adapter, one deletion adapter, one update adapter and a shared
 * delete-all statement, all tied to the same RoomDatabase and reused by every call. Each write
 * method opens a transaction, runs its adapter or statement, marks success and ends the
 * transaction in a finally block, so a failure rolls back the whole batch. The two read methods
 * run a pooled query, map each cursor row column by column into a ContactData, then close the
 * cursor and release the query.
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

import com.pelrara.smartime2.bean.dao.ContactData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContactDao_Impl implements ContactDao {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the begin,
   * success and end transaction calls used by each method.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactData> __insertionAdapterOfContactData;

  private final EntityDeletionOrUpdateAdapter<ContactData> __deletionAdapterOfContactData;

  private final EntityDeletionOrUpdateAdapter<ContactData> __updateAdapterOfContactData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing key replaces the old row instead
    // of failing; values bind at positions 1 to 6 in the order of the column list.
    this.__insertionAdapterOfContactData = new EntityInsertionAdapter<ContactData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `contactTable` (`id`,`mid`,`order`,`phoneNumber`,`contactName`,`contactID`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactData value) {
        // The nullable fields id, phoneNumber and contactName bind as SQL NULL when absent, while
        // mid, order and contactID are bound without any null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getOrder());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactName());
        }
        stmt.bindLong(6, value.getContactID());
      }
    };
    // Matches on id only, so the entity's other fields don't matter; with a null id the clause `id
    // = NULL` is never true in SQL, so that entity deletes nothing.
    this.__deletionAdapterOfContactData = new EntityDeletionOrUpdateAdapter<ContactData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contactTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Rewrites all six columns of the row whose id matches. OR ABORT turns a constraint clash into
    // an exception, which skips setTransactionSuccessful in update so the caller's whole batch
    // rolls back.
    this.__updateAdapterOfContactData = new EntityDeletionOrUpdateAdapter<ContactData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `contactTable` SET `id` = ?,`mid` = ?,`order` = ?,`phoneNumber` = ?,`contactName` = ?,`contactID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getOrder());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactName());
        }
        stmt.bindLong(6, value.getContactID());
        // Position 7 is the WHERE key and repeats the id; a null id matches no row, so nothing is
        // updated.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    // Compiled once and handed out with acquire and given back with release; a concurrent caller
    // gets a separate statement while this one is in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contactTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(ContactData... entity) {
    // Room's check, done before any work, that throws when this blocking call runs on a thread
    // that carries a suspending transaction context it does not hold.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in turn, and success is marked only after all of them
      // run, so inserting a, b and c where c fails leaves neither a nor b stored.
      __insertionAdapterOfContactData.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful and rolls back otherwise; sitting in finally, it closes the
      // transaction even when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ContactData> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same batch path as insert, for a List; an empty list executes nothing and commits an empty
      // transaction.
      __insertionAdapterOfContactData.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ContactData... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple updates each entity and sums the changed-row counts; the sum is dropped
      // here, so an entity whose id is not stored changes nothing and raises no error.
      __updateAdapterOfContactData.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ContactData... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded, so passing entities that are not stored has no effect
      // and reports nothing.
      __deletionAdapterOfContactData.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ContactData> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of delete; every removal shares one transaction and rolls back together on
      // failure.
      __deletionAdapterOfContactData.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of contactTable in one statement, whatever the ids or mid values.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ContactData> getAll() {
    final String _sql = "SELECT * FROM contactTable";
    // Pooled query object with zero bind arguments; it must be released once the cursor is done,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per call rather than assumed from SELECT *,
      // and the lookup throws if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "contactID");
      // Sized to the cursor's row count; an empty table yields an empty list, not null.
      final List<ContactData> _result = new ArrayList<ContactData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactData _item;
        final Long _tmpId;
        // id maps to a nullable Long, so a NULL column stays null instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        final long _tmpContactID;
        _tmpContactID = _cursor.getLong(_cursorIndexOfContactID);
        // Argument order must follow ContactData's constructor: id, mid, order, phoneNumber,
        // contactName, contactID.
        _item = new ContactData(_tmpId,_tmpMid,_tmpOrder,_tmpPhoneNumber,_tmpContactName,_tmpContactID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query object to the pool, also when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactData> query(int mid) {
    // Exact match on mid; a mid with no stored contacts yields an empty list.
    final String _sql = "SELECT * FROM contactTable WHERE mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based; the int mid is widened to long for binding.
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "contactID");
      final List<ContactData> _result = new ArrayList<ContactData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        final long _tmpContactID;
        _tmpContactID = _cursor.getLong(_cursorIndexOfContactID);
        _item = new ContactData(_tmpId,_tmpMid,_tmpOrder,_tmpPhoneNumber,_tmpContactName,_tmpContactID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room reads this for type converters; it is empty because every column maps to a basic type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and loads DeviceAdapterData rows in the DeviceAdapter table of a Room database, with
 * write methods for insert-or-replace, delete by id, update by id and clearing the table, plus
 * readers for every row or for rows with a given devicePlan and number. The constructor builds
 * four reusable statement helpers on the shared database, and each write method runs one helper
 * inside its own transaction, so a batch is written completely or not at all. Writers turn each
 * boolean into 1 or 0 and each absent object field into SQL NULL. The readers reverse this,
 * treating any nonzero value as true and checking for NULL before reading nullable columns. Column
 * order is spelled out separately in the insert SQL, the update SQL, both bind methods and both
 * constructor calls, so these must be kept in step.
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

import com.pelrara.smartime2.bean.dao.DeviceAdapterData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DeviceAdapterDao against one RoomDatabase. An instance keeps no row data of its own,
 * only the database and the statement helpers built in the constructor, so any number of callers
 * see the same stored rows.
 */
@SuppressWarnings("unchecked")
public final class DeviceAdapterDao_Impl implements DeviceAdapterDao {
  /**
   * Supplies the transactions used by every write and the cursor used by every read. It is also
   * passed to each statement helper so their SQL runs against this same database.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert and insertAll. Its SQL starts with INSERT OR REPLACE, so inserting an
   * entity whose key collides with an existing row replaces that row instead of failing the batch.
   */
  private final EntityInsertionAdapter<DeviceAdapterData> __insertionAdapterOfDeviceAdapterData;

  /**
   * Matches rows on id alone. Every other field of a passed entity is ignored, so an outdated copy
   * of an entity still deletes the row that carries its id.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceAdapterData> __deletionAdapterOfDeviceAdapterData;

  /**
   * Rewrites every column of the row whose id matches. With UPDATE OR ABORT, a constraint conflict
   * makes the statement fail with an error instead of replacing other rows.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceAdapterData> __updateAdapterOfDeviceAdapterData;

  /**
   * Used only by the parameterless deleteAll. A statement taken from it with acquire must be
   * handed back through release once the call is finished.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the helpers and stores them in final fields; no SQL runs here. Every DAO method
   * below depends on one of these fields, and all of them are set before the constructor returns.
   */
  public DeviceAdapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceAdapterData = new EntityInsertionAdapter<DeviceAdapterData>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 54 placeholders follow one order, and bind below fills positions
        // 1 to 54 in that same order. A column that is added, removed or moved has to change in
        // both places, or values are written into the wrong column.
        return "INSERT OR REPLACE INTO `DeviceAdapter` (`id`,`createTime`,`updateTime`,`number`,`devicePlan`,`planType`,`name`,`fwUpdate`,`findBracelet`,`messagerNotification`,`alarm`,`sedentaryReminder`,`targetReachingReminder`,`music`,`photo`,`wristScreen`,`reset`,`heart`,`bloodpressure`,`bloodoxygen`,`sport`,`sleep`,`weatherForecast`,`notDisturbMode`,`dialCenter`,`drinkingWaterReminder`,`temperature`,`heartCheck`,`wechatSport`,`cameraSwitch`,`ecg`,`dialClassify`,`xFwUpdate`,`xDialCenter`,`goalSetting`,`menstrualAssistant`,`reminderMode`,`maxContact`,`newFwUpdate`,`newDialCenter`,`joule`,`bluetoothCall`,`heartStart`,`bloodOxygenStart`,`bloodPressureStart`,`bodyFat`,`bodyWeight`,`mett`,`fatigue`,`weatherSetting`,`icon`,`ext`,`nfc`,`rideCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceAdapterData value) {
        // A null id is bound as SQL NULL rather than skipped, so position 1 is always filled and
        // the later positions do not shift.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateTime());
        }
        // number, devicePlan and planType come from primitive getters, so they never bind NULL.
        // devicePlan and number are the two values that query filters on.
        stmt.bindLong(4, value.getNumber());
        stmt.bindLong(5, value.getDevicePlan());
        stmt.bindLong(6, value.getPlanType());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers turn any nonzero
        // value back into true.
        _tmp = value.getFwUpdate() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getFindBracelet() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getMessagerNotification() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAlarm() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSedentaryReminder() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getTargetReachingReminder() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getMusic() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPhoto() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getWristScreen() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getReset() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getHeart() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getBloodpressure() ? 1 : 0;
        stmt.bindLong(19, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getBloodoxygen() ? 1 : 0;
        stmt.bindLong(20, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getSport() ? 1 : 0;
        stmt.bindLong(21, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.getSleep() ? 1 : 0;
        stmt.bindLong(22, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getWeatherForecast() ? 1 : 0;
        stmt.bindLong(23, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.getNotDisturbMode() ? 1 : 0;
        stmt.bindLong(24, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.getDialCenter() ? 1 : 0;
        stmt.bindLong(25, _tmp_17);
        final int _tmp_18;
        _tmp_18 = value.getDrinkingWaterReminder() ? 1 : 0;
        stmt.bindLong(26, _tmp_18);
        final int _tmp_19;
        _tmp_19 = value.getTemperature() ? 1 : 0;
        stmt.bindLong(27, _tmp_19);
        final int _tmp_20;
        _tmp_20 = value.getHeartCheck() ? 1 : 0;
        stmt.bindLong(28, _tmp_20);
        final int _tmp_21;
        _tmp_21 = value.getWechatSport() ? 1 : 0;
        stmt.bindLong(29, _tmp_21);
        final int _tmp_22;
        _tmp_22 = value.getCameraSwitch() ? 1 : 0;
        stmt.bindLong(30, _tmp_22);
        final int _tmp_23;
        _tmp_23 = value.getEcg() ? 1 : 0;
        stmt.bindLong(31, _tmp_23);
        final int _tmp_24;
        _tmp_24 = value.getDialClassify() ? 1 : 0;
        stmt.bindLong(32, _tmp_24);
        final int _tmp_25;
        _tmp_25 = value.getXFwUpdate() ? 1 : 0;
        stmt.bindLong(33, _tmp_25);
        final int _tmp_26;
        _tmp_26 = value.getXDialCenter() ? 1 : 0;
        stmt.bindLong(34, _tmp_26);
        final int _tmp_27;
        _tmp_27 = value.getGoalSetting() ? 1 : 0;
        stmt.bindLong(35, _tmp_27);
        final int _tmp_28;
        _tmp_28 = value.getMenstrualAssistant() ? 1 : 0;
        stmt.bindLong(36, _tmp_28);
        final int _tmp_29;
        _tmp_29 = value.getReminderMode() ? 1 : 0;
        stmt.bindLong(37, _tmp_29);
        // maxContact, newFwUpdate and newDialCenter are boxed numbers. A null binds NULL instead
        // of 0, so a reader can tell an unset value apart from a stored zero.
        if (value.getMaxContact() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getMaxContact());
        }
        if (value.getNewFwUpdate() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getNewFwUpdate());
        }
        if (value.getNewDialCenter() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getNewDialCenter());
        }
        final int _tmp_30;
        // joule is bound at position 41, between newDialCenter and bluetoothCall, which matches
        // its place in the column list. The readers handle it separately, after building the item.
        _tmp_30 = value.getJoule() ? 1 : 0;
        stmt.bindLong(41, _tmp_30);
        final int _tmp_31;
        _tmp_31 = value.getBluetoothCall() ? 1 : 0;
        stmt.bindLong(42, _tmp_31);
        final int _tmp_32;
        _tmp_32 = value.getHeartStart() ? 1 : 0;
        stmt.bindLong(43, _tmp_32);
        final int _tmp_33;
        _tmp_33 = value.getBloodOxygenStart() ? 1 : 0;
        stmt.bindLong(44, _tmp_33);
        final int _tmp_34;
        _tmp_34 = value.getBloodPressureStart() ? 1 : 0;
        stmt.bindLong(45, _tmp_34);
        final int _tmp_35;
        _tmp_35 = value.getBodyFat() ? 1 : 0;
        stmt.bindLong(46, _tmp_35);
        final int _tmp_36;
        _tmp_36 = value.getBodyWeight() ? 1 : 0;
        stmt.bindLong(47, _tmp_36);
        final int _tmp_37;
        _tmp_37 = value.getMett() ? 1 : 0;
        stmt.bindLong(48, _tmp_37);
        final int _tmp_38;
        _tmp_38 = value.getFatigue() ? 1 : 0;
        stmt.bindLong(49, _tmp_38);
        final int _tmp_39;
        _tmp_39 = value.getWeatherSetting() ? 1 : 0;
        stmt.bindLong(50, _tmp_39);
        // icon and ext are nullable strings and take positions 51 and 52. A null stays NULL in the
        // column and is not turned into an empty string.
        if (value.getIcon() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getIcon());
        }
        if (value.getExt() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getExt());
        }
        final int _tmp_40;
        _tmp_40 = value.getNfc() ? 1 : 0;
        // Position 54 is the last placeholder of the insert, so this binding fills the final
        // column, rideCode.
        stmt.bindLong(53, _tmp_40);
        final int _tmp_41;
        _tmp_41 = value.getRideCode() ? 1 : 0;
        stmt.bindLong(54, _tmp_41);
      }
    };
    // The delete helper needs only the primary key, so its bind method reads nothing but the id.
    this.__deletionAdapterOfDeviceAdapterData = new EntityDeletionOrUpdateAdapter<DeviceAdapterData>(__db) {
      @Override
      public String createQuery() {
        // Because only id is compared, deleting an entity whose id is null binds NULL. In SQL, id
        // = NULL is never true, so that entity removes no row.
        return "DELETE FROM `DeviceAdapter` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceAdapterData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // The update helper shares the insert's column order for the SET clause, plus one trailing
    // position for the key.
    this.__updateAdapterOfDeviceAdapterData = new EntityDeletionOrUpdateAdapter<DeviceAdapterData>(__db) {
      @Override
      public String createQuery() {
        // Has 55 placeholders: 54 in the SET clause, in the same order as the insert, and one more
        // for id in the WHERE clause.
        return "UPDATE OR ABORT `DeviceAdapter` SET `id` = ?,`createTime` = ?,`updateTime` = ?,`number` = ?,`devicePlan` = ?,`planType` = ?,`name` = ?,`fwUpdate` = ?,`findBracelet` = ?,`messagerNotification` = ?,`alarm` = ?,`sedentaryReminder` = ?,`targetReachingReminder` = ?,`music` = ?,`photo` = ?,`wristScreen` = ?,`reset` = ?,`heart` = ?,`bloodpressure` = ?,`bloodoxygen` = ?,`sport` = ?,`sleep` = ?,`weatherForecast` = ?,`notDisturbMode` = ?,`dialCenter` = ?,`drinkingWaterReminder` = ?,`temperature` = ?,`heartCheck` = ?,`wechatSport` = ?,`cameraSwitch` = ?,`ecg` = ?,`dialClassify` = ?,`xFwUpdate` = ?,`xDialCenter` = ?,`goalSetting` = ?,`menstrualAssistant` = ?,`reminderMode` = ?,`maxContact` = ?,`newFwUpdate` = ?,`newDialCenter` = ?,`joule` = ?,`bluetoothCall` = ?,`heartStart` = ?,`bloodOxygenStart` = ?,`bloodPressureStart` = ?,`bodyFat` = ?,`bodyWeight` = ?,`mett` = ?,`fatigue` = ?,`weatherSetting` = ?,`icon` = ?,`ext` = ?,`nfc` = ?,`rideCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceAdapterData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateTime());
        }
        stmt.bindLong(4, value.getNumber());
        stmt.bindLong(5, value.getDevicePlan());
        stmt.bindLong(6, value.getPlanType());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        final int _tmp;
        _tmp = value.getFwUpdate() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getFindBracelet() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getMessagerNotification() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAlarm() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSedentaryReminder() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getTargetReachingReminder() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getMusic() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPhoto() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getWristScreen() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getReset() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getHeart() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getBloodpressure() ? 1 : 0;
        stmt.bindLong(19, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getBloodoxygen() ? 1 : 0;
        stmt.bindLong(20, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getSport() ? 1 : 0;
        stmt.bindLong(21, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.getSleep() ? 1 : 0;
        stmt.bindLong(22, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getWeatherForecast() ? 1 : 0;
        stmt.bindLong(23, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.getNotDisturbMode() ? 1 : 0;
        stmt.bindLong(24, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.getDialCenter() ? 1 : 0;
        stmt.bindLong(25, _tmp_17);
        final int _tmp_18;
        _tmp_18 = value.getDrinkingWaterReminder() ? 1 : 0;
        stmt.bindLong(26, _tmp_18);
        final int _tmp_19;
        _tmp_19 = value.getTemperature() ? 1 : 0;
        stmt.bindLong(27, _tmp_19);
        final int _tmp_20;
        _tmp_20 = value.getHeartCheck() ? 1 : 0;
        stmt.bindLong(28, _tmp_20);
        final int _tmp_21;
        _tmp_21 = value.getWechatSport() ? 1 : 0;
        stmt.bindLong(29, _tmp_21);
        final int _tmp_22;
        _tmp_22 = value.getCameraSwitch() ? 1 : 0;
        stmt.bindLong(30, _tmp_22);
        final int _tmp_23;
        _tmp_23 = value.getEcg() ? 1 : 0;
        stmt.bindLong(31, _tmp_23);
        final int _tmp_24;
        _tmp_24 = value.getDialClassify() ? 1 : 0;
        stmt.bindLong(32, _tmp_24);
        final int _tmp_25;
        _tmp_25 = value.getXFwUpdate() ? 1 : 0;
        stmt.bindLong(33, _tmp_25);
        final int _tmp_26;
        _tmp_26 = value.getXDialCenter() ? 1 : 0;
        stmt.bindLong(34, _tmp_26);
        final int _tmp_27;
        _tmp_27 = value.getGoalSetting() ? 1 : 0;
        stmt.bindLong(35, _tmp_27);
        final int _tmp_28;
        _tmp_28 = value.getMenstrualAssistant() ? 1 : 0;
        stmt.bindLong(36, _tmp_28);
        final int _tmp_29;
        _tmp_29 = value.getReminderMode() ? 1 : 0;
        stmt.bindLong(37, _tmp_29);
        if (value.getMaxContact() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getMaxContact());
        }
        if (value.getNewFwUpdate() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getNewFwUpdate());
        }
        if (value.getNewDialCenter() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getNewDialCenter());
        }
        final int _tmp_30;
        _tmp_30 = value.getJoule() ? 1 : 0;
        stmt.bindLong(41, _tmp_30);
        final int _tmp_31;
        _tmp_31 = value.getBluetoothCall() ? 1 : 0;
        stmt.bindLong(42, _tmp_31);
        final int _tmp_32;
        _tmp_32 = value.getHeartStart() ? 1 : 0;
        stmt.bindLong(43, _tmp_32);
        final int _tmp_33;
        _tmp_33 = value.getBloodOxygenStart() ? 1 : 0;
        stmt.bindLong(44, _tmp_33);
        final int _tmp_34;
        _tmp_34 = value.getBloodPressureStart() ? 1 : 0;
        stmt.bindLong(45, _tmp_34);
        final int _tmp_35;
        _tmp_35 = value.getBodyFat() ? 1 : 0;
        stmt.bindLong(46, _tmp_35);
        final int _tmp_36;
        _tmp_36 = value.getBodyWeight() ? 1 : 0;
        stmt.bindLong(47, _tmp_36);
        final int _tmp_37;
        _tmp_37 = value.getMett() ? 1 : 0;
        stmt.bindLong(48, _tmp_37);
        final int _tmp_38;
        _tmp_38 = value.getFatigue() ? 1 : 0;
        stmt.bindLong(49, _tmp_38);
        final int _tmp_39;
        _tmp_39 = value.getWeatherSetting() ? 1 : 0;
        stmt.bindLong(50, _tmp_39);
        if (value.getIcon() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getIcon());
        }
        if (value.getExt() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getExt());
        }
        final int _tmp_40;
        _tmp_40 = value.getNfc() ? 1 : 0;
        stmt.bindLong(53, _tmp_40);
        final int _tmp_41;
        _tmp_41 = value.getRideCode() ? 1 : 0;
        stmt.bindLong(54, _tmp_41);
        // Position 55 is the id used in the WHERE clause, bound a second time because the SET
        // clause also writes id at position 1. With the same value in both, the row keeps its key.
        // A null id matches no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getId());
        }
      }
    };
    // Statement for the parameterless deleteAll, with no values to bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes every row of DeviceAdapter whatever its plan
        // or number.
        final String _query = "DELETE FROM DeviceAdapter";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities in one transaction. If any insert throws, setTransactionSuccessful
   * is never reached and endTransaction rolls back the rows already written in this call.
   */
  @Override
  public void insert(DeviceAdapterData... deviceAdapters) {
    // Room's check that this blocking call is not made inside a suspending, coroutine-based
    // transaction. It runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert SQL once for each array element, replacing rows whose key already exists.
      __insertionAdapterOfDeviceAdapterData.insert(deviceAdapters);
      // Marks the transaction for commit only after every entity was written. Without this call,
      // endTransaction would roll the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction opened above is always closed and
      // is committed only when marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Same as insert but takes a List. An empty list still opens and commits a transaction that
   * writes nothing.
   */
  @Override
  public void insertAll(List<DeviceAdapterData> deviceAdapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceAdapterData.insert(deviceAdapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given entity's row by id in one transaction. The row count that handleMultiple
   * returns is discarded, so the caller cannot tell how many rows were actually removed.
   */
  @Override
  public void delete(DeviceAdapterData... deviceAdapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceAdapterData.handleMultiple(deviceAdapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite the name, removes only the rows whose ids appear in the given list. The parameterless
   * deleteAll further down is the method that clears the table.
   */
  @Override
  public void deleteAll(List<DeviceAdapterData> deviceAdapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceAdapterData.handleMultiple(deviceAdapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes each entity's fields to the row with the same id, all in one transaction. An entity
   * with no matching row changes nothing and raises no error here, since the updated-row count is
   * dropped.
   */
  @Override
  public void update(DeviceAdapterData... deviceAdapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One UPDATE runs per entity. A constraint conflict from any of them throws, which skips the
      // next line and rolls back the updates already made in this batch.
      __updateAdapterOfDeviceAdapterData.handleMultiple(deviceAdapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table in one statement inside a transaction. On an already empty table it
   * deletes nothing and still commits.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins, so if acquiring it fails there is
    // no open transaction left to end.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method ignores.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction, inside finally, so the shared statement goes back to its helper
      // for the next call even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row of DeviceAdapter into a new list. An empty table yields an empty list, never
   * null, and the list is not tied to the cursor once returned.
   */
  @Override
  public List<DeviceAdapterData> getAll() {
    final String _sql = "SELECT * FROM DeviceAdapter";
    // Borrows a pooled query object for SQL with zero arguments. It is returned to the pool by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same coroutine-transaction check as the write methods, made before the query runs.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor's contents first, and null passes no cancellation
    // signal, so the query cannot be cancelled midway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop, instead of once per row. A
      // column missing from the result set is handled by CursorUtil.getColumnIndexOrThrow, not here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDevicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlan");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "fwUpdate");
      final int _cursorIndexOfFindBracelet = CursorUtil.getColumnIndexOrThrow(_cursor, "findBracelet");
      final int _cursorIndexOfMessagerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "messagerNotification");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfSedentaryReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "sedentaryReminder");
      final int _cursorIndexOfTargetReachingReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "targetReachingReminder");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfWristScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "wristScreen");
      final int _cursorIndexOfReset = CursorUtil.getColumnIndexOrThrow(_cursor, "reset");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfBloodpressure = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodpressure");
      final int _cursorIndexOfBloodoxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodoxygen");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfWeatherForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherForecast");
      final int _cursorIndexOfNotDisturbMode = CursorUtil.getColumnIndexOrThrow(_cursor, "notDisturbMode");
      final int _cursorIndexOfDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "dialCenter");
      final int _cursorIndexOfDrinkingWaterReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "drinkingWaterReminder");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHeartCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "heartCheck");
      final int _cursorIndexOfWechatSport = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatSport");
      final int _cursorIndexOfCameraSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraSwitch");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfDialClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "dialClassify");
      final int _cursorIndexOfXFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "xFwUpdate");
      final int _cursorIndexOfXDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "xDialCenter");
      final int _cursorIndexOfGoalSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "goalSetting");
      final int _cursorIndexOfMenstrualAssistant = CursorUtil.getColumnIndexOrThrow(_cursor, "menstrualAssistant");
      final int _cursorIndexOfReminderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMode");
      final int _cursorIndexOfMaxContact = CursorUtil.getColumnIndexOrThrow(_cursor, "maxContact");
      final int _cursorIndexOfNewFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "newFwUpdate");
      final int _cursorIndexOfNewDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "newDialCenter");
      final int _cursorIndexOfJoule = CursorUtil.getColumnIndexOrThrow(_cursor, "joule");
      final int _cursorIndexOfBluetoothCall = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothCall");
      final int _cursorIndexOfHeartStart = CursorUtil.getColumnIndexOrThrow(_cursor, "heartStart");
      final int _cursorIndexOfBloodOxygenStart = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenStart");
      final int _cursorIndexOfBloodPressureStart = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodPressureStart");
      final int _cursorIndexOfBodyFat = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyFat");
      final int _cursorIndexOfBodyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyWeight");
      final int _cursorIndexOfMett = CursorUtil.getColumnIndexOrThrow(_cursor, "mett");
      final int _cursorIndexOfFatigue = CursorUtil.getColumnIndexOrThrow(_cursor, "fatigue");
      final int _cursorIndexOfWeatherSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherSetting");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfNfc = CursorUtil.getColumnIndexOrThrow(_cursor, "nfc");
      final int _cursorIndexOfRideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rideCode");
      // Sized from the cursor's row count, so the list does not need to grow while rows are added.
      final List<DeviceAdapterData> _result = new ArrayList<DeviceAdapterData>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass reads exactly one row, and a result
      // with no rows skips the loop entirely.
      while (_cursor.moveToNext()) {
        final DeviceAdapterData _item;
        final Long _tmpId;
        // id is read as a nullable Long. isNull is checked first because getLong alone would not
        // show whether the stored value was NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final int _tmpNumber;
        // number, devicePlan and planType are read with getInt and no NULL check, since the
        // matching entity fields are primitive ints.
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpDevicePlan;
        _tmpDevicePlan = _cursor.getInt(_cursorIndexOfDevicePlan);
        final int _tmpPlanType;
        _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpFwUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFwUpdate);
        // Any nonzero integer counts as true. For example, a stored 1 or 5 reads as true and only
        // 0 reads as false, which matches the 1 or 0 written by the binders.
        _tmpFwUpdate = _tmp != 0;
        final boolean _tmpFindBracelet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFindBracelet);
        _tmpFindBracelet = _tmp_1 != 0;
        final boolean _tmpMessagerNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMessagerNotification);
        _tmpMessagerNotification = _tmp_2 != 0;
        final boolean _tmpAlarm;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp_3 != 0;
        final boolean _tmpSedentaryReminder;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSedentaryReminder);
        _tmpSedentaryReminder = _tmp_4 != 0;
        final boolean _tmpTargetReachingReminder;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTargetReachingReminder);
        _tmpTargetReachingReminder = _tmp_5 != 0;
        final boolean _tmpMusic;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMusic);
        _tmpMusic = _tmp_6 != 0;
        final boolean _tmpPhoto;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfPhoto);
        _tmpPhoto = _tmp_7 != 0;
        final boolean _tmpWristScreen;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfWristScreen);
        _tmpWristScreen = _tmp_8 != 0;
        final boolean _tmpReset;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReset);
        _tmpReset = _tmp_9 != 0;
        final boolean _tmpHeart;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHeart);
        _tmpHeart = _tmp_10 != 0;
        final boolean _tmpBloodpressure;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfBloodpressure);
        _tmpBloodpressure = _tmp_11 != 0;
        final boolean _tmpBloodoxygen;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfBloodoxygen);
        _tmpBloodoxygen = _tmp_12 != 0;
        final boolean _tmpSport;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfSport);
        _tmpSport = _tmp_13 != 0;
        final boolean _tmpSleep;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfSleep);
        _tmpSleep = _tmp_14 != 0;
        final boolean _tmpWeatherForecast;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfWeatherForecast);
        _tmpWeatherForecast = _tmp_15 != 0;
        final boolean _tmpNotDisturbMode;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfNotDisturbMode);
        _tmpNotDisturbMode = _tmp_16 != 0;
        final boolean _tmpDialCenter;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfDialCenter);
        _tmpDialCenter = _tmp_17 != 0;
        final boolean _tmpDrinkingWaterReminder;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDrinkingWaterReminder);
        _tmpDrinkingWaterReminder = _tmp_18 != 0;
        final boolean _tmpTemperature;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfTemperature);
        _tmpTemperature = _tmp_19 != 0;
        final boolean _tmpHeartCheck;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfHeartCheck);
        _tmpHeartCheck = _tmp_20 != 0;
        final boolean _tmpWechatSport;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfWechatSport);
        _tmpWechatSport = _tmp_21 != 0;
        final boolean _tmpCameraSwitch;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfCameraSwitch);
        _tmpCameraSwitch = _tmp_22 != 0;
        final boolean _tmpEcg;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfEcg);
        _tmpEcg = _tmp_23 != 0;
        final boolean _tmpDialClassify;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfDialClassify);
        _tmpDialClassify = _tmp_24 != 0;
        final boolean _tmpXFwUpdate;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfXFwUpdate);
        _tmpXFwUpdate = _tmp_25 != 0;
        final boolean _tmpXDialCenter;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfXDialCenter);
        _tmpXDialCenter = _tmp_26 != 0;
        final boolean _tmpGoalSetting;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfGoalSetting);
        _tmpGoalSetting = _tmp_27 != 0;
        final boolean _tmpMenstrualAssistant;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfMenstrualAssistant);
        _tmpMenstrualAssistant = _tmp_28 != 0;
        final boolean _tmpReminderMode;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfReminderMode);
        _tmpReminderMode = _tmp_29 != 0;
        final Integer _tmpMaxContact;
        // For the nullable Integer columns, NULL becomes null and any other value is boxed, so an
        // unset value and a stored 0 stay distinct.
        if (_cursor.isNull(_cursorIndexOfMaxContact)) {
          _tmpMaxContact = null;
        } else {
          _tmpMaxContact = _cursor.getInt(_cursorIndexOfMaxContact);
        }
        final Integer _tmpNewFwUpdate;
        if (_cursor.isNull(_cursorIndexOfNewFwUpdate)) {
          _tmpNewFwUpdate = null;
        } else {
          _tmpNewFwUpdate = _cursor.getInt(_cursorIndexOfNewFwUpdate);
        }
        final Integer _tmpNewDialCenter;
        if (_cursor.isNull(_cursorIndexOfNewDialCenter)) {
          _tmpNewDialCenter = null;
        } else {
          _tmpNewDialCenter = _cursor.getInt(_cursorIndexOfNewDialCenter);
        }
        final boolean _tmpBluetoothCall;
        final int _tmp_30;
        // Here _tmp_30 holds bluetoothCall, while in the bind methods _tmp_30 holds joule. The
        // temporaries are numbered separately in each method, so matching them by name across
        // methods leads to the wrong column.
        _tmp_30 = _cursor.getInt(_cursorIndexOfBluetoothCall);
        _tmpBluetoothCall = _tmp_30 != 0;
        final boolean _tmpHeartStart;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfHeartStart);
        _tmpHeartStart = _tmp_31 != 0;
        final boolean _tmpBloodOxygenStart;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfBloodOxygenStart);
        _tmpBloodOxygenStart = _tmp_32 != 0;
        final boolean _tmpBloodPressureStart;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfBloodPressureStart);
        _tmpBloodPressureStart = _tmp_33 != 0;
        final boolean _tmpBodyFat;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfBodyFat);
        _tmpBodyFat = _tmp_34 != 0;
        final boolean _tmpBodyWeight;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfBodyWeight);
        _tmpBodyWeight = _tmp_35 != 0;
        final boolean _tmpMett;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfMett);
        _tmpMett = _tmp_36 != 0;
        final boolean _tmpFatigue;
        final int _tmp_37;
        _tmp_37 = _cursor.getInt(_cursorIndexOfFatigue);
        _tmpFatigue = _tmp_37 != 0;
        final boolean _tmpWeatherSetting;
        final int _tmp_38;
        _tmp_38 = _cursor.getInt(_cursorIndexOfWeatherSetting);
        _tmpWeatherSetting = _tmp_38 != 0;
        final String _tmpIcon;
        // icon and ext keep NULL as null, and any stored string, including an empty one, is passed
        // through unchanged.
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        final boolean _tmpNfc;
        final int _tmp_39;
        _tmp_39 = _cursor.getInt(_cursorIndexOfNfc);
        _tmpNfc = _tmp_39 != 0;
        final boolean _tmpRideCode;
        final int _tmp_40;
        _tmp_40 = _cursor.getInt(_cursorIndexOfRideCode);
        _tmpRideCode = _tmp_40 != 0;
        // The arguments are positional, so their order must follow the DeviceAdapterData
        // constructor's parameters. Swapping two booleans here would still compile but put each
        // value into the other's field.
        _item = new DeviceAdapterData(_tmpId,_tmpCreateTime,_tmpUpdateTime,_tmpNumber,_tmpDevicePlan,_tmpPlanType,_tmpName,_tmpFwUpdate,_tmpFindBracelet,_tmpMessagerNotification,_tmpAlarm,_tmpSedentaryReminder,_tmpTargetReachingReminder,_tmpMusic,_tmpPhoto,_tmpWristScreen,_tmpReset,_tmpHeart,_tmpBloodpressure,_tmpBloodoxygen,_tmpSport,_tmpSleep,_tmpWeatherForecast,_tmpNotDisturbMode,_tmpDialCenter,_tmpDrinkingWaterReminder,_tmpTemperature,_tmpHeartCheck,_tmpWechatSport,_tmpCameraSwitch,_tmpEcg,_tmpDialClassify,_tmpXFwUpdate,_tmpXDialCenter,_tmpGoalSetting,_tmpMenstrualAssistant,_tmpReminderMode,_tmpMaxContact,_tmpNewFwUpdate,_tmpNewDialCenter,_tmpBluetoothCall,_tmpHeartStart,_tmpBloodOxygenStart,_tmpBloodPressureStart,_tmpBodyFat,_tmpBodyWeight,_tmpMett,_tmpFatigue,_tmpWeatherSetting,_tmpIcon,_tmpExt,_tmpNfc,_tmpRideCode);
        // joule is not a constructor parameter, so it is set afterwards
        final boolean _tmpJoule;
        final int _tmp_41;
        _tmp_41 = _cursor.getInt(_cursorIndexOfJoule);
        _tmpJoule = _tmp_41 != 0;
        // Sets joule on the item before it is added to the result, so every returned item carries
        // the stored flag.
        _item.setJoule(_tmpJoule);
        _result.add(_item);
      }
      // The list is built before the finally block closes the cursor, so callers never touch the
      // cursor.
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if a column lookup or row read
      // throws. This keeps the pool from losing the statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getAll but returns only rows matching both values. For example,
   * query(3, 7) binds 3 to devicePlan and 7 to number and may return no rows, one row or several.
   */
  @Override
  public List<DeviceAdapterData> query(int devicePlan, int number) {
    final String _sql = "SELECT * FROM DeviceAdapter WHERE devicePlan = ? AND number = ?";
    // Borrows a pooled query object with room for exactly two arguments, one for each placeholder
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder indexes start at 1. Index 1 is the devicePlan placeholder, which comes first in
    // the WHERE clause even though devicePlan is also the method's first parameter. Index 2 is
    // number.
    _statement.bindLong(_argIndex, devicePlan);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    // The bound values are read when the query runs, and the cursor is then read inside try so
    // that the finally block always cleans up.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than assumed from the order that SELECT * returns, so the
      // physical column order of the table does not change which value goes into which field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDevicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlan");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "fwUpdate");
      final int _cursorIndexOfFindBracelet = CursorUtil.getColumnIndexOrThrow(_cursor, "findBracelet");
      final int _cursorIndexOfMessagerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "messagerNotification");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfSedentaryReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "sedentaryReminder");
      final int _cursorIndexOfTargetReachingReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "targetReachingReminder");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfWristScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "wristScreen");
      final int _cursorIndexOfReset = CursorUtil.getColumnIndexOrThrow(_cursor, "reset");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfBloodpressure = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodpressure");
      final int _cursorIndexOfBloodoxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodoxygen");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfWeatherForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherForecast");
      final int _cursorIndexOfNotDisturbMode = CursorUtil.getColumnIndexOrThrow(_cursor, "notDisturbMode");
      final int _cursorIndexOfDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "dialCenter");
      final int _cursorIndexOfDrinkingWaterReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "drinkingWaterReminder");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHeartCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "heartCheck");
      final int _cursorIndexOfWechatSport = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatSport");
      final int _cursorIndexOfCameraSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraSwitch");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfDialClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "dialClassify");
      final int _cursorIndexOfXFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "xFwUpdate");
      final int _cursorIndexOfXDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "xDialCenter");
      final int _cursorIndexOfGoalSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "goalSetting");
      final int _cursorIndexOfMenstrualAssistant = CursorUtil.getColumnIndexOrThrow(_cursor, "menstrualAssistant");
      final int _cursorIndexOfReminderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMode");
      final int _cursorIndexOfMaxContact = CursorUtil.getColumnIndexOrThrow(_cursor, "maxContact");
      final int _cursorIndexOfNewFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "newFwUpdate");
      final int _cursorIndexOfNewDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "newDialCenter");
      final int _cursorIndexOfJoule = CursorUtil.getColumnIndexOrThrow(_cursor, "joule");
      final int _cursorIndexOfBluetoothCall = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothCall");
      final int _cursorIndexOfHeartStart = CursorUtil.getColumnIndexOrThrow(_cursor, "heartStart");
      final int _cursorIndexOfBloodOxygenStart = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenStart");
      final int _cursorIndexOfBloodPressureStart = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodPressureStart");
      final int _cursorIndexOfBodyFat = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyFat");
      final int _cursorIndexOfBodyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyWeight");
      final int _cursorIndexOfMett = CursorUtil.getColumnIndexOrThrow(_cursor, "mett");
      final int _cursorIndexOfFatigue = CursorUtil.getColumnIndexOrThrow(_cursor, "fatigue");
      final int _cursorIndexOfWeatherSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherSetting");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfNfc = CursorUtil.getColumnIndexOrThrow(_cursor, "nfc");
      final int _cursorIndexOfRideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rideCode");
      // Sized from the row count of the filtered result, which can be zero when no row has both
      // values.
      final List<DeviceAdapterData> _result = new ArrayList<DeviceAdapterData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceAdapterData _item;
        final Long _tmpId;
        // Same nullable-id handling as in getAll: a NULL id becomes null instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final int _tmpNumber;
        // Read without a NULL check, as in getAll, because the entity fields are primitive ints.
        // These are the same columns the WHERE clause filtered on.
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpDevicePlan;
        _tmpDevicePlan = _cursor.getInt(_cursorIndexOfDevicePlan);
        final int _tmpPlanType;
        _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpFwUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFwUpdate);
        // Any nonzero stored value gives true, and zero gives false.
        _tmpFwUpdate = _tmp != 0;
        final boolean _tmpFindBracelet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFindBracelet);
        _tmpFindBracelet = _tmp_1 != 0;
        final boolean _tmpMessagerNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMessagerNotification);
        _tmpMessagerNotification = _tmp_2 != 0;
        final boolean _tmpAlarm;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp_3 != 0;
        final boolean _tmpSedentaryReminder;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSedentaryReminder);
        _tmpSedentaryReminder = _tmp_4 != 0;
        final boolean _tmpTargetReachingReminder;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTargetReachingReminder);
        _tmpTargetReachingReminder = _tmp_5 != 0;
        final boolean _tmpMusic;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMusic);
        _tmpMusic = _tmp_6 != 0;
        final boolean _tmpPhoto;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfPhoto);
        _tmpPhoto = _tmp_7 != 0;
        final boolean _tmpWristScreen;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfWristScreen);
        _tmpWristScreen = _tmp_8 != 0;
        final boolean _tmpReset;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReset);
        _tmpReset = _tmp_9 != 0;
        final boolean _tmpHeart;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHeart);
        _tmpHeart = _tmp_10 != 0;
        final boolean _tmpBloodpressure;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfBloodpressure);
        _tmpBloodpressure = _tmp_11 != 0;
        final boolean _tmpBloodoxygen;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfBloodoxygen);
        _tmpBloodoxygen = _tmp_12 != 0;
        final boolean _tmpSport;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfSport);
        _tmpSport = _tmp_13 != 0;
        final boolean _tmpSleep;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfSleep);
        _tmpSleep = _tmp_14 != 0;
        final boolean _tmpWeatherForecast;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfWeatherForecast);
        _tmpWeatherForecast = _tmp_15 != 0;
        final boolean _tmpNotDisturbMode;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfNotDisturbMode);
        _tmpNotDisturbMode = _tmp_16 != 0;
        final boolean _tmpDialCenter;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfDialCenter);
        _tmpDialCenter = _tmp_17 != 0;
        final boolean _tmpDrinkingWaterReminder;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDrinkingWaterReminder);
        _tmpDrinkingWaterReminder = _tmp_18 != 0;
        final boolean _tmpTemperature;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfTemperature);
        _tmpTemperature = _tmp_19 != 0;
        final boolean _tmpHeartCheck;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfHeartCheck);
        _tmpHeartCheck = _tmp_20 != 0;
        final boolean _tmpWechatSport;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfWechatSport);
        _tmpWechatSport = _tmp_21 != 0;
        final boolean _tmpCameraSwitch;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfCameraSwitch);
        _tmpCameraSwitch = _tmp_22 != 0;
        final boolean _tmpEcg;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfEcg);
        _tmpEcg = _tmp_23 != 0;
        final boolean _tmpDialClassify;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfDialClassify);
        _tmpDialClassify = _tmp_24 != 0;
        final boolean _tmpXFwUpdate;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfXFwUpdate);
        _tmpXFwUpdate = _tmp_25 != 0;
        final boolean _tmpXDialCenter;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfXDialCenter);
        _tmpXDialCenter = _tmp_26 != 0;
        final boolean _tmpGoalSetting;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfGoalSetting);
        _tmpGoalSetting = _tmp_27 != 0;
        final boolean _tmpMenstrualAssistant;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfMenstrualAssistant);
        _tmpMenstrualAssistant = _tmp_28 != 0;
        final boolean _tmpReminderMode;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfReminderMode);
        _tmpReminderMode = _tmp_29 != 0;
        final Integer _tmpMaxContact;
        // A NULL in these three columns stays null in the item, so callers must handle a missing
        // value.
        if (_cursor.isNull(_cursorIndexOfMaxContact)) {
          _tmpMaxContact = null;
        } else {
          _tmpMaxContact = _cursor.getInt(_cursorIndexOfMaxContact);
        }
        final Integer _tmpNewFwUpdate;
        if (_cursor.isNull(_cursorIndexOfNewFwUpdate)) {
          _tmpNewFwUpdate = null;
        } else {
          _tmpNewFwUpdate = _cursor.getInt(_cursorIndexOfNewFwUpdate);
        }
        final Integer _tmpNewDialCenter;
        if (_cursor.isNull(_cursorIndexOfNewDialCenter)) {
          _tmpNewDialCenter = null;
        } else {
          _tmpNewDialCenter = _cursor.getInt(_cursorIndexOfNewDialCenter);
        }
        final boolean _tmpBluetoothCall;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfBluetoothCall);
        _tmpBluetoothCall = _tmp_30 != 0;
        final boolean _tmpHeartStart;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfHeartStart);
        _tmpHeartStart = _tmp_31 != 0;
        final boolean _tmpBloodOxygenStart;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfBloodOxygenStart);
        _tmpBloodOxygenStart = _tmp_32 != 0;
        final boolean _tmpBloodPressureStart;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfBloodPressureStart);
        _tmpBloodPressureStart = _tmp_33 != 0;
        final boolean _tmpBodyFat;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfBodyFat);
        _tmpBodyFat = _tmp_34 != 0;
        final boolean _tmpBodyWeight;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfBodyWeight);
        _tmpBodyWeight = _tmp_35 != 0;
        final boolean _tmpMett;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfMett);
        _tmpMett = _tmp_36 != 0;
        final boolean _tmpFatigue;
        final int _tmp_37;
        _tmp_37 = _cursor.getInt(_cursorIndexOfFatigue);
        _tmpFatigue = _tmp_37 != 0;
        final boolean _tmpWeatherSetting;
        final int _tmp_38;
        _tmp_38 = _cursor.getInt(_cursorIndexOfWeatherSetting);
        _tmpWeatherSetting = _tmp_38 != 0;
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        final boolean _tmpNfc;
        final int _tmp_39;
        _tmp_39 = _cursor.getInt(_cursorIndexOfNfc);
        _tmpNfc = _tmp_39 != 0;
        final boolean _tmpRideCode;
        final int _tmp_40;
        _tmp_40 = _cursor.getInt(_cursorIndexOfRideCode);
        _tmpRideCode = _tmp_40 != 0;
        // The argument order must match the DeviceAdapterData constructor, just as the identical
        // call in getAll does. If that constructor changes, both calls have to change with it.
        _item = new DeviceAdapterData(_tmpId,_tmpCreateTime,_tmpUpdateTime,_tmpNumber,_tmpDevicePlan,_tmpPlanType,_tmpName,_tmpFwUpdate,_tmpFindBracelet,_tmpMessagerNotification,_tmpAlarm,_tmpSedentaryReminder,_tmpTargetReachingReminder,_tmpMusic,_tmpPhoto,_tmpWristScreen,_tmpReset,_tmpHeart,_tmpBloodpressure,_tmpBloodoxygen,_tmpSport,_tmpSleep,_tmpWeatherForecast,_tmpNotDisturbMode,_tmpDialCenter,_tmpDrinkingWaterReminder,_tmpTemperature,_tmpHeartCheck,_tmpWechatSport,_tmpCameraSwitch,_tmpEcg,_tmpDialClassify,_tmpXFwUpdate,_tmpXDialCenter,_tmpGoalSetting,_tmpMenstrualAssistant,_tmpReminderMode,_tmpMaxContact,_tmpNewFwUpdate,_tmpNewDialCenter,_tmpBluetoothCall,_tmpHeartStart,_tmpBloodOxygenStart,_tmpBloodPressureStart,_tmpBodyFat,_tmpBodyWeight,_tmpMett,_tmpFatigue,_tmpWeatherSetting,_tmpIcon,_tmpExt,_tmpNfc,_tmpRideCode);
        // joule is not a constructor parameter, so it is set afterwards
        final boolean _tmpJoule;
        final int _tmp_41;
        _tmp_41 = _cursor.getInt(_cursorIndexOfJoule);
        _tmpJoule = _tmp_41 != 0;
        // joule is filled in after construction, exactly as in getAll, before the item is added to
        // the list.
        _item.setJoule(_tmpJoule);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the two-argument statement returned to the pool whether the loop
      // finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports which type converters this DAO needs. The list is empty because every column maps
   * directly to a string, a whole number or a 0/1 flag, and Collections.emptyList returns a list
   * that cannot be modified.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

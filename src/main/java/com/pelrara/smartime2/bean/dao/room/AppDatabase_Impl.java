/*
 * Supplies the concrete Room database behind AppDatabase: it builds the SQLite open helper whose
 * callback creates, drops and checks eighteen entity tables, registers those same tables with the
 * invalidation tracker, and hands out one DAO implementation per table family. Room's open helper
 * drives the anonymous delegate: a new file gets createAllTables and then onCreate, a version
 * change runs migrations between onPreMigrate and onPostMigrate with onValidateSchema checking the
 * result, and every open ends in onOpen. Each DAO accessor caches its implementation in a volatile
 * field and creates it at most once under this object's monitor. clearAllTables empties every
 * table in one transaction and then compacts the file.
 */
package com.pelrara.smartime2.bean.dao.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelrara.smartime2.bean.dao.room.idao.AlarmClockDao;
import com.pelrara.smartime2.bean.dao.room.idao.AlarmClockDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.BloodDao;
import com.pelrara.smartime2.bean.dao.room.idao.BloodDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.BloodDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.BloodDetailDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.ContactDao;
import com.pelrara.smartime2.bean.dao.room.idao.ContactDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.DeviceAdapterDao;
import com.pelrara.smartime2.bean.dao.room.idao.DeviceAdapterDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.EcgReportDao;
import com.pelrara.smartime2.bean.dao.room.idao.EcgReportDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.HeartDao;
import com.pelrara.smartime2.bean.dao.room.idao.HeartDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.HeartDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.HeartDetailDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.OxygenDao;
import com.pelrara.smartime2.bean.dao.room.idao.OxygenDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.OxygenDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.OxygenDetailDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.QRCodeDao;
import com.pelrara.smartime2.bean.dao.room.idao.QRCodeDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.SleepDao;
import com.pelrara.smartime2.bean.dao.room.idao.SleepDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.SleepDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.SleepDetailDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.SportDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.SportDetailDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.StepDao;
import com.pelrara.smartime2.bean.dao.room.idao.StepDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.StepDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.StepDetailDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.TemperatureDao;
import com.pelrara.smartime2.bean.dao.room.idao.TemperatureDao_Impl;
import com.pelrara.smartime2.bean.dao.room.idao.TemperatureDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.TemperatureDetailDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass that fulfils AppDatabase's abstract DAO accessors. Room calls
 * createInvalidationTracker while the instance is being constructed and createOpenHelper when it
 * is initialised with a DatabaseConfiguration, so both run before any DAO is handed out. The table
 * names used by createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables must stay identical, since each method spells them out on its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the single AlarmClockDao_Impl once alarmClockDao() has run; null before that. It is
  // volatile so that a thread reading it outside the lock sees a fully constructed object, which
  // the double-checked locking in the accessor relies on.
  private volatile AlarmClockDao _alarmClockDao;

  // Cached BloodDao_Impl, null until bloodDao() first runs; volatile for the unlocked first read
  // in that accessor.
  private volatile BloodDao _bloodDao;

  // Cached BloodDetailDao_Impl, set once under the monitor by bloodDetailDao() and never cleared
  // afterwards.
  private volatile BloodDetailDao _bloodDetailDao;

  // Cached ContactDao_Impl; the unique index on contactTable is what the DAO's inserts meet, not
  // anything held in this field.
  private volatile ContactDao _contactDao;

  // Cached DeviceAdapterDao_Impl, written once inside the synchronized block of deviceAdapterDao()
  // and read without locking after that.
  private volatile DeviceAdapterDao _deviceAdapterDao;

  // Cached EcgReportDao_Impl; null means ecgReportDao() has not been called yet on this database
  // instance.
  private volatile EcgReportDao _ecgReportDao;

  // Cached HeartDao_Impl for heartTable, published through the volatile write so later callers
  // skip the lock.
  private volatile HeartDao _heartDao;

  // Cached HeartDetailDao_Impl, created lazily by heartDetailDao() with the same check, lock,
  // check pattern as the others.
  private volatile HeartDetailDao _heartDetailDao;

  // Cached OxygenDao_Impl; once non-null it is returned to every caller, so all of them share one
  // DAO object.
  private volatile OxygenDao _oxygenDao;

  // Cached OxygenDetailDao_Impl, set at most once per database instance.
  private volatile OxygenDetailDao _oxygenDetailDao;

  // Cached QRCodeDao_Impl; the field name keeps the capitalisation of the accessor qRCodeDao().
  private volatile QRCodeDao _qRCodeDao;

  // Cached SleepDao_Impl, null until sleepDao() is first called.
  private volatile SleepDao _sleepDao;

  // Cached SleepDetailDao_Impl, created on demand and shared by all threads afterwards.
  private volatile SleepDetailDao _sleepDetailDao;

  // Cached SportDetailDao_Impl; the tables it works against are named sportTable in the schema
  // below, not after the DAO.
  private volatile SportDetailDao _sportDetailDao;

  // Cached StepDao_Impl, published once through this volatile field.
  private volatile StepDao _stepDao;

  // Cached StepDetailDao_Impl, lazily created by stepDetailDao().
  private volatile StepDetailDao _stepDetailDao;

  // Cached TemperatureDao_Impl for temperatureTable, null until first requested.
  private volatile TemperatureDao _temperatureDao;

  // Cached TemperatureDetailDao_Impl; its table is spelled tempDetailTable in the schema, so
  // searches by the DAO name will not find it there.
  private volatile TemperatureDetailDao _temperatureDetailDao;

  // Builds the SQLite helper for this database by wrapping an anonymous delegate in a
  // RoomOpenHelper and handing that as the callback to a helper made by the configured factory.
  // Nothing is opened here; the file is opened when the helper's readable or writable database is
  // first requested, and only then do the callback's create, upgrade or open hooks run.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is constructed with schema version 30, which the helper compares with the
    // file's stored version to choose between creating, migrating and simply opening; any change
    // to the tables below needs this number raised and a migration for the step. The two hash
    // strings passed after the delegate are the identity hash that createAllTables stores in
    // room_master_table and a second hash the helper also accepts as a match; if the stored value
    // equals neither, opening the database fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(30) {
      // Creates every entity table, the two unique indices and Room's bookkeeping table, on a
      // fresh file or straight after dropAllTables. Each statement uses IF NOT EXISTS, so a table
      // already present keeps its existing shape and rows rather than causing an error, and
      // onValidateSchema is what catches such a table if its shape is wrong.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Unlike the other tables, upload here is nullable TEXT and the device address column is
        // called mac instead of macAddress; mid is the only column marked NOT NULL. As in every
        // table, id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses an id, even after
        // the row that held it is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmClockTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mac` TEXT, `mid` INTEGER NOT NULL, `upload` TEXT, `time` TEXT, `type` TEXT, `cycle` TEXT, `alarm_time` TEXT, `remind` TEXT)");
        // Stores maximum, minimum and average SBP and DBP as NOT NULL integers alongside a
        // bloodDetailTimestamp column that bloodDetailTable also has; no foreign key joins the
        // two, so the database itself lets rows on either side exist without a partner.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bloodTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `bloodDetailTimestamp` INTEGER NOT NULL, `dateTimes` TEXT, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `maxSBP` INTEGER NOT NULL, `minSBP` INTEGER NOT NULL, `avgSBP` INTEGER NOT NULL, `maxDBP` INTEGER NOT NULL, `minDBP` INTEGER NOT NULL, `avgDBP` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // Each row holds one SBP and DBP pair with its own timestamp plus the bloodDetailTimestamp
        // value shared with bloodTable; every integer column is NOT NULL, so a raw insert must
        // supply all of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bloodDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bloodDetailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `SBP` INTEGER NOT NULL, `DBP` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // order is an SQL keyword, which is one reason every identifier is wrapped in backquotes;
        // contactID is a NOT NULL integer kept apart from the autoincrement id, while phoneNumber
        // and contactName may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contactTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `order` INTEGER NOT NULL, `phoneNumber` TEXT, `contactName` TEXT, `contactID` INTEGER NOT NULL)");
        // Rejects a second row with the same mid, phoneNumber and contactName. SQLite treats NULLs
        // as distinct in a unique index, so two rows with mid 1 and a null phoneNumber are both
        // accepted, whereas two rows with mid 1 and identical non-null phoneNumber and contactName
        // collide; what a collision does then depends on the conflict strategy of the DAO's
        // insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contactTable_mid_phoneNumber_contactName` ON `contactTable` (`mid`, `phoneNumber`, `contactName`)");
        // The widest table, 54 columns: mostly NOT NULL integer flags, with maxContact,
        // newFwUpdate and newDialCenter the only nullable integers and createTime, updateTime,
        // name, icon and ext the nullable text columns. Its name has no Table suffix, and every
        // other method refers to it with exactly this capitalisation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceAdapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createTime` TEXT, `updateTime` TEXT, `number` INTEGER NOT NULL, `devicePlan` INTEGER NOT NULL, `planType` INTEGER NOT NULL, `name` TEXT, `fwUpdate` INTEGER NOT NULL, `findBracelet` INTEGER NOT NULL, `messagerNotification` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `sedentaryReminder` INTEGER NOT NULL, `targetReachingReminder` INTEGER NOT NULL, `music` INTEGER NOT NULL, `photo` INTEGER NOT NULL, `wristScreen` INTEGER NOT NULL, `reset` INTEGER NOT NULL, `heart` INTEGER NOT NULL, `bloodpressure` INTEGER NOT NULL, `bloodoxygen` INTEGER NOT NULL, `sport` INTEGER NOT NULL, `sleep` INTEGER NOT NULL, `weatherForecast` INTEGER NOT NULL, `notDisturbMode` INTEGER NOT NULL, `dialCenter` INTEGER NOT NULL, `drinkingWaterReminder` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `heartCheck` INTEGER NOT NULL, `wechatSport` INTEGER NOT NULL, `cameraSwitch` INTEGER NOT NULL, `ecg` INTEGER NOT NULL, `dialClassify` INTEGER NOT NULL, `xFwUpdate` INTEGER NOT NULL, `xDialCenter` INTEGER NOT NULL, `goalSetting` INTEGER NOT NULL, `menstrualAssistant` INTEGER NOT NULL, `reminderMode` INTEGER NOT NULL, `maxContact` INTEGER, `newFwUpdate` INTEGER, `newDialCenter` INTEGER, `joule` INTEGER NOT NULL, `bluetoothCall` INTEGER NOT NULL, `heartStart` INTEGER NOT NULL, `bloodOxygenStart` INTEGER NOT NULL, `bloodPressureStart` INTEGER NOT NULL, `bodyFat` INTEGER NOT NULL, `bodyWeight` INTEGER NOT NULL, `mett` INTEGER NOT NULL, `fatigue` INTEGER NOT NULL, `weatherSetting` INTEGER NOT NULL, `icon` TEXT, `ext` TEXT, `nfc` INTEGER NOT NULL, `rideCode` INTEGER NOT NULL)");
        // details is nullable text whose content SQLite does not constrain; avgHeart, height and
        // weight are NOT NULL integers, and timestamp plus dateTimes keep each report's time as
        // both a number and text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ecgReportTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `avgHeart` INTEGER NOT NULL, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `details` TEXT, `upload` INTEGER NOT NULL)");
        // Shares the column name detailTimestamp with heartDetailTable, and the temperature tables
        // use the same name as well; no foreign keys are declared, so any pairing between summary
        // and detail rows is left to the DAOs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `heartTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `detailTimestamp` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `avgHeart` INTEGER NOT NULL, `maxHeart` INTEGER NOT NULL, `minHeart` INTEGER NOT NULL, `heartRate` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // One heart value per row with its own timestamp and the detailTimestamp shared with
        // heartTable; all numeric columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `heartDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `detailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `heart` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // Keeps maximum, minimum and average oxygen together with a separate oxygen value, all NOT
        // NULL integers, and oxygenDetailTimestamp as the column shared with oxygenDetailTable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `oxygenTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `oxygenDetailTimestamp` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `maxOxygen` INTEGER NOT NULL, `minOxygen` INTEGER NOT NULL, `avgOxygen` INTEGER NOT NULL, `oxygen` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // Same layout as heartDetailTable but keyed through oxygenDetailTimestamp; all numeric
        // columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `oxygenDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `oxygenDetailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `oxygen` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // index is an SQL keyword and only works as a column name because it is backquoted; width,
        // height and checksum are NOT NULL integers, while qrCodeText, data and remark may be
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qrCodeTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `index` INTEGER NOT NULL, `qrCodeText` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `data` TEXT, `remark` TEXT, `checksum` INTEGER NOT NULL)");
        // Both indexed columns are NOT NULL, so unlike the contact index there is no null escape:
        // at most one row can exist per mid and type pair, for example a single row for mid 5 with
        // type 2.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_qrCodeTable_mid_type` ON `qrCodeTable` (`mid`, `type`)");
        // Durations and awakeCount are NOT NULL integers while fallSleepTime and awakeTime are
        // nullable text, so those two times are stored in a different form from the numeric
        // timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleepTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `fallSleepTime` TEXT, `deepSleepDuration` INTEGER NOT NULL, `lightSleepDuration` INTEGER NOT NULL, `awakeDuration` INTEGER NOT NULL, `awakeTime` TEXT, `awakeCount` INTEGER NOT NULL, `totalSleepDuration` INTEGER NOT NULL, `sleepDetailTimestamp` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // Each row stores beginTime and endTime as NOT NULL integers and again as nullable text in
        // beginDateTimes and endDateTimes, with sleepDuration and sleepBeginMode as NOT NULL
        // integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleepDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sleepDetailTimestamp` INTEGER NOT NULL, `beginTime` INTEGER NOT NULL, `beginDateTimes` TEXT, `sleepBeginMode` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `endDateTimes` TEXT, `sleepDuration` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // 34 columns: distance, speed and calorie are REAL, the other measures are NOT NULL
        // integers, and the series columns ending in Details plus stepDetail, sportIcon and
        // sportIconUrl are nullable text. Like AlarmClockTable it uses mac rather than macAddress
        // for the device column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sportTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mac` TEXT, `mid` INTEGER NOT NULL, `distance` REAL NOT NULL, `sportTimes` INTEGER NOT NULL, `dateTimes` TEXT, `sportType` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `speed` REAL NOT NULL, `calorie` REAL NOT NULL, `pace` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `stepNumber` INTEGER NOT NULL, `cadence` INTEGER NOT NULL, `stride` INTEGER NOT NULL, `maxStride` INTEGER NOT NULL, `minStride` INTEGER NOT NULL, `altitude` INTEGER NOT NULL, `heart` INTEGER NOT NULL, `pauseTime` INTEGER NOT NULL, `pauseNumber` INTEGER NOT NULL, `hasDetail` INTEGER NOT NULL, `altitudeDetails` TEXT, `heartDetails` TEXT, `stepFrequencyDetails` TEXT, `strideDetails` TEXT, `paceDetails` TEXT, `calorieDetails` TEXT, `speedDetails` TEXT, `sportTrajectoryDetails` TEXT, `stepDetail` TEXT, `upload` INTEGER NOT NULL, `sportIcon` TEXT, `sportIconUrl` TEXT)");
        // totalCalorie and totalDistance are REAL while totalStep is an integer;
        // stepDetailTimestamp is the column shared with stepDetailTable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stepTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `mid` INTEGER NOT NULL, `macAddress` TEXT, `totalStep` INTEGER NOT NULL, `totalCalorie` REAL NOT NULL, `totalDistance` REAL NOT NULL, `stepDetailTimestamp` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // Stores an integer hour with realStep and REAL realCalorie and realDistance per row, all
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stepDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `stepDetailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `hour` INTEGER NOT NULL, `realStep` INTEGER NOT NULL, `realCalorie` REAL NOT NULL, `realDistance` REAL NOT NULL, `upload` INTEGER NOT NULL)");
        // Every temperature value, including the averages, maxima and minima for both body and
        // shell, is a NOT NULL REAL, so fractional readings survive storage.
        db.execSQL("CREATE TABLE IF NOT EXISTS `temperatureTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `macAddress` TEXT, `detailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `bodyTemp` REAL NOT NULL, `shellTemp` REAL NOT NULL, `avgTemp` REAL NOT NULL, `maxTemp` REAL NOT NULL, `minTemp` REAL NOT NULL, `avgShellTemp` REAL NOT NULL, `maxShellTemp` REAL NOT NULL, `minShellTemp` REAL NOT NULL, `upload` INTEGER NOT NULL)");
        // Shortened name tempDetailTable; it holds one bodyTemp and shellTemp pair per row, keyed
        // through detailTimestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tempDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `detailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `bodyTemp` REAL NOT NULL, `shellTemp` REAL NOT NULL, `upload` INTEGER NOT NULL)");
        // Room's own bookkeeping table, created without backquotes and outside the entity list, so
        // neither dropAllTables nor clearAllTables touches it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE at a fixed id means repeated runs keep exactly one row and simply
        // overwrite the hash. On later opens the helper reads this value back and compares it with
        // the hashes given to RoomOpenHelper, so changing the schema here without changing those
        // hashes makes the open fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b63866ba9a953a71a36963f8b166fd30')");
      }

      // Drops every entity table for Room's destructive fallback, which the helper uses when no
      // migration path exists and the builder allowed it; the helper then calls createAllTables,
      // which rebuilds the tables empty and rewrites room_master_table. A table missing from this
      // list would survive with its old shape and rows, because the later CREATE TABLE IF NOT
      // EXISTS skips it.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AlarmClockTable`");
        db.execSQL("DROP TABLE IF EXISTS `bloodTable`");
        db.execSQL("DROP TABLE IF EXISTS `bloodDetailTable`");
        db.execSQL("DROP TABLE IF EXISTS `contactTable`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceAdapter`");
        db.execSQL("DROP TABLE IF EXISTS `ecgReportTable`");
        db.execSQL("DROP TABLE IF EXISTS `heartTable`");
        db.execSQL("DROP TABLE IF EXISTS `heartDetailTable`");
        db.execSQL("DROP TABLE IF EXISTS `oxygenTable`");
        db.execSQL("DROP TABLE IF EXISTS `oxygenDetailTable`");
        db.execSQL("DROP TABLE IF EXISTS `qrCodeTable`");
        db.execSQL("DROP TABLE IF EXISTS `sleepTable`");
        db.execSQL("DROP TABLE IF EXISTS `sleepDetailTable`");
        db.execSQL("DROP TABLE IF EXISTS `sportTable`");
        db.execSQL("DROP TABLE IF EXISTS `stepTable`");
        db.execSQL("DROP TABLE IF EXISTS `stepDetailTable`");
        db.execSQL("DROP TABLE IF EXISTS `temperatureTable`");
        db.execSQL("DROP TABLE IF EXISTS `tempDetailTable`");
        // Builder callbacks hear onDestructiveMigration only after all drops have run, so they see
        // the emptied schema; the null check covers a database built with no callbacks, and the
        // size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a newly created file, so each registered callback's onCreate
      // can seed rows into tables that already exist.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration if either happened: it records the
      // connection, prepares the invalidation tracker on it, and only then lets callbacks run, so
      // a callback reaching back into the database finds both in place.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is the connection the base class works through; setting it first means
        // anything reached from the calls below sees the open database.
        mDatabase = db;
        // Sets up the tracker's per-connection state on this database, which the change
        // notifications for the tables listed in createInvalidationTracker depend on.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes any FTS content sync triggers before migrations run, so a migration can alter or
      // drop tables without stale triggers firing; none of the tables created here is an FTS
      // table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Runs once migrations and validation have passed; there are no FTS tables whose triggers
      // would need re-creating, so nothing is done here.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the live schema with what the entities expect, table by table in the same order
      // as createAllTables, and returns at the first mismatch with a message showing the expected
      // and found TableInfo. The helper turns an invalid result into an IllegalStateException, so
      // the open fails instead of running against a wrongly shaped table; only a schema matching
      // on all eighteen tables reaches the final return.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives name, declared type, NOT NULL flag, primary key position and default
        // value; id is the only column with position 1 and its flag is false, matching the bare
        // INTEGER PRIMARY KEY AUTOINCREMENT above. The initial capacity 9 equals this table's
        // column count.
        final HashMap<String, TableInfo.Column> _columnsAlarmClockTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAlarmClockTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // upload is TEXT with the flag false here, as in the CREATE statement; declaring it
        // INTEGER in a migration would make this table fail the check.
        _columnsAlarmClockTable.put("upload", new TableInfo.Column("upload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("cycle", new TableInfo.Column("cycle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("alarm_time", new TableInfo.Column("alarm_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("remind", new TableInfo.Column("remind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the table read from disk must have no foreign keys and no
        // indices either; an index added to AlarmClockTable by a migration alone would make the
        // comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmClockTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmClockTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmClockTable = new TableInfo("AlarmClockTable", _columnsAlarmClockTable, _foreignKeysAlarmClockTable, _indicesAlarmClockTable);
        final TableInfo _existingAlarmClockTable = TableInfo.read(db, "AlarmClockTable");
        if (!_infoAlarmClockTable.equals(_existingAlarmClockTable)) {
          // The message names the table and the entity class it is checked for, followed by the
          // expected and found descriptions, which is the text a failed open reports.
          return new RoomOpenHelper.ValidationResult(false, "AlarmClockTable(com.pelrara.smartime2.bean.dao.AlarmClockData).\n"
                  + " Expected:\n" + _infoAlarmClockTable + "\n"
                  + " Found:\n" + _existingAlarmClockTable);
        }
        // bloodTable expects 13 columns; every numeric column, including upload, must be NOT NULL,
        // while dateTimes and macAddress must stay nullable text.
        final HashMap<String, TableInfo.Column> _columnsBloodTable = new HashMap<String, TableInfo.Column>(13);
        _columnsBloodTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("bloodDetailTimestamp", new TableInfo.Column("bloodDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("maxSBP", new TableInfo.Column("maxSBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("minSBP", new TableInfo.Column("minSBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("avgSBP", new TableInfo.Column("avgSBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("maxDBP", new TableInfo.Column("maxDBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("minDBP", new TableInfo.Column("minDBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("avgDBP", new TableInfo.Column("avgDBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodTable = new TableInfo("bloodTable", _columnsBloodTable, _foreignKeysBloodTable, _indicesBloodTable);
        final TableInfo _existingBloodTable = TableInfo.read(db, "bloodTable");
        // A mismatch on bloodTable returns here, so the tables after it are not checked on that
        // open.
        if (!_infoBloodTable.equals(_existingBloodTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bloodTable(com.pelrara.smartime2.bean.dao.BloodData).\n"
                  + " Expected:\n" + _infoBloodTable + "\n"
                  + " Found:\n" + _existingBloodTable);
        }
        // bloodDetailTable expects 7 columns; SBP and DBP are keyed in upper case, so the names
        // read from disk must use the same spelling.
        final HashMap<String, TableInfo.Column> _columnsBloodDetailTable = new HashMap<String, TableInfo.Column>(7);
        _columnsBloodDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("bloodDetailTimestamp", new TableInfo.Column("bloodDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("SBP", new TableInfo.Column("SBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("DBP", new TableInfo.Column("DBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodDetailTable = new TableInfo("bloodDetailTable", _columnsBloodDetailTable, _foreignKeysBloodDetailTable, _indicesBloodDetailTable);
        final TableInfo _existingBloodDetailTable = TableInfo.read(db, "bloodDetailTable");
        if (!_infoBloodDetailTable.equals(_existingBloodDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bloodDetailTable(com.pelrara.smartime2.bean.dao.BloodDetailData).\n"
                  + " Expected:\n" + _infoBloodDetailTable + "\n"
                  + " Found:\n" + _existingBloodDetailTable);
        }
        // contactTable expects 6 columns; phoneNumber and contactName must be nullable, which is
        // what allows the null case described for its unique index.
        final HashMap<String, TableInfo.Column> _columnsContactTable = new HashMap<String, TableInfo.Column>(6);
        _columnsContactTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("contactID", new TableInfo.Column("contactID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTable = new HashSet<TableInfo.ForeignKey>(0);
        // This is one of only two tables whose expected index set is not empty.
        final HashSet<TableInfo.Index> _indicesContactTable = new HashSet<TableInfo.Index>(1);
        // The index must exist with exactly this name, be unique, cover mid, phoneNumber and
        // contactName in that order and sort each ascending; a migration that builds it under
        // another name or column order fails validation.
        _indicesContactTable.add(new TableInfo.Index("index_contactTable_mid_phoneNumber_contactName", true, Arrays.asList("mid", "phoneNumber", "contactName"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoContactTable = new TableInfo("contactTable", _columnsContactTable, _foreignKeysContactTable, _indicesContactTable);
        final TableInfo _existingContactTable = TableInfo.read(db, "contactTable");
        if (!_infoContactTable.equals(_existingContactTable)) {
          return new RoomOpenHelper.ValidationResult(false, "contactTable(com.pelrara.smartime2.bean.dao.ContactData).\n"
                  + " Expected:\n" + _infoContactTable + "\n"
                  + " Found:\n" + _existingContactTable);
        }
        // DeviceAdapter expects 54 columns, so a migration that adds a capability column must also
        // add it with the same type and NOT NULL flag the entity declares, or the whole open
        // fails.
        final HashMap<String, TableInfo.Column> _columnsDeviceAdapter = new HashMap<String, TableInfo.Column>(54);
        _columnsDeviceAdapter.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("devicePlan", new TableInfo.Column("devicePlan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("planType", new TableInfo.Column("planType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("fwUpdate", new TableInfo.Column("fwUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("findBracelet", new TableInfo.Column("findBracelet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("messagerNotification", new TableInfo.Column("messagerNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sedentaryReminder", new TableInfo.Column("sedentaryReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("targetReachingReminder", new TableInfo.Column("targetReachingReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("music", new TableInfo.Column("music", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("photo", new TableInfo.Column("photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("wristScreen", new TableInfo.Column("wristScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("reset", new TableInfo.Column("reset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodpressure", new TableInfo.Column("bloodpressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodoxygen", new TableInfo.Column("bloodoxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sport", new TableInfo.Column("sport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sleep", new TableInfo.Column("sleep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("weatherForecast", new TableInfo.Column("weatherForecast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("notDisturbMode", new TableInfo.Column("notDisturbMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("dialCenter", new TableInfo.Column("dialCenter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("drinkingWaterReminder", new TableInfo.Column("drinkingWaterReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("temperature", new TableInfo.Column("temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("heartCheck", new TableInfo.Column("heartCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("wechatSport", new TableInfo.Column("wechatSport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("cameraSwitch", new TableInfo.Column("cameraSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("ecg", new TableInfo.Column("ecg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("dialClassify", new TableInfo.Column("dialClassify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("xFwUpdate", new TableInfo.Column("xFwUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("xDialCenter", new TableInfo.Column("xDialCenter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("goalSetting", new TableInfo.Column("goalSetting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("menstrualAssistant", new TableInfo.Column("menstrualAssistant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("reminderMode", new TableInfo.Column("reminderMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // maxContact, newFwUpdate and newDialCenter are the integers whose flag is false, so rows
        // may hold null in them while the other integer flags of this table may not.
        _columnsDeviceAdapter.put("maxContact", new TableInfo.Column("maxContact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("newFwUpdate", new TableInfo.Column("newFwUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("newDialCenter", new TableInfo.Column("newDialCenter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("joule", new TableInfo.Column("joule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bluetoothCall", new TableInfo.Column("bluetoothCall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("heartStart", new TableInfo.Column("heartStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodOxygenStart", new TableInfo.Column("bloodOxygenStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodPressureStart", new TableInfo.Column("bloodPressureStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bodyFat", new TableInfo.Column("bodyFat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bodyWeight", new TableInfo.Column("bodyWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("mett", new TableInfo.Column("mett", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("fatigue", new TableInfo.Column("fatigue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("weatherSetting", new TableInfo.Column("weatherSetting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // icon and ext are checked as nullable TEXT; SQLite would still store any value type in
        // them, but the declared type itself must match.
        _columnsDeviceAdapter.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("nfc", new TableInfo.Column("nfc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("rideCode", new TableInfo.Column("rideCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAdapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceAdapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceAdapter = new TableInfo("DeviceAdapter", _columnsDeviceAdapter, _foreignKeysDeviceAdapter, _indicesDeviceAdapter);
        final TableInfo _existingDeviceAdapter = TableInfo.read(db, "DeviceAdapter");
        // DeviceAdapter is compared in full, including all 54 column types and flags, against what
        // was read from disk.
        if (!_infoDeviceAdapter.equals(_existingDeviceAdapter)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceAdapter(com.pelrara.smartime2.bean.dao.DeviceAdapterData).\n"
                  + " Expected:\n" + _infoDeviceAdapter + "\n"
                  + " Found:\n" + _existingDeviceAdapter);
        }
        // ecgReportTable expects 10 columns, with details the only nullable column besides
        // macAddress and dateTimes.
        final HashMap<String, TableInfo.Column> _columnsEcgReportTable = new HashMap<String, TableInfo.Column>(10);
        _columnsEcgReportTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("avgHeart", new TableInfo.Column("avgHeart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcgReportTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcgReportTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcgReportTable = new TableInfo("ecgReportTable", _columnsEcgReportTable, _foreignKeysEcgReportTable, _indicesEcgReportTable);
        final TableInfo _existingEcgReportTable = TableInfo.read(db, "ecgReportTable");
        if (!_infoEcgReportTable.equals(_existingEcgReportTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ecgReportTable(com.pelrara.smartime2.bean.dao.EcgReportData).\n"
                  + " Expected:\n" + _infoEcgReportTable + "\n"
                  + " Found:\n" + _existingEcgReportTable);
        }
        // heartTable expects 11 columns; heartRate and avgHeart are both NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsHeartTable = new HashMap<String, TableInfo.Column>(11);
        _columnsHeartTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("detailTimestamp", new TableInfo.Column("detailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("avgHeart", new TableInfo.Column("avgHeart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("maxHeart", new TableInfo.Column("maxHeart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("minHeart", new TableInfo.Column("minHeart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartTable = new TableInfo("heartTable", _columnsHeartTable, _foreignKeysHeartTable, _indicesHeartTable);
        final TableInfo _existingHeartTable = TableInfo.read(db, "heartTable");
        if (!_infoHeartTable.equals(_existingHeartTable)) {
          return new RoomOpenHelper.ValidationResult(false, "heartTable(com.pelrara.smartime2.bean.dao.HeartData).\n"
                  + " Expected:\n" + _infoHeartTable + "\n"
                  + " Found:\n" + _existingHeartTable);
        }
        // heartDetailTable expects 6 columns, the smallest set alongside contactTable and
        // oxygenDetailTable.
        final HashMap<String, TableInfo.Column> _columnsHeartDetailTable = new HashMap<String, TableInfo.Column>(6);
        _columnsHeartDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("detailTimestamp", new TableInfo.Column("detailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartDetailTable = new TableInfo("heartDetailTable", _columnsHeartDetailTable, _foreignKeysHeartDetailTable, _indicesHeartDetailTable);
        final TableInfo _existingHeartDetailTable = TableInfo.read(db, "heartDetailTable");
        if (!_infoHeartDetailTable.equals(_existingHeartDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "heartDetailTable(com.pelrara.smartime2.bean.dao.HeartDetailData).\n"
                  + " Expected:\n" + _infoHeartDetailTable + "\n"
                  + " Found:\n" + _existingHeartDetailTable);
        }
        // oxygenTable expects 11 columns, mirroring heartTable's shape with oxygenDetailTimestamp
        // in place of detailTimestamp.
        final HashMap<String, TableInfo.Column> _columnsOxygenTable = new HashMap<String, TableInfo.Column>(11);
        _columnsOxygenTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("oxygenDetailTimestamp", new TableInfo.Column("oxygenDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("maxOxygen", new TableInfo.Column("maxOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("minOxygen", new TableInfo.Column("minOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("avgOxygen", new TableInfo.Column("avgOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("oxygen", new TableInfo.Column("oxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOxygenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOxygenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOxygenTable = new TableInfo("oxygenTable", _columnsOxygenTable, _foreignKeysOxygenTable, _indicesOxygenTable);
        final TableInfo _existingOxygenTable = TableInfo.read(db, "oxygenTable");
        if (!_infoOxygenTable.equals(_existingOxygenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "oxygenTable(com.pelrara.smartime2.bean.dao.OxygenData).\n"
                  + " Expected:\n" + _infoOxygenTable + "\n"
                  + " Found:\n" + _existingOxygenTable);
        }
        // oxygenDetailTable expects 6 columns, all numeric ones NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsOxygenDetailTable = new HashMap<String, TableInfo.Column>(6);
        _columnsOxygenDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("oxygenDetailTimestamp", new TableInfo.Column("oxygenDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("oxygen", new TableInfo.Column("oxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOxygenDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOxygenDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOxygenDetailTable = new TableInfo("oxygenDetailTable", _columnsOxygenDetailTable, _foreignKeysOxygenDetailTable, _indicesOxygenDetailTable);
        final TableInfo _existingOxygenDetailTable = TableInfo.read(db, "oxygenDetailTable");
        if (!_infoOxygenDetailTable.equals(_existingOxygenDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "oxygenDetailTable(com.pelrara.smartime2.bean.dao.OxygenDetailData).\n"
                  + " Expected:\n" + _infoOxygenDetailTable + "\n"
                  + " Found:\n" + _existingOxygenDetailTable);
        }
        // qrCodeTable expects 10 columns; the keyword column index is looked up under that exact
        // name.
        final HashMap<String, TableInfo.Column> _columnsQrCodeTable = new HashMap<String, TableInfo.Column>(10);
        _columnsQrCodeTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("qrCodeText", new TableInfo.Column("qrCodeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("checksum", new TableInfo.Column("checksum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrCodeTable = new HashSet<TableInfo.ForeignKey>(0);
        // The index set holds exactly one entry, so a second index on qrCodeTable added by a
        // migration also fails the check.
        final HashSet<TableInfo.Index> _indicesQrCodeTable = new HashSet<TableInfo.Index>(1);
        // Expects the unique index on mid then type, both ascending, under exactly this name.
        _indicesQrCodeTable.add(new TableInfo.Index("index_qrCodeTable_mid_type", true, Arrays.asList("mid", "type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoQrCodeTable = new TableInfo("qrCodeTable", _columnsQrCodeTable, _foreignKeysQrCodeTable, _indicesQrCodeTable);
        final TableInfo _existingQrCodeTable = TableInfo.read(db, "qrCodeTable");
        if (!_infoQrCodeTable.equals(_existingQrCodeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "qrCodeTable(com.pelrara.smartime2.bean.dao.QRCodeData).\n"
                  + " Expected:\n" + _infoQrCodeTable + "\n"
                  + " Found:\n" + _existingQrCodeTable);
        }
        // sleepTable expects 14 columns; fallSleepTime and awakeTime must stay TEXT even though
        // the duration columns are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSleepTable = new HashMap<String, TableInfo.Column>(14);
        _columnsSleepTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("fallSleepTime", new TableInfo.Column("fallSleepTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("deepSleepDuration", new TableInfo.Column("deepSleepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("lightSleepDuration", new TableInfo.Column("lightSleepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("awakeDuration", new TableInfo.Column("awakeDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("awakeTime", new TableInfo.Column("awakeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("awakeCount", new TableInfo.Column("awakeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("totalSleepDuration", new TableInfo.Column("totalSleepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("sleepDetailTimestamp", new TableInfo.Column("sleepDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepTable = new TableInfo("sleepTable", _columnsSleepTable, _foreignKeysSleepTable, _indicesSleepTable);
        final TableInfo _existingSleepTable = TableInfo.read(db, "sleepTable");
        if (!_infoSleepTable.equals(_existingSleepTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sleepTable(com.pelrara.smartime2.bean.dao.SleepData).\n"
                  + " Expected:\n" + _infoSleepTable + "\n"
                  + " Found:\n" + _existingSleepTable);
        }
        // sleepDetailTable expects 9 columns; beginDateTimes and endDateTimes are the nullable
        // text copies of the integer times.
        final HashMap<String, TableInfo.Column> _columnsSleepDetailTable = new HashMap<String, TableInfo.Column>(9);
        _columnsSleepDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("sleepDetailTimestamp", new TableInfo.Column("sleepDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("beginDateTimes", new TableInfo.Column("beginDateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("sleepBeginMode", new TableInfo.Column("sleepBeginMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("endDateTimes", new TableInfo.Column("endDateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("sleepDuration", new TableInfo.Column("sleepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepDetailTable = new TableInfo("sleepDetailTable", _columnsSleepDetailTable, _foreignKeysSleepDetailTable, _indicesSleepDetailTable);
        final TableInfo _existingSleepDetailTable = TableInfo.read(db, "sleepDetailTable");
        if (!_infoSleepDetailTable.equals(_existingSleepDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sleepDetailTable(com.pelrara.smartime2.bean.dao.SleepDetailData).\n"
                  + " Expected:\n" + _infoSleepDetailTable + "\n"
                  + " Found:\n" + _existingSleepDetailTable);
        }
        // sportTable expects 34 columns, the second widest after DeviceAdapter; the REAL columns
        // distance, speed and calorie must keep that type.
        final HashMap<String, TableInfo.Column> _columnsSportTable = new HashMap<String, TableInfo.Column>(34);
        _columnsSportTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportTimes", new TableInfo.Column("sportTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportType", new TableInfo.Column("sportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("pace", new TableInfo.Column("pace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("stepNumber", new TableInfo.Column("stepNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("cadence", new TableInfo.Column("cadence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("stride", new TableInfo.Column("stride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("maxStride", new TableInfo.Column("maxStride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("minStride", new TableInfo.Column("minStride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("altitude", new TableInfo.Column("altitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("pauseTime", new TableInfo.Column("pauseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("pauseNumber", new TableInfo.Column("pauseNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("hasDetail", new TableInfo.Column("hasDetail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("altitudeDetails", new TableInfo.Column("altitudeDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("heartDetails", new TableInfo.Column("heartDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("stepFrequencyDetails", new TableInfo.Column("stepFrequencyDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("strideDetails", new TableInfo.Column("strideDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("paceDetails", new TableInfo.Column("paceDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("calorieDetails", new TableInfo.Column("calorieDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("speedDetails", new TableInfo.Column("speedDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportTrajectoryDetails", new TableInfo.Column("sportTrajectoryDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("stepDetail", new TableInfo.Column("stepDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportIcon", new TableInfo.Column("sportIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportIconUrl", new TableInfo.Column("sportIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportTable = new TableInfo("sportTable", _columnsSportTable, _foreignKeysSportTable, _indicesSportTable);
        final TableInfo _existingSportTable = TableInfo.read(db, "sportTable");
        if (!_infoSportTable.equals(_existingSportTable)) {
          // The message names SportDetailData for sportTable, so a failure here refers to that
          // class rather than to a class named after the table.
          return new RoomOpenHelper.ValidationResult(false, "sportTable(com.pelrara.smartime2.bean.dao.SportDetailData).\n"
                  + " Expected:\n" + _infoSportTable + "\n"
                  + " Found:\n" + _existingSportTable);
        }
        // stepTable expects 11 columns, with totalCalorie and totalDistance checked as REAL.
        final HashMap<String, TableInfo.Column> _columnsStepTable = new HashMap<String, TableInfo.Column>(11);
        _columnsStepTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("totalStep", new TableInfo.Column("totalStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("totalCalorie", new TableInfo.Column("totalCalorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("totalDistance", new TableInfo.Column("totalDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("stepDetailTimestamp", new TableInfo.Column("stepDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepTable = new TableInfo("stepTable", _columnsStepTable, _foreignKeysStepTable, _indicesStepTable);
        final TableInfo _existingStepTable = TableInfo.read(db, "stepTable");
        if (!_infoStepTable.equals(_existingStepTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stepTable(com.pelrara.smartime2.bean.dao.StepData).\n"
                  + " Expected:\n" + _infoStepTable + "\n"
                  + " Found:\n" + _existingStepTable);
        }
        // stepDetailTable expects 9 columns; realCalorie and realDistance are REAL and hour is an
        // integer.
        final HashMap<String, TableInfo.Column> _columnsStepDetailTable = new HashMap<String, TableInfo.Column>(9);
        _columnsStepDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("stepDetailTimestamp", new TableInfo.Column("stepDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("realStep", new TableInfo.Column("realStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("realCalorie", new TableInfo.Column("realCalorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("realDistance", new TableInfo.Column("realDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepDetailTable = new TableInfo("stepDetailTable", _columnsStepDetailTable, _foreignKeysStepDetailTable, _indicesStepDetailTable);
        final TableInfo _existingStepDetailTable = TableInfo.read(db, "stepDetailTable");
        if (!_infoStepDetailTable.equals(_existingStepDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stepDetailTable(com.pelrara.smartime2.bean.dao.StepDetailData).\n"
                  + " Expected:\n" + _infoStepDetailTable + "\n"
                  + " Found:\n" + _existingStepDetailTable);
        }
        // temperatureTable expects 15 columns, with every temperature checked as NOT NULL REAL.
        final HashMap<String, TableInfo.Column> _columnsTemperatureTable = new HashMap<String, TableInfo.Column>(15);
        _columnsTemperatureTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("detailTimestamp", new TableInfo.Column("detailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("bodyTemp", new TableInfo.Column("bodyTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("shellTemp", new TableInfo.Column("shellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("avgTemp", new TableInfo.Column("avgTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("maxTemp", new TableInfo.Column("maxTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("minTemp", new TableInfo.Column("minTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("avgShellTemp", new TableInfo.Column("avgShellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("maxShellTemp", new TableInfo.Column("maxShellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("minShellTemp", new TableInfo.Column("minShellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemperatureTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemperatureTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemperatureTable = new TableInfo("temperatureTable", _columnsTemperatureTable, _foreignKeysTemperatureTable, _indicesTemperatureTable);
        final TableInfo _existingTemperatureTable = TableInfo.read(db, "temperatureTable");
        if (!_infoTemperatureTable.equals(_existingTemperatureTable)) {
          return new RoomOpenHelper.ValidationResult(false, "temperatureTable(com.pelrara.smartime2.bean.dao.TemperatureData).\n"
                  + " Expected:\n" + _infoTemperatureTable + "\n"
                  + " Found:\n" + _existingTemperatureTable);
        }
        // tempDetailTable expects 7 columns and is reported against TemperatureDetailData.
        final HashMap<String, TableInfo.Column> _columnsTempDetailTable = new HashMap<String, TableInfo.Column>(7);
        _columnsTempDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("detailTimestamp", new TableInfo.Column("detailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("bodyTemp", new TableInfo.Column("bodyTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("shellTemp", new TableInfo.Column("shellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempDetailTable = new TableInfo("tempDetailTable", _columnsTempDetailTable, _foreignKeysTempDetailTable, _indicesTempDetailTable);
        final TableInfo _existingTempDetailTable = TableInfo.read(db, "tempDetailTable");
        if (!_infoTempDetailTable.equals(_existingTempDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tempDetailTable(com.pelrara.smartime2.bean.dao.TemperatureDetailData).\n"
                  + " Expected:\n" + _infoTempDetailTable + "\n"
                  + " Found:\n" + _existingTempDetailTable);
        }
        // Reached only when all eighteen tables matched, which lets the helper go on to
        // onPostMigrate or onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b63866ba9a953a71a36963f8b166fd30", "dd8fb561769d734e62443b3b471c4418");
    // Carries the context, the database name and the RoomOpenHelper callback into the helper
    // configuration; a null name, as an in-memory builder gives, makes the helper use an in-memory
    // database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory is the one set on the builder or the framework default; whatever it returns
    // becomes the helper behind every DAO query.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables to watch so observers of query results hear about writes. Both
  // maps are empty because there are no FTS shadow tables and no views; a table added to the
  // schema but left out of this list would change without its observers being notified.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlarmClockTable","bloodTable","bloodDetailTable","contactTable","DeviceAdapter","ecgReportTable","heartTable","heartDetailTable","oxygenTable","oxygenDetailTable","qrCodeTable","sleepTable","sleepDetailTable","sportTable","stepTable","stepDetailTable","temperatureTable","tempDetailTable");
  }

  // Deletes every row of every entity table while keeping the tables, indices and
  // room_master_table. Because the tables use AUTOINCREMENT and sqlite_sequence is not cleared,
  // ids continue from the previous maximum: if the last id in heartTable was 120, the first row
  // inserted after clearing gets 121.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main thread queries, since
    // the deletes and the VACUUM below can be slow on a large file.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs any pending create or
    // migration before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class rather than _db directly so that Room prepares its
      // invalidation tracking before the transaction starts.
      super.beginTransaction();
      // No foreign keys link the tables, so the order of these deletes makes no difference.
      _db.execSQL("DELETE FROM `AlarmClockTable`");
      _db.execSQL("DELETE FROM `bloodTable`");
      _db.execSQL("DELETE FROM `bloodDetailTable`");
      _db.execSQL("DELETE FROM `contactTable`");
      _db.execSQL("DELETE FROM `DeviceAdapter`");
      _db.execSQL("DELETE FROM `ecgReportTable`");
      _db.execSQL("DELETE FROM `heartTable`");
      _db.execSQL("DELETE FROM `heartDetailTable`");
      _db.execSQL("DELETE FROM `oxygenTable`");
      _db.execSQL("DELETE FROM `oxygenDetailTable`");
      _db.execSQL("DELETE FROM `qrCodeTable`");
      _db.execSQL("DELETE FROM `sleepTable`");
      _db.execSQL("DELETE FROM `sleepDetailTable`");
      _db.execSQL("DELETE FROM `sportTable`");
      _db.execSQL("DELETE FROM `stepTable`");
      _db.execSQL("DELETE FROM `stepDetailTable`");
      _db.execSQL("DELETE FROM `temperatureTable`");
      _db.execSQL("DELETE FROM `tempDetailTable`");
      // Marked successful only after all eighteen deletes; an exception on any of them skips this,
      // so endTransaction rolls every delete back and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, committing or rolling back; if the
      // caller already held an outer transaction, this only ends the nested level.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when an outer transaction is still open it is
      // skipped and the freed pages stay in the file until a later compaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation reports needing; Room
  // reads this during initialisation to match converters supplied on the builder with the DAOs
  // that use them. There are eighteen entries, one per DAO accessor below.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmClockDao.class, AlarmClockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodDao.class, BloodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodDetailDao.class, BloodDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAdapterDao.class, DeviceAdapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EcgReportDao.class, EcgReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartDao.class, HeartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartDetailDao.class, HeartDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OxygenDao.class, OxygenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OxygenDetailDao.class, OxygenDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QRCodeDao.class, QRCodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDetailDao.class, SleepDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportDetailDao.class, SportDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StepDao.class, StepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StepDetailDao.class, StepDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemperatureDao.class, TemperatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemperatureDetailDao.class, TemperatureDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Declares no auto migration specs, so no spec instances need to be supplied on the builder; the
  // returned set is a new, empty, modifiable HashSet.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto migrations, so every schema version step has to be covered by migrations added
  // on the builder or by the destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size list, so calling add or remove on the
    // result throws UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Returns the single AlarmClockDao for this database by double-checked locking: the unlocked
  // read serves every call after the first, and the second null check inside the lock stops two
  // threads that both saw null from each creating an instance.
  @Override
  public AlarmClockDao alarmClockDao() {
    if (_alarmClockDao != null) {
      return _alarmClockDao;
    } else {
      synchronized(this) {
        if(_alarmClockDao == null) {
          // The implementation receives this database, so its queries run through the open helper
          // and transactions set up above.
          _alarmClockDao = new AlarmClockDao_Impl(this);
        }
        return _alarmClockDao;
      }
    }
  }

  // Same lazy pattern for bloodTable's DAO; all accessors lock on this object, so the first
  // creation of one DAO can briefly wait on the first creation of another.
  @Override
  public BloodDao bloodDao() {
    if (_bloodDao != null) {
      return _bloodDao;
    } else {
      synchronized(this) {
        if(_bloodDao == null) {
          _bloodDao = new BloodDao_Impl(this);
        }
        return _bloodDao;
      }
    }
  }

  // Returns the BloodDetailDao, building it at most once; after the volatile field is set, callers
  // never enter the synchronized block again.
  @Override
  public BloodDetailDao bloodDetailDao() {
    if (_bloodDetailDao != null) {
      return _bloodDetailDao;
    } else {
      synchronized(this) {
        if(_bloodDetailDao == null) {
          _bloodDetailDao = new BloodDetailDao_Impl(this);
        }
        return _bloodDetailDao;
      }
    }
  }

  // Returns the ContactDao, creating it on first use; the field is re-read inside the lock because
  // another thread may have set it between the unlocked check and acquiring the monitor.
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  // Returns the DeviceAdapterDao through the same check, lock, check sequence, so every caller
  // receives the same object.
  @Override
  public DeviceAdapterDao deviceAdapterDao() {
    if (_deviceAdapterDao != null) {
      return _deviceAdapterDao;
    } else {
      synchronized(this) {
        if(_deviceAdapterDao == null) {
          _deviceAdapterDao = new DeviceAdapterDao_Impl(this);
        }
        return _deviceAdapterDao;
      }
    }
  }

  // Returns the EcgReportDao, created lazily the first time it is asked for and shared after that.
  @Override
  public EcgReportDao ecgReportDao() {
    if (_ecgReportDao != null) {
      return _ecgReportDao;
    } else {
      synchronized(this) {
        if(_ecgReportDao == null) {
          _ecgReportDao = new EcgReportDao_Impl(this);
        }
        return _ecgReportDao;
      }
    }
  }

  // Returns the HeartDao; the value returned inside the block is read from the field after the
  // null check, so a thread that lost the race still returns the instance created by the winner.
  @Override
  public HeartDao heartDao() {
    if (_heartDao != null) {
      return _heartDao;
    } else {
      synchronized(this) {
        if(_heartDao == null) {
          _heartDao = new HeartDao_Impl(this);
        }
        return _heartDao;
      }
    }
  }

  // Returns the HeartDetailDao, building it once per database instance under the shared monitor.
  @Override
  public HeartDetailDao heartDetailDao() {
    if (_heartDetailDao != null) {
      return _heartDetailDao;
    } else {
      synchronized(this) {
        if(_heartDetailDao == null) {
          _heartDetailDao = new HeartDetailDao_Impl(this);
        }
        return _heartDetailDao;
      }
    }
  }

  // Returns the OxygenDao, with the unlocked fast path taken whenever the volatile field is
  // already set.
  @Override
  public OxygenDao oxygenDao() {
    if (_oxygenDao != null) {
      return _oxygenDao;
    } else {
      synchronized(this) {
        if(_oxygenDao == null) {
          _oxygenDao = new OxygenDao_Impl(this);
        }
        return _oxygenDao;
      }
    }
  }

  // Returns the OxygenDetailDao, created on the first call and reused for every call after.
  @Override
  public OxygenDetailDao oxygenDetailDao() {
    if (_oxygenDetailDao != null) {
      return _oxygenDetailDao;
    } else {
      synchronized(this) {
        if(_oxygenDetailDao == null) {
          _oxygenDetailDao = new OxygenDetailDao_Impl(this);
        }
        return _oxygenDetailDao;
      }
    }
  }

  // Returns the QRCodeDao; the unique mid and type index checked in onValidateSchema applies to
  // the rows this DAO writes.
  @Override
  public QRCodeDao qRCodeDao() {
    if (_qRCodeDao != null) {
      return _qRCodeDao;
    } else {
      synchronized(this) {
        if(_qRCodeDao == null) {
          _qRCodeDao = new QRCodeDao_Impl(this);
        }
        return _qRCodeDao;
      }
    }
  }

  // Returns the SleepDao through double-checked locking on this object.
  @Override
  public SleepDao sleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDao_Impl(this);
        }
        return _sleepDao;
      }
    }
  }

  // Returns the SleepDetailDao, lazily built and cached in its volatile field.
  @Override
  public SleepDetailDao sleepDetailDao() {
    if (_sleepDetailDao != null) {
      return _sleepDetailDao;
    } else {
      synchronized(this) {
        if(_sleepDetailDao == null) {
          _sleepDetailDao = new SleepDetailDao_Impl(this);
        }
        return _sleepDetailDao;
      }
    }
  }

  // Returns the SportDetailDao, whose rows live in sportTable; it is created once and then shared.
  @Override
  public SportDetailDao sportDetailDao() {
    if (_sportDetailDao != null) {
      return _sportDetailDao;
    } else {
      synchronized(this) {
        if(_sportDetailDao == null) {
          _sportDetailDao = new SportDetailDao_Impl(this);
        }
        return _sportDetailDao;
      }
    }
  }

  // Returns the StepDao, entering the synchronized block only while the field is still null.
  @Override
  public StepDao stepDao() {
    if (_stepDao != null) {
      return _stepDao;
    } else {
      synchronized(this) {
        if(_stepDao == null) {
          _stepDao = new StepDao_Impl(this);
        }
        return _stepDao;
      }
    }
  }

  // Returns the StepDetailDao with the same single-instance guarantee as the other accessors.
  @Override
  public StepDetailDao stepDetailDao() {
    if (_stepDetailDao != null) {
      return _stepDetailDao;
    } else {
      synchronized(this) {
        if(_stepDetailDao == null) {
          _stepDetailDao = new StepDetailDao_Impl(this);
        }
        return _stepDetailDao;
      }
    }
  }

  // Returns the TemperatureDao, created at most once even when several threads ask at the same
  // moment.
  @Override
  public TemperatureDao temperatureDao() {
    if (_temperatureDao != null) {
      return _temperatureDao;
    } else {
      synchronized(this) {
        if(_temperatureDao == null) {
          _temperatureDao = new TemperatureDao_Impl(this);
        }
        return _temperatureDao;
      }
    }
  }

  // Returns the TemperatureDetailDao for tempDetailTable, the last of the eighteen lazily created
  // DAOs, following the same unlocked read, lock and second check.
  @Override
  public TemperatureDetailDao temperatureDetailDao() {
    if (_temperatureDetailDao != null) {
      return _temperatureDetailDao;
    } else {
      synchronized(this) {
        if(_temperatureDetailDao == null) {
          _temperatureDetailDao = new TemperatureDetailDao_Impl(this);
        }
        return _temperatureDetailDao;
      }
    }
  }
}

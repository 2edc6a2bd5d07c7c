/*
 * Maps DeviceAdapterData objects to rows of the SQLite table "DeviceAdapter" through greenDAO's
 * AbstractDao, which calls these methods to write, read and key entities. Properties, createTable,
 * both bindValues methods and both readEntity methods describe the same 41 columns in the same
 * order. Column ordinal N is bound to statement slot N + 1 and read from cursor index offset + N.
 * Adding, removing or reordering a column means changing all of these places together, or values
 * will land in the wrong columns. The primary key is the Long "_id", which SQLite assigns on
 * insert and updateKeyAfterInsert then copies back into the entity.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.DeviceAdapterData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DeviceAdapter".
 */
public class DeviceAdapterDataDao extends AbstractDao<DeviceAdapterData, Long> {

    /**
     * The table name as a constant; createTable and dropTable also write "DeviceAdapter" into
     * their SQL themselves, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "DeviceAdapter";

    /**
     * Properties of entity DeviceAdapterData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, whether it is the primary
         * key, and the column name. Id is the only key property, with ordinal 0, and it maps to
         * the column "_id" rather than "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A String property is nullable, so bindValues and readEntity guard it with null checks.
         */
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "createTime");
        public final static Property UpdateTime = new Property(2, String.class, "updateTime", false, "updateTime");
        /**
         * Primitive int properties become NOT NULL INTEGER columns and are read and bound without
         * null checks.
         */
        public final static Property Number = new Property(3, int.class, "number", false, "number");
        public final static Property DevicePlan = new Property(4, int.class, "devicePlan", false, "devicePlan");
        public final static Property PlanType = new Property(5, int.class, "planType", false, "planType");
        public final static Property Name = new Property(6, String.class, "name", false, "name");
        /**
         * Boolean properties are stored as INTEGER columns that hold 1 for true and 0 for false.
         */
        public final static Property FwUpdate = new Property(7, boolean.class, "fwUpdate", false, "fwUpdate");
        public final static Property FindBracelet = new Property(8, boolean.class, "findBracelet", false, "findBracelet");
        public final static Property MessagerNotification = new Property(9, boolean.class, "messagerNotification", false, "messagerNotification");
        public final static Property Alarm = new Property(10, boolean.class, "alarm", false, "alarm");
        public final static Property SedentaryReminder = new Property(11, boolean.class, "sedentaryReminder", false, "sedentaryReminder");
        public final static Property TargetReachingReminder = new Property(12, boolean.class, "targetReachingReminder", false, "targetReachingReminder");
        public final static Property Music = new Property(13, boolean.class, "music", false, "music");
        public final static Property Photo = new Property(14, boolean.class, "photo", false, "photo");
        public final static Property WristScreen = new Property(15, boolean.class, "wristScreen", false, "wristScreen");
        public final static Property Reset = new Property(16, boolean.class, "reset", false, "reset");
        public final static Property Heart = new Property(17, boolean.class, "heart", false, "heart");
        public final static Property Bloodpressure = new Property(18, boolean.class, "bloodpressure", false, "bloodpressure");
        public final static Property Bloodoxygen = new Property(19, boolean.class, "bloodoxygen", false, "bloodoxygen");
        public final static Property Sport = new Property(20, boolean.class, "sport", false, "sport");
        public final static Property Sleep = new Property(21, boolean.class, "sleep", false, "sleep");
        public final static Property WeatherForecast = new Property(22, boolean.class, "weatherForecast", false, "weatherForecast");
        public final static Property NotDisturbMode = new Property(23, boolean.class, "notDisturbMode", false, "notDisturbMode");
        public final static Property DialCenter = new Property(24, boolean.class, "dialCenter", false, "dialCenter");
        public final static Property DrinkingWaterReminder = new Property(25, boolean.class, "drinkingWaterReminder", false, "drinkingWaterReminder");
        public final static Property Temperature = new Property(26, boolean.class, "temperature", false, "temperature");
        public final static Property HeartCheck = new Property(27, boolean.class, "heartCheck", false, "heartCheck");
        public final static Property WechatSport = new Property(28, boolean.class, "wechatSport", false, "wechatSport");
        public final static Property CameraSwitch = new Property(29, boolean.class, "cameraSwitch", false, "cameraSwitch");
        public final static Property Ecg = new Property(30, boolean.class, "ecg", false, "ecg");
        public final static Property XFwUpdate = new Property(31, boolean.class, "xFwUpdate", false, "xFwUpdate");
        public final static Property XDialCenter = new Property(32, boolean.class, "xDialCenter", false, "xDialCenter");
        public final static Property GoalSetting = new Property(33, boolean.class, "goalSetting", false, "goalSetting");
        public final static Property MenstrualAssistant = new Property(34, boolean.class, "menstrualAssistant", false, "menstrualAssistant");
        public final static Property ReminderMode = new Property(35, boolean.class, "reminderMode", false, "reminderMode");
        /**
         * MaxContact, NewFwUpdate and NewDialCenter use the boxed Integer type, so unlike the int
         * properties their columns may hold NULL and they are read back as null.
         */
        public final static Property MaxContact = new Property(36, Integer.class, "maxContact", false, "maxContact");
        public final static Property NewFwUpdate = new Property(37, Integer.class, "newFwUpdate", false, "newFwUpdate");
        public final static Property NewDialCenter = new Property(38, Integer.class, "newDialCenter", false, "newDialCenter");
        public final static Property Joule = new Property(39, boolean.class, "joule", false, "joule");
        /**
         * Ext has the highest ordinal, 40. A new column would take ordinal 41, statement slot 42
         * and cursor index offset + 41.
         */
        public final static Property Ext = new Property(40, String.class, "ext", false, "ext");
    }


    /**
     * The config supplies the table and column metadata, and the session links this DAO to the
     * other DAOs of the same database.
     */
    public DeviceAdapterDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists, so it
        // can run on every open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals. Primitive fields get NOT NULL,
        // while String and Integer fields stay nullable. INTEGER PRIMARY KEY AUTOINCREMENT makes
        // "_id" the rowid, and SQLite fills it in when the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DeviceAdapter\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"createTime\" TEXT," + // 1: createTime
                "\"updateTime\" TEXT," + // 2: updateTime
                "\"number\" INTEGER NOT NULL ," + // 3: number
                "\"devicePlan\" INTEGER NOT NULL ," + // 4: devicePlan
                "\"planType\" INTEGER NOT NULL ," + // 5: planType
                "\"name\" TEXT," + // 6: name
                "\"fwUpdate\" INTEGER NOT NULL ," + // 7: fwUpdate
                "\"findBracelet\" INTEGER NOT NULL ," + // 8: findBracelet
                "\"messagerNotification\" INTEGER NOT NULL ," + // 9: messagerNotification
                "\"alarm\" INTEGER NOT NULL ," + // 10: alarm
                "\"sedentaryReminder\" INTEGER NOT NULL ," + // 11: sedentaryReminder
                "\"targetReachingReminder\" INTEGER NOT NULL ," + // 12: targetReachingReminder
                "\"music\" INTEGER NOT NULL ," + // 13: music
                "\"photo\" INTEGER NOT NULL ," + // 14: photo
                "\"wristScreen\" INTEGER NOT NULL ," + // 15: wristScreen
                "\"reset\" INTEGER NOT NULL ," + // 16: reset
                "\"heart\" INTEGER NOT NULL ," + // 17: heart
                "\"bloodpressure\" INTEGER NOT NULL ," + // 18: bloodpressure
                "\"bloodoxygen\" INTEGER NOT NULL ," + // 19: bloodoxygen
                "\"sport\" INTEGER NOT NULL ," + // 20: sport
                "\"sleep\" INTEGER NOT NULL ," + // 21: sleep
                "\"weatherForecast\" INTEGER NOT NULL ," + // 22: weatherForecast
                "\"notDisturbMode\" INTEGER NOT NULL ," + // 23: notDisturbMode
                "\"dialCenter\" INTEGER NOT NULL ," + // 24: dialCenter
                "\"drinkingWaterReminder\" INTEGER NOT NULL ," + // 25: drinkingWaterReminder
                "\"temperature\" INTEGER NOT NULL ," + // 26: temperature
                "\"heartCheck\" INTEGER NOT NULL ," + // 27: heartCheck
                "\"wechatSport\" INTEGER NOT NULL ," + // 28: wechatSport
                "\"cameraSwitch\" INTEGER NOT NULL ," + // 29: cameraSwitch
                "\"ecg\" INTEGER NOT NULL ," + // 30: ecg
                "\"xFwUpdate\" INTEGER NOT NULL ," + // 31: xFwUpdate
                "\"xDialCenter\" INTEGER NOT NULL ," + // 32: xDialCenter
                "\"goalSetting\" INTEGER NOT NULL ," + // 33: goalSetting
                "\"menstrualAssistant\" INTEGER NOT NULL ," + // 34: menstrualAssistant
                "\"reminderMode\" INTEGER NOT NULL ," + // 35: reminderMode
                "\"maxContact\" INTEGER," + // 36: maxContact
                "\"newFwUpdate\" INTEGER," + // 37: newFwUpdate
                "\"newDialCenter\" INTEGER," + // 38: newDialCenter
                "\"joule\" INTEGER NOT NULL ," + // 39: joule
                "\"ext\" TEXT);"); // 40: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails if the table is missing. With true, it becomes a
        // no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DeviceAdapter\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceAdapterData entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes every skipped slot NULL, instead of keeping the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A new entity has a null id, so slot 1 stays NULL and SQLite assigns the next rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            // Slots are ordinal + 1: createTime has ordinal 1 and is bound to slot 2.
            stmt.bindString(2, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
        // number has ordinal 3 and goes into slot 4. The three int fields are always bound, which
        // matches their NOT NULL columns.
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getDevicePlan());
        stmt.bindLong(6, entity.getPlanType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        // Booleans are bound as 1L or 0L. For example, fwUpdate true puts 1 in slot 8, which is
        // column ordinal 7.
        stmt.bindLong(8, entity.getFwUpdate() ? 1L: 0L);
        stmt.bindLong(9, entity.getFindBracelet() ? 1L: 0L);
        stmt.bindLong(10, entity.getMessagerNotification() ? 1L: 0L);
        stmt.bindLong(11, entity.getAlarm() ? 1L: 0L);
        stmt.bindLong(12, entity.getSedentaryReminder() ? 1L: 0L);
        stmt.bindLong(13, entity.getTargetReachingReminder() ? 1L: 0L);
        stmt.bindLong(14, entity.getMusic() ? 1L: 0L);
        stmt.bindLong(15, entity.getPhoto() ? 1L: 0L);
        stmt.bindLong(16, entity.getWristScreen() ? 1L: 0L);
        stmt.bindLong(17, entity.getReset() ? 1L: 0L);
        stmt.bindLong(18, entity.getHeart() ? 1L: 0L);
        stmt.bindLong(19, entity.getBloodpressure() ? 1L: 0L);
        stmt.bindLong(20, entity.getBloodoxygen() ? 1L: 0L);
        stmt.bindLong(21, entity.getSport() ? 1L: 0L);
        stmt.bindLong(22, entity.getSleep() ? 1L: 0L);
        stmt.bindLong(23, entity.getWeatherForecast() ? 1L: 0L);
        stmt.bindLong(24, entity.getNotDisturbMode() ? 1L: 0L);
        stmt.bindLong(25, entity.getDialCenter() ? 1L: 0L);
        stmt.bindLong(26, entity.getDrinkingWaterReminder() ? 1L: 0L);
        stmt.bindLong(27, entity.getTemperature() ? 1L: 0L);
        stmt.bindLong(28, entity.getHeartCheck() ? 1L: 0L);
        stmt.bindLong(29, entity.getWechatSport() ? 1L: 0L);
        stmt.bindLong(30, entity.getCameraSwitch() ? 1L: 0L);
        stmt.bindLong(31, entity.getEcg() ? 1L: 0L);
        stmt.bindLong(32, entity.getXFwUpdate() ? 1L: 0L);
        stmt.bindLong(33, entity.getXDialCenter() ? 1L: 0L);
        stmt.bindLong(34, entity.getGoalSetting() ? 1L: 0L);
        stmt.bindLong(35, entity.getMenstrualAssistant() ? 1L: 0L);
        stmt.bindLong(36, entity.getReminderMode() ? 1L: 0L);
 
        // The Integer is unboxed to a long only when it is non-null. When it is null, slot 37
        // stays NULL from clearBindings.
        Integer maxContact = entity.getMaxContact();
        if (maxContact != null) {
            stmt.bindLong(37, maxContact);
        }
 
        Integer newFwUpdate = entity.getNewFwUpdate();
        if (newFwUpdate != null) {
            stmt.bindLong(38, newFwUpdate);
        }
 
        Integer newDialCenter = entity.getNewDialCenter();
        if (newDialCenter != null) {
            stmt.bindLong(39, newDialCenter);
        }
        // joule sits between the nullable Integers and ext, so its slot is 40, not the next number
        // after the reminder flags.
        stmt.bindLong(40, entity.getJoule() ? 1L: 0L);
 
        String ext = entity.getExt();
        if (ext != null) {
            // ext is ordinal 40, the last column, which makes slot 41 the highest placeholder the
            // statement needs.
            stmt.bindString(41, ext);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceAdapterData entity) {
        // Binds values onto the Android platform statement type, using exactly the same slot
        // mapping as the DatabaseStatement version above. The two bodies must be kept identical,
        // or inserts will differ depending on which statement type the base class uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getDevicePlan());
        stmt.bindLong(6, entity.getPlanType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        stmt.bindLong(8, entity.getFwUpdate() ? 1L: 0L);
        stmt.bindLong(9, entity.getFindBracelet() ? 1L: 0L);
        stmt.bindLong(10, entity.getMessagerNotification() ? 1L: 0L);
        stmt.bindLong(11, entity.getAlarm() ? 1L: 0L);
        stmt.bindLong(12, entity.getSedentaryReminder() ? 1L: 0L);
        stmt.bindLong(13, entity.getTargetReachingReminder() ? 1L: 0L);
        stmt.bindLong(14, entity.getMusic() ? 1L: 0L);
        stmt.bindLong(15, entity.getPhoto() ? 1L: 0L);
        stmt.bindLong(16, entity.getWristScreen() ? 1L: 0L);
        stmt.bindLong(17, entity.getReset() ? 1L: 0L);
        stmt.bindLong(18, entity.getHeart() ? 1L: 0L);
        stmt.bindLong(19, entity.getBloodpressure() ? 1L: 0L);
        stmt.bindLong(20, entity.getBloodoxygen() ? 1L: 0L);
        stmt.bindLong(21, entity.getSport() ? 1L: 0L);
        stmt.bindLong(22, entity.getSleep() ? 1L: 0L);
        stmt.bindLong(23, entity.getWeatherForecast() ? 1L: 0L);
        stmt.bindLong(24, entity.getNotDisturbMode() ? 1L: 0L);
        stmt.bindLong(25, entity.getDialCenter() ? 1L: 0L);
        stmt.bindLong(26, entity.getDrinkingWaterReminder() ? 1L: 0L);
        stmt.bindLong(27, entity.getTemperature() ? 1L: 0L);
        stmt.bindLong(28, entity.getHeartCheck() ? 1L: 0L);
        stmt.bindLong(29, entity.getWechatSport() ? 1L: 0L);
        stmt.bindLong(30, entity.getCameraSwitch() ? 1L: 0L);
        stmt.bindLong(31, entity.getEcg() ? 1L: 0L);
        stmt.bindLong(32, entity.getXFwUpdate() ? 1L: 0L);
        stmt.bindLong(33, entity.getXDialCenter() ? 1L: 0L);
        stmt.bindLong(34, entity.getGoalSetting() ? 1L: 0L);
        stmt.bindLong(35, entity.getMenstrualAssistant() ? 1L: 0L);
        stmt.bindLong(36, entity.getReminderMode() ? 1L: 0L);
 
        Integer maxContact = entity.getMaxContact();
        if (maxContact != null) {
            stmt.bindLong(37, maxContact);
        }
 
        Integer newFwUpdate = entity.getNewFwUpdate();
        if (newFwUpdate != null) {
            stmt.bindLong(38, newFwUpdate);
        }
 
        Integer newDialCenter = entity.getNewDialCenter();
        if (newDialCenter != null) {
            stmt.bindLong(39, newDialCenter);
        }
        stmt.bindLong(40, entity.getJoule() ? 1L: 0L);
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(41, ext);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceAdapterData entity, long rowId) {
        // The rowid SQLite assigned is written into the entity, so later updates and deletes of
        // the same object find its row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceAdapterData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceAdapterData entity) {
        // Returns false for an entity whose id has not been set yet, and true once an insert or a
        // read has filled it in.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be updated in place.
        // The setter-based readEntity below supports that.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns in the cursor row. With offset 0 it reads
        // index 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public DeviceAdapterData readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing every column to the constructor in ordinal order.
        // Nullable columns go through isNull so they become null instead of 0 or an empty value.
        // Booleans use getShort != 0, so a stored 1 reads as true, 0 as false, and any other
        // nonzero value as true. The offset lets this entity's columns start partway into a wider
        // row.
        DeviceAdapterData entity = new DeviceAdapterData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // updateTime
            cursor.getInt(offset + 3), // number
            cursor.getInt(offset + 4), // devicePlan
            cursor.getInt(offset + 5), // planType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.getShort(offset + 7) != 0, // fwUpdate
            cursor.getShort(offset + 8) != 0, // findBracelet
            cursor.getShort(offset + 9) != 0, // messagerNotification
            cursor.getShort(offset + 10) != 0, // alarm
            cursor.getShort(offset + 11) != 0, // sedentaryReminder
            cursor.getShort(offset + 12) != 0, // targetReachingReminder
            cursor.getShort(offset + 13) != 0, // music
            cursor.getShort(offset + 14) != 0, // photo
            cursor.getShort(offset + 15) != 0, // wristScreen
            cursor.getShort(offset + 16) != 0, // reset
            cursor.getShort(offset + 17) != 0, // heart
            cursor.getShort(offset + 18) != 0, // bloodpressure
            cursor.getShort(offset + 19) != 0, // bloodoxygen
            cursor.getShort(offset + 20) != 0, // sport
            cursor.getShort(offset + 21) != 0, // sleep
            cursor.getShort(offset + 22) != 0, // weatherForecast
            cursor.getShort(offset + 23) != 0, // notDisturbMode
            cursor.getShort(offset + 24) != 0, // dialCenter
            cursor.getShort(offset + 25) != 0, // drinkingWaterReminder
            cursor.getShort(offset + 26) != 0, // temperature
            cursor.getShort(offset + 27) != 0, // heartCheck
            cursor.getShort(offset + 28) != 0, // wechatSport
            cursor.getShort(offset + 29) != 0, // cameraSwitch
            cursor.getShort(offset + 30) != 0, // ecg
            cursor.getShort(offset + 31) != 0, // xFwUpdate
            cursor.getShort(offset + 32) != 0, // xDialCenter
            cursor.getShort(offset + 33) != 0, // goalSetting
            cursor.getShort(offset + 34) != 0, // menstrualAssistant
            cursor.getShort(offset + 35) != 0, // reminderMode
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // maxContact
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // newFwUpdate
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // newDialCenter
            cursor.getShort(offset + 39) != 0, // joule
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // ext
        );
        // The caller receives a fresh instance, unlike the three-argument readEntity, which fills
        // an existing one.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceAdapterData entity, int offset) {
        // Overwrites every field of an existing entity with the same mapping the constructor form
        // uses. A column change must be made in both methods, or refreshed entities will differ
        // from newly read ones.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getInt is read without a NULL check because createTable declares this column NOT NULL.
        entity.setNumber(cursor.getInt(offset + 3));
        entity.setDevicePlan(cursor.getInt(offset + 4));
        entity.setPlanType(cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFwUpdate(cursor.getShort(offset + 7) != 0);
        entity.setFindBracelet(cursor.getShort(offset + 8) != 0);
        entity.setMessagerNotification(cursor.getShort(offset + 9) != 0);
        entity.setAlarm(cursor.getShort(offset + 10) != 0);
        entity.setSedentaryReminder(cursor.getShort(offset + 11) != 0);
        entity.setTargetReachingReminder(cursor.getShort(offset + 12) != 0);
        entity.setMusic(cursor.getShort(offset + 13) != 0);
        entity.setPhoto(cursor.getShort(offset + 14) != 0);
        entity.setWristScreen(cursor.getShort(offset + 15) != 0);
        entity.setReset(cursor.getShort(offset + 16) != 0);
        entity.setHeart(cursor.getShort(offset + 17) != 0);
        entity.setBloodpressure(cursor.getShort(offset + 18) != 0);
        entity.setBloodoxygen(cursor.getShort(offset + 19) != 0);
        entity.setSport(cursor.getShort(offset + 20) != 0);
        entity.setSleep(cursor.getShort(offset + 21) != 0);
        entity.setWeatherForecast(cursor.getShort(offset + 22) != 0);
        entity.setNotDisturbMode(cursor.getShort(offset + 23) != 0);
        entity.setDialCenter(cursor.getShort(offset + 24) != 0);
        entity.setDrinkingWaterReminder(cursor.getShort(offset + 25) != 0);
        entity.setTemperature(cursor.getShort(offset + 26) != 0);
        entity.setHeartCheck(cursor.getShort(offset + 27) != 0);
        entity.setWechatSport(cursor.getShort(offset + 28) != 0);
        entity.setCameraSwitch(cursor.getShort(offset + 29) != 0);
        entity.setEcg(cursor.getShort(offset + 30) != 0);
        entity.setXFwUpdate(cursor.getShort(offset + 31) != 0);
        entity.setXDialCenter(cursor.getShort(offset + 32) != 0);
        entity.setGoalSetting(cursor.getShort(offset + 33) != 0);
        entity.setMenstrualAssistant(cursor.getShort(offset + 34) != 0);
        entity.setReminderMode(cursor.getShort(offset + 35) != 0);
        // Checking isNull keeps a missing value as null; calling getInt alone would turn it into
        // 0.
        entity.setMaxContact(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setNewFwUpdate(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setNewDialCenter(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setJoule(cursor.getShort(offset + 39) != 0);
        // ext is the last column, offset + 40, which closes the 41-column window this entity reads
        // from the cursor.
        entity.setExt(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
     }
    

}

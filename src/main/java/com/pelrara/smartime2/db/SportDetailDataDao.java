/*
 * Maps SportDetailData objects to rows of the SQLite table sportTable for greenDAO's AbstractDao,
 * keyed by a Long row id. createTable and dropTable manage the table itself. Writes go through
 * bindValues, and reads go through readKey and the two readEntity methods; after an insert,
 * updateKeyAfterInsert copies the new row id into the entity. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets all follow one column order, so
 * adding or moving a column means changing all four together. Object-typed fields (id and the
 * Strings) map to nullable columns, and every primitive field maps to a NOT NULL column.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.SportDetailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "sportTable".
*/
public class SportDetailDataDao extends AbstractDao<SportDetailData, Long> {

    /**
     * Table name as stored in SQLite; createTable and dropTable write the same quoted name out
     * literally instead of using this constant.
     */
    public static final String TABLENAME = "sportTable";

    /**
     * Properties of entity SportDetailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, a primary-key flag and a column
         * name. The ordinal is the column's position in the row, so readEntity reads it at offset
         * + ordinal and bindValues binds it at parameter ordinal + 1. Only Id is flagged as the
         * key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "mac");
        public final static Property Mid = new Property(2, int.class, "mid", false, "mid");
        /**
         * double fields such as distance, speed and calorie become SQLite REAL columns, while int
         * and long fields become INTEGER columns.
         */
        public final static Property Distance = new Property(3, double.class, "distance", false, "distance");
        public final static Property SportTimes = new Property(4, long.class, "sportTimes", false, "sportTimes");
        public final static Property DateTimes = new Property(5, String.class, "dateTimes", false, "dateTimes");
        public final static Property SportType = new Property(6, int.class, "sportType", false, "sportType");
        public final static Property DeviceType = new Property(7, int.class, "deviceType", false, "deviceType");
        public final static Property Speed = new Property(8, double.class, "speed", false, "speed");
        public final static Property Calorie = new Property(9, double.class, "calorie", false, "calorie");
        public final static Property Pace = new Property(10, int.class, "pace", false, "pace");
        public final static Property Duration = new Property(11, int.class, "duration", false, "duration");
        public final static Property StepNumber = new Property(12, int.class, "stepNumber", false, "stepNumber");
        public final static Property Cadence = new Property(13, int.class, "cadence", false, "cadence");
        public final static Property Stride = new Property(14, int.class, "stride", false, "stride");
        public final static Property MaxStride = new Property(15, int.class, "maxStride", false, "maxStride");
        public final static Property MinStride = new Property(16, int.class, "minStride", false, "minStride");
        public final static Property Altitude = new Property(17, int.class, "altitude", false, "altitude");
        public final static Property Heart = new Property(18, int.class, "heart", false, "heart");
        public final static Property PauseTime = new Property(19, int.class, "pauseTime", false, "pauseTime");
        public final static Property PauseNumber = new Property(20, int.class, "pauseNumber", false, "pauseNumber");
        public final static Property HasDetail = new Property(21, int.class, "hasDetail", false, "hasDetail");
        public final static Property AltitudeDetails = new Property(22, String.class, "altitudeDetails", false, "altitudeDetails");
        public final static Property HeartDetails = new Property(23, String.class, "heartDetails", false, "heartDetails");
        public final static Property StepFrequencyDetails = new Property(24, String.class, "stepFrequencyDetails", false, "stepFrequencyDetails");
        public final static Property StrideDetails = new Property(25, String.class, "strideDetails", false, "strideDetails");
        public final static Property PaceDetails = new Property(26, String.class, "paceDetails", false, "paceDetails");
        public final static Property CalorieDetails = new Property(27, String.class, "calorieDetails", false, "calorieDetails");
        public final static Property SpeedDetails = new Property(28, String.class, "speedDetails", false, "speedDetails");
        public final static Property SportTrajectoryDetails = new Property(29, String.class, "sportTrajectoryDetails", false, "sportTrajectoryDetails");
        /**
         * The boolean upload flag is stored as INTEGER 1 or 0 and bound at parameter 31, since its
         * ordinal is 30; any nonzero stored value reads back as true.
         */
        public final static Property Upload = new Property(30, boolean.class, "upload", false, "upload");
        public final static Property StepDetail = new Property(31, String.class, "stepDetail", false, "stepDetail");
    }


    /**
     * Hands config and session to AbstractDao only; this DAO keeps no session field and does not
     * override attachEntity, so its entities are not given the session.
     */
    public SportDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "sportTable"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order, which readEntity relies on when it reads
        // by offset. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes
        // SQLite choose an id larger than any used before in this table. Columns backing primitive
        // fields are NOT NULL, and the TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"sportTable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"mac\" TEXT," + // 1: mac
                "\"mid\" INTEGER NOT NULL ," + // 2: mid
                "\"distance\" REAL NOT NULL ," + // 3: distance
                "\"sportTimes\" INTEGER NOT NULL ," + // 4: sportTimes
                "\"dateTimes\" TEXT," + // 5: dateTimes
                "\"sportType\" INTEGER NOT NULL ," + // 6: sportType
                "\"deviceType\" INTEGER NOT NULL ," + // 7: deviceType
                "\"speed\" REAL NOT NULL ," + // 8: speed
                "\"calorie\" REAL NOT NULL ," + // 9: calorie
                "\"pace\" INTEGER NOT NULL ," + // 10: pace
                "\"duration\" INTEGER NOT NULL ," + // 11: duration
                "\"stepNumber\" INTEGER NOT NULL ," + // 12: stepNumber
                "\"cadence\" INTEGER NOT NULL ," + // 13: cadence
                "\"stride\" INTEGER NOT NULL ," + // 14: stride
                "\"maxStride\" INTEGER NOT NULL ," + // 15: maxStride
                "\"minStride\" INTEGER NOT NULL ," + // 16: minStride
                "\"altitude\" INTEGER NOT NULL ," + // 17: altitude
                "\"heart\" INTEGER NOT NULL ," + // 18: heart
                "\"pauseTime\" INTEGER NOT NULL ," + // 19: pauseTime
                "\"pauseNumber\" INTEGER NOT NULL ," + // 20: pauseNumber
                "\"hasDetail\" INTEGER NOT NULL ," + // 21: hasDetail
                "\"altitudeDetails\" TEXT," + // 22: altitudeDetails
                "\"heartDetails\" TEXT," + // 23: heartDetails
                "\"stepFrequencyDetails\" TEXT," + // 24: stepFrequencyDetails
                "\"strideDetails\" TEXT," + // 25: strideDetails
                "\"paceDetails\" TEXT," + // 26: paceDetails
                "\"calorieDetails\" TEXT," + // 27: calorieDetails
                "\"speedDetails\" TEXT," + // 28: speedDetails
                "\"sportTrajectoryDetails\" TEXT," + // 29: sportTrajectoryDetails
                "\"upload\" INTEGER NOT NULL ," + // 30: upload
                "\"stepDetail\" TEXT);"); // 31: stepDetail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail, so pass
        // true whenever the table may be absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sportTable\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDetailData entity) {
        // A statement can be reused for many entities, and a null field skips its bind call.
        // Without this clear, that parameter would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns a new _id on insert;
        // updateKeyAfterInsert then stores that id in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // mac may be null, in which case parameter 2 stays NULL; the TEXT column allows that.
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
        // Parameter index is ordinal + 1 because SQL parameters count from 1; for example, mid has
        // ordinal 2 and binds at 3. Primitive fields are always bound because their columns are
        // NOT NULL.
        stmt.bindLong(3, entity.getMid());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindLong(5, entity.getSportTimes());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(6, dateTimes);
        }
        stmt.bindLong(7, entity.getSportType());
        stmt.bindLong(8, entity.getDeviceType());
        stmt.bindDouble(9, entity.getSpeed());
        stmt.bindDouble(10, entity.getCalorie());
        stmt.bindLong(11, entity.getPace());
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getStepNumber());
        stmt.bindLong(14, entity.getCadence());
        stmt.bindLong(15, entity.getStride());
        stmt.bindLong(16, entity.getMaxStride());
        stmt.bindLong(17, entity.getMinStride());
        stmt.bindLong(18, entity.getAltitude());
        stmt.bindLong(19, entity.getHeart());
        stmt.bindLong(20, entity.getPauseTime());
        stmt.bindLong(21, entity.getPauseNumber());
        stmt.bindLong(22, entity.getHasDetail());
 
        // Every detail string from here through sportTrajectoryDetails is optional and uses the
        // same pattern: it is bound only when non-null, and otherwise stored as NULL.
        String altitudeDetails = entity.getAltitudeDetails();
        if (altitudeDetails != null) {
            stmt.bindString(23, altitudeDetails);
        }
 
        String heartDetails = entity.getHeartDetails();
        if (heartDetails != null) {
            stmt.bindString(24, heartDetails);
        }
 
        String stepFrequencyDetails = entity.getStepFrequencyDetails();
        if (stepFrequencyDetails != null) {
            stmt.bindString(25, stepFrequencyDetails);
        }
 
        String strideDetails = entity.getStrideDetails();
        if (strideDetails != null) {
            stmt.bindString(26, strideDetails);
        }
 
        String paceDetails = entity.getPaceDetails();
        if (paceDetails != null) {
            stmt.bindString(27, paceDetails);
        }
 
        String calorieDetails = entity.getCalorieDetails();
        if (calorieDetails != null) {
            stmt.bindString(28, calorieDetails);
        }
 
        String speedDetails = entity.getSpeedDetails();
        if (speedDetails != null) {
            stmt.bindString(29, speedDetails);
        }
 
        String sportTrajectoryDetails = entity.getSportTrajectoryDetails();
        if (sportTrajectoryDetails != null) {
            stmt.bindString(30, sportTrajectoryDetails);
        }
        // true is written as 1L and false as 0L, which matches the getShort(...) != 0 read in both
        // readEntity methods.
        stmt.bindLong(31, entity.getUpload() ? 1L: 0L);
 
        // stepDetail is the last column, with ordinal 31, so the insert statement takes 32
        // parameters in exactly this order.
        String stepDetail = entity.getStepDetail();
        if (stepDetail != null) {
            stmt.bindString(32, stepDetail);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, applied to a raw Android SQLiteStatement.
     * Any change to indexes or order must be made in both overloads, or the two write paths would
     * put values in different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDetailData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
        stmt.bindLong(3, entity.getMid());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindLong(5, entity.getSportTimes());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(6, dateTimes);
        }
        stmt.bindLong(7, entity.getSportType());
        stmt.bindLong(8, entity.getDeviceType());
        stmt.bindDouble(9, entity.getSpeed());
        stmt.bindDouble(10, entity.getCalorie());
        stmt.bindLong(11, entity.getPace());
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getStepNumber());
        stmt.bindLong(14, entity.getCadence());
        stmt.bindLong(15, entity.getStride());
        stmt.bindLong(16, entity.getMaxStride());
        stmt.bindLong(17, entity.getMinStride());
        stmt.bindLong(18, entity.getAltitude());
        stmt.bindLong(19, entity.getHeart());
        stmt.bindLong(20, entity.getPauseTime());
        stmt.bindLong(21, entity.getPauseNumber());
        stmt.bindLong(22, entity.getHasDetail());
 
        String altitudeDetails = entity.getAltitudeDetails();
        if (altitudeDetails != null) {
            stmt.bindString(23, altitudeDetails);
        }
 
        String heartDetails = entity.getHeartDetails();
        if (heartDetails != null) {
            stmt.bindString(24, heartDetails);
        }
 
        String stepFrequencyDetails = entity.getStepFrequencyDetails();
        if (stepFrequencyDetails != null) {
            stmt.bindString(25, stepFrequencyDetails);
        }
 
        String strideDetails = entity.getStrideDetails();
        if (strideDetails != null) {
            stmt.bindString(26, strideDetails);
        }
 
        String paceDetails = entity.getPaceDetails();
        if (paceDetails != null) {
            stmt.bindString(27, paceDetails);
        }
 
        String calorieDetails = entity.getCalorieDetails();
        if (calorieDetails != null) {
            stmt.bindString(28, calorieDetails);
        }
 
        String speedDetails = entity.getSpeedDetails();
        if (speedDetails != null) {
            stmt.bindString(29, speedDetails);
        }
 
        String sportTrajectoryDetails = entity.getSportTrajectoryDetails();
        if (sportTrajectoryDetails != null) {
            stmt.bindString(30, sportTrajectoryDetails);
        }
        stmt.bindLong(31, entity.getUpload() ? 1L: 0L);
 
        String stepDetail = entity.getStepDetail();
        if (stepDetail != null) {
            stmt.bindString(32, stepDetail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when _id is NULL. The offset lets
        // this entity's columns start at a position other than 0 in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportDetailData readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, so they must match the entity constructor's
        // parameter order. offset shifts every index: with offset 0, upload is column 30, and with
        // offset 5 it is column 35. Only object-typed fields are null-checked; primitive columns
        // are NOT NULL and are read directly.
        SportDetailData entity = new SportDetailData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.getInt(offset + 2), // mid
            cursor.getDouble(offset + 3), // distance
            cursor.getLong(offset + 4), // sportTimes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dateTimes
            cursor.getInt(offset + 6), // sportType
            cursor.getInt(offset + 7), // deviceType
            cursor.getDouble(offset + 8), // speed
            cursor.getDouble(offset + 9), // calorie
            cursor.getInt(offset + 10), // pace
            cursor.getInt(offset + 11), // duration
            cursor.getInt(offset + 12), // stepNumber
            cursor.getInt(offset + 13), // cadence
            cursor.getInt(offset + 14), // stride
            cursor.getInt(offset + 15), // maxStride
            cursor.getInt(offset + 16), // minStride
            cursor.getInt(offset + 17), // altitude
            cursor.getInt(offset + 18), // heart
            cursor.getInt(offset + 19), // pauseTime
            cursor.getInt(offset + 20), // pauseNumber
            cursor.getInt(offset + 21), // hasDetail
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // altitudeDetails
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // heartDetails
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // stepFrequencyDetails
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // strideDetails
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // paceDetails
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // calorieDetails
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // speedDetails
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // sportTrajectoryDetails
            cursor.getShort(offset + 30) != 0, // upload
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // stepDetail
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the row instead of allocating a new one, overwriting every
     * field, id included. It uses the same offsets and null handling as the constructor-based
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, SportDetailData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.getInt(offset + 2));
        entity.setDistance(cursor.getDouble(offset + 3));
        // sportTimes is read with getLong because its field is a long; the int fields use getInt.
        entity.setSportTimes(cursor.getLong(offset + 4));
        entity.setDateTimes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSportType(cursor.getInt(offset + 6));
        entity.setDeviceType(cursor.getInt(offset + 7));
        entity.setSpeed(cursor.getDouble(offset + 8));
        entity.setCalorie(cursor.getDouble(offset + 9));
        entity.setPace(cursor.getInt(offset + 10));
        entity.setDuration(cursor.getInt(offset + 11));
        entity.setStepNumber(cursor.getInt(offset + 12));
        entity.setCadence(cursor.getInt(offset + 13));
        entity.setStride(cursor.getInt(offset + 14));
        entity.setMaxStride(cursor.getInt(offset + 15));
        entity.setMinStride(cursor.getInt(offset + 16));
        entity.setAltitude(cursor.getInt(offset + 17));
        entity.setHeart(cursor.getInt(offset + 18));
        entity.setPauseTime(cursor.getInt(offset + 19));
        entity.setPauseNumber(cursor.getInt(offset + 20));
        entity.setHasDetail(cursor.getInt(offset + 21));
        entity.setAltitudeDetails(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHeartDetails(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStepFrequencyDetails(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStrideDetails(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPaceDetails(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCalorieDetails(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSpeedDetails(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSportTrajectoryDetails(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUpload(cursor.getShort(offset + 30) != 0);
        entity.setStepDetail(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportDetailData entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Writing it back gives the entity a key,
        // so hasKey then returns true and later updates or deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportDetailData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportDetailData entity) {
        // Key presence depends only on the id being non-null, so an id of 0 still counts as a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows and refresh entities from this
        // table.
        return true;
    }
    
}

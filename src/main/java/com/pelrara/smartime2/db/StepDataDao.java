/*
 * Maps StepData objects to rows of the SQLite table stepTable for greenDAO's AbstractDao, keyed by
 * an autoincremented Long id. The Properties ordinals, createTable, the bind parameters (ordinal +
 * 1) and the cursor offsets share one column order, so all of them must change together. Writes go
 * through bindValues, reads go through readEntity, and updateKeyAfterInsert copies the new row id
 * back into the entity. Unlike SportDetailDataDao, this DAO keeps its DaoSession and passes it to
 * every entity it attaches.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.StepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "stepTable".
*/
public class StepDataDao extends AbstractDao<StepData, Long> {

    public static final String TABLENAME = "stepTable";

    /**
     * Properties of entity StepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 through 10 are the column positions. timestamp and stepDetailTimestamp are
         * long fields in INTEGER columns, and totalCalorie and totalDistance are doubles in REAL
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "timestamp");
        public final static Property DateTimes = new Property(2, String.class, "dateTimes", false, "dateTimes");
        public final static Property Mid = new Property(3, int.class, "mid", false, "mid");
        public final static Property MacAddress = new Property(4, String.class, "macAddress", false, "macAddress");
        public final static Property TotalStep = new Property(5, int.class, "totalStep", false, "totalStep");
        public final static Property TotalCalorie = new Property(6, double.class, "totalCalorie", false, "totalCalorie");
        public final static Property TotalDistance = new Property(7, double.class, "totalDistance", false, "totalDistance");
        public final static Property StepDetailTimestamp = new Property(8, long.class, "stepDetailTimestamp", false, "stepDetailTimestamp");
        public final static Property DeviceType = new Property(9, int.class, "deviceType", false, "deviceType");
        public final static Property Upload = new Property(10, boolean.class, "upload", false, "upload");
    }

    /**
     * Set once in the constructor so that attachEntity can hand this session to each StepData it
     * attaches.
     */
    private DaoSession daoSession;


    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow ordinal order. _id is AUTOINCREMENT, so a NULL id on insert gets a fresh
        // key. Apart from _id, only dateTimes and macAddress are nullable, and upload is stored as
        // INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"stepTable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"timestamp\" INTEGER NOT NULL ," + // 1: timestamp
                "\"dateTimes\" TEXT," + // 2: dateTimes
                "\"mid\" INTEGER NOT NULL ," + // 3: mid
                "\"macAddress\" TEXT," + // 4: macAddress
                "\"totalStep\" INTEGER NOT NULL ," + // 5: totalStep
                "\"totalCalorie\" REAL NOT NULL ," + // 6: totalCalorie
                "\"totalDistance\" REAL NOT NULL ," + // 7: totalDistance
                "\"stepDetailTimestamp\" INTEGER NOT NULL ," + // 8: stepDetailTimestamp
                "\"deviceType\" INTEGER NOT NULL ," + // 9: deviceType
                "\"upload\" INTEGER NOT NULL );"); // 10: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table does not make execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stepTable\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        // Bindings are cleared first so that a null id, dateTimes or macAddress, whose bind is
        // skipped, is written as NULL rather than as a value left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index is ordinal + 1, so timestamp (ordinal 1) binds at 2; primitive fields
        // are always bound because their columns are NOT NULL.
        stmt.bindLong(2, entity.getTimestamp());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(3, dateTimes);
        }
        stmt.bindLong(4, entity.getMid());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
        stmt.bindLong(6, entity.getTotalStep());
        stmt.bindDouble(7, entity.getTotalCalorie());
        stmt.bindDouble(8, entity.getTotalDistance());
        stmt.bindLong(9, entity.getStepDetailTimestamp());
        stmt.bindLong(10, entity.getDeviceType());
        // Parameter 11 is upload (ordinal 10); true is stored as 1 and false as 0.
        stmt.bindLong(11, entity.getUpload() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; any change to column
     * order must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimestamp());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(3, dateTimes);
        }
        stmt.bindLong(4, entity.getMid());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
        stmt.bindLong(6, entity.getTotalStep());
        stmt.bindDouble(7, entity.getTotalCalorie());
        stmt.bindDouble(8, entity.getTotalDistance());
        stmt.bindLong(9, entity.getStepDetailTimestamp());
        stmt.bindLong(10, entity.getDeviceType());
        stmt.bindLong(11, entity.getUpload() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(StepData entity) {
        // The superclass attach runs first, and then the entity receives this DAO's session
        // through __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order from offset: with offset 0, upload is column
        // 10, and with offset 11 it is column 21. Only id, dateTimes and macAddress can come back
        // null.
        StepData entity = new StepData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timestamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dateTimes
            cursor.getInt(offset + 3), // mid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macAddress
            cursor.getInt(offset + 5), // totalStep
            cursor.getDouble(offset + 6), // totalCalorie
            cursor.getDouble(offset + 7), // totalDistance
            cursor.getLong(offset + 8), // stepDetailTimestamp
            cursor.getInt(offset + 9), // deviceType
            cursor.getShort(offset + 10) != 0 // upload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same null
        // checks as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setDateTimes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMid(cursor.getInt(offset + 3));
        entity.setMacAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalStep(cursor.getInt(offset + 5));
        entity.setTotalCalorie(cursor.getDouble(offset + 6));
        entity.setTotalDistance(cursor.getDouble(offset + 7));
        entity.setStepDetailTimestamp(cursor.getLong(offset + 8));
        entity.setDeviceType(cursor.getInt(offset + 9));
        entity.setUpload(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepData entity, long rowId) {
        // Copies SQLite's new row id into the entity so it has a key for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepData entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepData entity) {
        // Any non-null id, 0 included, counts as having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh StepData rows.
        return true;
    }
    
}

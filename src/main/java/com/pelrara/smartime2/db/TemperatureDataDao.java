/*
 * Maps TemperatureData objects to rows of temperatureTable for greenDAO's AbstractDao. The base
 * class calls bindValues to write a row, updateKeyAfterInsert to record the new row id, and
 * readKey and readEntity to build objects from cursors. The fifteen fields keep one fixed order,
 * shared by the Properties ordinals, the createTable columns and the readEntity offsets; the
 * bindValues indices run one higher. The class also keeps the DaoSession it was built with and
 * passes it to each entity in attachEntity, so the constructor must store the session before any
 * entity is loaded or inserted.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.TemperatureData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "temperatureTable".
*/
public class TemperatureDataDao extends AbstractDao<TemperatureData, Long> {

    /**
     * The same name is also written into the createTable and dropTable SQL, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "temperatureTable";

    /**
     * Properties of entity TemperatureData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Long, so an unsaved entity can carry a null id and let SQLite assign one on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mid = new Property(1, int.class, "mid", false, "mid");
        /**
         * mid and macAddress come before the timestamps at ordinals 1 and 2, so they bind at
         * statement indices 2 and 3 and are read from cursor offsets 1 and 2.
         */
        public final static Property MacAddress = new Property(2, String.class, "macAddress", false, "macAddress");
        public final static Property DetailTimestamp = new Property(3, long.class, "detailTimestamp", false, "detailTimestamp");
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "timestamp");
        public final static Property DateTimes = new Property(5, String.class, "dateTimes", false, "dateTimes");
        public final static Property BodyTemp = new Property(6, double.class, "bodyTemp", false, "bodyTemp");
        public final static Property ShellTemp = new Property(7, double.class, "shellTemp", false, "shellTemp");
        public final static Property AvgTemp = new Property(8, double.class, "avgTemp", false, "avgTemp");
        public final static Property MaxTemp = new Property(9, double.class, "maxTemp", false, "maxTemp");
        public final static Property MinTemp = new Property(10, double.class, "minTemp", false, "minTemp");
        public final static Property AvgShellTemp = new Property(11, double.class, "avgShellTemp", false, "avgShellTemp");
        public final static Property MaxShellTemp = new Property(12, double.class, "maxShellTemp", false, "maxShellTemp");
        public final static Property MinShellTemp = new Property(13, double.class, "minShellTemp", false, "minShellTemp");
        /**
         * Stored as INTEGER 1 or 0; readEntity reads any nonzero value back as true.
         */
        public final static Property Upload = new Property(14, boolean.class, "upload", false, "upload");
    }

    /**
     * Used only by attachEntity. The base constructor receives the same session, but this class
     * keeps its own reference so it can hand it to entities.
     */
    private DaoSession daoSession;


    public TemperatureDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the key, macAddress and dateTimes are the only nullable columns; every other
        // column backs a primitive field and is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"temperatureTable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"mid\" INTEGER NOT NULL ," + // 1: mid
                "\"macAddress\" TEXT," + // 2: macAddress
                "\"detailTimestamp\" INTEGER NOT NULL ," + // 3: detailTimestamp
                "\"timestamp\" INTEGER NOT NULL ," + // 4: timestamp
                "\"dateTimes\" TEXT," + // 5: dateTimes
                "\"bodyTemp\" REAL NOT NULL ," + // 6: bodyTemp
                "\"shellTemp\" REAL NOT NULL ," + // 7: shellTemp
                "\"avgTemp\" REAL NOT NULL ," + // 8: avgTemp
                "\"maxTemp\" REAL NOT NULL ," + // 9: maxTemp
                "\"minTemp\" REAL NOT NULL ," + // 10: minTemp
                "\"avgShellTemp\" REAL NOT NULL ," + // 11: avgShellTemp
                "\"maxShellTemp\" REAL NOT NULL ," + // 12: maxShellTemp
                "\"minShellTemp\" REAL NOT NULL ," + // 13: minShellTemp
                "\"upload\" INTEGER NOT NULL );"); // 14: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"temperatureTable\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureData entity) {
        // The statement is reused across entities, so without clearing, a null id, macAddress or
        // dateTimes would keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound index 1 inserts NULL into the AUTOINCREMENT key, so SQLite assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMid());
 
        String macAddress = entity.getMacAddress();
        // A null macAddress leaves index 3 unbound, which after clearBindings stores NULL.
        if (macAddress != null) {
            stmt.bindString(3, macAddress);
        }
        stmt.bindLong(4, entity.getDetailTimestamp());
        stmt.bindLong(5, entity.getTimestamp());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(6, dateTimes);
        }
        // Indices 7 to 14 take the eight temperature doubles in Properties order; for example,
        // minShellTemp at ordinal 13 binds at index 14.
        stmt.bindDouble(7, entity.getBodyTemp());
        stmt.bindDouble(8, entity.getShellTemp());
        stmt.bindDouble(9, entity.getAvgTemp());
        stmt.bindDouble(10, entity.getMaxTemp());
        stmt.bindDouble(11, entity.getMinTemp());
        stmt.bindDouble(12, entity.getAvgShellTemp());
        stmt.bindDouble(13, entity.getMaxShellTemp());
        stmt.bindDouble(14, entity.getMinShellTemp());
        stmt.bindLong(15, entity.getUpload() ? 1L: 0L);
    }

    /**
     * Binds the same values at the same indices as the DatabaseStatement overload, using Android's
     * own statement type; the two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMid());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(3, macAddress);
        }
        stmt.bindLong(4, entity.getDetailTimestamp());
        stmt.bindLong(5, entity.getTimestamp());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(6, dateTimes);
        }
        stmt.bindDouble(7, entity.getBodyTemp());
        stmt.bindDouble(8, entity.getShellTemp());
        stmt.bindDouble(9, entity.getAvgTemp());
        stmt.bindDouble(10, entity.getMaxTemp());
        stmt.bindDouble(11, entity.getMinTemp());
        stmt.bindDouble(12, entity.getAvgShellTemp());
        stmt.bindDouble(13, entity.getMaxShellTemp());
        stmt.bindDouble(14, entity.getMinShellTemp());
        stmt.bindLong(15, entity.getUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which is 0 for a plain
        // query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TemperatureData readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, minShellTemp is read from column 13 and upload from column 14,
        // where getShort(...) != 0 turns the stored 1 or 0 back into a boolean.
        TemperatureData entity = new TemperatureData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // macAddress
            cursor.getLong(offset + 3), // detailTimestamp
            cursor.getLong(offset + 4), // timestamp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dateTimes
            cursor.getDouble(offset + 6), // bodyTemp
            cursor.getDouble(offset + 7), // shellTemp
            cursor.getDouble(offset + 8), // avgTemp
            cursor.getDouble(offset + 9), // maxTemp
            cursor.getDouble(offset + 10), // minTemp
            cursor.getDouble(offset + 11), // avgShellTemp
            cursor.getDouble(offset + 12), // maxShellTemp
            cursor.getDouble(offset + 13), // minShellTemp
            cursor.getShort(offset + 14) != 0 // upload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemperatureData entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructing
        // readEntity, so the two must stay consistent.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.getInt(offset + 1));
        entity.setMacAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetailTimestamp(cursor.getLong(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setDateTimes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBodyTemp(cursor.getDouble(offset + 6));
        entity.setShellTemp(cursor.getDouble(offset + 7));
        entity.setAvgTemp(cursor.getDouble(offset + 8));
        entity.setMaxTemp(cursor.getDouble(offset + 9));
        entity.setMinTemp(cursor.getDouble(offset + 10));
        entity.setAvgShellTemp(cursor.getDouble(offset + 11));
        entity.setMaxShellTemp(cursor.getDouble(offset + 12));
        entity.setMinShellTemp(cursor.getDouble(offset + 13));
        entity.setUpload(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemperatureData entity, long rowId) {
        // Stores SQLite's new row id on the caller's object, e.g. rowId 7 makes getId() return 7,
        // and returns the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemperatureData entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureData entity) {
        // An entity built without an id and not yet inserted reports false.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(TemperatureData entity) {
        // Lets the base class do its own attaching first, then gives the entity the session stored
        // by the constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

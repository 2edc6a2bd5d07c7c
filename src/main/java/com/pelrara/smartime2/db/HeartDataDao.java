/*
 * Maps HeartData objects to rows of heartTable for the greenDAO base class. bindValues writes an
 * entity's eleven fields into a statement, readKey and readEntity rebuild it from a cursor, and
 * updateKeyAfterInsert copies the generated id back after an insert. The Property ordinals,
 * createTable, the bind sequence and the cursor offsets share one column order, so all four must
 * change together. The DAO also keeps the session it was built with and gives it to each entity it
 * attaches.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.HeartData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HeartDataDao extends AbstractDao<HeartData,Long>{
    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change all three.
     */
    public static final String TABLENAME="heartTable";
    
    /**
     * Properties of entity HeartData.
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset and its position in createTable; its
         * statement parameter index is ordinal plus one, e.g. Timestamp has ordinal 4 and binds at
         * index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mid = new Property(1, Integer.TYPE, "mid", false, "mid");
        public final static Property DetailTimestamp = new Property(2, Long.TYPE, "detailTimestamp", false, "detailTimestamp");
        public final static Property MacAddress = new Property(3, String.class, "macAddress", false, "macAddress");
        public final static Property Timestamp = new Property(4, Long.TYPE, "timestamp", false, "timestamp");
        public final static Property DateTimes = new Property(5, String.class, "dateTimes", false, "dateTimes");
        public final static Property AvgHeart = new Property(6, Integer.TYPE, "avgHeart", false, "avgHeart");
        public final static Property MaxHeart = new Property(7, Integer.TYPE, "maxHeart", false, "maxHeart");
        public final static Property MinHeart = new Property(8, Integer.TYPE, "minHeart", false, "minHeart");
        public final static Property HeartRate = new Property(9, Integer.TYPE, "heartRate", false, "heartRate");
        public final static Property Upload = new Property(10, Boolean.TYPE, "upload", false, "upload");
    }

    /**
     * Held only so attachEntity can pass it on; the base constructor receives the same session
     * through super.
     */
    private DaoSession daoSession;

    public HeartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Runs when the base class attaches an entity; after the base bookkeeping, the entity is given
     * this DAO's session so it holds a reference to it.
     */
    @Override
    protected void attachEntity(HeartData entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the primary key from the first column of the entity's cursor slice; NULL gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HeartData readEntity(Cursor cursor, int offset) {
        // Builds an entity from eleven columns starting at offset; only id, macAddress and
        // dateTimes can be NULL and are checked, while the NOT NULL integers are read directly.
        HeartData entity = new HeartData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
                cursor.getInt(offset + 1), //mid
                cursor.getLong(offset + 2), //detailTimestamp
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //MacAddress
                cursor.getLong(offset + 4), //timestamp
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //dateTimes
                cursor.getInt(offset + 6), //avgHeart
                cursor.getInt(offset + 7), //maxHeart
                cursor.getInt(offset + 8), //minHeart
                cursor.getInt(offset + 9), //heartRate
                cursor.getShort(offset + 10) != 0 //upload
        );
        return entity;
    }

    /** @inheritdoc */
     
    @Override
    public void readEntity(Cursor cursor, HeartData entity, int offset) {
        // Overwrites every field of an existing entity, using the same offsets as the
        // constructor-based version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.getInt(offset + 1));
        entity.setDetailTimestamp(cursor.getLong(offset + 2));
        entity.setMacAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setDateTimes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvgHeart(cursor.getInt(offset + 6));
        entity.setMaxHeart(cursor.getInt(offset + 7));
        entity.setMinHeart(cursor.getInt(offset + 8));
        entity.setHeartRate(cursor.getInt(offset + 9));
        // Any non-zero value reads as true, matching the 1 or 0 that bindValues writes.
        entity.setUpload(cursor.getShort(offset + 10) != 0);
    }

    /** @inheritdoc */
    @Override    
    protected Long updateKeyAfterInsert(HeartData entity, long rowId) {
        // Stores the row id SQLite assigned on insert in the entity, so hasKey turns true and
        // later updates use that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeartData entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId(); 
        } else {
            return null; 
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HeartData entity) {
        // Dereferences entity, so callers must not pass null.
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally, so the base class treats HeartData entities as updatable.
     */
    @Override
    protected boolean isEntityUpdateable(){
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer and long fields become NOT NULL INTEGER columns, strings become nullable TEXT,
        // and upload is an INTEGER holding 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"heartTable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"mid\" INTEGER NOT NULL ," + // 1: mid
                "\"detailTimestamp\" INTEGER NOT NULL ," + // 2: detailTimestamp
                "\"macAddress\" TEXT," + // 3: macAddress
                "\"timestamp\" INTEGER NOT NULL ," + // 4: timestamp
                "\"dateTimes\" TEXT," + // 5: dateTimes
                "\"avgHeart\" INTEGER NOT NULL ," + // 6: avgHeart
                "\"maxHeart\" INTEGER NOT NULL ," + // 7: maxHeart
                "\"minHeart\" INTEGER NOT NULL ," + // 8: minHeart
                "\"heartRate\" INTEGER NOT NULL ," + // 9: heartRate
                "\"upload\" INTEGER NOT NULL );"); // 10: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"heartTable\"";
        db.execSQL(sql);
    }
    
    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, HeartData entity) {
        // Clearing old bindings makes each parameter left unbound NULL, so a null id lets
        // AUTOINCREMENT choose the key.
        stmt.clearBindings();

        Long id = entity.getId();
        // st is the 1-based parameter index and steps once per column even when a null value is
        // skipped, so it reaches 11 for upload.
        int st=1;
        if(id!=null){
            stmt.bindLong(st,id);
        }

        st++;
        stmt.bindLong(st,entity.getMid());

        st++;
        stmt.bindLong(st,entity.getDetailTimestamp());

        st++;
        String macAddress = entity.getMacAddress();
        // A null macAddress stays unbound and is stored as NULL.
        if(macAddress!=null){
            stmt.bindString(st,macAddress);
        }

        st++;
        stmt.bindLong(st,entity.getTimestamp());

        st++;
        String dateTimes = entity.getDateTimes();
        if(dateTimes!=null){
            stmt.bindString(st,dateTimes);
        }

        st++;
        stmt.bindLong(st,entity.getAvgHeart());

        st++;
        stmt.bindLong(st,entity.getMaxHeart());

        st++;
        stmt.bindLong(st,entity.getMinHeart());

        st++;
        stmt.bindLong(st,entity.getHeartRate());

        st++;
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        stmt.bindLong(st,entity.getUpload() ? 1L : 0L);



    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HeartData entity) {
        // This overload binds for Android's SQLiteStatement, and its order must stay identical to
        // the DatabaseStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        int st = 1;
        if (id != null) {
            stmt.bindLong(st, id);
        }
        st++;
        stmt.bindLong(st,entity.getMid());

        st++;
        stmt.bindLong(st,entity.getDetailTimestamp());

        st++;
        String macAddress = entity.getMacAddress();
        if(macAddress!=null){
            stmt.bindString(st,macAddress);
        }

        st++;
        stmt.bindLong(st,entity.getTimestamp()
        );

        st++;
        String dateTimes = entity.getDateTimes();
        if(dateTimes!=null){
            stmt.bindString(st,dateTimes);
        }

        st++;
        stmt.bindLong(st,entity.getAvgHeart());

        st++;
        stmt.bindLong(st,entity.getMaxHeart());

        st++;
        stmt.bindLong(st,entity.getMinHeart());

        st++;
        stmt.bindLong(st,entity.getHeartRate());

        st++;
        stmt.bindLong(st,entity.getUpload() ? 1L : 0L);

    }
}

/*
 * Maps StepDetailData objects to rows of the stepDetailTable SQLite table for greenDAO's
 * AbstractDao, which calls this class to write and read rows. Each field keeps one fixed position:
 * its Properties ordinal, its column in createTable and its cursor offset in readEntity all match,
 * and its bindValues index is one higher, so changing a column means changing all of these
 * together. Inserts go through bindValues and then updateKeyAfterInsert, which stores the new row
 * id on the entity. Reads go through readKey and readEntity. queryByStepDetailTimestamp adds one
 * filter query that is built once and then reused.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.StepDetailData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "stepDetailTable".
*/
public class StepDetailDataDao extends AbstractDao<StepDetailData, Long> {

    /**
     * The same name is also written into the createTable and dropTable SQL, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "stepDetailTable";

    /**
     * Properties of entity StepDetailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary key property, at ordinal 0. It is a Long so an unsaved entity can have
         * a null id, which lets SQLite choose the row id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StepDetailTimestamp = new Property(1, long.class, "stepDetailTimestamp", false, "stepDetailTimestamp");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "timestamp");
        public final static Property DateTimes = new Property(3, String.class, "dateTimes", false, "dateTimes");
        public final static Property Hour = new Property(4, int.class, "hour", false, "hour");
        public final static Property RealStep = new Property(5, int.class, "realStep", false, "realStep");
        public final static Property RealCalorie = new Property(6, double.class, "realCalorie", false, "realCalorie");
        public final static Property RealDistance = new Property(7, double.class, "realDistance", false, "realDistance");
        /**
         * Stored as INTEGER 1 or 0 because SQLite has no boolean type; readEntity reads any
         * nonzero value back as true.
         */
        public final static Property Upload = new Property(8, boolean.class, "upload", false, "upload");
    }

    /**
     * Built at most once, under synchronized(this), in queryByStepDetailTimestamp and then shared;
     * each thread runs its own copy obtained through forCurrentThread.
     */
    private Query<StepDetailData> timestampQuery;

    public StepDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"stepDetailTable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"stepDetailTimestamp\" INTEGER NOT NULL ," + // 1: stepDetailTimestamp
                "\"timestamp\" INTEGER NOT NULL ," + // 2: timestamp
                "\"dateTimes\" TEXT," + // 3: dateTimes
                "\"hour\" INTEGER NOT NULL ," + // 4: hour
                "\"realStep\" INTEGER NOT NULL ," + // 5: realStep
                "\"realCalorie\" REAL NOT NULL ," + // 6: realCalorie
                "\"realDistance\" REAL NOT NULL ," + // 7: realDistance
                "\"upload\" INTEGER NOT NULL );"); // 8: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stepDetailTable\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDetailData entity) {
        // The statement is reused across entities, so without clearing, a null id or dateTimes
        // would keep the previous entity's bound value instead of going in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving index 1 unbound puts NULL into the AUTOINCREMENT key, so SQLite assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStepDetailTimestamp());
        stmt.bindLong(3, entity.getTimestamp());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(4, dateTimes);
        }
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getRealStep());
        stmt.bindDouble(7, entity.getRealCalorie());
        stmt.bindDouble(8, entity.getRealDistance());
        stmt.bindLong(9, entity.getUpload() ? 1L: 0L);
    }

    /**
     * Binds the same values at the same indices as the DatabaseStatement overload, using Android's
     * own statement type; the two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDetailData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStepDetailTimestamp());
        stmt.bindLong(3, entity.getTimestamp());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(4, dateTimes);
        }
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getRealStep());
        stmt.bindDouble(7, entity.getRealCalorie());
        stmt.bindDouble(8, entity.getRealDistance());
        stmt.bindLong(9, entity.getUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which is 0 for a plain
        // query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepDetailData readEntity(Cursor cursor, int offset) {
        // Example: with offset 4, id is read from column 4 and upload from column 12. Only id and
        // dateTimes can be NULL; the NOT NULL columns are read straight into primitives.
        StepDetailData entity = new StepDetailData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // stepDetailTimestamp
            cursor.getLong(offset + 2), // timestamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dateTimes
            cursor.getInt(offset + 4), // hour
            cursor.getInt(offset + 5), // realStep
            cursor.getDouble(offset + 6), // realCalorie
            cursor.getDouble(offset + 7), // realDistance
            cursor.getShort(offset + 8) != 0 // upload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepDetailData entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructing
        // readEntity, so the two must stay consistent.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStepDetailTimestamp(cursor.getLong(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setDateTimes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHour(cursor.getInt(offset + 4));
        entity.setRealStep(cursor.getInt(offset + 5));
        entity.setRealCalorie(cursor.getDouble(offset + 6));
        entity.setRealDistance(cursor.getDouble(offset + 7));
        entity.setUpload(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepDetailData entity, long rowId) {
        // Writes SQLite's new row id back to the caller's object, e.g. rowId 42 makes getId()
        // return 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepDetailData entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepDetailData entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Lists the rows whose stepDetailTimestamp equals the given value. */
    public List<StepDetailData> queryByStepDetailTimestamp(long stepDetailTimestamp) {
        // Guards the one-time build so two threads cannot both see null and each build a separate
        // query.
        synchronized (this) {
            if (timestampQuery == null) {
                QueryBuilder<StepDetailData> queryBuilder = queryBuilder();
                // eq(null) only sets up a placeholder parameter at index 0; setParameter supplies
                // the real value on each call.
                queryBuilder.where(Properties.StepDetailTimestamp.eq(null));
                timestampQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own instance, so setting the parameter here does
        // not change a query another thread is running.
        Query<StepDetailData> query = timestampQuery.forCurrentThread();
        query.setParameter(0, stepDetailTimestamp);
        // Example: queryByStepDetailTimestamp(1000) filters on stepDetailTimestamp = 1000 and
        // returns every matching row, or an empty list when no row matches.
        return query.list();
    }

}

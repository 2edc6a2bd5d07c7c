/*
 * Maps EcgReportData objects to rows of the ecgReportTable SQLite table for the greenDAO base
 * class, which calls these hooks when it inserts, updates and loads rows. Writes go through
 * bindValues, which fills a prepared statement in a fixed column order. Reads go through readKey
 * and the two readEntity methods, which take columns from a cursor in that same order. After an
 * insert, the generated row id is copied back into the entity, and getKey and hasKey expose it.
 * The Property ordinals, createTable, the bind order and the read offsets all share one column
 * order, so a column change must touch all four.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.EcgReportData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EcgReportDataDao extends AbstractDao<EcgReportData,Long>{

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change all three.
     */
    public static final String TABLENAME = "ecgReportTable";

    public EcgReportDataDao(DaoConfig config,DaoSession daoSession){
        super(config,daoSession);
    }


    /** Properties of entity EcgReportData.*/
    public static class Properties{
        /**
         * Each ordinal is both the column's position in createTable and its offset in readEntity;
         * its statement parameter index is one higher, e.g. MacAddress has ordinal 2 and binds at
         * index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mid = new Property(1, Integer.TYPE, "mid", false, "mid");
        public final static Property MacAddress = new Property(2, String.class, "macAddress", false, "macAddress");
        public final static Property Timestamp=new Property(3,Long.TYPE,"timestamp",false,"timestamp");
        public final static Property DateTimes = new Property(4, String.class, "dateTimes", false, "dateTimes");
        public final static Property AvgHeart = new Property(5, Integer.TYPE, "avgHeart", false, "avgHeart");
        public final static Property Height = new Property(6, Integer.TYPE, "height", false, "height");
        public final static Property Weight = new Property(7, Integer.TYPE,"weight",false,"weight");
        public final static Property Details = new Property(8, String.class,"details",false,"details");
        public final static Property Upload = new Property(9, Boolean.TYPE,"upload",false,"upload");
    }

    /**
     * Returns true unconditionally, so the base class treats these entities as updatable.
     */
    protected boolean isEntityUpdateable(){
        return true;
    }

    /**
     * st walks the 1-based parameter indexes from 1 (id) to 10 (upload) and steps once per column
     * even when a null value is skipped, so later columns stay aligned.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, EcgReportData entity) {
        // Clearing first leaves every skipped parameter NULL instead of the previous entity's
        // value; with a null id, this lets the AUTOINCREMENT key assign a new row id.
        stmt.clearBindings();

        Long id = entity.getId();
        int st = 1;
        if(id!=null){
            stmt.bindLong(st,id);
        }
        st++;
        stmt.bindLong(st,entity.getMid());
        st++;
        String macAddress = entity.getMacAddress();
        // A null macAddress stays unbound, so the nullable TEXT column gets NULL.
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
        stmt.bindLong(st,entity.getHeight());

        st++;
        stmt.bindLong(st,entity.getWeight());

        st ++;
        String details = entity.getDetails();
        if(details!=null){
            stmt.bindString(st,details);
        }

        st ++;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; readEntity maps any
        // non-zero value back to true.
        stmt.bindLong(st,entity.getUpload() ? 1L : 0L);

    }

    /**
     * Does the same binding as the SQLiteStatement overload, but for greenDAO's database-neutral
     * statement; the two must change together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, EcgReportData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        int st = 1;
        if(id!=null){
            stmt.bindLong(st,id);
        }
        st++;
        stmt.bindLong(st,entity.getMid());
        st++;

        String macAddress = entity.getMacAddress();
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
        stmt.bindLong(st,entity.getHeight());

        st++;
        stmt.bindLong(st,entity.getWeight());

        st ++;
        String details = entity.getDetails();
        if(details!=null){
            stmt.bindString(st,details);
        }

        st ++;
        stmt.bindLong(st,entity.getUpload() ? 1L : 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key is the first column of the entity's slice of the cursor; NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public EcgReportData readEntity(Cursor cursor, int offset) {
        // Builds an entity from ten columns starting at offset; id and the TEXT columns are
        // checked with isNull and come back as null, while NOT NULL integers are read directly.
        EcgReportData entity = new EcgReportData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // mid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // macAddress
                cursor.getLong(offset + 3), // timestamp
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dateTimes
                cursor.getInt(offset+5),  // avgHeart
                cursor.getInt(offset + 6), // height,
                cursor.getInt(offset + 7), // weight,
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // details
                cursor.getShort(offset + 9) != 0 // upload
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EcgReportData entity, int offset) {
        // Overwrites an existing entity in place, using the same offsets as the constructor-based
        // version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.getInt(offset + 1));
        entity.setMacAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setDateTimes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvgHeart(cursor.getInt(offset + 5));
        entity.setHeight(cursor.getInt(offset+6));
        entity.setWeight(cursor.getInt(offset+7));
        entity.setDetails(cursor.isNull(offset+8) ? null : cursor.getString(offset+8));
        entity.setUpload(cursor.getShort(offset + 9) != 0);
    }

    /** @inheritdoc */
    @Override    
    protected Long updateKeyAfterInsert(EcgReportData entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so hasKey then returns true and later
        // updates target this row; e.g. a first insert into an empty table gives row id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EcgReportData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId(); 
        } else {
            return null; 
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EcgReportData entity) {
        // Unlike getKey, this dereferences entity, so callers must not pass null.
        return entity.getId() != null;
    }   

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";

        // Primitive fields become NOT NULL INTEGER columns and String fields become nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ecgReportTable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"mid\" INTEGER NOT NULL ," + // 1: mid
                "\"macAddress\" TEXT," + // 2: macAddress
                "\"timestamp\" INTEGER NOT NULL ," + // 3: timestamp
                "\"dateTimes\" TEXT," + // 4: dateTimes
               "\"avgHeart\" INTEGER NOT NULL ," + // 5: avgHeart
                "\"height\" INTEGER NOT NULL ," + // 6: height
                "\"weight\" INTEGER NOT NULL ," + // 7: weight
                "\"details\" TEXT," + // 8: details
                "\"upload\" INTEGER NOT NULL );"); // 9: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is absent succeeds silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ecgReportTable\"";
        db.execSQL(sql);
    }
}

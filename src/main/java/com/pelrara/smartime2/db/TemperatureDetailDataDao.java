/*
 * Maps TemperatureDetailData objects to rows of tempDetailTable for greenDAO's AbstractDao. The
 * seven fields keep one fixed order, shared by the Properties ordinals, the createTable columns
 * and the readEntity offsets; the bindValues indices are one higher. Writes go through bindValues
 * and then updateKeyAfterInsert, and reads go through readKey and readEntity.
 * queryByDetailTimestamp builds one filter query lazily under a lock, then runs a per-thread copy
 * of it with the caller's timestamp.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.TemperatureDetailData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The type arguments fix the entity class and its Long primary key, which AbstractDao uses
 * wherever it works with keys.
 */
public class TemperatureDetailDataDao extends AbstractDao<TemperatureDetailData, Long> {
    /**
     * The same name is also written into the createTable and dropTable SQL, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME="tempDetailTable";

    public static class Properties {
        public final static Property Id=new Property(0,Long.class,"id",true,"_id");
        /**
         * Long.TYPE is the primitive long class, the same as long.class, so detailTimestamp cannot
         * be null; Double.TYPE and Boolean.TYPE below work the same way.
         */
        public final static Property DetailTimestamp=new Property(1,Long.TYPE,"detailTimestamp",false,"detailTimestamp");
        public final static Property Timestamp=new Property(2,Long.TYPE,"timestamp",false,"timestamp");
        public final static Property DateTimes=new Property(3,String.class,"dateTimes",false,"dateTimes");
        public final static Property BodyTemp=new Property(4,Double.TYPE,"bodyTemp",false,"bodyTemp");
        public final static Property ShellTemp=new Property(5,Double.TYPE,"shellTemp",false,"shellTemp");
        /**
         * Stored as INTEGER 1 or 0; readEntity reads any nonzero value back as true.
         */
        public final static Property Upload=new Property(6,Boolean.TYPE,"upload",false,"upload");
    }

    /**
     * Built at most once inside queryByDetailTimestamp and then shared between calls.
     */
    private Query<TemperatureDetailData> timestampQuery;

    public TemperatureDetailDataDao(DaoConfig config, DaoSession daoSession) {super(config, daoSession);}

    public static void createTable(Database db, boolean ifNotExists){
        String constraint=ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, an existing table is left alone instead of raising an error.
        // Apart from the key, dateTimes is the only nullable column.
        db.execSQL("CREATE TABLE "+constraint+"\"tempDetailTable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"detailTimestamp\" INTEGER NOT NULL ," + // 1: detailTimestamp
                "\"timestamp\" INTEGER NOT NULL ," + // 2: timestamp
                "\"dateTimes\" TEXT," + // 3: dateTimes
                "\"bodyTemp\" REAL NOT NULL ," + // 4: bodyTemp
                "\"shellTemp\" REAL NOT NULL ," + // 5: shellTemp
                "\"upload\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db,boolean ifExists){
        String sql="DROP TABLE "+(ifExists?"IF EXISTS " : "") + "\"tempDetailTable\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt,TemperatureDetailData entity){
        // The statement is reused across entities, so clearing stops a null id or dateTimes from
        // keeping the previous entity's value.
        stmt.clearBindings();
        Long id=entity.getId();
        // Leaving index 1 unbound inserts NULL into the AUTOINCREMENT key, so SQLite assigns the
        // row id.
        if (id != null){ stmt.bindLong(1,id); }
        stmt.bindLong(2,entity.getDetailTimestamp());
        stmt.bindLong(3,entity.getTimestamp());
        String dateTimes=entity.getDateTimes();
        if (dateTimes != null){ stmt.bindString(4,dateTimes); }
        stmt.bindDouble(5,entity.getBodyTemp());
        stmt.bindDouble(6,entity.getShellTemp());
        // Example: upload true binds 1, false binds 0.
        stmt.bindLong(7,entity.getUpload() ? 1L :0L);
    }

    /**
     * Binds the same values at the same indices as the DatabaseStatement overload, using Android's
     * own statement type; the two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt,TemperatureDetailData entity){
        stmt.clearBindings();
        Long id=entity.getId();
        if (id != null){ stmt.bindLong(1,id); }
        stmt.bindLong(2,entity.getDetailTimestamp());
        stmt.bindLong(3,entity.getTimestamp());
        String dateTimes=entity.getDateTimes();
        if (dateTimes != null){ stmt.bindString(4,dateTimes); }
        stmt.bindDouble(5,entity.getBodyTemp());
        stmt.bindDouble(6,entity.getShellTemp());
        stmt.bindLong(7,entity.getUpload() ? 1L :0L);
    }

    @Override
    public Long readKey(Cursor cursor,int offset){ return cursor.isNull(offset+0) ? null : cursor.getLong(offset+0); }

    @Override
    public TemperatureDetailData readEntity(Cursor cursor,int offset){
        // Example: with offset 2, id is read from column 2 and upload from column 8. Only id and
        // dateTimes are checked for NULL.
        TemperatureDetailData entity=new TemperatureDetailData(
                cursor.isNull(offset+0) ? null : cursor.getLong(offset+0),
                cursor.getLong(offset+1),
                cursor.getLong(offset+2),
                cursor.isNull(offset+3) ? null : cursor.getString(offset+3),
                cursor.getDouble(offset+4),
                cursor.getDouble(offset+5),
                cursor.getShort(offset+6)!=0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor,TemperatureDetailData entity,int offset){
        // Refills an existing instance in place, using the same offsets as the constructing
        // readEntity, so the two must stay consistent.
        entity.setId(cursor.isNull(offset+0) ? null : cursor.getLong(offset+0));
        entity.setDetailTimestamp(cursor.getLong(offset+1));
        entity.setTimestamp(cursor.getLong(offset+2));
        entity.setDateTimes(cursor.isNull(offset+3) ? null : cursor.getString(offset+3));
        entity.setBodyTemp(cursor.getDouble(offset+4));
        entity.setShellTemp(cursor.getDouble(offset+5));
        entity.setUpload(cursor.getShort(offset+6)!=0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TemperatureDetailData entity,long rowId) {
        // Stores SQLite's new row id on the caller's object and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TemperatureDetailData entity){
        // A null entity yields a null key.
        if (entity != null){ return entity.getId(); } else { return null; }
    }

    @Override
    public boolean hasKey(TemperatureDetailData entity){
        // An entity built without an id and not yet inserted reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable(){ return true; }

    // Lists the rows whose detailTimestamp equals the given value.
    public List<TemperatureDetailData> queryByDetailTimestamp(long detailTimestamp){
        // Guards the one-time build so two threads cannot both see null and each build a separate
        // query.
        synchronized (this) {
            if (timestampQuery==null) {
                QueryBuilder<TemperatureDetailData> queryBuilder=queryBuilder();
                // eq(null) only sets up a placeholder parameter at index 0, which setParameter
                // fills on each call.
                queryBuilder.where(Properties.DetailTimestamp.eq(null));
                timestampQuery=queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own instance, so setting the parameter here does
        // not change a query another thread is running.
        Query<TemperatureDetailData> query=timestampQuery.forCurrentThread();
        query.setParameter(0,detailTimestamp);
        // Example: queryByDetailTimestamp(500) filters on detailTimestamp = 500 and returns every
        // matching row, or an empty list when no row matches.
        return query.list();
    }

}

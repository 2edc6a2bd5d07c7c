/*
 * Maps HeartDetailData objects to rows of heartDetailTable for greenDAO. On write it binds six
 * fields into statements, and on read it takes them back from cursors in the same column order.
 * After an insert, the generated row id is copied into the entity. It also offers a lookup by
 * detailTimestamp: the query is built once under a lock and cached in a field. Each call then
 * takes a per-thread copy, sets the value and lists the matches.
 */
package com.pelrara.smartime2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrara.smartime2.bean.dao.HeartDetailData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class HeartDetailDataDao extends AbstractDao<HeartDetailData,Long>{
    public static final String TABLENAME="heartDetailTable";

    /**
     * Properties of entity HeartDetailData.
     * Can be used for QueryBuilder and for referencing column names.
     */

    public static class Properties {
        /**
         * Each ordinal is the cursor offset and the position in createTable; the bind index is
         * ordinal plus one, e.g. Heart has ordinal 4 and binds at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DetailTimestamp = new Property(1, Long.TYPE, "detailTimestamp", false, "detailTimestamp");
        public final static Property Timestamp = new Property(2, Long.TYPE, "timestamp", false, "timestamp");
        public final static Property DateTimes = new Property(3, String.class, "dateTimes", false, "dateTimes");
        public final static Property Heart = new Property(4, Integer.TYPE, "heart", false, "heart");
        public final static Property Upload = new Property(5, Boolean.TYPE, "upload", false, "upload");
    }

    /**
     * queryByDetailTimestamp builds this on first use and reuses it afterwards; creation is
     * guarded by synchronizing on this DAO.
     */
    private Query<HeartDetailData> detailTimestampQuery;
    
    public HeartDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HeartDetailData readEntity(Cursor cursor, int offset) {
        // Builds an entity from six columns starting at offset; only id and dateTimes can be NULL
        // and are checked with isNull.
        HeartDetailData entity = new HeartDetailData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
                cursor.getLong(offset + 1), //detailTimestamp
                cursor.getLong(offset + 2), //timestamp
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //dateTimes
                cursor.getInt(offset + 4), //heart
                cursor.getShort(offset + 5) != 0 //upload
        );
        return entity;
    }

    /** @inheritdoc */
     
    @Override
    public void readEntity(Cursor cursor, HeartDetailData entity, int offset) {
        // Refills an existing entity, using the same offsets as the constructor-based version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDetailTimestamp(cursor.getLong(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setDateTimes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeart(cursor.getInt(offset + 4));
        entity.setUpload(cursor.getShort(offset + 5) != 0);
    }

    /** @inheritdoc */
    @Override    
    protected Long updateKeyAfterInsert(HeartDetailData entity, long rowId) {
        // Copies the inserted row id into the entity, so hasKey becomes true and later updates use
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeartDetailData entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId(); 
        } else {
            return null; 
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HeartDetailData entity) {
        // Dereferences entity, so callers must not pass null.
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally, so the base class treats these entities as updatable.
     */
    @Override
    protected boolean isEntityUpdateable(){
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Long and int fields become NOT NULL INTEGER columns, dateTimes is nullable TEXT, and
        // upload holds 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"heartDetailTable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"detailTimestamp\" INTEGER NOT NULL ," + // 1: detailTimestamp
                "\"timestamp\" INTEGER NOT NULL ," + // 2: timestamp
                "\"dateTimes\" TEXT," + // 3: dateTimes
                "\"heart\" INTEGER NOT NULL ," + // 4: heart
                "\"upload\" INTEGER NOT NULL );"); // 5: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"heartDetailTable\"";
        db.execSQL(sql);
    }
    
    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, HeartDetailData entity) {
        // Clearing first makes skipped parameters NULL, so a null id gets an AUTOINCREMENT key and
        // a null dateTimes is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // st steps once per column, whether or not a value is bound, and reaches 6 for upload.
        int st=1;
        if(id!=null){
            stmt.bindLong(st,id);
        }

        st++;
        stmt.bindLong(st,entity.getDetailTimestamp());

        st++;
        stmt.bindLong(st,entity.getTimestamp());

        st++;
        String dateTimes = entity.getDateTimes();
        if(dateTimes!=null){
            stmt.bindString(st,dateTimes);
        }

        st++;
        stmt.bindLong(st,entity.getHeart());

        st++;
        stmt.bindLong(st,entity.getUpload() ? 1L : 0L);



    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HeartDetailData entity) {
        // This overload binds for Android's SQLiteStatement, and its order must stay identical to
        // the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        int st = 1;
        if (id != null) {
            stmt.bindLong(st, id);
        }
        st++;
        stmt.bindLong(st,entity.getDetailTimestamp());

        st++;
        stmt.bindLong(st,entity.getTimestamp()
        );

        st++;
        String dateTimes = entity.getDateTimes();
        if(dateTimes!=null){
            stmt.bindString(st,dateTimes);
        }

        st++;
        stmt.bindLong(st,entity.getHeart());

        st++;
        stmt.bindLong(st,entity.getUpload() ? 1L : 0L);

    }

    /** Lists the entries with the given detail timestamp, using a lazily built shared query. */
    public List<HeartDetailData> queryByDetailTimestamp(long detailTimestamp) {
        // Only the creation of the shared query is locked, so two first callers cannot both build
        // and store it.
        synchronized (this) {
            if (detailTimestampQuery == null) {
                QueryBuilder<HeartDetailData> queryBuilder = queryBuilder();
                // eq(null) is only a placeholder; each call supplies the real value as parameter
                // 0, the first and only condition.
                queryBuilder.where(Properties.DetailTimestamp.eq(null));
                detailTimestampQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query for this thread, so setting the parameter does not
        // disturb a call running on another thread.
        Query<HeartDetailData> query = detailTimestampQuery.forCurrentThread();
        query.setParameter(0, detailTimestamp);
        // E.g. calling with 1000 lists every row whose detailTimestamp is 1000, or an empty list
        // if none match.
        return query.list();
    }

}

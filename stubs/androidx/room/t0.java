// Stand-in under the shrunk name the code calls: hands on to Room's RoomSQLiteQuery.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Wraps a pooled RoomSQLiteQuery; being a SupportSQLiteQuery itself, it can be run as is. */
public final class t0 implements SupportSQLiteQuery {

    private final RoomSQLiteQuery query;

    private t0(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** RoomSQLiteQuery.acquire(sql, argumentCount). */
    public static t0 b(String sql, int argumentCount) {
        return new t0(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** release(): returns the query to Room's pool; do not use this object afterwards. */
    public void b() {
        query.release();
    }

    /** bindNull(index). */
    public void a(int index) {
        query.bindNull(index);
    }

    /** bindLong(index, value). */
    public void a(int index, long value) {
        query.bindLong(index, value);
    }

    /** bindString(index, value). */
    public void a(int index, String value) {
        query.bindString(index, value);
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}

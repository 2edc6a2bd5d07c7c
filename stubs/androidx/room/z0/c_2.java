// Stand-in under the shrunk name the code calls: hands on to Room's util.DBUtil.
package androidx.room.z0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.q0;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class c_2 {

    private c_2() {
    }

    /** DBUtil.query(db, query, maybeCopy, signal). */
    public static Cursor a(q0 db, SupportSQLiteQuery query, boolean maybeCopy,
            CancellationSignal signal) {
        return DBUtil.query(db, query, maybeCopy, signal);
    }
}

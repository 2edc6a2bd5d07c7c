// Stand-in under the shrunk name the code calls: hands on to Room's util.CursorUtil.
package androidx.room.z0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class b_2 {

    private b_2() {
    }

    /** CursorUtil.getColumnIndexOrThrow(cursor, name). */
    public static int c(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}

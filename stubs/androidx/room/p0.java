// Stand-in under the shrunk name the code calls: hands on to Room's Room.
package androidx.room;

import android.content.Context;

public final class p0 {

    private p0() {
    }

    /** Room.databaseBuilder(context, klass, name), wrapped as the shrunk builder. */
    public static <T extends q0> q0.a_2<T> a(Context context, Class<T> klass, String name) {
        return new q0.a_2<>(Room.databaseBuilder(context, klass, name));
    }
}

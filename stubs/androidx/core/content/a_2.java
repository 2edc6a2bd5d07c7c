// Stand-in under the shrunk name the code calls: hands on to androidx core's ContextCompat.
package androidx.core.content;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** ContextCompat.checkSelfPermission(context, permission). */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

// Stand-in under the shrunk name the code calls: hands on to Room's util.StringUtil.
package androidx.room.z0;

import androidx.room.util.StringUtil;

public final class f_2 {

    private f_2() {
    }

    /** StringUtil.newStringBuilder(). */
    public static StringBuilder a() {
        return StringUtil.newStringBuilder();
    }

    /** StringUtil.appendPlaceholders(builder, count). */
    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}

// Stand-in for the type-4 wristband SDK's facade (not available): initialised once, hands out its one client.
package d.e.a;

import android.app.Application;

public class b_2 {

    private static c_2 client;
    private static boolean debug;

    /** init(application) */
    public static void a(Application application) {
        if (client == null) {
            client = new c_2();
        }
    }

    /** setDebug(flag) */
    public static void a(boolean enabled) {
        debug = enabled;
    }

    /** getClient(): null before a(Application). */
    public static c_2 d() {
        return client;
    }
}

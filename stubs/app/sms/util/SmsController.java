// Stand-in for the MTK wearable SDK's SMS (map) controller (not available): the command channel the service adds for a type-2 watch.
package app.sms.util;

import android.content.Context;

import com.mediatek.wearable.d_2;

public class SmsController extends d_2 {

    private static SmsController instance;

    private SmsController() {
        super("SmsController", 9);
    }

    public static synchronized SmsController getInstance(Context context) {
        if (instance == null) {
            instance = new SmsController();
        }
        return instance;
    }
}

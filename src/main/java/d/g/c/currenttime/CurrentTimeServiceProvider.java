package d.g.c.currenttime;

import android.content.Context;

import app.ble.gatt.GattServiceProvider;

/* Provider of the Current Time GATT server */
public class CurrentTimeServiceProvider {

    /**
     * fetch the GattServiceProvider of Current Time service
     *
     * @param ctx A Context of the application
     * @return the GattServiceProvider of Current Time service
     */
    public static final GattServiceProvider getService(Context ctx) {
        // Returns the same object CurrentTimeService.getInstance gives for this context.
        return CurrentTimeService.getInstance(ctx);
    }
}

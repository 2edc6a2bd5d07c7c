// Stand-in for the Realtek OTA SDK's DFU entry (the SDK is not available): keeps the context and debug flag it is given.
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {
    private static Context context;
    private static boolean debug;

    private RtkDfu() {
    }

    public static void initialize(Context context, boolean debug) {
        RtkDfu.context = context.getApplicationContext();
        RtkDfu.debug = debug;
    }
}

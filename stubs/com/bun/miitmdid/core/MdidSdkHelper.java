// Stand-in for the MSA OAID SDK (advertising-id SDK, not available): InitSdk answers "not supported" with no id supplier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /** Non-zero error code: this device offers no advertising id. */
    private static final int NOT_SUPPORTED = 1;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        // This stub always answers "not supported" with a null supplier. The SDK itself gives the
        // listener an id supplier on devices that support the id.
        listener.onSupport(false, null);
        return NOT_SUPPORTED;
    }
}

package com.pelrara.smartime2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state from ConnectivityManager's active network. A null context or a missing service
 * counts as no network.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // This needs the ACCESS_NETWORK_STATE permission, and gives null when no network is
        // active.
        return manager.getActiveNetworkInfo();
    }

    /**
     * True when there is an active network and it is connected, so requests can go out.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is available and connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // This is stricter than isNetworkConnected, because isAvailable must also hold.
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * Same test as isNetworkConnected.
     */
    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }
}

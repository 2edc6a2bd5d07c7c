/*
 * Finds a running service by walking ActivityManager's running-service list and matching class
 * names exactly.
 */
package com.pelrara.smartime2.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Service helpers.
 */
public class ServiceUtil {

    /**
     * Whether a service of this app with the given class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The component's class name is fully qualified, so className must be given the same
            // way, e.g. from Class.getName(); a simple name never matches.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

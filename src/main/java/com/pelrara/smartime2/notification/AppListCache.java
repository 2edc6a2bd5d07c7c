/*
 * Lazily reads a map serialized into the app-private file "AppList" and gives callers copies of
 * it, with one shared instance for the process. The first call to getAppList2 loads the file. If
 * the read or the cast fails, the cache holds an empty map, so later calls never read the file
 * again.
 */
package com.pelrara.smartime2.notification;

import android.content.Context;

import com.pelrara.smartime2.LotusApplication;

import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

public final class AppListCache {
	
	private static final AppListCache INSTANCE = new AppListCache();
	
    private Map<Object, Object> appList = null;
    private Context context = null;

    private AppListCache() {
    	this.context = LotusApplication.getInstance().getApplicationContext();
    }

    public static AppListCache getInstance() {
        return INSTANCE;
    }
    
    @SuppressWarnings("unchecked")
    private void loadAppList() {
        if (appList == null) {
            try {
                ObjectInputStream ois = new ObjectInputStream(context.openFileInput("AppList"));
                appList = (Map<Object, Object>) ois.readObject();
                ois.close();
            } catch (Exception e) {
            }
        }
        if (appList == null) {
            appList = new HashMap<>();
        }
    }

    public Map<Object, Object> getAppList2() {
        if (appList == null) {
            loadAppList();
        }

        String log = "getAppList(), mAppList = " + appList.toString();
        // The copy keeps callers' changes out of the cached map, but its keys and values are still
        // shared with it.
        return new HashMap<>(appList);
    }
}

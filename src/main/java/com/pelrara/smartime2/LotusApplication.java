/*
 * Boots the app's shared services and keeps track of its activities. onCreate publishes the
 * singleton, starts the watch BLE manager and the HTTP client, and registers this object for
 * activity lifecycle callbacks. It then brings up the Rtk core and DFU SDKs and the maps library.
 * The lifecycle callbacks add and remove activities in ActivityStack and count resumed activities.
 * The memory callbacks log each event and release Glide's in-memory cache.
 */
package com.pelrara.smartime2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.MapsInitializer;
import com.pelrara.smartime2.base.ActivityStack;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.mvp.view.activity.OnePixelActivity;
import com.pelrara.smartime2.util.LogUtils;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

public class LotusApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Goes up on resume and down on pause for every activity except OnePixelActivity, so it equals
     * the number of resumed activities other than that one. It is changed only from lifecycle
     * callbacks, which Android delivers on the main thread.
     */
    private int visibleActivityCount;
    /**
     * Assigned at the start of onCreate; before that, getInstance returns null.
     */
    private static LotusApplication sInstance;

    public static synchronized LotusApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can already be loaded when
        // onCreate starts the services.
        MultiDex.install(this);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Activities are matched by simple class name, so OnePixelActivity never changes the
        // count, and neither would any other class with the same simple name.
        if (!activity.getClass().getSimpleName().equals(OnePixelActivity.class.getSimpleName())) {
            visibleActivityCount++;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (!activity.getClass().getSimpleName().equals(OnePixelActivity.class.getSimpleName())) {
            visibleActivityCount--;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other initialization, so code reached from the calls below can already
        // use getInstance().
        sInstance = this;
        WatchBleManager.getInstance().initialize();
        ApiRetrofit.init(this);
        registerActivityLifecycleCallbacks(this);
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(false)
                .printLog(false)
                .logTag("OTA")
                .build();
        // The core SDK is initialized before DFU, with debug mode and log printing off and the tag
        // "OTA".
        RtkCore.initialize(this, rtkConfigure);
        RtkDfu.initialize(this, false);
        MapsInitializer.initialize(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.logWarning(LotusApplication.class, "onLowMemory");
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.logWarning(LotusApplication.class, "onTrimMemory level:" + level);
        // At TRIM_MEMORY_UI_HIDDEN the whole Glide memory cache is cleared; at every level, this
        // one included, the level is then also passed to Glide to trim by its own rules.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(getApplicationContext()).clearMemory();
        }
        Glide.get(getApplicationContext()).onTrimMemory(level);
    }

}

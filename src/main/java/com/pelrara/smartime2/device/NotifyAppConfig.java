/*
 * Keeps the list of app package names whose notifications are enabled, persisted as a JSON string
 * array under the shared-preferences key "notification_open_app". The singleton loads that list
 * once when it is first built, or seeds and saves a default set when nothing is stored.
 * setAppEnabled updates the in-memory list and writes it back. When the watch manager reports type
 * 4 and connection state 2, setAppEnabled also pushes the app's flag for known packages through
 * the d.e.a.b_2 calls.
 */
package com.pelrara.smartime2.device;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.wristband2.bean.i.g_2;
import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.util.SpUtils;


import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NotifyAppConfig {
    private static NotifyAppConfig instance;

    public static NotifyAppConfig getInstance() {
        if (instance == null) {
            synchronized (NotifyAppConfig.class) {
                if (instance == null) {
                    instance = new NotifyAppConfig();
                }
            }
        }
        return instance;
    }

    private Context context = LotusApplication.getInstance().getApplicationContext();

    /**
     * Field initializers run before this body, wherever they sit in the class, so context and
     * openApps (declared further down) are already set here.
     */
    private NotifyAppConfig() {
        String appsStr = (String) SpUtils.get(context, "notification_open_app", "");
        // Any non-empty stored string is taken as the list, including "[]". If every app was
        // turned off, the saved empty array is loaded and the defaults are not restored.
        if (appsStr != null && !TextUtils.isEmpty(appsStr)) {
            List<String> apps = new Gson().fromJson(appsStr, new TypeToken<List<String>>() {
            }.getType());
            openApps.addAll(apps);
        } else {
            openApps.add("com.tencent.mobileqq");
            openApps.add("com.tencent.mm");
            openApps.add("com.android.incallui");
            openApps.add("com.android.dialer");
            openApps.add("com.android.mms");
            openApps.add("cn.nubia.mms");
            openApps.add("com.android.contacts");
            openApps.add("com.whatsapp");
            openApps.add("com.facebook.orca");
            openApps.add("com.google.android.apps.messaging");
            openApps.add("com.twitter.android");
            openApps.add("com.linkedin.android");
            openApps.add("com.instagram.android");
            openApps.add("com.facebook.katana");
            openApps.add("com.skype.raider");
            openApps.add("com.microsoft.office.outlook");
            openApps.add("com.google.android.gm");
            openApps.add("com.viber.voip");
            openApps.add("jp.naver.line.android");
            openApps.add("com.snapchat.android");
            openApps.add("com.tencent.androidqqmail");
            openApps.add("com.yahoo.mobile.client.android.mail");
            openApps.add("com.pinterest");
            openApps.add("org.telegram.messenger");
            openApps.add("com.android.calendar");
            openApps.add("ai.botbrain.haike");
            openApps.add("com.google.android.youtube");
            openApps.add("com.kakao.talk");
            // The default set is saved at once, so later launches take the stored branch above.
            SpUtils.put(context, "notification_open_app", new Gson().toJson(openApps));
        }
    }

    private List<String> openApps = new ArrayList<>();

    /**
     * Returns the live field, not a copy. Changes made through it are seen by this object, but
     * only setAppEnabled writes them to preferences.
     */
    public List<String> getOpenApps() {
        return openApps;
    }

    public void setAppEnabled(String packageName, boolean enabled) {
        if (enabled) {
            // Enabling an app that is already in the list changes and saves nothing.
            if (!openApps.contains(packageName)) {
                openApps.add(packageName);
                SpUtils.put(context, "notification_open_app", new Gson().toJson(openApps));
            }
        } else {
            // Disabling always rewrites preferences, even when the package was not in the list.
            openApps.remove(packageName);
            SpUtils.put(context, "notification_open_app", new Gson().toJson(openApps));
        }

        // Sync the per-app notification flag to the connected watch
        if (WatchBleManager.getInstance().getWatchType() == 4
                && WatchBleManager.getInstance().getConnectionState() == 2) {
            // The watch sync runs even when the list above did not change. For example,
            // re-enabling an app already present still resends its flag.
            g_2 chipInfo = d.e.a.b_2.d().h().e();
            boolean handled = false;
            // Each known package maps to one fixed index passed to b together with the enabled
            // value. For example, disabling "com.android.calendar" calls b(17, false). Packages
            // with no case, such as "com.android.dialer", leave handled false.
            switch (packageName) {
                case "com.tencent.mobileqq":
                    chipInfo.b(2, enabled);
                    handled = true;
                    break;
                case "com.tencent.mm":
                    chipInfo.b(3, enabled);
                    handled = true;
                    break;
                case "com.facebook.katana":
                    chipInfo.b(4, enabled);
                    handled = true;
                    break;
                case "com.twitter.android":
                    chipInfo.b(5, enabled);
                    handled = true;
                    break;
                case "com.linkedin.android":
                    chipInfo.b(6, enabled);
                    handled = true;
                    break;
                case "com.instagram.android":
                    chipInfo.b(7, enabled);
                    handled = true;
                    break;
                case "com.pinterest":
                    chipInfo.b(8, enabled);
                    handled = true;
                    break;
                case "com.whatsapp":
                    chipInfo.b(9, enabled);
                    handled = true;
                    break;
                case "jp.naver.line.android":
                    chipInfo.b(10, enabled);
                    handled = true;
                    break;
                case "com.facebook.orca":
                    chipInfo.b(11, enabled);
                    handled = true;
                    break;
                case "com.skype.raider":
                    chipInfo.b(13, enabled);
                    handled = true;
                    break;
                case "org.telegram.messenger":
                    chipInfo.b(15, enabled);
                    handled = true;
                    break;
                case "com.viber.voip":
                    chipInfo.b(16, enabled);
                    handled = true;
                    break;
                case "com.android.calendar":
                    chipInfo.b(17, enabled);
                    handled = true;
                    break;
                case "com.snapchat.android":
                    chipInfo.b(18, enabled);
                    handled = true;
                    break;
                case "ai.botbrain.haike":
                    chipInfo.b(19, enabled);
                    handled = true;
                    break;
                case "com.google.android.youtube":
                    chipInfo.b(20, enabled);
                    handled = true;
                    break;
                case "com.kakao.talk":
                    chipInfo.b(12, enabled);
                    handled = true;
                    break;
            }
            // Nothing is sent unless a case matched, so apps without an index only change the
            // local list.
            if (handled) {
                // The result is subscribed with an empty observer, so completion and errors are
                // both ignored. The local list stays changed even if sending fails.
                d.e.a.b_2.d().a(chipInfo)
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
        }
    }
}

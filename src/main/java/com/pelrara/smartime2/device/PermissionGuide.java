/*
 * Requests Android runtime permissions and, when some are refused, explains which ones and offers
 * to open a screen where they can be turned on. requestPermissions trims the list on newer
 * platforms and hands off to requestPermissionsInternal. That method asks through RxPermissions,
 * collects refusals, and on completion either calls the callback or shows a dialog or toast built
 * from getPermissionLabel. The dialog's confirm button calls openPermissionSettings, which picks a
 * manufacturer-specific permission screen; each of those helpers falls back to the app details
 * page when its activity can't be started. All requests share one dialog field on the singleton.
 */
package com.pelrara.smartime2.device;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.widgets.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionGuide {
    private static volatile PermissionGuide instance;
    /**
     * The dialog currently on screen, if any. Each new request and each dialog button dismisses
     * and clears it, so at most one is tracked at a time.
     */
    private LoadingDialog dialog;

    /**
     * -------------------------权限打开--------------------------
     */
    private void openHuaweiSettings(Activity context) {
        // Opens the manufacturer's permission manager by explicit component, passing this app's
        // package as a hard-coded string. Any exception, such as the activity not existing on this
        // device, falls back to the app details page.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.pelrara.smartime2");
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {//抛出异常就直接打开设置页面
            openAppDetails(context);
        }
    }


    private void openMeizuSettings(Activity context) {
        // Uses an action string instead of an explicit component, so the system resolves which
        // activity handles it.
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.pelrara.smartime2");
            context.startActivity(intent);
        } catch (Exception e) {
            //抛出异常就直接打开设置页面
            openAppDetails(context);
        }
    }

    private void openXiaomiSettings(Activity context) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            // The first activity class failed, so a second class name in the same package is tried
            // before falling back to app details.
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(intent);
            } catch (Exception ei) {
                //抛出异常就直接打开设置页面
                openAppDetails(context);
            }

        }

    }

    private void openSonySettings(Activity context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.pelrara.smartime2");
            ComponentName comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            //抛出异常就直接打开设置页面
            openAppDetails(context);
        }

    }

    private void openOppoSettings(Activity context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.pelrara.smartime2");
            ComponentName comp = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            //抛出异常就直接打开设置页面
            openAppDetails(context);
        }

    }

    private void openLgSettings(Activity context) {
        try {
            // Targets an activity inside the stock settings app rather than a separate
            // manufacturer package.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.pelrara.smartime2");
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            //抛出异常就直接打开设置页面
            openAppDetails(context);
        }

    }

    private void openLetvSettings(Activity context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.pelrara.smartime2");
            ComponentName comp = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            //抛出异常就直接打开设置页面
            openAppDetails(context);
        }
    }

    /**
     * The generic settings screen, used only when the default branch of openPermissionSettings
     * can't open the app details page.
     */
    private void openSystemSettings(Activity context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    private Intent buildAppDetailsIntent(Activity context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above get the standard per-app details action with a package: URI built from
        // getPackageName(). Earlier levels use the explicit InstalledAppDetails component with the
        // package passed as an extra. The two conditions cover every level, so the intent always
        // gets an action.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    private void openAppDetails(Activity context) {
        context.startActivity(buildAppDetailsIntent(context));
    }

    public static PermissionGuide getInstance() {
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built instance, and the locked second check stops two threads that both saw null from
        // each building one.
        if (instance == null) {
            synchronized (PermissionGuide.class) {
                if (instance == null) {
                    instance = new PermissionGuide();
                }
            }
        }

        return instance;
    }

    public interface PermissionCallback {
        void onAllGranted();
    }

    public void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        // Above API 32, WRITE_EXTERNAL_STORAGE is removed from the request, so it can't be counted
        // as denied and block onAllGranted; other permissions pass through unchanged. Calls from
        // here always use ignoreFlag true, so refusals are reported to the user.
        if (Build.VERSION.SDK_INT > 32) {
            List<String> permissionsList = new ArrayList<>(Arrays.asList(permissions));
            permissionsList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions = permissionsList.toArray(new String[0]);
        }
        requestPermissionsInternal(activity, callback, true, permissions);
    }

    /**
     * 申请权限
     *
     * @param activity   Activity
     * @param callback   PermissionCallback
     * @param ignoreFlag 是否弹窗询问
     * @param permissions 权限
     */
    public void requestPermissionsInternal(Activity activity, PermissionCallback callback, boolean ignoreFlag, String... permissions) {
        // A dialog left from an earlier request is closed first, before the activity null check,
        // so it is cleared even when this call returns early.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Filled in onNext and read in onComplete. It is local, so each request has its own list.
        List<Permission> denied = new ArrayList<>();
        if (activity == null) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .requestEach(permissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        LogUtils.logInfo(activity.getClass().getSimpleName(), "permission = " + permission.granted + " ; " + permission.name + " ; " + permission.shouldShowRequestPermissionRationale);
                        // Background location counts as denied only when it was refused and the
                        // system offers no rationale. A refusal that still allows a rationale is
                        // ignored, so onAllGranted can fire without it. Every other permission
                        // counts as denied whenever it was not granted.
                        if (permission.name.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            if (!permission.shouldShowRequestPermissionRationale && !permission.granted) {
                                denied.add(permission);
                            }
                        } else {
                            if (!permission.granted) {
                                denied.add(permission);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onComplete does not run, so the callback is never called
                        // and only the generic toast appears.
                        if (!activity.isFinishing()) {
                            Toast.makeText(activity, activity.getString(R.string.string_please_open_the_permission), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // No refusals means success: the callback runs if one was given, and
                        // nothing is shown.
                        if (denied.size() == 0) {
                            if (callback != null) {
                                callback.onAllGranted();
                            }
                            return;
                        }
                        StringBuilder info = new StringBuilder();
                        StringBuilder denyInfo = new StringBuilder();
                        // Labels are merged, so permissions that share a label appear once. For
                        // example, denying both ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION
                        // adds the location label only once, because the second pass finds it
                        // already in info. Permissions without a label get an empty string and are
                        // skipped entirely.
                        for (Permission permission : denied) {
                            String permissionLabel = getPermissionLabel(activity, permission.name);
                            if (!TextUtils.isEmpty(permissionLabel) && !info.toString().contains(permissionLabel)) {
                                if (info.length() == 0) {
                                    info.append("'").append(permissionLabel).append("'");
                                } else {
                                    info.append(permissionLabel).append(",");
                                }
                                // denyInfo gathers, in brackets, only the labels of permissions
                                // refused with no rationale available. Whether it is empty decides
                                // between the settings dialog and a toast below.
                                if (!permission.shouldShowRequestPermissionRationale && !denyInfo.toString().contains(permissionLabel)) {
                                    denyInfo.append("[").append(permissionLabel).append("]");
                                }
                            }

                        }
                        // With ignoreFlag false a refusal is silent: no callback, dialog or toast.
                        // Otherwise the settings dialog is shown when denyInfo has any label.
                        // Failing that, a toast names the labels in info, and last comes a generic
                        // toast when no refused permission had a label.
                        if (ignoreFlag) {
                            if (denyInfo.length() > 0 && !activity.isFinishing()) {
                                dialog = new LoadingDialog(activity);
                                dialog.init();
                                dialog.setTitle(activity.getString(R.string.string_tip));
                                dialog.setMessage(activity.getString(R.string.string_open_permission_dialog_tip, denyInfo.toString()));
                                // Confirm opens the permission screen through the singleton, then
                                // closes and clears the dialog. Both buttons clear the field, so
                                // the next request does not dismiss a dialog that is already gone.
                                dialog.setButton(activity.getString(R.string.sure), view -> {
                                    PermissionGuide.getInstance().openPermissionSettings(activity);
                                    dialog.dismiss();
                                    dialog = null;
                                });
                                dialog.setNegativeButton(activity.getString(R.string.cancel), view -> {
                                    dialog.dismiss();
                                    dialog = null;
                                });
                                dialog.show();
                            } else if (info.length() > 0 && !activity.isFinishing()) {
                                Toast.makeText(activity, activity.getString(R.string.string_open_permission_tip, info.toString()), Toast.LENGTH_SHORT).show();
                            } else {
                                if (!activity.isFinishing()) {
                                    Toast.makeText(activity, activity.getString(R.string.string_please_open_the_permission), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Maps a permission to the string resource shown to the user, with related permissions sharing
     * one label. Anything not listed, such as RECORD_AUDIO, returns an empty string, which the
     * caller skips.
     */
    private String getPermissionLabel(Context context, String permissionName) {
        switch (permissionName) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                return context.getString(R.string.string_permission_location);
            case Manifest.permission.CAMERA:
                return context.getString(R.string.string_permission_camera);
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return context.getString(R.string.string_permission_write_store);
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.ANSWER_PHONE_CALLS:
                return context.getString(R.string.string_permission_call);
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_SMS:
                return context.getString(R.string.string_permission_sms);
            case Manifest.permission.READ_CONTACTS:
                return context.getString(R.string.string_permission_contacts);
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
                return context.getString(R.string.string_nearby_devices);
        }
        return "";
    }

    /**
     * 打开应用权限开关
     *
     * @param activity Activity
     */
    public void openPermissionSettings(Activity activity) {
        // Matching is exact and case-sensitive, so a manufacturer string that differs from a case
        // label only in letter case goes to the default branch.
        String model = Build.MANUFACTURER;
        switch (model) {
            case "Huawei":
                this.openHuaweiSettings(activity);
                break;
            case "Meizu":
                this.openMeizuSettings(activity);
                break;
            case "Xiaomi":
                this.openXiaomiSettings(activity);
                break;
            case "Sony":
                this.openSonySettings(activity);
                break;
            case "OPPO":
                this.openOppoSettings(activity);
                break;
            case "LG":
                this.openLgSettings(activity);
                break;
            case "Letv":
                this.openLetvSettings(activity);
                break;
            default:

                // Unknown manufacturers get the app details page; if starting it throws, they get
                // the general settings screen instead.
                try {
                    this.openAppDetails(activity);
                } catch (Exception e) {
                    this.openSystemSettings(activity);
                }
        }

    }
}

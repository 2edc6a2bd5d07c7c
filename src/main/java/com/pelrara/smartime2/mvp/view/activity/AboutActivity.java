/*
 * Shows the About screen, which has a fixed version label, rows that open in-app web pages or an
 * external manual link, and an update flow that runs only while updateHidden is false. In that
 * flow initData builds the updater and calls its a(). A tap on the version row checks the network
 * and storage permission and then calls a() again, and the two a callbacks set the badge, the
 * description and apkUrl. Confirming an update checks install permission, downloads the APK with
 * OkHttp while a progress dialog is updated, compares the APK's signatures with those of the
 * installed app, and passes the file to the package installer. The flags checkingUpdate and
 * updateRequested and the single dialog field link these steps.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.PresenterLifecycle;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.StorageUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The same instance is registered with updater.a(this) and receives both the result call and the
 * error call; each callback body is posted with runOnUiThread before it touches views.
 */
public class AboutActivity extends BaseActivity implements d.c.a.a.a_2.c_2 {
    private TextView versionDescText;
    private ConstraintLayout versionLayout;
    private TextView versionText;

    private ImageView newVersionBadge;
    private View versionDivider;
    private final static String TAG = AboutActivity.class.getName();
    private d.c.a.a.a_2 updater;
    /**
     * Set only when the user taps the version row, so a result that arrives before any tap never
     * pops the confirm dialog.
     */
    private boolean updateRequested = false;
    /**
     * Holds whichever dialog was created last, either the update prompt or the progress dialog;
     * the error callback dismisses whatever this refers to at that moment.
     */
    private AlertDialog dialog;
    private boolean checkingUpdate = false;
    /**
     * Set from a positive update result; downloadApk returns early while it is null, and its last
     * path segment becomes the saved file name.
     */
    private String apkUrl;

    /**
     * While true, the version row and divider are hidden, no updater is built, and taps on the
     * version row do nothing.
     */
    private boolean updateHidden = true;

    @Override
    protected PresenterLifecycle createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        versionLayout = findViewById(R.id.about_app_version_layout);
        versionText = findViewById(R.id.tv_app_version);
        versionDescText = findViewById(R.id.about_app_version_desc);
        newVersionBadge = findViewById(R.id.about_app_version_new);
        versionDivider = findViewById(R.id.about_app_version_divide);
        versionLayout.setOnClickListener(this);
        findViewById(R.id.about_privacy_layout).setOnClickListener(this);
        findViewById(R.id.about_user_guide_layout).setOnClickListener(this);
        findViewById(R.id.about_agreement_layout).setOnClickListener(this);
        findViewById(R.id.about_manual_layout).setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used in openUnknownSourceSettings. Returning from that settings
        // screen with the install permission granted resumes the download.
        if (requestCode == 101 && canInstallApps(context)) {
            downloadApk();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.about_app_version_layout:
                // This check and the one in initData read the same flag, so whenever this branch
                // runs, initData has already built updater for requestStoragePermission to call.
                if (!updateHidden) {
                    if (checkingUpdate) {
                        showToast(getString(R.string.string_app_version_checking));
                    } else {
                        updateRequested = true;
                        requestStoragePermission();
                    }
                }
                break;

            case R.id.about_privacy_layout:
                WebActivity.start(context, 1);
                break;
            case R.id.about_user_guide_layout:
                WebActivity.start(context, 2);
                break;
            case R.id.about_agreement_layout:
                WebActivity.start(context, 0);
                break;
            case R.id.about_manual_layout:
                openLink(getString(R.string.string_html_manual_uri));
                break;
        }
    }

    private void openLink(String link) {
        if (ByteUtils.isValidUrl(link)) {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        checkingUpdate = false;
        updateRequested = false;
        updater = null;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.about));
        // The version string is fixed here and again in the no-update branch of the result
        // callback, so both places must change together.
        versionText.setText("Version 0.8.8");
        versionDescText.setText("0.8.8");
        versionLayout.setVisibility(updateHidden ? View.GONE : View.VISIBLE);
        versionDivider.setVisibility(updateHidden ? View.GONE : View.VISIBLE);
        if (!updateHidden) {
            // The JSON constant, the source address and this activity as listener are set before
            // a() is called, and the field is assigned first so the tap handler and the Cancel
            // button find it set.
            d.c.a.a.a_2 updater = new d.c.a.a.a_2(context);
            updater.a(d.c.a.a.h.c_2.JSON);
            updater.a("http://updates.example/static/apk/app-update.json");
            updater.a(this);
            this.updater = updater;
            this.updater.a();
        }
    }

    private void requestStoragePermission() {
        // This flag is set before the network and permission checks. The result and error
        // callbacks clear it, and so does a failed network or permission check.
        checkingUpdate = true;
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (networkAvailable) {
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            // If permission is granted, the updater is asked again and
                            // checkingUpdate stays true until a callback clears it. If it is
                            // denied, the check ends here with a storage-permission toast.
                            if (granted) {
                                updater.a();
                            } else {
                                checkingUpdate = false;
                                showToast(getString(R.string.string_allow_storage_permissions));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            checkingUpdate = false;
                            showToast(getString(R.string.string_allow_storage_permissions));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            checkingUpdate = false;
            showToast(getString(R.string.string_connect_net));
        }
    }

    @Override
    public void a(d.c.a.a.h.a_2 error) {
        // The error argument is never read, which lets the download code reuse this method by
        // passing null; every failure ends the check, closes the current dialog and shows one
        // error toast.
        runOnUiThread(() -> {
            checkingUpdate = false;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            showToast(getString(R.string.string_app_version_update_error));
        });
    }

    @Override
    public void a(d.c.a.a.j.b_2 update, Boolean isUpdateAvailable) {
        LogUtils.logInfo(TAG, "isUpdateAvailable: " + isUpdateAvailable);
        runOnUiThread(() -> {
            checkingUpdate = false;
            if (isUpdateAvailable) {
                newVersionBadge.setVisibility(View.VISIBLE);
                versionDescText.setText(update.a());
                apkUrl = update.c().toString();
                // The prompt is built on every positive result but shown only after a tap; a
                // result from the initial call in initData only lights the badge and changes the
                // description.
                createUpdateDialog();
                if (updateRequested) {
                    dialog.show();
                }
            } else {
                // With no update, the badge is hidden, the fixed version is restored and a
                // not-available toast appears, whether or not the user tapped.
                newVersionBadge.setVisibility(View.GONE);
                versionDescText.setText("0.8.8");
                showToast(getString(R.string.string_app_version_not_available));
            }
        });
    }

    private void createProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.string_app_version_updating);
        // Starts at 0 with the percent sign passed as a format argument; showDownloadProgress
        // later reformats the same string with the current value.
        builder.setMessage(getString(R.string.string_app_version_progress_message, 0, "%"));
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    private void createUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.string_app_version);
        builder.setMessage(getString(R.string.string_app_version_available_update));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.string_app_version_confirm), (dialogInterface, i) -> checkInstallPermission());
        builder.setNegativeButton(getString(R.string.string_app_version_cancel), (dialogInterface, i) -> updater.b());
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    private void checkInstallPermission() {
        // On Android 8.0 (API 26) and later, installing from this app needs the per-app
        // unknown-sources permission; older versions go straight to the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = canInstallApps(context);
            if (hasInstallPermission) {
                downloadApk();
            } else {
                openUnknownSourceSettings(context);
            }
        } else {
            downloadApk();
        }

    }

    private void openUnknownSourceSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, 101);
    }

    private boolean canInstallApps(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    private void downloadApk() {
        if (apkUrl == null) {
            return;
        }
        createProgressDialog();
        dialog.show();
        Request request = new Request.Builder().url(apkUrl).build();
        LogUtils.logInfo(TAG, "downloadApk");
        // enqueue runs the request asynchronously and calls back on an OkHttp worker thread, so
        // progress updates go through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logInfo(TAG, "download filed," + e.getMessage());
                a((d.c.a.a.h.a_2) null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buffer = new byte[2048];
                int len;
                long sum = 0;
                FileOutputStream fos = null;
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        long total = body.contentLength();
                        is = body.byteStream();
                        //获取当前应用的APK下载路径
                        File apk = new File(StorageUtils.getExternalDir(context, Environment.DIRECTORY_DOWNLOADS, "apk"));
                        StorageUtils.ensureDirExists(apk);
                        LogUtils.logInfo(TAG, "apkPath:" + apk.getAbsolutePath());
                        // The saved name is everything after the last slash: a URL ending in
                        // /files/app-release.apk gives app-release.apk, and an existing file with
                        // that name is overwritten.
                        File file = new File(apk, apkUrl.substring(apkUrl.lastIndexOf("/") + 1));
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buffer)) != -1) {
                            sum += len;
                            fos.write(buffer, 0, len);
                            // The whole-number percent for total 4,000,000 after sum 1,000,000 is
                            // 1,000,000 * 100 / 4,000,000 = 25. A content length of 0 makes this
                            // divide by zero, and the catch below handles the ArithmeticException
                            // as a failed download.
                            long progress = sum * 100 / total;
                            showDownloadProgress(progress);
                        }
                        fos.flush();
                        fos.close();
                        is.close();
                        // The streams are flushed and closed first so the package parser reads the
                        // complete file; a mismatch deletes the file instead of installing it.
                        if (!matchesInstalledSignature(file)) {
                            LogUtils.logInfo(TAG, "download filed, package signature mismatch");
                            file.delete();
                            a((d.c.a.a.h.a_2) null);
                            return;
                        }
                        onDownloadFinished(file);
                    } catch (Exception e) {
                        LogUtils.logInfo(TAG, "download filed," + e.getMessage());
                        a((d.c.a.a.h.a_2) null);
                    } finally {
                        // These closes repeat the ones in try so the streams are released when an
                        // exception skipped them; a failed close is also reported through the
                        // error callback.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                a((d.c.a.a.h.a_2) null);
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                a((d.c.a.a.h.a_2) null);
                            }
                        }
                    }
                } else {
                    // Responses outside the 2xx range are logged with their status code and
                    // reported as failures, and no file is written.
                    LogUtils.logInfo(TAG, "download filed, code " + response.code());
                    a((d.c.a.a.h.a_2) null);
                }
            }
        });
    }

    private boolean matchesInstalledSignature(File file) {
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package; that
        // case, or a package name different from this app's, fails before any signature is
        // compared.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] expected = installed.signatures;
            Signature[] actual = archive.signatures;
            if (expected == null || actual == null || expected.length == 0 || actual.length == 0) {
                return false;
            }
            // Compares the two arrays as sets, so order and duplicates do not matter but every
            // signature must appear on both sides; an empty or missing array on either side has
            // already returned false.
            return new HashSet<>(Arrays.asList(expected)).equals(new HashSet<>(Arrays.asList(actual)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showDownloadProgress(long progress) {
        runOnUiThread(() -> dialog.setMessage(getString(R.string.string_app_version_progress_message, progress, "%")));
    }

    private void onDownloadFinished(File file) {
        if (dialog != null) {
            dialog.dismiss();
        }
        installApk(file);
    }

    private void installApk(File file) {
        LogUtils.logInfo(TAG, "installApp");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0 安装文件要使用FileProvider安装file
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a configured FileProvider whose paths include the download
            // directory, or getUriForFile throws IllegalArgumentException; the read-grant flag
            // lets the installer open the content URI.
            uri = FileProvider.getUriForFile(this, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        //执行的类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        //执行安装
        startActivity(intent);
    }
}

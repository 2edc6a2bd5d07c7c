/*
 * Shows watch faces in a three-column grid and pushes a chosen face to the connected watch.
 * Tapping an editable face opens the customization screen. Tapping any other face asks for
 * confirmation, checks the network and storage permission, then hands the face's file to the
 * presenter. When onDialError receives the local file path, the watch type picks the route:
 * RtkDialUpgrader for type 7, DfuUpgrader for type 4, and GattDfuAdapter for every other type. All
 * routes share one progress dialog and the upgrading flag, and they end in onUpgradeSuccess2 or
 * onUpgradeFailed, which clear the dial DFU flags and reconnect the bound device.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.DialXkyAdapter;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dial.DialXkyData;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.BleConnectManager;
import com.pelrara.smartime2.device.RtkDialUpgrader;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.DialXkyDataCallback;
import com.pelrara.smartime2.decoration.ItemSpacingDecoration;
import com.pelrara.smartime2.module.contract.IDialXkyPresenter;
import com.pelrara.smartime2.health.presenter.DialListPresenter;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.ble.connect.DfuUpgradeListener;
import app.ble.connect.DfuUpgrader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialXkyUpgradeActivity extends BaseBluetoothDataActivity<IDialXkyPresenter> implements DialXkyDataCallback,
        DialXkyAdapter.OnDialXkyItemClickListener, RtkDialUpgrader.DialUpgradeListener {
    private static final String TAG = DialXkyUpgradeActivity.class.getSimpleName();
    private DialXkyAdapter dialAdapter;
    private List<DialXkyData> dialList = new ArrayList<>();
    private DfuUpgrader dfuUpgrader;
    /**
     * True while a transfer runs, so onKeyDown can consume the back key. It is set by the GATT and
     * DfuUpgrader routes and cleared on success, failure or onDialDone.
     */
    private boolean upgrading;
    /**
     * Obtained once in initData and used only by the GATT route in startDfuUpgrade.
     */
    private GattDfuAdapter dfuAdapter;
    private AlertDialog progressDialog;
    /**
     * Filled from UserSession in onDialError before any route starts. The GATT route uses it for
     * both the connection and the DfuConfig.
     */
    private String deviceAddress;
    /**
     * Delays the reconnect after a successful push. onDestroy removes its pending callbacks.
     */
    private Handler handler4 = new Handler();


    @Override
    public void onDialListLoaded(List<DialXkyData> data) {
        runOnUiThread(() -> {
            dialList.clear();
            // Fills the list in place rather than replacing the field, because the adapter was
            // built in initView around this same list instance.
            dialList.addAll(Collections.unmodifiableList(data));
            dialAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDialRefresh() {
        runOnUiThread(() -> LogUtils.logInfo(TAG, "onRequestDialListFail"));
    }

    /**
     * Shared completion step for the GATT and DfuUpgrader routes. The RTK route reaches the same
     * code through onUpgradeSuccess.
     */
    private void onDfuFinished() {
        onUpgradeSuccess2();
    }

    private void onUpgradeFailed() {
        runOnUiThread(() -> {
            upgrading = false;
            BleConnectManager.getInstance().setDialDfu(false);
            // Clears the persisted dial DFU mode as well as the in-memory flag. Both are set
            // before a transfer starts.
            SpUtils.put(context, "dfu_mode_dial", false);
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Resets the text after dismissing, so the reused dialog starts from 0% the next
                // time it is shown.
                progressDialog.setMessage(getString(R.string.string_dial_upgrade_progress_message, 0, "%"));
            }
            // Reconnects at once on failure, while the success path waits 2000 ms.
            BleConnectManager.getInstance().connectBoundDevice();
        });
    }

    private void onUpgradeSuccess2() {
        runOnUiThread(() -> {
            showToast(getString(R.string.string_dial_push_success));
            upgrading = false;
            BleConnectManager.getInstance().setDialDfu(false);
            SpUtils.put(context, "dfu_mode_dial", false);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.setMessage(getString(R.string.string_dial_upgrade_progress_message, 0, "%"));
            }
            // Runs 2000 ms after success. If the activity is destroyed first, onDestroy cancels
            // it.
            handler4.postDelayed(() -> BleConnectManager.getInstance().connectBoundDevice(), 2000);
        });
    }


    @Override
    public void onUpgradeError() {
        // The toast and the posted runnable in onUpgradeFailed both run on the UI thread in the
        // order they were posted.
        runOnUiThread(() -> showToast(getString(R.string.string_dial_push_fail)));
        onUpgradeFailed();
    }

    @Override
    public void onUpgradeSuccess() {
        onUpgradeSuccess2();
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView dialRv = findViewById(R.id.dial_xky_upgrade_recyclerView);
        dialAdapter = new DialXkyAdapter(this, dialList);
        dialAdapter.setOnChildItemClickListener(this);
        dialRv.setLayoutManager(new GridLayoutManager(this, 3));
        dialRv.addItemDecoration(new ItemSpacingDecoration(this));
        dialRv.setAdapter(dialAdapter);
    }

    @Override
    public void onItemClick(List<DialXkyData> data, int position, View view) {
        // Any tap needs a connected watch first, including taps on editable faces.
        if (WatchBleManager.getInstance().getConnectionState() != BluetoothAdapter.STATE_CONNECTED) {
            showToast(getString(R.string.please_connect_device_first));
            return;
        }
        if (position > dialList.size()) {
            return;
        }
        // Reads from the activity's own list rather than the data argument.
        DialXkyData dial = dialList.get(position);
        // Editable faces skip the confirmation dialog and the download, and open the customization
        // screen.
        if (dial.isEditable()) {
            DialXkyCustomActivity.start(context, dial);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_dial_upgrade_tip);
            builder.setMessage(R.string.string_dial_upgrade_message);
            builder.setPositiveButton(R.string.sure, (dialogInterface, which) -> {
                dialogInterface.dismiss();
                requestDownloadFirmware(position);
            });
            builder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss());
            AlertDialog dialog = builder.create();
            // The colors are applied in the show listener because AlertDialog.getButton returns
            // null until the dialog has been shown.
            dialog.setOnShowListener(dialogInterface -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#057BE5"));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D63A3C"));
            });
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Asks for the bound device to reconnect when leaving this screen.
        BleConnectManager.getInstance().connectBoundDevice();
    }


    @Override
    public void onDialDone() {
        // Drops the dialog reference as well as dismissing it, so the next use builds a new one
        // through showProgressDialog.
        runOnUiThread(() -> {
            upgrading = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            showToast(getString(R.string.string_download_firmware_file_fail));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler4.removeCallbacksAndMessages(null);
        if (dfuUpgrader != null) {
            // dfuUpgrader exists only if the type-4 route has run, hence the null check.
            dfuUpgrader.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a transfer runs, the back key is swallowed and a warning toast is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && upgrading) {
            showToast(getString(R.string.string_is_upgrading_firmware));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The network is checked before permission is asked. On API 33 and above READ_MEDIA_IMAGES is
     * requested, otherwise WRITE_EXTERNAL_STORAGE. A denial or an error from the request shows the
     * storage-permission toast.
     */
    private void requestDownloadFirmware(int position) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new RxPermissions(this).request(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                // position was captured when the face was tapped, and the list is
                                // read again once permission is granted.
                                DialXkyData dial = dialList.get(position);
                                if (dial != null) {
                                    if (progressDialog == null) {
                                        // showProgressDialog only builds the dialog. Setting the
                                        // message and calling show happen in the next two lines,
                                        // for both a new and a reused dialog.
                                        showProgressDialog(buildProgressMessage(0));
                                    }
                                    progressDialog.setMessage(buildProgressMessage(0));
                                    progressDialog.show();
                                    // Passes the face's upgrade file to the presenter, which
                                    // starts the download that ends in onDialError or onDialDone.
                                    presenter.onMessage(dial.getUpgradeFile());
                                }
                            } else {
                                showToast(getString(R.string.string_allow_storage_permissions));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast(getString(R.string.string_allow_storage_permissions));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            showToast(getString(R.string.string_connect_net));
        }
    }


    @Override
    protected IDialXkyPresenter createPresenter() {
        return new DialListPresenter(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DialXkyUpgradeActivity.class));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.dial_push));
        dfuAdapter = GattDfuAdapter.getInstance(context);
        restoreFirmwareCode();
    }

    private void restoreFirmwareCode() {
        // Reads the stored firmware code string. If it is empty, presenter.onRangeChanged is not
        // called. If it is not numeric, Integer.parseInt throws NumberFormatException.
        String code = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "");
        int watchType = WatchBleManager.getInstance().getWatchType();
        if (code != null && !"".equals(code)) {
            int key = Integer.parseInt(code);
            presenter.onRangeChanged(watchType, key);
        }
    }

    /**
     * 通过 Realsil GattDfuAdapter 推送表盘文件
     */
    private void startDfuUpgrade(String deviceFileStr) {
        if (progressDialog == null) {
            showProgressDialog(buildProgressMessage(0));
        }
        progressDialog.setMessage(buildProgressMessage(0));
        progressDialog.show();
        // Allows three reconnect attempts. The params are built now but used only once the adapter
        // reports state 258.
        ConnectParams.Builder connectParamsBuilder = new ConnectParams.Builder().address(deviceAddress).reconnectTimes(3);
        // Initialization is asynchronous and the steps chain through callbacks: state 258 triggers
        // connectDevice, state 527 builds the config and starts the OTA procedure, and process
        // state 258 counts as completion.
        dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onError(int type, int errCode) {
                super.onError(type, errCode);
                LogUtils.logInfo(TAG, "onError" + type + ", " + errCode);
                handleUpgradeError(errCode);
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
                super.onTargetInfoChanged(deviceInfo);
                LogUtils.logInfo(TAG, "onTargetInfoChanged");
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) {
                    LogUtils.logInfo(TAG, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(connectParamsBuilder.build());
                } else if (state == 527) {
                    LogUtils.logInfo(TAG, "STATE_PREPARED");
                    // The protocol type is taken from the connected device when available, and
                    // falls back to 0.
                    DeviceInfo mDeviceInfo = dfuAdapter.getOtaDeviceInfo();
                    DfuConfig mDfuConfig = new DfuConfig();
                    mDfuConfig.setAddress(deviceAddress);
                    mDfuConfig.setOtaWorkMode(0);
                    mDfuConfig.setFileLocation(0);
                    mDfuConfig.setFilePath(deviceFileStr);
                    mDfuConfig.setFileSuffix("bin");
                    if (mDeviceInfo != null) {
                        mDfuConfig.setProtocolType(mDeviceInfo.getProtocolType());
                    } else {
                        mDfuConfig.setProtocolType(0);
                    }
                    // The adapter checks the battery using a threshold of 30. An error it raises
                    // reaches handleUpgradeError through onError.
                    mDfuConfig.setBatteryCheckEnabled(true);
                    mDfuConfig.setLowBatteryThreshold(30);
                    // The persisted mode and the upgrading flag are set only once the procedure is
                    // about to begin, not during connection.
                    SpUtils.put(context, "dfu_mode_dial", true);
                    upgrading = true;
                    dfuAdapter.startOtaProcedure(mDfuConfig);
                } else if (state == 4097 || state == 4098) {
                    // States 4097 and 4098 are treated as a failed connection: a toast is shown
                    // and the failure cleanup runs.
                    showToast(getString(R.string.connect_fail));
                    onUpgradeFailed();
                } else if (state == 8192 || state == 8193) {
                    LogUtils.logInfo(TAG, "dfu abort");
                } else {
                    LogUtils.logInfo(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onProcessStateChanged(int processState, Throughput throughput) {
                super.onProcessStateChanged(processState, throughput);
                if (processState == 258) {
                    onDfuFinished();
                }
                LogUtils.logInfo(TAG, "onProcessStateChanged: " + processState);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo progressInfo) {
                super.onProgressChanged(progressInfo);
                int progress = progressInfo.getProgress();
                LogUtils.logInfo(TAG, progress + "%");
                // Each progress report rewrites the dialog text. For watch type 3 this includes
                // the restart tip.
                progressDialog.setMessage(buildProgressMessage(progress));
            }
        });
    }

    /**
     * 通过 DfuUpgrader 推送表盘文件
     */
    private void startBleOtaUpgrade(String deviceFileStr) {
        if (progressDialog == null) {
            showProgressDialog(buildProgressMessage(0));
        }
        // Shows the dialog without resetting its text first. States 1 to 4 reset it to 0% in
        // onStateChanged.
        progressDialog.show();
        // Created once and reused on later pushes. onDestroy releases it.
        if (dfuUpgrader == null) {
            dfuUpgrader = new DfuUpgrader(DialXkyUpgradeActivity.this);
        }
        // The listener is replaced on every call, so only the latest push gets callbacks.
        dfuUpgrader.setUpgradeListener(new DfuUpgradeListener() {
            @Override
            public void onError(int errorType, int errorCode) {
                handleUpgradeError(errorCode);
                LogUtils.logError(TAG, "onError errorType = " + errorType + " ; errorCode = " + errorCode);
            }

            @Override
            public void onProgressChanged(int progress) {
                progressDialog.setMessage(buildProgressMessage(progress));
                LogUtils.logInfo(TAG, "onProgressChanged = " + progress);
            }

            @Override
            public void onStateChanged(int state, boolean last) {
                // States 1 to 4 mark the transfer as running. Other states are only logged.
                if (state == 1 || state == 2 || state == 3 || state == 4) {
                    upgrading = true;
                    progressDialog.setMessage(buildProgressMessage(0));
                }
                LogUtils.logError(TAG, "onStateChanged = " + state);
            }

            @Override
            public void onSuccess() {
                LogUtils.logWarning(TAG, "onSuccess");
                onDfuFinished();
            }
        });
        // init is called before startUpgrade, which takes the file path and a byte of 0.
        dfuUpgrader.init();
        dfuUpgrader.startUpgrade(deviceFileStr, (byte) 0);
    }

    private void handleUpgradeError(int errorCode) {
        runOnUiThread(() -> {
            // 269: 设备电量过低
            if (errorCode == 269) {
                showToast(getString(R.string.string_dial_push_low_battery_tip));
            } else {
                // Any code other than 269 is formatted into the generic failure message.
                showToast(getString(R.string.string_dial_push_fail_tip, errorCode));
            }
        });
        // onUpgradeFailed runs immediately, while the toast is posted to the UI thread.
        onUpgradeFailed();
    }

    @Override
    public void onDialError(final String deviceFileStr) {
        runOnUiThread(() -> {
            deviceAddress = UserSession.getInstance().getMac();
            LogUtils.logError(TAG, "onDownloadFirmwareFileSuccess = " + deviceFileStr + "," + deviceAddress);
            BleConnectManager.getInstance().setDialDfu(true);
            if (!TextUtils.isEmpty(deviceAddress)) {
                // Type 7 hands the file to the RtkDialUpgrader singleton with this activity as
                // listener. Its callbacks are onProgress, onUpgradeSuccess and onUpgradeError.
                if (WatchBleManager.getInstance().getWatchType() == 7) {
                    if (progressDialog == null) {
                        showProgressDialog(buildProgressMessage(0));
                    }
                    progressDialog.setMessage(buildProgressMessage(0));
                    progressDialog.show();
                    RtkDialUpgrader.getInstance().setOnRtkDialUpgradeListener(this);
                    RtkDialUpgrader.getInstance().startUpgrade(deviceFileStr);
                } else {
                    if (WatchBleManager.getInstance().getWatchType() == 4) {
                        startBleOtaUpgrade(deviceFileStr);
                    } else {
                        startDfuUpgrade(deviceFileStr);
                    }
                }
            } else {
                onUpgradeFailed();
                showToast(getString(R.string.bluetooth_is_not_connect));
            }
        });

    }


    @Override
    public void onProgress(int progress) {
        runOnUiThread(() -> {
            LogUtils.logInfo(DialXkyUpgradeActivity.class.getSimpleName(), "onUpgradeRtkDialProgress = " + progress);
            // The RTK route formats progress directly, without the type-3 restart tip.
            progressDialog.setMessage(getString(R.string.string_dial_upgrade_progress_message, progress, "%"));
        });
    }

    /**
     * Builds a dialog that the back key and outside taps cannot close, but does not show it. Each
     * caller calls show itself.
     */
    private void showProgressDialog(CharSequence msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The progress string is formatted with the percent value and "%". For watch type 3, a newline
     * and the restart tip are appended. For example, 40 on type 3 gives the 40% line followed by
     * the tip on a second line.
     */
    private CharSequence buildProgressMessage(int progress) {
        if (WatchBleManager.getInstance().getWatchType() == 3) {
            return getString(R.string.string_dial_upgrade_progress_message, progress, "%") + "\n" + getString(R.string.string_dial_push_restart_tips);
        } else {
            return getString(R.string.string_dial_upgrade_progress_message, progress, "%");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_xky_upgrade;
    }

}

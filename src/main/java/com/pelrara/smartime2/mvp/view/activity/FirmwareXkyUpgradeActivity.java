/*
 * Drives an over-the-air firmware update of a Bluetooth device. It reads the cached firmware
 * description, downloads the image through the presenter once network access and storage
 * permission are available, then hands the file to the GATT DFU adapter and shows the adapter's
 * callbacks in the button, tip and progress texts. Control goes from the button through
 * startUpgrade to the download, whose success callback showStatusMessage picks the device address
 * and calls startDfu; adapter callbacks then feed the onDevice and onDfu methods, which update
 * state on the UI thread. The shared upgrading and busy flags block leaving the screen while set.
 * The "FIRMWARE_INFO" file and the "dfu_mode" preference persist progress, so a relaunch with
 * isAgain can resume against the stored address.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.contract.DeviceBindView;
import com.pelrara.smartime2.contract.StatusMessageView;
import com.pelrara.smartime2.device.BleConnectManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.presenter.AppDownloadPresenter;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.LoadingDialog;
import com.pelrara.smartime2.http.bean.FirmwareUpdateBean;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The presenter is an AppDownloadPresenter; as a StatusMessageView this activity receives download
 * success in showStatusMessage and download failure in dismissStatus.
 */
public class FirmwareXkyUpgradeActivity extends BaseBluetoothDataActivity<DeviceBindView> implements StatusMessageView {
    private static final String TAG = FirmwareXkyUpgradeActivity.class.getSimpleName();
    private LoadingDialog loadingDialog2;
    /**
     * Parsed from cached JSON in initData; it stays null when nothing is cached or parsing fails,
     * which leaves firmwareVersion and firmwareFile null and the start button disabled.
     */
    private FirmwareUpdateBean firmwareInfo;
    private TextView versionText, tipText, progressText;
    private Button upgradeButton;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * deviceAddress is the DFU target, taken either from savedDeviceAddress (the session MAC) or,
     * when resuming, from the address persisted under FIRMWARE_DEVICE_ADDRESS; firmwarePath is the
     * downloaded file set in showStatusMessage and read when the DFU config is built.
     */
    private String firmwareVersion, firmwareFile, deviceAddress, savedDeviceAddress, firmwarePath;
    /**
     * Starts at 0, grows only on DFU errors while Bluetooth is on, and is read only to pick the
     * error tip text.
     */
    private int failureCount;
    private BluetoothStateReceiver stateReceiver;
    /**
     * Runs the delayed finish after success and the delayed retry after a Bluetooth state change;
     * onDestroy removes all its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Launch extra read in initView; when true, initData starts the upgrade at once and the DFU
     * targets the persisted address instead of the session one.
     */
    private boolean isAgain;
    private GattDfuAdapter dfuAdapter;
    private boolean busy;
    /**
     * Set by the connection and DFU progress callbacks and cleared on completion, abort, error or
     * download failure; while set, key events and the back button are refused with a toast.
     */
    private boolean upgrading;
    /**
     * Consumed once in onConnectSuccess to start the download after a connection.
     */
    private boolean pendingDownload;


    /**
     * The callback sequence is: initialize, then state 258 (logged as init ok) calls
     * connectDevice, then state 527 (logged as prepared) builds the DfuConfig and starts the OTA
     * procedure, then progress arrives in onProgressChanged, and process state 258 reports
     * completion. deviceAddress and firmwarePath must be set first, as showStatusMessage does.
     */
    private void startDfu() {
        // Allows up to 3 reconnect attempts; the builder is captured by the callback and only
        // built when the init state arrives.
        ConnectParams.Builder param = new ConnectParams.Builder().address(deviceAddress).reconnectTimes(3);
        dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onError(int type, int code) {
                super.onError(type, code);
                LogUtils.logInfo(TAG, "onError" + type + ", " + code);
                onDfuError(deviceAddress, type, code);
            }

            @Override
            public void onProcessStateChanged(int state, Throughput throughput) {
                super.onProcessStateChanged(state, throughput);
                // This 258 is a process state, handled apart from the 258 seen in onStateChanged.
                if (state == 258) {
                    onDfuCompleted(deviceAddress);
                }
                LogUtils.logInfo(TAG, "onProcessStateChanged: " + state);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo state) {
                super.onProgressChanged(state);
                LogUtils.logInfo(TAG, state.getProgress() + "%");
                updateProgress(deviceAddress, state);
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) {
                    LogUtils.logInfo(TAG, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(param.build());
                } else if (state == 527) {
                    LogUtils.logInfo(TAG, "STATE_PREPARED");
                    onDeviceConnected(deviceAddress);
                    // The protocol type comes from the device info reported after preparation;
                    // when the adapter returns none, 0 is used.
                    DeviceInfo deviceInfo = dfuAdapter.getOtaDeviceInfo();
                    DfuConfig config = new DfuConfig();
                    config.setAddress(deviceAddress);
                    config.setOtaWorkMode(0);
                    config.setFileLocation(0);
                    config.setFilePath(firmwarePath);
                    config.setFileSuffix("bin");
                    if (deviceInfo != null) {
                        config.setProtocolType(deviceInfo.getProtocolType());
                    } else {
                        config.setProtocolType(0);
                    }
                    config.setBatteryCheckEnabled(false);
                    config.setLowBatteryThreshold(30);
                    // The starting text is shown before the call; the started callback runs only
                    // if startOtaProcedure returns true, otherwise the button keeps the starting
                    // text.
                    onDfuProcessStarting(deviceAddress);
                    if (dfuAdapter.startOtaProcedure(config)) {
                        onDfuProcessStarted(deviceAddress);
                    }
                } else if (state == 4097 ||
                        state == 4098) {
                    // Both codes are treated as a lost connection; the UI keeps upgrading set and
                    // the button disabled.
                    onDeviceDisconnected(deviceAddress);
                } else if (state == 8192 ||
                        state == 8193) {
                    // Both codes are treated as an abort, which clears the DFU markers.
                    onDfuAborted(deviceAddress);
                } else if (state != 269) {
                    // Every state not handled above is logged except 269.
                    LogUtils.logInfo(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo targetInfo) {
                super.onTargetInfoChanged(targetInfo);
                LogUtils.logInfo(TAG, "onTargetInfoChanged");
            }
        });
    }

    /**
     * Shared entry point for the button (after permission) and the Bluetooth retry. With Bluetooth
     * off it only disables the button and shows the Bluetooth texts; otherwise it asks the
     * presenter to download firmwareFile for firmwareVersion, and the outcome arrives in
     * showStatusMessage or dismissStatus.
     */
    private void startUpgrade() {
        if (!bluetoothAdapter.isEnabled()) {
            upgradeButton.setEnabled(false);
            upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
            tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
        } else {
            upgradeButton.setEnabled(false);
            upgradeButton.setText(getString(R.string.string_download_firmware_file));
            // If presenter is null, nothing is requested and the button stays disabled with the
            // download text.
            if (presenter != null) {
                presenter.downloadFirmwareFile(firmwareFile, (firmwareVersion));
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses versionText, upgradeButton, tipText and isAgain, so it depends on initView having
        // assigned them already.
        super.initData(savedInstanceState);
        setTitle(getString(R.string.firmware_version));

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        savedDeviceAddress = UserSession.getInstance().getMac();
        dfuAdapter = GattDfuAdapter.getInstance(context);
        // The current version as written by onDfuCompleted after the last successful upgrade;
        // empty when none is stored.
        String firmwareVersionStr = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String firmwareJson = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        if (!TextUtils.isEmpty(firmwareJson)) {
            // A malformed JSON string is only printed, leaving firmwareInfo null.
            try {
                firmwareInfo = new Gson().fromJson(firmwareJson, FirmwareUpdateBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (firmwareInfo != null) {
            firmwareVersion = firmwareInfo.getVersion();
            firmwareFile = firmwareInfo.getFile();
            versionText.setText(getString(R.string.string_firmware_upgrade_message, firmwareVersionStr, firmwareVersion));
        }
        // The button is enabled only when a firmware file is known; a null or empty file disables
        // it.
        if (firmwareFile == null || TextUtils.isEmpty(firmwareFile)) {
            upgradeButton.setEnabled(false);
        } else {
            upgradeButton.setEnabled(true);
        }
        upgradeButton.setText(getString(R.string.string_start_upgrade_firmware));
        tipText.setText(getString(R.string.string_upgrade_firmware_tip));
        tipText.setVisibility(View.VISIBLE);
        // Resuming skips the button, network and permission checks and goes straight to
        // startUpgrade.
        if (isAgain) {
            startUpgrade();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        versionText = findViewById(R.id.firmware_upgrade_version);
        tipText = findViewById(R.id.firmware_upgrade_tip);
        upgradeButton = findViewById(R.id.firmware_upgrade_start);
        progressText = findViewById(R.id.firmware_upgrade_progress);
        stateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy; its broadcasts schedule retries through
        // handler.
        this.registerReceiver(stateReceiver, filter);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent.
            isAgain = intent.getBooleanExtra("isAgain", false);
        }
        upgradeButton.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_upgrade;
    }

    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, any BLE scan is stopped.
        BleConnectManager.getInstance().stopScan();
    }


    @Override
    public void onClick(View v) {
        // Back is refused with a toast while upgrading or busy. The start button needs network
        // first, then WRITE_EXTERNAL_STORAGE; a denial and a permission error both show the same
        // storage toast and nothing starts.
        switch (v.getId()) {
            case R.id.back:
                if (upgrading || busy) {
                    Toast.makeText(context, getString(R.string.string_is_upgrading_firmware), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    finish();
                }
                break;
            case R.id.firmware_upgrade_start:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {//已获得权限
                                onPermissionGranted(FirmwareXkyUpgradeActivity.this);
                            }else {
                                Toast.makeText(context, getString(R.string.string_allow_storage_permissions), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(context, getString(R.string.string_allow_storage_permissions), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    Toast.makeText(context, getString(R.string.string_connect_net), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge so the permission observer and the Bluetooth receiver can reach the private
     * startUpgrade.
     */
    static void onPermissionGranted(FirmwareXkyUpgradeActivity activity) {
        activity.startUpgrade();
    }

    /**
     * Passing isAgain true starts the download at once and resumes DFU against the address
     * persisted by the previous attempt.
     */
    public static void start(Context context, boolean isAgain) {
        Intent starter = new Intent(context, FirmwareXkyUpgradeActivity.class);
        starter.putExtra("isAgain", isAgain);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing handler callbacks first keeps the 2000 ms success finish and the Bluetooth
        // retries from running after the screen is gone; any running transfer is then aborted and
        // the adapter from initData closed.
        handler.removeCallbacksAndMessages(null);
        if (stateReceiver != null) {
            FirmwareXkyUpgradeActivity.this.unregisterReceiver(stateReceiver);
        }
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
        if (dfuAdapter != null) {
            dfuAdapter.abort();
            dfuAdapter.close();
        }
    }

    @Override
    protected DeviceBindView createPresenter() {
        return new AppDownloadPresenter(this);
    }


    /**
     * The download success message carries the local firmware path. The DFU mode flag is set
     * before the device address is chosen. With isAgain, the persisted address is loaded and
     * startDfu is called with it.
     */
    @Override
    public void showStatusMessage(String message) {
        // A resume reads the stored address, which is empty if onDfuCompleted already cleared it,
        // and calls startDfu either way. A fresh run starts only when the session MAC is
        // non-empty; otherwise it stops at the ready text with the DFU flag already set.
        runOnUiThread(() -> {
            LogUtils.logError(TAG, "onDownloadFirmwareFileSuccess = " + message);
            upgradeButton.setText(getString(R.string.string_upgrade_firmware_ready));
            firmwarePath = message;
            BleConnectManager.getInstance().setDfu(true);
            if (isAgain) {
                deviceAddress = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", "");
                startDfu();
            } else {
                if (!TextUtils.isEmpty(savedDeviceAddress)) {
                    deviceAddress = savedDeviceAddress;
                    // Persisting the address before starting lets a later isAgain launch target
                    // the same device; dfu_mode is recorded after startDfu returns.
                    SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", deviceAddress);
                    startDfu();
                    SpUtils.put(context, "dfu_mode", true);
                }
            }
        });
    }


    public void onDeviceConnected(String addres) {
        // Called from the prepared state; like the other DFU callbacks below, it logs on the
        // caller's thread and changes state on the UI thread.
        LogUtils.logError(TAG, "onDeviceConnected = " + addres);
        runOnUiThread(() -> {
            upgrading = true;
            upgradeButton.setEnabled(false);
            upgradeButton.setText(getString(R.string.connect_success));
        });
    }

    public void onDeviceDisconnected(String addres) {
        LogUtils.logError(TAG, "onDeviceDisconnected = " + addres);
        runOnUiThread(() -> {
            // A disconnect keeps upgrading set and the button disabled; only completion, abort,
            // error or download failure clear the flag.
            upgrading = true;
            upgradeButton.setEnabled(false);
            upgradeButton.setText(getString(R.string.connect_fail));
        });
    }

    public void onDfuProcessStarting(String addres) {
        LogUtils.logError(TAG, "onDfuProcessStarting = " + addres);
        runOnUiThread(() -> {
            upgrading = true;
            upgradeButton.setEnabled(false);
            upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing));
        });
    }

    public void onDfuProcessStarted(String addres) {
        LogUtils.logError(TAG, "onDfuProcessStarted = " + addres);
        runOnUiThread(() -> {
            upgrading = true;
            upgradeButton.setEnabled(false);
            upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing));
        });
    }

    public void onDfuCompleted(String addres) {
        // Stores the new version as current and clears the persisted address and dfu_mode, so a
        // later resume no longer applies; after 2000 ms it posts the success event and closes the
        // screen.
        LogUtils.logError(TAG, "onDfuCompleted = " + addres);
        runOnUiThread(() -> {
            progressText.setText("");
            BleConnectManager.getInstance().setDfu(false);
            upgrading = false;
            busy = false;
            upgradeButton.setEnabled(false);
            upgradeButton.setText(getString(R.string.string_upgrade_firmware_success));
            Toast.makeText(context, getString(R.string.string_upgrade_firmware_success), Toast.LENGTH_SHORT).show();
            SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", firmwareVersion);
            SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", "");
            SpUtils.put(context, "dfu_mode", false);
            handler.postDelayed(() -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("receive_firmware_upgrade_success"));
                finish();
            }, 2000);

        });
    }

    public void onDfuAborted(String addres) {
        // Clears upgrading and the DFU markers but leaves the button text and enabled state as the
        // last callback set them.
        LogUtils.logError(TAG, "onDfuAborted = " + addres);
        runOnUiThread(() -> {
            progressText.setText("");
            upgrading = false;
            BleConnectManager.getInstance().setDfu(false);
            SpUtils.put(context, "dfu_mode", false);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, not only back, while upgrading or busy.
        if (upgrading || busy) {
            Toast.makeText(context, getString(R.string.string_is_upgrading_firmware), Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void updateProgress(String addres, DfuProgressInfo state) {
        int prgress = state.getProgress();
        runOnUiThread(() -> {
            // Example: currentFileIndex 1 of maxFileCount 2 shows file 2 of 2; an index of 2 would
            // also show 2 because Math.min caps it at the count.
            progressText.setText(getString(R.string.string_upgrade_firmware_send_file, Math.min(state.getCurrentFileIndex() + 1, state.getMaxFileCount()), state.getMaxFileCount()));
            upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, prgress + "%"));
            tipText.setText(getString(R.string.string_upgrade_firmware_tip));
        });
    }


    public void onDfuError(String addres, int code, int errorCode) {
        // Resets the flags and DFU markers and re-enables the button so the user can retry. With
        // Bluetooth off, only the Bluetooth texts are shown and failureCount is left unchanged.
        LogUtils.logError(TAG, "onError = " + addres + code + "," + errorCode);
        runOnUiThread(() -> {
            progressText.setText("");
            busy = false;
            upgrading = false;
            BleConnectManager.getInstance().setDfu(false);
            SpUtils.put(context, "dfu_mode", false);
            upgradeButton.setEnabled(true);
            if (!bluetoothAdapter.isEnabled()) {
                upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
                tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
            } else {
                // Error code 0x010D gets its own button text; any other code shows the generic
                // failure text.
                if (errorCode == 0x010D) {
                    upgradeButton.setText(getString(R.string.string_low_battery_to_upgrade_firmware));
                } else {
                    upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_upgrade));
                }
                // The check runs before the increment: the first four failures (count 0 to 3) show
                // the normal tip, and the fifth and later (count 4 or more) show the limit tip.
                if (failureCount > 3) {
                    tipText.setText(getString(R.string.string_upgrade_firmware_fail_to_max_three_time));
                } else {
                    tipText.setText(getString(R.string.string_upgrade_firmware_fail_tip));
                }
                failureCount = failureCount + 1;
            }
        });
    }

    @Override
    public void onConnectSuccess() {
        // Acts only when pendingDownload is set and clears it first, so a repeated connect does
        // not start a second download; upgrading is set so the screen cannot be left during the
        // download.
        super.onConnectSuccess();
        runOnUiThread(() -> {
            if (pendingDownload) {
                upgrading = true;
                pendingDownload = false;
                upgradeButton.setEnabled(false);
                upgradeButton.setText(getString(R.string.string_download_firmware_file));
                if (presenter != null) {
                    presenter.downloadFirmwareFile(firmwareFile, (firmwareVersion));
                }
            }
        });
    }

    @Override
    public void dismissStatus() {
        // Download failure path: clears every flag and re-enables the button with the failure
        // text, so another tap restarts the whole flow.
        runOnUiThread(() -> {
            upgrading = false;
            pendingDownload = false;
            busy = false;
            upgradeButton.setEnabled(true);
            upgradeButton.setText(getString(R.string.string_download_firmware_file_fail));
        });
    }

    private class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing state extra is treated as off.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                // The turning-on and turning-off states match no case and are ignored.
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:
                        // Off updates the texts at once, then shares the delayed retry below.
                        runOnUiThread(() -> {
                            upgradeButton.setEnabled(false);
                            upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
                            tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
                        });
                        // falls through: the delayed retry runs for both states
                    case BluetoothAdapter.STATE_ON:
                        // After 2000 ms startUpgrade runs again; if Bluetooth is still off it only
                        // shows the disabled state again, and if it is on it starts a new
                        // download.
                        handler.postDelayed(() -> {
                            runOnUiThread(() -> onPermissionGranted(FirmwareXkyUpgradeActivity.this));
                        }, 2000);
                        break;
                }
            }
        }
    }

}

/*
 * Runs a firmware upgrade of the bound watch from this screen. It reads stored firmware info, has
 * the presenter download the file, and then either hands the file to DfuUpgrader (watch type 4) or
 * starts DfuService. DfuService targets the bound address directly (watch type 7) or a derived DFU
 * address that an LE scan must find. The flags isUpgrading, isUpgradeFailed, isConnecting and
 * isDfuRunning are shared by the click handler, the Bluetooth state receiver, the scan callback,
 * the connection callbacks and both sets of DFU callbacks, and they pick the next step. handler5
 * carries a one-minute scan timeout and two-second delays before restarting or closing.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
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
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.feature.contract.FirmwareDownloadContract;
import com.pelrara.smartime2.contract.ErrorLoadingView;
import com.pelrara.smartime2.device.BleConnectManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.presenter.FirmwareDownloadPresenter;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.LoadingDialog;
import com.pelrara.smartime2.http.bean.FirmwareUpdateBean;
import com.pelrara.smartime2.mvp.view.service.DfuService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.ble.connect.DfuUpgradeListener;
import app.ble.connect.DfuUpgrader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import no.nordicsemi.android.dfu.DfuLogListener;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own LE scan callback and as the DfuService progress and log listener; the two
 * listeners are registered in initView and removed in onDestroy.
 */
public class FirmwareUpgradeActivity extends BaseBluetoothDataActivity<FirmwareDownloadContract>
    implements ErrorLoadingView, BluetoothAdapter.LeScanCallback, DfuProgressListener, DfuLogListener {

  private static final String TAG = FirmwareUpgradeActivity.class.getSimpleName();

  private TextView versionText;
  private TextView tipText;
  private Button upgradeButton;
  private String newVersion;

  /**
   * MAC of the bound watch, read from UserSession in initData; onLeScan compares scanned addresses
   * against it and showError derives dfuAddress from it.
   */
  private String bindAddress;
  /**
   * Address DfuService targets: bindAddress for watch type 7, nextVersion(bindAddress) for other
   * types, or the stored FIRMWARE_DEVICE_ADDRESS when isAgain is set.
   */
  private String dfuAddress;

  /**
   * Read from the "isAgain" intent extra; when true, initData starts the upgrade at once and
   * showError reuses the stored DFU address instead of deriving a new one.
   */
  private boolean isAgain;
  /**
   * True while any step is in progress; together with isUpgradeFailed it blocks both back paths,
   * and it stops a Bluetooth ON event from resetting the screen to idle.
   */
  private boolean isUpgrading;
  /**
   * True while DFU progress is flowing; onConnectFail starts a rescan only while this is false.
   */
  private boolean isDfuRunning;
  /**
   * Set only by scanTimeoutTask; the next startUpgrade then shows "connecting" and rescans, and
   * onConnectSuccess clears it and starts the download.
   */
  private boolean isConnecting;
  //升级失败
  private boolean isUpgradeFailed;
  /**
   * Counts DfuService errors; above 3 it only changes the tip text, and the rescan still happens
   * every time.
   */
  private int retryCount;

  /**
   * Local path of the downloaded file, set in showError; both loadFirmwareFile and the DFU branch
   * of onLeScan need it set before they run.
   */
  private String firmwarePath;
  private DfuUpgrader firmwareLoader;

  private String firmwareFileUrl;
  /**
   * Parsed from the stored FIRMWARE_INFO_SERVICE JSON; stays null when that entry is empty or
   * fails to parse, which leaves the start button disabled.
   */
  private FirmwareUpdateBean firmwareInfo;
  private LoadingDialog rebindDialog;

  private BluetoothStateReceiver stateReceiver;

  private BluetoothAdapter bluetoothAdapter;

  /**
   * Holds the scan timeout and the delayed restart and finish tasks; onDestroy clears all of them
   * with removeCallbacksAndMessages(null).
   */
  private Handler handler5 = new Handler();
  /**
   * Fires 60 s after a scan starts unless a found or connected device removes it first. After a
   * failed DFU it rescans at once, so scanning repeats each minute until a match. Otherwise it
   * leaves DFU mode and re-enables the button for a manual retry.
   */
  private Runnable scanTimeoutTask = () -> runOnUiThread(() -> {
    // 1min find fail
    isUpgrading = false;
    isConnecting = true;
    bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
    if (isUpgradeFailed) {
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_upgrade));
      startScan();
    } else {
      BleConnectManager.getInstance().setDfu(false);
      upgradeButton.setEnabled(true);
      upgradeButton.setText(getString(R.string.string_start_upgrade_firmware));
    }
    tipText.setText(getString(R.string.string_is_not_scan_firmware_device));
  });

  /**
   * Receives DfuUpgrader callbacks; it is attached only in loadFirmwareFile, so only the watch
   * type 4 path reports here.
   */
  private DfuUpgradeListener downloadListener = new DfuUpgradeListener() {

    @Override
    public void onStateChanged(int state, boolean flag) {
      // States 1 to 4 all lock the button with the "ready" label; any other state leaves the
      // screen unchanged.
      if (state == 1 || state == 2 || state == 3 || state == 4) {
        isUpgrading = true;
        upgradeButton.setEnabled(false);
        upgradeButton.setText(getString(R.string.string_upgrade_firmware_ready));
      }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onProgressChanged(int progress) {
      isDfuRunning = true;
      isUpgrading = true;
      // 0 and 100 get fixed labels; any other value, for example 37, becomes "37%" inside the
      // progress string.
      if (progress == 0) {
        upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing));
      } else if (progress == 100) {
        upgradeButton.setText(getString(R.string.string_upgrade_firmware_success));
      } else {
        String progressText = progress + "%";
        upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, progressText));
      }
    }

    // Does the same persistence as onDfuCompleted: the saved FIRMWARE_VERSION becomes the current
    // version that initData shows next time. FIRMWARE_DEVICE_ADDRESS and dfu_mode are cleared. The
    // event and finish run 2 s after the success label appears.
    @Override
    public void onSuccess() {
      // Upgrade success
      BleConnectManager.getInstance().setDfu(false);
      isDfuRunning = false;
      isUpgrading = false;
      isUpgradeFailed = false;
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_success));
      Toast.makeText(context, getString(R.string.string_upgrade_firmware_success),
          Toast.LENGTH_SHORT).show();
      SpUtils.putToFile(context, "FIRMWARE_INFO",
          "FIRMWARE_VERSION", newVersion);
      SpUtils.putToFile(context, "FIRMWARE_INFO",
          "FIRMWARE_DEVICE_ADDRESS", "");
      SpUtils.put(context, "dfu_mode", false);
      handler5.postDelayed(() -> {
        EventBus.getDefault().post(new EventMessage("receive_firmware_upgrade_success"));
        finish();
      }, 2000);
    }

    // Re-enables the button but leaves isUpgradeFailed false, so the next tap downloads the file
    // again rather than rescanning.
    @Override
    public void onError(int code, int detail) {
      runOnUiThread(() -> {
        BleConnectManager.getInstance().setDfu(false);
        isDfuRunning = false;
        isUpgrading = false;
        upgradeButton.setEnabled(true);
        upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_upgrade));
      });
    }
  };

  // Rebind dialog
  private void showRebindDialog() {
    // Runs when the scan finds the watch under its normal identity. It drops all DFU state, clears
    // the stored DFU address and dfu_mode, and asks BleConnectManager to reconnect before the
    // dialog opens.
    BleConnectManager.getInstance().setDfu(false);
    isUpgrading = false;
    isUpgradeFailed = false;
    SpUtils.putToFile(context, "FIRMWARE_INFO",
        "FIRMWARE_DEVICE_ADDRESS", "");
    SpUtils.put(context, "dfu_mode", false);
    BleConnectManager.getInstance().connectBoundDevice();
    rebindDialog = new LoadingDialog(this);
    rebindDialog.init();
    rebindDialog.setTitle(getString(R.string.string_tip));
    rebindDialog.setMessage(getString(R.string.string_upgrade_firmware_to_reconnect_bind_device));
    rebindDialog.setSingleButtonMode();
    rebindDialog.setButton(getString(R.string.string_exit), view -> {
      finish();
    });
    // The dialog cannot be dismissed, so its single Exit button, which finishes the activity, is
    // the only way out.
    rebindDialog.setCancelable(false);
    rebindDialog.show();
  }

  /**
   * Watches Bluetooth adapter on/off changes so that an upgrade interrupted by the adapter can
   * resume.
   */
  private class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      // OFF, and ON while an upgrade is pending, reach the delayed startUpgrade. Any other state
      // returns early.
      if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
        final int state = intent
            .getIntExtra(BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.STATE_OFF);
        switch (state) {
          case BluetoothAdapter.STATE_ON:
            // An ON event while idle only restores the start button, enabled only when a firmware
            // URL is known. The return skips the delayed restart. In-flight, failed, isAgain and
            // forced upgrades fall through to the restart.
            if (!isUpgrading && !isUpgradeFailed && !isAgain
                && !(firmwareInfo != null && firmwareInfo.isForceUpdate())) {
              runOnUiThread(() -> {
                upgradeButton.setEnabled(!TextUtils.isEmpty(firmwareFileUrl));
                upgradeButton.setText(getString(R.string.string_start_upgrade_firmware));
                tipText.setText(getString(R.string.string_upgrade_firmware_tip));
              });
              return;
            }
            break;
          // OFF cancels the pending scan timeout so it cannot fire while the adapter is down. The
          // later startUpgrade, if still off, shows the same "not enabled" message.
          case BluetoothAdapter.STATE_OFF:
            runOnUiThread(() -> {
              handler5.removeCallbacks(scanTimeoutTask);
              upgradeButton.setEnabled(false);
              upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
              tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
            });
            break;
          default:
            return;
        }
        // The 2 s wait gives the adapter time to settle; startUpgrade checks isEnabled again, so a
        // quick ON/OFF flip ends in the right message.
        handler5.postDelayed(() -> runOnUiThread(FirmwareUpgradeActivity.this::startUpgrade), 2000);
      }
    }
  }

  /**
   * Every path that accepts a scanned device or connection must stop this scan and remove
   * scanTimeoutTask; otherwise the timeout later resets the flags mid-upgrade.
   */
  private void startScan() {
    bluetoothAdapter.startLeScan(this);
    // 60 * 1000 = 60000 ms, one minute.
    handler5.postDelayed(scanTimeoutTask, 60 * 1000);
  }

  // Watch type 4 upgrades through DfuUpgrader
  private void loadFirmwareFile() {
    // Creates a new DfuUpgrader on each call; the listener is attached before startUpgrade so its
    // callbacks reach downloadListener.
    firmwareLoader = new DfuUpgrader(this);
    firmwareLoader.setUpgradeListener(downloadListener);
    firmwareLoader.init();
    // For a plain path such as "/sdcard/fw.zip", Uri.parse(...).getPath() returns that same path.
    Uri uri = Uri.parse(firmwarePath);
    firmwareLoader.startUpgrade(uri.getPath(), (byte) 0);
  }

  //触发升级
  private void startUpgrade() {
    //蓝牙是否已经开启
    if (bluetoothAdapter.isEnabled()) {
      // After a failed DFU the file is already downloaded, so this only rescans for the device;
      // after a scan timeout (isConnecting) it shows "connecting" and rescans; otherwise it asks
      // the presenter to download the file.
      if (isUpgradeFailed) {
        //升级失败
        startScan();
      } else {
        isUpgrading = true;
        if (isConnecting) {
          //正在连接中
          upgradeButton.setEnabled(false);
          upgradeButton.setText(getString(R.string.string_firmware_device_connecting));
          startScan();
        } else {
          upgradeButton.setEnabled(false);
          upgradeButton.setText(getString(R.string.string_download_firmware_file));
          // With no presenter, the button stays disabled on the download label and nothing further
          // happens.
          if (presenter != null) {
            //下载升级文件
            presenter.onPairDone(firmwareFileUrl, newVersion);
          }
        }
      }
    } else {
      // Bluetooth off: the button stays disabled until the state receiver sees ON and retries.
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
      tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_firmware_upgrade;
  }

  @Override
  protected FirmwareDownloadContract createPresenter() {
    return new FirmwareDownloadPresenter(this);
  }

  @Override
  protected void initView() {
    super.initView();
    versionText = findViewById(R.id.firmware_upgrade_version);
    tipText = findViewById(R.id.firmware_upgrade_tip);
    upgradeButton = findViewById(R.id.firmware_upgrade_start);

    // DfuService reports through DfuServiceListenerHelper, so these registrations route its
    // callbacks to this activity's DfuProgressListener and DfuLogListener methods.
    DfuServiceListenerHelper.registerProgressListener(this, this);
    DfuServiceListenerHelper.registerLogListener(this, this);
    stateReceiver = new BluetoothStateReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    // Registered here and removed in onDestroy, alongside the DFU listeners.
    registerReceiver(stateReceiver, filter);
    Intent intent = getIntent();
    if (intent != null) {
      isAgain = intent.getBooleanExtra("isAgain", false);
    }
    // The click goes to onClick, which also handles the R.id.back view.
    upgradeButton.setOnClickListener(this);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Leaving through back asks BleConnectManager to reconnect the bound watch.
    BleConnectManager.getInstance().connectBoundDevice();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        // Same rule as onKeyDown: while upgrading or after a failed DFU, the screen cannot be
        // left.
        if (isUpgrading || isUpgradeFailed) {
          Toast.makeText(context, getString(R.string.string_is_upgrading_firmware), Toast.LENGTH_SHORT).show();
        } else {
          finish();
        }
        break;
      case R.id.firmware_upgrade_start:

        // Network is checked first, then storage permission; only a grant reaches startUpgrade,
        // and both denial and a stream error show the same toast.
        if (NetworkUtils.isNetworkAvailable(FirmwareUpgradeActivity.this)) {
          RxPermissions rxPermissions = new RxPermissions(FirmwareUpgradeActivity.this);
          rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
              .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean granted) {
                  if (granted) {
                    startUpgrade();
                  } else {
                    Toast.makeText(context, getString(R.string.string_allow_storage_permissions),
                        Toast.LENGTH_SHORT).show();
                  }
                }

                @Override
                public void onError(Throwable e) {
                  Toast.makeText(context, getString(R.string.string_allow_storage_permissions),
                      Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
              });
        } else {
          Toast.makeText(context, getString(R.string.string_connect_net), Toast.LENGTH_SHORT)
              .show();
        }

        break;

    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setTitle(getString(R.string.firmware_version));
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    bindAddress = UserSession.getInstance().getMac();
    // Stored current version, defaulting to ""; it is used only in the version text.
    String version = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO",
        "FIRMWARE_VERSION", "");
    //Get local stored data first
    String firmwareInfoJson = (String) SpUtils
        .getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE",
            "");
    // A parse failure is only printed, so firmwareInfo stays null and the button below ends up
    // disabled.
    if (!TextUtils.isEmpty(firmwareInfoJson)) {
      try {
        Gson gson = new Gson();
        firmwareInfo = gson.fromJson(firmwareInfoJson, FirmwareUpdateBean.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (firmwareInfo != null) {
      newVersion = firmwareInfo.getVersion();
      firmwareFileUrl = firmwareInfo.getFile();
      versionText.setText(getString(R.string.string_firmware_upgrade_message, version, newVersion));
    }
    // Example: firmwareInfo null means firmwareFileUrl null, so the button is disabled; a
    // non-empty URL enables it.
    if (firmwareFileUrl != null && !TextUtils.isEmpty(firmwareFileUrl)) {
      upgradeButton.setEnabled(true);
    } else {
      upgradeButton.setEnabled(false);
    }
    upgradeButton.setText(getString(R.string.string_start_upgrade_firmware));
    tipText.setText(getString(R.string.string_upgrade_firmware_tip));
    tipText.setVisibility(View.VISIBLE);
    // A retry launch or a forced update skips the tap, and with it the network check and the
    // permission request.
    if (isAgain || (firmwareInfo != null && firmwareInfo.isForceUpdate())) {
      startUpgrade();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the scan timeout and any pending two-second restart or finish, so none of them runs
    // after the activity is gone.
    handler5.removeCallbacksAndMessages(null);
    bluetoothAdapter.stopLeScan(this);
    DfuServiceListenerHelper.unregisterProgressListener(this, this);
    DfuServiceListenerHelper.unregisterLogListener(this, this);
    if (stateReceiver != null) {
      unregisterReceiver(stateReceiver);
    }
    if (rebindDialog != null) {
      rebindDialog.dismiss();
      rebindDialog = null;
    }
    // Only the watch type 4 path creates firmwareLoader, so other paths skip this.
    if (firmwareLoader != null) {
      //Release the upgrader
      firmwareLoader.release();
    }
  }

  @Override
  public void onDeviceConnected(String deviceAddress) {
    LogUtils.logError(TAG, "onDeviceConnected = " + deviceAddress);
    // The DFU service has reached the target, so the scan and its timeout are no longer needed.
    runOnUiThread(() -> {
      bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
      handler5.removeCallbacks(scanTimeoutTask);
      isUpgrading = true;
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.connect_success));
    });
  }

  @Override
  public void onDeviceConnecting(String deviceAddress) {
    LogUtils.logError(TAG, "onDeviceConnecting = " + deviceAddress);
  }

  @Override
  public void onDeviceDisconnected(String deviceAddress) {
    LogUtils.logError(TAG, "onDeviceDisconnected = " + deviceAddress);
    // Leaves isUpgrading true, so back stays blocked after a disconnect during DFU.
    runOnUiThread(() -> {
      isDfuRunning = false;
      isUpgrading = true;
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.connect_fail));
    });
  }

  @Override
  public void onDeviceDisconnecting(String deviceAddress) {
    LogUtils.logError(TAG, "onDeviceDisconnecting = " + deviceAddress);
  }

  @Override
  public void onDfuAborted(String deviceAddress) {
    LogUtils.logError(TAG, "onDfuAborted = " + deviceAddress);
    // Only isDfuRunning changes; the button keeps its last label.
    runOnUiThread(() -> {
      isDfuRunning = false;
    });
  }

  /**
   * This mirrors the DfuUpgrader listener's onSuccess for the DfuService path.
   */
  @Override
  public void onDfuCompleted(String deviceAddress) {
    LogUtils.logError(TAG, "onDfuCompleted = " + deviceAddress);
    runOnUiThread(() -> {
      BleConnectManager.getInstance().setDfu(false);
      isDfuRunning = false;
      isUpgrading = false;
      isUpgradeFailed = false;
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_success));
      Toast.makeText(context, getString(R.string.string_upgrade_firmware_success),
          Toast.LENGTH_SHORT).show();
      SpUtils.putToFile(context, "FIRMWARE_INFO",
          "FIRMWARE_VERSION", newVersion);
      SpUtils.putToFile(context, "FIRMWARE_INFO",
          "FIRMWARE_DEVICE_ADDRESS", "");
      SpUtils.put(context, "dfu_mode", false);
      handler5.postDelayed(() -> {
        EventBus.getDefault().post(new EventMessage("receive_firmware_upgrade_success"));
        finish();
      }, 2000);
    });
  }

  @Override
  public void onDfuProcessStarted(String deviceAddress) {
    LogUtils.logError(TAG, "onDfuProcessStarted = " + deviceAddress);
    // Same handling as onDfuProcessStarting, so whichever callback arrives first stops the scan
    // and the timeout.
    runOnUiThread(() -> {
      isDfuRunning = true;
      bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
      handler5.removeCallbacks(scanTimeoutTask);
      isUpgrading = true;
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing));
    });
  }

  @Override
  public void onDfuProcessStarting(String deviceAddress) {
    LogUtils.logError(TAG, "onDfuProcessStarting = " + deviceAddress);
    runOnUiThread(() -> {
      isDfuRunning = true;
      bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
      handler5.removeCallbacks(scanTimeoutTask);
      isUpgrading = true;
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing));
    });
  }

  @Override
  public void onEnablingDfuMode(String deviceAddress) {
    LogUtils.logError(TAG, "onEnablingDfuMode = " + deviceAddress);
    runOnUiThread(() -> {
      isUpgrading = true;
      upgradeButton.setEnabled(false);
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing));
    });
  }

  @Override
  public void onError(String deviceAddress, int error, int errorType, String message) {
    LogUtils.logError(TAG, "onError = " + deviceAddress + " ; " + message);

    runOnUiThread(() -> {
      isDfuRunning = false;
      // Marks the failure, so back stays blocked and the next startUpgrade or timeout rescans
      // instead of downloading again.
      isUpgradeFailed = true;
      isUpgrading = false;
      upgradeButton.setEnabled(false);
      if (!bluetoothAdapter.isEnabled()) {
        upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
        tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
      } else {
        upgradeButton.setText(getString(R.string.string_upgrade_firmware_fail_upgrade));
        // retryCount is checked before it is increased. Errors one to four see 0 to 3 and show the
        // normal tip; the fifth sees 4 and shows the maximum-attempts tip.
        if (retryCount > 3) {
          tipText.setText(getString(R.string.string_upgrade_firmware_fail_to_max_three_time));
        } else {
          tipText.setText(getString(R.string.string_upgrade_firmware_fail_tip));
        }

        // The rescan lets onLeScan either restart DFU at dfuAddress or see the watch back at its
        // bound address.
        startScan();
        retryCount++;
      }
    });
  }

  @Override
  public void onFirmwareValidating(String deviceAddress) {
    LogUtils.logError(TAG, "onFirmwareValidating = " + deviceAddress);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Consuming the key by returning true keeps the screen open during an upgrade or after a
      // failure.
      if (isUpgrading || isUpgradeFailed) {
        Toast.makeText(context, getString(R.string.string_is_upgrading_firmware),
            Toast.LENGTH_SHORT).show();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    // Devices with no address or no name are ignored.
    if (device == null || device.getAddress() == null || TextUtils.isEmpty(device.getAddress())
        || device.getName() == null || TextUtils.isEmpty(device.getName())) {
      return;
    }
    LogUtils.logInfo(TAG, "onLeScan = " + device.getAddress() + " ; dfu = " + dfuAddress + " ; bind = " + bindAddress);
    // A bound-address match means the watch came back normally, except when dfuAddress equals
    // bindAddress (type 7) and the name contains "DfuTarg", which means it is still in DFU mode.
    if (device.getAddress().equals(bindAddress)
        && !(bindAddress.equals(dfuAddress) && device.getName().contains("DfuTarg"))) {
      LogUtils.logError(TAG, "Find bind address");
      bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
      handler5.removeCallbacks(scanTimeoutTask);
      showRebindDialog();
    } else if (device.getAddress().equals(dfuAddress)
        && !TextUtils.isEmpty(device.getName())
        && device.getName().contains("DfuTarg")) {
      LogUtils.logError(TAG, "Find dfu address");
      isUpgradeFailed = false;
      isConnecting = false;
      bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
      handler5.removeCallbacks(scanTimeoutTask);
      // Up to 3 retries, packet receipt notifications off, and the experimental buttonless service
      // in secure DFU enabled, the same as the type 7 starter in showError.
      final DfuServiceInitiator starter = new DfuServiceInitiator(dfuAddress)
          .setDeviceName(device.getName())
          .setKeepBond(false)
          .setForceDfu(false)
          .setNumberOfRetries(3)
          .setPacketsReceiptNotificationsEnabled(false)
          .setPacketsReceiptNotificationsValue(12)
          .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
      // The same downloaded file serves as both the zip Uri and its path.
      starter.setZip(Uri.fromFile(new File(firmwarePath)), firmwarePath);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // From Android O on, DfuService notifications need this channel.
        DfuServiceInitiator.createDfuNotificationChannel(context);
      }

      starter.start(context, DfuService.class);
    }
  }

  @Override
  public void onLogEvent(String deviceAddress, int level, String message) {
    LogUtils.logInfo(TAG, "onLogEvent message = " + message);
  }

  @Override
  public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed,
      int currentPart, int partsTotal) {
    LogUtils.logError(TAG, "onProgressChanged = " + deviceAddress + " ; " + percent);
    runOnUiThread(() -> {
      isDfuRunning = true;
      String progress = percent + "%";
      // Example: percent 42 becomes "42%" in the progress string, and the tip is reset to the
      // general upgrade tip.
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, progress));
      tipText.setText(getString(R.string.string_upgrade_firmware_tip));
    });
  }

  @Override
  public void onConnectFail() {
    super.onConnectFail();
    runOnUiThread(() -> {
      // Rescans after a failed watch connection unless DFU is running or the watch is type 4; this
      // arms the same timeout as startScan.
      if (!isDfuRunning && WatchBleManager.getInstance().getWatchType() != 4) {
        bluetoothAdapter.startLeScan(FirmwareUpgradeActivity.this);
        handler5.postDelayed(scanTimeoutTask, 60 * 1000);
      }
    });
  }

  @Override
  public void onConnectSuccess() {
    super.onConnectSuccess();
    runOnUiThread(() -> {
      // Only resumes when a scan timeout set isConnecting; the reconnect then continues with the
      // download that startUpgrade would have made.
      if (isConnecting) {
        isUpgrading = true;
        isConnecting = false;
        upgradeButton.setEnabled(false);
        upgradeButton.setText(getString(R.string.string_download_firmware_file));
        if (presenter != null) {
          //下载升级文件
          presenter.onPairDone(firmwareFileUrl, newVersion);
        }
      }
    });
  }

  @Override
  public void onConnecting() {
    super.onConnecting();
    runOnUiThread(() -> {
      // Shows "connecting" only in that same post-timeout case.
      if (isConnecting) {
        upgradeButton.setEnabled(false);
        upgradeButton.setText(getString(R.string.string_firmware_device_connecting));
      }
    });
  }

  @Override
  public void hideLoading() {
    // Clears every flag and re-enables the button with the download-failed label, so the next tap
    // starts the whole flow again.
    runOnUiThread(() -> {
      isUpgrading = false;
      isConnecting = false;
      isUpgradeFailed = false;
      upgradeButton.setEnabled(true);
      upgradeButton.setText(getString(R.string.string_download_firmware_file_fail));
    });
  }

  @Override
  public void showError(String downloadPath) {
    runOnUiThread(() -> {
      LogUtils.logError(TAG, "onDownloadFirmwareFileSuccess = " + downloadPath);
      upgradeButton.setText(getString(R.string.string_upgrade_firmware_ready));
      firmwarePath = downloadPath;
      // DFU mode is flagged in BleConnectManager before any branch runs.
      BleConnectManager.getInstance().setDfu(true);
      if (WatchBleManager.getInstance().getWatchType() == 4) {
        loadFirmwareFile();
      } else {
        // A retry launch reuses the DFU address stored by an earlier run and scans for it
        // directly.
        if (isAgain) { // Fail again
          dfuAddress = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO",
              "FIRMWARE_DEVICE_ADDRESS", "");
          startScan();
        } else {
          // With no bound address nothing more happens, and the button keeps the "ready" label.
          if (!TextUtils.isEmpty(bindAddress)) {
            SpUtils.put(context, "dfu_mode", true);
            // Type 7 upgrades at the bound address itself: the watch connection is closed first,
            // then DfuService is started without a scan.
            if (WatchBleManager.getInstance().getWatchType() == 7) {
              dfuAddress = bindAddress;
              WatchBleManager.getInstance().disconnectWatch();
              final DfuServiceInitiator starter = new DfuServiceInitiator(bindAddress)
                  .setKeepBond(false)
                  .setForceDfu(false)
                  .setNumberOfRetries(3)
                  .setPacketsReceiptNotificationsEnabled(false)
                  .setPacketsReceiptNotificationsValue(12)
                  .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
              starter.setZip(Uri.fromFile(new File(firmwarePath)), firmwarePath);

              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DfuServiceInitiator.createDfuNotificationChannel(context);
              }

              starter.start(context, DfuService.class);
            } else {
              // Other types use the next address. Storing it lets an isAgain launch find it later.
              // No scan starts here; onConnectFail starts one when the watch connection fails.
              dfuAddress = nextVersion(bindAddress);
              SpUtils.putToFile(context, "FIRMWARE_INFO",
                  "FIRMWARE_DEVICE_ADDRESS", dfuAddress);
              WatchBleManager.getInstance().getWatchConfig().writeData((byte[]) null);
            }
          }
        }
      }
    });
  }

  // Increments the last byte of the address, wrapping FF to 00
  private String nextVersion(String address) {
    // The last two characters must be hex, or parseInt throws NumberFormatException. Example:
    // "…:09" becomes 10, "a", "A", then is padded to "0A"; "…:FF" becomes 256, "100", and is cut
    // to "00".
    String suff = address.substring(0, address.length() - 2);
    int last = Integer.parseInt(address.substring(address.length() - 2), 16);
    last = last + 1;

    String lastStr = Integer.toHexString(last).toUpperCase();
    if (lastStr.length() == 3) {
      lastStr = lastStr.substring(1, 3);
    } else if (lastStr.length() == 1) {
      lastStr = "0" + lastStr;
    }
    return suff + lastStr;
  }

  public static void start(Context context, boolean isAgain) {
    // initView reads the "isAgain" extra; true makes the screen start upgrading immediately with
    // the stored DFU address.
    Intent starter = new Intent(context, FirmwareUpgradeActivity.class);
    starter.putExtra("isAgain", isAgain);
    context.startActivity(starter);
  }
}

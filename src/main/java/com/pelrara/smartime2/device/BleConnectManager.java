/*
 * Keeps the app connected to the bound watch. connectBoundDevice checks login, binding, connection
 * state, the two update flags, the adapter and the permission, and then either connects directly
 * by the stored MAC or starts an LE scan that connects when that address appears. Each connect
 * attempt posts a 15-second timeout whose task disconnects and calls connectBoundDevice again, and
 * a disabled adapter posts a 10-second retry of the same call, so these tasks form a loop that
 * only the guards end. All delayed work runs on one Handler, and the scanning flag is shared by
 * startScan, stopScan and the restart task.
 */
package com.pelrara.smartime2.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;

/**
 * 蓝牙连接管理单例类
 * <p>负责已绑定手表的自动连接、扫描与超时重连</p>
 */
public class BleConnectManager {

    private static final String TAG = "e";

    /** 实例 */
    private static volatile BleConnectManager instance;

    /** 当前上下文 */
    private Context context;

    /** 蓝牙适配器 */
    private BluetoothAdapter bluetoothAdapter;

    /** 蓝牙连接超时任务 */
    private ConnectTimeoutTask connectTimeoutTask;

    /** 蓝牙连接中超时任务 */
    private ConnectingTimeoutTask connectingTimeoutTask;

    /** 蓝牙扫描回调 */
    private BleScanCallback scanCallback;
    /** 定时重启扫描的任务 */
    private ScanRestartTask scanRestartTask;

    /** 蓝牙连接重试间隔 */
    private static final long RETRY_DELAY = 10000;
    /**
     * There is only one instance, so removeCallbacks in connectBoundDevice cancels every queued
     * retry at once.
     */
    private ConnectRetryTask retryTask = new ConnectRetryTask();
    /**
     * Set by startScan and ScanRestartTask and cleared only by stopScan; when it is false,
     * stopScan skips stopping the adapter scan.
     */
    private boolean scanning;

    private Handler handler;
    /**
     * Copied from the session on each connectBoundDevice call that passes the earlier guards;
     * onLeScan compares scanned addresses with it using exact, case-sensitive String.equals.
     */
    private String deviceMac;

    /** 是否正在进行表盘升级 */
    private boolean dialDfuInProgress;

    /** 是否正在升级 */
    private boolean dfuInProgress;

    /** Android 12 及以上未获得蓝牙连接权限时执行 */
    public Runnable fallbackTask;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread needs a looper, and every delayed task here runs on it.
     */
    private BleConnectManager() {
        this.context = LotusApplication.getInstance();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.scanCallback = new BleScanCallback();
        this.scanRestartTask = new ScanRestartTask();
        this.connectTimeoutTask = new ConnectTimeoutTask();
        this.connectingTimeoutTask = new ConnectingTimeoutTask();
        this.handler = new Handler();
    }

    /**
     * 获取单例实例
     */
    public static BleConnectManager getInstance() {
        if (instance == null) {
            synchronized (BleConnectManager.class) {
                if (instance == null) {
                    instance = new BleConnectManager();
                }
            }
        }
        return instance;
    }


    /**
     * Does not check scanning first, so a second call while a scan is running posts another copy
     * of the restart task.
     */
    private void startScan() {
        if (scanCallback != null) {
            bluetoothAdapter.startLeScan(scanCallback);
        }

        if (scanRestartTask != null) {
            handler.postDelayed(scanRestartTask, 60000L);
            scanning = true;
        }
    }

    /**
     * 连接超时方法
     */
    public void markConnecting() {
        // Each call posts another copy of connectTimeoutTask; markConnected or stopScan removes
        // all queued copies together.
        handler.postDelayed(connectTimeoutTask, 15000);
    }

    /**
     * 取消连接超时方法
     */
    public void markConnected() {
        if (connectTimeoutTask != null) {
            handler.removeCallbacks(connectTimeoutTask);
        }
    }

    /**
     * Cancels only connectingTimeoutTask; a queued connectTimeoutTask stays scheduled.
     */
    public void markDisconnected() {
        if (connectingTimeoutTask != null) {
            handler.removeCallbacks(connectingTimeoutTask);
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * Drops every queued timeout, retry and scan restart but leaves an active adapter scan and the
     * scanning flag as they are, so stopScan is still needed to end a scan.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 清除所有回调与消息
        }
    }

    /**
     * 连接已绑定的设备
     */
    public void connectBoundDevice() {
        // When stored user info JSON is present, it replaces the session user on every call; an
        // empty value keeps whatever the session already holds.
        String userInfo = (String) SpUtils.get(context, "user_info", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
        }
        ServerUserInfo userInfo1 = UserSession.getInstance().getUserInfo();
        if (userInfo1 == null) {
            LogUtils.logWarning(TAG, "it is not login");
            return;
        }
        if (!(Boolean) SpUtils.get(context, "bind_device", false)) {
            LogUtils.logWarning(TAG, "the device is unbind");
            return;
        }
        // Connection states 1 and 2 both end the call without scheduling anything, so an existing
        // or pending link is left alone.
        if (WatchBleManager.getInstance().getConnectionState() == 1) {
            LogUtils.logWarning(TAG, "the ble device is connecting");
            return;
        }
        if (WatchBleManager.getInstance().getConnectionState() == 2) {
            LogUtils.logWarning(TAG, "the ble device is connected");
            return;
        }
        //连接回调过程中加状态验证：当前若处于升级状态，则不进入任何连接步骤
        if (dfuInProgress) {
            LogUtils.logWarning(TAG, "the ble device is dfu");
            return;
        }
        // Like the update check above, this returns without rescheduling, so connecting after an
        // update needs a new call once setDfu or setDialDfu clears the flag.
        if (dialDfuInProgress) {
            LogUtils.logWarning(TAG, "the ble device is dial dfu");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            LogUtils.logWarning(TAG, "the bluetooth is not enable");
            // After 10 s the retry passes through every guard again, so this repeats until the
            // adapter is on or an earlier guard returns.
            handler.postDelayed(retryTask, RETRY_DELAY);
            return;
        }
        // Clears any queued retry, so an enabled adapter ends the loop even if several retries
        // were posted.
        handler.removeCallbacks(retryTask);
        this.deviceMac = UserSession.getInstance().getMac();
        if (TextUtils.isEmpty(deviceMac)) {
            LogUtils.logWarning(TAG, "the bluetooth mac is empty");
            return;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(deviceMac);
        if (remoteDevice == null) {
            LogUtils.logWarning(TAG, "the device is null");
            startScan();
            return;
        }
        // On Android 12 and above getName needs BLUETOOTH_CONNECT; with it this branch acts like
        // the older-version branch, and without it only fallbackTask runs, with no scan and no
        // retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(LotusApplication.getInstance(),
                Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            // An empty cached name sends the flow to scanning, where onLeScan matches the device
            // by address and connects.
            if (TextUtils.isEmpty(remoteDevice.getName())) {
                LogUtils.logWarning(TAG, "the device name is null");
                startScan();
            } else {
                WatchBleManager.getInstance().connectWatch(remoteDevice);
                // If markConnected or stopScan does not remove this within 15 s,
                // ConnectTimeoutTask disconnects and reruns the whole check sequence.
                handler.postDelayed(connectTimeoutTask, 15000L);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (TextUtils.isEmpty(remoteDevice.getName())) {
                LogUtils.logWarning(TAG, "the device name is null");
                startScan();
            } else {
                WatchBleManager.getInstance().connectWatch(remoteDevice);
                handler.postDelayed(connectTimeoutTask, 15000L);
            }
        } else {
            if(fallbackTask != null){
                fallbackTask.run();
            }
        }
    }

    /**
     * 停止扫描并取消所有超时任务
     */
    public void stopScan() {
        // Removes both timeout tasks even when no scan is running, so calling it during a direct
        // connect also drops that attempt's timeout.
        if (scanning) {
            if (scanCallback != null) {
                bluetoothAdapter.stopLeScan(scanCallback);
            }
            if (scanRestartTask != null) {
                handler.removeCallbacks(scanRestartTask);
            }

            scanning = false;
        }
        if (connectingTimeoutTask != null) {
            handler.removeCallbacks(connectingTimeoutTask);
        }
        if (connectTimeoutTask != null) {
            handler.removeCallbacks(connectTimeoutTask);
        }

    }

    public void setDialDfu(boolean dialDfu) {
        this.dialDfuInProgress = dialDfu;
    }

    public void setDfu(boolean dfu) {
        this.dfuInProgress = dfu;
    }


    /**
     * Every 60 s it stops and restarts the scan while bind_device is true; once that reads false
     * it stops the scan, does not reschedule itself and leaves scanning unchanged.
     */
    private class ScanRestartTask implements Runnable {

        @Override
        public void run() {
            boolean bindDevice = (boolean) SpUtils.get(context, "bind_device", false);
            if (scanCallback != null) {
                bluetoothAdapter.stopLeScan(scanCallback);
                if (bindDevice) {
                    bluetoothAdapter.startLeScan(scanCallback);
                }
            }
            if (bindDevice) {
                handler.postDelayed(this, 60000L);
                scanning = true;
            }
        }
    }


    /**
     * When posted, runs the same disconnect and reconnect sequence as ConnectTimeoutTask.
     */
    private class ConnectingTimeoutTask implements Runnable {
        @Override
        public void run() {
            LogUtils.logInfo(ConnectingTimeoutTask.class.getSimpleName(), "connecting time out");
            WatchBleManager.getInstance().disconnectWatch();
            connectBoundDevice();
        }
    }

    /**
     * Disconnects the stalled attempt and then reruns connectBoundDevice, which repeats every
     * guard and may connect directly, scan or stop.
     */
    private class ConnectTimeoutTask implements Runnable {

        @Override
        public void run() {
            LogUtils.logInfo(ConnectTimeoutTask.class.getSimpleName(), "connect time out");
            WatchBleManager.getInstance().disconnectWatch();
            connectBoundDevice();
        }
    }

    private class ConnectRetryTask implements Runnable {

        @Override
        public void run() {
            connectBoundDevice();
        }
    }


    /**
     * Acts on the first result whose address equals deviceMac; stopScan runs first, ending the
     * scan and its restart task and clearing older timeouts, before the new 15-second timeout is
     * posted.
     */
    private class BleScanCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

            if (device == null) {
                return;
            }
            if (device.getAddress().equals(deviceMac)) {
                stopScan();
                WatchBleManager.getInstance().connectWatch(device);
                handler.postDelayed(connectTimeoutTask, 15000L);
            }

        }
    }
}

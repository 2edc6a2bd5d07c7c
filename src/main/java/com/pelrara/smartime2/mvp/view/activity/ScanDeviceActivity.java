/*
 * Screen for finding and binding a watch over Bluetooth LE. checkPermissionAndScan requires
 * Bluetooth to be on, asks for location permission and starts a scan. The scan stops itself after
 * 20 seconds or when the spinning toolbar button is tapped. Results whose name contains "lotus" in
 * any case are queued from the scan callback to a ScanThread. That thread posts each result to the
 * main thread, where it is deduplicated by address, added and sorted by signal strength. Tapping a
 * device stops the scan and connects through WatchBleManager, and onDeviceReady closes the screen.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.ScanDeviceAdapter;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.ble.callback.BleDeviceCallback;
import com.pelrara.smartime2.ble.callback.BleScanListener;
import com.pelrara.smartime2.ble.packet.BleDeviceInfo;
import com.pelrara.smartime2.device.BleConnectManager;
import com.pelrara.smartime2.device.PermissionGuide;
import com.pelrara.smartime2.health.contract.IScanDevicePresenter;
import com.pelrara.smartime2.health.contract.IScanDeviceView;
import com.pelrara.smartime2.health.presenter.GroupPresenter;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;

import d.d.a.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 设备相关：扫描设备
 */
public class ScanDeviceActivity extends BaseActivity<IScanDevicePresenter> implements IScanDeviceView, ScanDeviceAdapter.ScanDeviceListener, BleDeviceCallback, BleScanListener {
    /**
     * Changed only on the main thread: ScanThread posts its updates through uiHandler, and the
     * toolbar rescan clears it in onClick.
     */
    private List<BleDeviceInfo> deviceList = new ArrayList<>();
    private ScanDeviceAdapter deviceAdapter;
    /**
     * Worker that moves scan results off the BLE callback; started in initView and stopped in
     * onDestroy.
     */
    private ScanThread scanThread;
    private ObjectAnimator rotateAnimator;

    private TextView descText;

    public static void start(Context context) {
        Intent intent = new Intent(context, ScanDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any message, whatever its what value, only refreshes the whole list. ScanThread also posts
     * Runnables here, and stopScanRunnable is posted on it with a delay.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            deviceAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Posted 20000 ms after a scan starts to end that scan and return the toolbar to its idle
     * look; onShareClick removes it when the user stops early.
     */
    private Runnable stopScanRunnable = () -> {
        WatchBleManager.getInstance().stopScanning();
        runOnUiThread(() -> {
            shareButton.setVisibility(View.GONE);
            rotateAnimator.cancel();
            rightTextView.setVisibility(View.VISIBLE);
            descText.setText(getString(R.string.scan_device));
        });
    };

    @Override
    protected IScanDevicePresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        i immersionBar = i.c(this);
        immersionBar.a(R.color.color_F8FAFF);
        immersionBar.d(true);
        immersionBar.b(true);
        immersionBar.i();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    @Override
    public boolean isShareVisible() {
        return true;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.bind_device));
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.mipmap.icon_loading);
        rightTextView.setText(getString(R.string.string_scan));

        descText = findViewById(R.id.scan_device_desc);

        rightTextView.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.scan_device_recyclerView);

        deviceAdapter = new ScanDeviceAdapter(this, deviceList);
        deviceAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // 添加蓝牙连接监听
        WatchBleManager.getInstance().addStateListener(this);

        scanThread = new ScanThread();
        scanThread.start();


        // 旋转动画（360度无限旋转）
        rotateAnimator = ObjectAnimator.ofFloat(shareButton, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限重复
        rotateAnimator.setDuration(1000); // 旋转周期（毫秒）

        // Idle state: the scan text is shown and the spinner stays hidden until a scan starts.
        rightTextView.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        checkPermissionAndScan();
    }

    @Override
    protected void onShareClick() {
        // Stops the scan early and removes the pending auto-stop so it cannot fire later during a
        // new scan, then restores the idle toolbar.
        super.onShareClick();
        WatchBleManager.getInstance().stopScanning();
        uiHandler.removeCallbacks(stopScanRunnable);
        rotateAnimator.cancel();
        shareButton.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
        descText.setText(getString(R.string.scan_device));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when opening Bluetooth settings. The check reruns one
        // second after returning, whatever the result code, and shows the dialog again if
        // Bluetooth is still off.
        if (requestCode == 1001) {
            uiHandler.postDelayed(() -> checkPermissionAndScan(), 1000);
        }
    }

    /**
     * 蓝牙已开启时申请定位权限并开始扫描设备，否则提示打开蓝牙
     */
    private void checkPermissionAndScan() {
        if (BleConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            // The lambda given to PermissionGuide starts the scan, shows the spinner and schedules
            // the 20-second stop.
            PermissionGuide.getInstance().requestPermissions(this,
                    () -> {
                        WatchBleManager.getInstance().startScan(this);
                        descText.setText(getString(R.string.scan_device_ing));
                        shareButton.setVisibility(View.VISIBLE);
                        rightTextView.setVisibility(View.GONE);
                        rotateAnimator.start();
                        uiHandler.postDelayed(stopScanRunnable, 20000);
                    },
                    permissions);
        } else {
            // For one manufacturer string only a toast is shown. Other devices get a dialog that
            // back and outside touches cannot dismiss, with a single button leading to Bluetooth
            // settings.
            if ("KONKA".equalsIgnoreCase(Build.MANUFACTURER)) {
                showToast(getString(R.string.please_open_bluetooth));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.please_open_bluetooth);
                builder.setPositiveButton(
                        R.string.sure,
                        (dialog, which) -> {
                            Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivityForResult(intent, 1001);
                        }
                );
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setOnShowListener(dialog -> {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#057BE5"));
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D63A3C"));
                });
                alertDialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The toolbar text starts a fresh scan with an empty list, so earlier devices reappear
        // only if they are found again.
        if (v.getId() == R.id.toolbar_right) {
            deviceList.clear();
            deviceAdapter.notifyDataSetChanged();
            checkPermissionAndScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // stopThread clears the queue and ends the loop through its flag.
        // removeCallbacksAndMessages(null) then drops the pending auto-stop and any list updates
        // ScanThread has posted but not yet run.
        if (scanThread != null) {
            scanThread.stopThread();
            scanThread.interrupt();
        }

        rotateAnimator.cancel();
        uiHandler.removeCallbacksAndMessages(null);

        WatchBleManager.getInstance().stopScanning();
        WatchBleManager.getInstance().removeStateListener(this);
    }

    @Override
    public void onDeviceClick(List<BleDeviceInfo> deviceInfos, int position) {
        // Reuses onShareClick to stop scanning and reset the toolbar before connecting. The
        // device's status is passed to WatchBleManager as the watch type, and its name is stored
        // under "deviceName".
        onShareClick();
        attach();
        WatchBleManager.getInstance().setWatchType(deviceInfos.get(position).getStatus());
        WatchBleManager.getInstance().connectWatch(deviceInfos.get(position).getDevice());
        SpUtils.put(context, "deviceName", deviceInfos.get(position).getName());
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onDeviceInfo(BleDeviceInfo bleDeviceInfo) {
        // Results with no address, or whose lower-cased name does not contain "lotus", are dropped
        // before they reach the queue.
        if (bleDeviceInfo.getDevice() != null && bleDeviceInfo.getDevice().getAddress() != null && !TextUtils.isEmpty(bleDeviceInfo.getDevice().getAddress())) {
            String name = bleDeviceInfo.getName();
            if (!TextUtils.isEmpty(name) && name.toLowerCase().contains("lotus")) {
                // Creates a worker if none exists before enqueueing the result.
                if (scanThread == null) {
                    scanThread = new ScanThread();
                    scanThread.start();
                }
                scanThread.enqueue(bleDeviceInfo);
            }
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {

    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {

    }

    /**
     * This callback shows the connect_fail message and leaves the screen open; only onDeviceReady
     * reports success and finishes.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        detach();
        showToast(getString(R.string.connect_fail));
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        detach();
        showToast(getString(R.string.connect_success));
        finish();
    }

    @Override
    public void onDataReceived(byte[] data) {

    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {

    }


    @Override
    public void onScanStopped() {

    }

    /**
     * Hands scan results from the BLE callback thread to the main thread through a queue whose
     * every access locks on the queue itself.
     */
    private class ScanThread extends Thread {
        private final Queue<BleDeviceInfo> deviceQueue = new LinkedList<>();
        private boolean running = true;

        ScanThread() {
            LogUtils.logInfo(ScanThread.class.getSimpleName(), "ScanDeviceThread is run");
        }

        /**
         * Returns null instead of blocking when the queue is empty, and run simply loops again.
         */
        private BleDeviceInfo poll() {
            synchronized (deviceQueue) {
                if (deviceQueue.peek() == null) {
                    return null;
                }
                return deviceQueue.poll();
            }
        }

        void enqueue(BleDeviceInfo device) {
            synchronized (deviceQueue) {
                deviceQueue.add(device);
            }
        }

        @Override
        public void run() {
            super.run();
            // Loops while running without sleeping, taking at most one result per pass.
            while (running) {
                BleDeviceInfo data = poll();
                if (data != null) {
                    // The list work runs on the main thread, so deviceList is changed only there.
                    // A result whose address matches a listed entry is skipped. For a nameless
                    // result the loop stops at once and nothing is added, but the sort and refresh
                    // below still run.
                    uiHandler.post(() -> {
                    boolean isEquals = false;
                    boolean isInsert = true;
                    for (int i = 0; i < deviceList.size(); i++) {
                        BleDeviceInfo lastData = deviceList.get(i);
                        if (data.getName() == null || TextUtils.isEmpty(data.getName())) {
                            break;
                        } else {
                            if (!TextUtils.isEmpty(lastData.getDevice().getAddress()) && data.getDevice().getAddress() != null && !TextUtils.isEmpty(data.getDevice().getAddress()) && lastData.getDevice().getAddress().equals(data.getDevice().getAddress())) {
                                isEquals = true;
                                isInsert = false;
                                break;
                            }
                        }
                    }

                    if (!isEquals) {
                        if (data.getName() != null && !TextUtils.isEmpty(data.getName())) {
                            deviceList.add(data);
                        }
                    }

                    if (isInsert) {
                        // Higher RSSI comes first: comparing -40 with -70 gives -70 - (-40) = -30,
                        // so the -40 device sorts ahead.
                        Collections.sort(deviceList, (o1, o2) -> o2.getRssi() - o1.getRssi());
                        // This message only makes uiHandler call notifyDataSetChanged; its obj is
                        // not read.
                        Message msg = Message.obtain();
                        msg.obj = data;
                        uiHandler.sendMessage(msg);
                    }
                    });

                }
            }
        }

        /**
         * Clears pending results and lowers the flag, so run exits after its current pass;
         * onDestroy also interrupts the thread.
         */
        void stopThread() {
            deviceQueue.clear();
            running = false;
            LogUtils.logError(ScanThread.class.getSimpleName(), "ScanDeviceThread is stop");
        }
    }

}

/*
 * Manages the phone's Bluetooth link to a watch across several device families, selected by an
 * integer watch type that is saved in preferences. Types 1, 3 and 7 go through the inherited GATT
 * request queue, type 2 through the wearable client and type 4 through the wristband client.
 * Scanning sorts each advertisement by its service UUIDs and manufacturer data and passes a
 * BleDeviceInfo with a type number to the current BleScanListener. On connection, GattCallback
 * picks the first matching service, stores its characteristics and sets the watch type; writes
 * then go to notifyWriteCharacteristic either directly or through WriteThread, and replies are
 * checked by ReadThread to advance the write thread and cancel the timeout. Connection events from
 * the inherited observer, the wristband stream and the wearable state callback are all forwarded
 * to the registered BleDeviceCallback listeners, and initialize must run once before connecting or
 * writing.
 */
package com.pelrara.smartime2.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.ble.callback.BleDataProfileCallback;
import com.pelrara.smartime2.ble.callback.BleEventListener;
import com.pelrara.smartime2.ble.callback.BleProfileCallback;
import com.pelrara.smartime2.ble.gatt.BleUuids;
import com.pelrara.smartime2.device.RtkDialUpgrader;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.util.HexUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.mediatek.wearable.t;
import com.mediatek.wearable.u;

import d.e.a.c_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.data.DefaultMtuSplitter;
import no.nordicsemi.android.ble.DisconnectRequest;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.x6;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

public class WatchBleManager extends x6 implements
        BleEventListener, com.pelrara.smartime2.ble.SyncListener, t {

    private static final String TAG = "g";
    private static volatile WatchBleManager instance;
    private Context context;
    /**
     * True only when the last run of GattCallback.c found every characteristic its chosen branch
     * needs; j returns its negation.
     */
    private boolean hasRequiredServices;// 是否已经找到所需服务

    /**
     * Created in initialize and also lazily in getWatchConfig, so getWatchConfig never returns
     * null; initialize replaces any instance made before it.
     */
    private DeviceCommandSender watchConfig;

    /**
     * Set by GattCallback.c for the matched service and cleared in k. Outgoing commands go to
     * notifyWriteCharacteristic and incoming replies are bound on writeCharacteristic; the OTA
     * write and RTK dial pair is assigned only in the type 7 branch, so for other types it stays
     * null after a k.
     */
    private BluetoothGattCharacteristic writeCharacteristic,
            otaWriteCharacteristic,
            notifyWriteCharacteristic,
            rtkDialCharacteristic;//写特征

    /**
     * Used by the type 4 branches of connect, disconnect and the state queries; its connection
     * stream is forwarded to listeners by subscribeWristbandState whatever watchType holds.
     */
    private c_2 wristbandClient;

    /**
     * Listener of the current scan; replaced on each startScan and kept after stopScanning.
     */
    private com.pelrara.smartime2.ble.callback.BleScanListener scanCallback;

    /**
     * Set by startScan and cleared only by stopScanning; startScan reads it to stop a running scan
     * before starting another.
     */
    private boolean scanning;

    /**
     * Copy-on-write, so each broadcast loop iterates a snapshot; a listener that adds or removes
     * listeners from inside a callback does not disturb the loop in progress.
     */
    private List<com.pelrara.smartime2.ble.callback.BleDeviceCallback> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Writes sent with needRetry true, matched by content with Arrays.equals in mainHandler case
     * 5; each match removes one entry, so two equal writes need two matching replies.
     */
    private List<byte[]> pendingWrites = new ArrayList<>();

    /**
     * Built in initialize from both threads and mainHandler; it is posted with a 3 second delay in
     * case 5 and removed when a valid reply arrives or the link goes down.
     */
    private com.pelrara.smartime2.ble.gatt.BlePollRunnable timeoutRunnable;

    /**
     * Selects which connection path each public method takes; restored from preference key WATCH
     * in initialize with default 0, which matches no branch, so connect and disconnect do nothing
     * and the state queries return 0 or null until a type is set.
     */
    private int watchType;

    private com.pelrara.smartime2.ble.gatt.WriteThread writeThread;

    private com.pelrara.smartime2.ble.gatt.ReadThread readThread;

    /**
     * Attached to reads and writes on the outgoing characteristic; it only logs the bytes as hex.
     */
    private final BleDataProfileCallback dataSentCallback = new BleDataProfileCallback() {

        @Override
        public void onDataSent(BluetoothDevice bluetoothDevice, Data data) {
            super.onDataSent(bluetoothDevice, data);
            LogUtils.logError(TAG, "onDataSent = " + HexUtils.toHexString(data.getValue()));
        }

    };

    private final BleProfileCallback dataReceivedCallback = new BleProfileCallback() {

        // Bound to writeCharacteristic in GattCallback.e. readThread is used without a null check,
        // so initialize must have created it before any reply arrives.
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            super.onDataReceived(device, data);
            LogUtils.logError(TAG, "onDataReceived = " + HexUtils.toHexString(data.getValue()));
            // The pending timeout is removed before the write thread is told of success, so it is
            // not left queued for a write that was already answered; bytes that checkReply rejects
            // change nothing, and the timeout stays posted.
            if (readThread.checkReply(data.getValue())) {//如果回复的数据正确，则同步下一条数据
                if (timeoutRunnable != null) {//正确收到回复之后，移除超时runnable
                    mainHandler.removeCallbacks(timeoutRunnable);
                }
                if (writeThread != null) {
                    writeThread.notifyReply(true);
                }
            }
        }

    };

    /**
     * Attached to the read of the RTK dial characteristic and to sendRtkDialData writes; it only
     * logs.
     */
    private final BleDataProfileCallback rtkDialSentCallback = new BleDataProfileCallback() {

        @Override
        public void onDataSent(BluetoothDevice bluetoothDevice, Data data) {
            super.onDataSent(bluetoothDevice, data);
            LogUtils.logError(TAG, "onRtkDialDataSent = " + HexUtils.toHexString(data.getValue()));
        }

    };

    private final BleProfileCallback rtkDialReceivedCallback = new BleProfileCallback() {

        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            super.onDataReceived(device, data);
            LogUtils.logError(TAG, "onRtkDialDataReceived = " + HexUtils.toHexString(data.getValue()));
            // Replies on the OTA write characteristic reach RtkDialUpgrader only when non-null and
            // non-empty; empty notifications are just logged.
            if (data.getValue() != null && data.getValue().length > 0) {
                byte[] value = data.getValue();
                RtkDialUpgrader.getInstance().onReply(value);
            }
        }
    };

    /**
     * Each result is sorted in three steps: the FEE7 service with a manufacturer key of 0x5448 or
     * 0x4254 gives type 4 and ends processing; otherwise the first advertised UUID in a known
     * group gives type 2, 7, 3 or 1; finally manufacturer data under id 86 reports type 3. A
     * result can thus be reported twice, e.g. an advertisement with serviceUuid and id 86 data
     * yields type 1 and then type 3.
     */
    private final ScanCallback scannerCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            ScanRecord record = result.getScanRecord();
            boolean isFee7Format = false;
            if (null != record) {
                SparseArray<byte[]> array = record.getManufacturerSpecificData();
                if (null != array && array.size() > 0) {
                    // Every manufacturer key is tried against every service UUID, and the nested
                    // breaks stop both loops at the first FEE7 match with an accepted key.
                    for (int i = 0; i < array.size(); i++) {
                        int key = array.keyAt(i);
                        if (record.getServiceUuids() != null && record.getServiceUuids().size() > 0) {
                            for (ParcelUuid it : record.getServiceUuids()) {
                                // FEE7 with any other key falls through to the UUID step below,
                                // where FEE7 is in the type 1 group; e.g. FEE7 with key 0x0001 is
                                // reported as type 1.
                                if (BleUuids.serviceFee7Uuid.toString().equals(it.toString())) {
                                    //取key=0x5448 或者 key=0x4254 的广播报文
                                    if (key == 0x5448 || key == 0x4254) {
                                        if (scanCallback != null) {
                                            scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 4, result.getDevice().getName()));
                                        }
                                        isFee7Format = true;
                                        break;
                                    }
                                }
                            }
                            if (isFee7Format) {
                                break;
                            }
                        }
                    }
                }
            }
            // Returning here skips both later steps, so a type 4 device is not also reported as
            // type 1 or 3 from the same result.
            if (isFee7Format) {
                return;
            }
            if (record != null && record.getServiceUuids() != null && record.getServiceUuids().size() > 0) {
                // UUIDs are checked in advertised order, and the first one that matches any group
                // decides the type; the break stops the loop, so this step reports at most once.
                for (ParcelUuid it : record.getServiceUuids()) {
                    if (BleUuids.descriptor2502Uuid.toString().equals(it.toString()) ||
                            BleUuids.descriptor2503Uuid.toString().equals(it.toString()) ||
                            BleUuids.serviceUuid18A0.toString().equals(it.toString()) ||
                            BleUuids.descriptor3802Uuid.toString().equals(it.toString())) {
                        if (scanCallback != null) {
                            scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 2, result.getDevice().getName()));
                        }
                        break;
                    } else if (BleUuids.serviceF92cUuid.toString().equalsIgnoreCase(it.toString())) {// RTK Dial
                        if (scanCallback != null) {
                            scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 7, result.getDevice().getName()));
                        }
                        break;
                    } else if (BleUuids.serviceC1a0Uuid.toString().equalsIgnoreCase(it.toString())) {
                        if (null != scanCallback) {
                            scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 3, result.getDevice().getName()));
                        }
                        break;
                    } else if (BleUuids.serviceUuid.toString().equals(it.toString()) ||
                            BleUuids.serviceFee7Uuid.toString().equals(it.toString()) ||
                            BleUuids.serviceFea0Uuid.toString().equals(it.toString())) {
                        if (scanCallback != null) {
                            scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 1, result.getDevice().getName()));
                        }
                        break;
                    }
                }
            }

            //广播中带有 86 的数据时也上报
            if (record != null) {
                byte[] payload = record.getManufacturerSpecificData(86);
                if (payload != null) {
                    scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 3, result.getDevice().getName()));
                }
            }
        }

        // Results arrive here because startScan sets a 300 ms report delay; the same three steps
        // as onScanResult run for each result in the batch.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            boolean isFee7Format;
            for (ScanResult result : results) {
                ScanRecord record = result.getScanRecord();
                // Reset per result; otherwise one type 4 match would skip the service and id 86
                // steps of every later result in the batch.
                isFee7Format = false;
                if (null != record) {
                    SparseArray<byte[]> array = record.getManufacturerSpecificData();
                    if (null != array && array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            int key = array.keyAt(i);
                            if (record.getServiceUuids() != null && record.getServiceUuids().size() > 0) {
                                for (ParcelUuid it : record.getServiceUuids()) {
                                    if (BleUuids.serviceFee7Uuid.toString().equals(it.toString())) {
                                        //取key=0x5448 或者 key=0x4254 的广播报文
                                        if (key == 0x5448 || key == 0x4254) {
                                            if (scanCallback != null) {
                                                scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 4, result.getDevice().getName()));
                                            }
                                            isFee7Format = true;
                                            break;
                                        }
                                    }
                                }
                                if (isFee7Format) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // In batch results, a type 4 match ends processing of that result only. Later
                // results in the list are still reported.
                if (isFee7Format) {//跳出循环
                    continue;
                }
                if (record != null && record.getServiceUuids() != null && record.getServiceUuids().size() > 0) {
                    for (ParcelUuid it : record.getServiceUuids()) {
                        if (BleUuids.descriptor2502Uuid.toString().equals(it.toString()) ||
                                BleUuids.descriptor2503Uuid.toString().equals(it.toString()) ||
                                BleUuids.serviceUuid18A0.toString().equals(it.toString()) ||
                                BleUuids.descriptor3802Uuid.toString().equals(it.toString())) {
                            if (scanCallback != null) {
                                scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 2, result.getDevice().getName()));
                            }
                            break;
                        } else if (BleUuids.serviceF92cUuid.toString().equalsIgnoreCase(it.toString())) {// RTK Dial
                            if (scanCallback != null) {
                                scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 7, result.getDevice().getName()));
                            }
                            break;
                        } else if (BleUuids.serviceC1a0Uuid.toString().equalsIgnoreCase(it.toString())) {
                            if (null != scanCallback) {
                                scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 3, result.getDevice().getName()));
                            }
                            break;
                        } else if (BleUuids.serviceUuid.toString().equals(it.toString()) ||
                                BleUuids.serviceFee7Uuid.toString().equals(it.toString()) ||
                                BleUuids.serviceFea0Uuid.toString().equals(it.toString())) {
                            if (scanCallback != null) {
                                scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 1, result.getDevice().getName()));
                            }
                            break;
                        }
                    }
                }

                if (record != null) {
                    byte[] payload = record.getManufacturerSpecificData(86);
                    if (payload != null) {
                        scanCallback.onDeviceInfo(new com.pelrara.smartime2.ble.packet.BleDeviceInfo(result.getDevice(), result.getRssi(), 3, result.getDevice().getName()));
                        // A match on data 86 ends processing of this result only.
                        continue;
                    }
                }
            }
        }

        // The listener hears onScanStopped, but scanning stays true, so the next startScan also
        // stops the scanner before starting.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            if (scanCallback != null) {
                scanCallback.onScanStopped();
            }
        }
    };

    /**
     * Unlike onScanFailed or a restart through startScan, this does not call onScanStopped on the
     * listener.
     */
    public void stopScanning() {
        scanning = false;
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        scanner.stopScan(scannerCallback);
    }

    /**
     * 释放线程等资源
     */
    public void releaseThreads() {
        //停止相关线程
        if (writeThread != null) {
            writeThread.release();
        }
        if (readThread != null) {
            readThread.release();
        }
        //清空等待同步数据
        pendingWrites.clear();
    }

    /**
     * Types 1, 3 and 7 use the inherited request queue, with a 15 second timeout and logging hooks
     * on the disconnect request; types 2 and 4 go through their own clients, and any other
     * watchType does nothing.
     */
    public void disconnectWatch() {
        if (watchType == 1 ||
                watchType == 3 ||
                watchType == 7) {
            DisconnectRequest request = this.a();
            request.timeout(15000L);
            request.before((BluetoothDevice device) -> LogUtils.logInfo(TAG, "disconnect before = " + device.getName()));
            request.done((device) -> LogUtils.logInfo(TAG, "disconnect before = " + device.getName()));
            request.fail((device, reason) -> LogUtils.logInfo(TAG, "disconnect before = " + device.getName()));
            request.enqueue();
        } else if (watchType == 2) {
            u.o().b();
        } else if (watchType == 4) {
            if (null != wristbandClient) {
                wristbandClient.close();
            }
        }
    }

    /**
     * Same per-type dispatch as disconnectWatch; returns null for an unknown type or when type 4
     * has no client.
     */
    public BluetoothDevice getConnectedDevice() {
        if (watchType == 1 ||
                watchType == 3 ||
                watchType == 7) {
            return this.c();
        } else if (watchType == 2) {
            return u.o().f();
        } else if (watchType == 4) {
            if (null != wristbandClient) {
                return wristbandClient.e();
            }
        }
        return null;
    }

    /**
     * Types 1, 3 and 7 return the inherited state value unchanged. For type 2 the wearable state
     * is renumbered: 2 becomes 1, 3 becomes 2, 6 becomes 3 and anything else 0, so e.g. state 5
     * returns 0. Type 4 returns 2 when the client reports connected and 0 otherwise.
     */
    public int getConnectionState() {
        if (watchType == 1 ||
                watchType == 3 ||
                watchType == 7) {
            int connectionState = this.d();
            return connectionState;
        } else if (watchType == 2) {
            int state = u.o().c();
            if (state == 2) {
                return 1;
            } else if (state == 3) {
                return 2;
            } else if (state == 6) {
                return 3;
            } else {
                return 0;
            }
        } else if (watchType == 4) {
            if (null != wristbandClient) {
                if (wristbandClient.isConnected()) {
                    return 2;
                }
            }
        }
        return 0;
    }

    public int getWatchType() {
        return watchType;
    }

    public DeviceCommandSender getWatchConfig() {
        if (null == watchConfig) {
            watchConfig = new DeviceCommandSender();
        }
        return watchConfig;
    }

    /**
     * Must run once before connecting or writing. The context is set first because setWatchType
     * and the preference read below need it, and the write thread is started before the timeout
     * runnable that is built from it.
     */
    public void initialize() {
        context = LotusApplication.getInstance().getApplicationContext();
        watchConfig = new DeviceCommandSender();
        /**初始化写线程*/
        writeThread = new com.pelrara.smartime2.ble.gatt.WriteThread(mainHandler);
        writeThread.start();
        /**初始化读线程*/
        readThread = new com.pelrara.smartime2.ble.gatt.ReadThread(mainHandler);
        readThread.start();
        /**初始化超时runnable*/
        timeoutRunnable = new com.pelrara.smartime2.ble.gatt.BlePollRunnable(writeThread, readThread, mainHandler);
        u.o().a(this);
        // Brings back the type saved by setWatchType, so after a restart the last connected
        // family's path is used again.
        watchType = (int) SpUtils.get(context, "WATCH", 0);
        u.o().a(true, context, "we had", R.xml.wearable_config);
        app.ble.gatt.GattProfileManager.getInstance().initialize(context, 479);
        if (u.o().h() == 0) {
            u.o().k();
        }
        d.e.a.b_2.a(LotusApplication.getInstance());
        d.e.a.b_2.a(false);
        // Fetched before subscribeWristbandState, which returns early when the client is null.
        wristbandClient = d.e.a.b_2.d();
        subscribeWristbandState();
    }

    /**
     * Maps wristband connection states onto the same listener calls as the other paths: CONNECTED
     * gives onDeviceReady, DISCONNECTED gives onDeviceDisconnected and CONNECTING gives
     * onDeviceConnecting. Other states and every error-state item are ignored.
     */
    private void subscribeWristbandState() {
        if (null == wristbandClient) {
            return;
        }
        //连接状态
        wristbandClient.g().subscribe(new Observer<com.garmetor.wristband2.bean.ConnectionState>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(com.garmetor.wristband2.bean.ConnectionState connectionState) {
                // Read from the client on each event, before the state is checked, so each
                // listener call gets the client's current device.
                BluetoothDevice connectedDevice = wristbandClient.e();
                if (connectionState == com.garmetor.wristband2.bean.ConnectionState.DISCONNECTED) {
                    //断开连接
                    if (stateListeners.size() > 0) {
                        for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                            listener.onDeviceDisconnected(connectedDevice);
                        }
                    }
                } else if (connectionState == com.garmetor.wristband2.bean.ConnectionState.CONNECTED) {
                    //连接成功
                    if (stateListeners.size() > 0) {
                        for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                            listener.onDeviceReady(connectedDevice);//onDeviceReady 就是连接成功
                        }
                    }
                } else if (connectionState == com.garmetor.wristband2.bean.ConnectionState.CONNECTING) {
                    if (stateListeners.size() > 0) {
                        for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                            listener.onDeviceConnecting(connectedDevice);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

        //错误状态
        wristbandClient.a().subscribe(new Observer<com.garmetor.wristband2.bean.ErrorState>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(com.garmetor.wristband2.bean.ErrorState errorState) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected boolean j() {
        // 未找到所需服务时返回 true
        return !hasRequiredServices;
    }

    /**
     * Gives a new GattCallback on each call, each keeping its own gatt reference for k.
     */
    @Override
    protected x6.b_2 f() {
        return new GattCallback();
    }

    /**
     * Turns the inherited connection observer events into BleDeviceCallback calls; a plain
     * connection is reported as onDeviceFound, and only onDeviceReady reports ready. Ready, failed
     * and disconnected also release both threads and cancel the pending timeout, so a new session
     * starts without leftover queued work, while disconnecting only notifies.
     */
    private class ConnectionListener implements no.nordicsemi.android.ble.observer.ConnectionObserver {

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceFound(device);
                }
            }
        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceDisconnected(device);
                }
            }
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceReady(device);
                }
            }
            if (writeThread != null) {
                writeThread.release();
            }
            if (readThread != null) {
                readThread.release();
            }
            if (timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
            }
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceConnecting(device);
                }
            }
        }

        @Override
        public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceDisconnected(device);
                }
            }
            if (writeThread != null) {
                writeThread.release();
            }
            if (readThread != null) {
                readThread.release();
            }
            if (timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
            }
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceDisconnected(device);
                }
            }
            if (writeThread != null) {
                writeThread.release();
            }
            if (readThread != null) {
                readThread.release();
            }
            if (timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    /**
     * Service discovery handler for watch types 1, 3 and 7.
     */
    private class GattCallback extends x6.b_2 {


        private BluetoothGatt gatt;

        /**
         * Tries services in a fixed order: serviceUuid (type 1, header 0xBA), altServiceUuid (type
         * 3, header 0x55), then otaServiceUuid (type 7, header 0x55, also needing the OTA write
         * and RTK dial characteristics). The first service with all its characteristics wins and
         * returns true. setWatchType runs before that check, so a service that lacks
         * characteristics still saves its type until a later branch overwrites it; if none
         * matches, false is returned and hasRequiredServices keeps the last branch's result.
         */
        @Override
        protected boolean c(BluetoothGatt gatt) {
            this.gatt = gatt;
            BluetoothGattService service = gatt.getService(BleUuids.serviceUuid);
            if (service != null) {

                setWatchType(1);
                writeCharacteristic = service.getCharacteristic(BleUuids.writeCharUuid);
                notifyWriteCharacteristic = service.getCharacteristic(BleUuids.readCharUuid);
                hasRequiredServices = writeCharacteristic != null && notifyWriteCharacteristic != null;

                if (hasRequiredServices) {
                    // Switched to write without response, so commands on this characteristic get
                    // no GATT-level acknowledgement; their replies are checked through ReadThread.
                    notifyWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    // headerMagic is a shared static, so it holds the value of the last matched
                    // service for every user of BleUuids.
                    BleUuids.headerMagic = (byte) 0xBA;
                    return true;
                }
            }
            BluetoothGattService service2 = gatt.getService(BleUuids.altServiceUuid);
            if (service2 != null) {

                setWatchType(3);
                writeCharacteristic = service2.getCharacteristic(BleUuids.altWriteCharUuid);
                notifyWriteCharacteristic = service2.getCharacteristic(BleUuids.altReadCharUuid);
                hasRequiredServices = writeCharacteristic != null && notifyWriteCharacteristic != null;
                if (hasRequiredServices) {
                    notifyWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    BleUuids.headerMagic = (byte) 0x55;
                    return true;
                }
            }
            BluetoothGattService serviceOta = gatt.getService(BleUuids.otaServiceUuid);
            if (serviceOta != null) {

                setWatchType(7);
                writeCharacteristic = serviceOta.getCharacteristic(BleUuids.otaNotifyUuid);
                notifyWriteCharacteristic = serviceOta.getCharacteristic(BleUuids.otaCharUuid);
                otaWriteCharacteristic = serviceOta.getCharacteristic(BleUuids.otaWriteUuid);
                rtkDialCharacteristic = serviceOta.getCharacteristic(BleUuids.otaReadUuid);
                hasRequiredServices = writeCharacteristic != null && notifyWriteCharacteristic != null && rtkDialCharacteristic != null && otaWriteCharacteristic != null;
                if (hasRequiredServices) {
                    notifyWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    rtkDialCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    BleUuids.headerMagic = (byte) 0x55;
                    return true;
                }
            }

            // 设备未找到所需的服务
            return false;
        }

        /**
         * Runs after c succeeded: binds dataReceivedCallback to writeCharacteristic, reads
         * notifyWriteCharacteristic with dataSentCallback attached, then enqueues a request on
         * writeCharacteristic. The OTA write and RTK dial characteristics get their own callbacks
         * only when set, which happens in the type 7 branch of c.
         */
        @Override
        protected void e() {
            super.e();
            WatchBleManager.this.c(writeCharacteristic).with(dataReceivedCallback);
            ReadRequest request = WatchBleManager.this.b(notifyWriteCharacteristic);
            request.with(dataSentCallback);
            request.enqueue();
            WatchBleManager.this.a(writeCharacteristic).enqueue();
            if (null != otaWriteCharacteristic) {
                WatchBleManager.this.c(otaWriteCharacteristic).with(rtkDialReceivedCallback);
                WatchBleManager.this.a(otaWriteCharacteristic).enqueue();
            }
            if (null != rtkDialCharacteristic) {
                ReadRequest rtkDialRequest = WatchBleManager.this.b(rtkDialCharacteristic);
                rtkDialRequest.with(rtkDialSentCallback);
                rtkDialRequest.enqueue();
            }
        }

        /**
         * Nulls every characteristic so writeData and sendWithNotify log instead of writing once
         * the link is gone, then closes the gatt saved by c; the next discovery assigns them
         * again.
         */
        @Override
        protected void k() {
            notifyWriteCharacteristic = null;
            writeCharacteristic = null;
            otaWriteCharacteristic = null;
            rtkDialCharacteristic = null;
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
        }
    }

    /**
     * Runs on the main looper: what 1 writes the bytes straight out, what 2 hands them to every
     * listener's onDataReceived, and what 5 settles a retry write; other values are ignored.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    byte[] msgValue = (byte[]) msg.obj;
                    sendWithNotify(msgValue);
                    break;
                case 2:
                    byte[] value = (byte[]) msg.obj;
                    if (stateListeners.size() > 0) {
                        for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                            listener.onDataReceived(value);
                        }
                    }
                    break;
                // For example, after writeData(new byte[]{1, 2}, true), a message carrying an
                // equal array calls notifyReply(true) and removes that one entry, while a message
                // matching no entry schedules timeoutRunnable 3000 ms later.
                case 5:
                    byte[] data = (byte[]) msg.obj;
                    for (byte[] it : pendingWrites) {
                        if (Arrays.equals(data, it)) {
                            writeThread.notifyReply(true);
                            // Returning right after the remove ends the for-each before its
                            // iterator moves on over the changed list.
                            pendingWrites.remove(it);
                            return;
                        }
                    }

                    if (timeoutRunnable != null) {
                        mainHandler.postDelayed(timeoutRunnable, 3000L);
                    }
                    break;
            }
        }
    };

    /**
     * Main-looper handler with no message handling, given only to WriteThreads created lazily in
     * queueData or writeData(byte[], boolean).
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * These wearable callbacks are left empty; only the state-change overload below acts.
     */
    @Override
    public void a(int mode) {

    }

    @Override
    public void a(BluetoothDevice device) {

    }

    @Override
    public void b(BluetoothDevice device) {

    }

    /**
     * The device passed to listeners is the one getConnectedDevice returns for type 2, read at the
     * moment of each event.
     */
    @Override
    public void a(int prestate, int newstate) {
        LogUtils.logError(TAG, "onConnectChange oldState = " + prestate + " ; newState = " + newstate);
        // Wearable states are mapped to listener calls as the Nordic events are: 3 (connected)
        // gives ready, 2 (connecting) gives connecting, 4 or 5 (failed, lost) give disconnected, and
        // 6 (disconnecting) gives disconnected. Other values are only logged.
        if (newstate == 3) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceReady(u.o().f());
                }
            }
        } else if (newstate == 2) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceConnecting(u.o().f());
                }
            }
        } else if (newstate == 5 || newstate == 4) {

            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceDisconnected(u.o().f());
                }
            }
        } else if (newstate == 6) {
            if (stateListeners.size() > 0) {
                for (com.pelrara.smartime2.ble.callback.BleDeviceCallback listener : stateListeners) {
                    listener.onDeviceDisconnected(u.o().f());
                }
            }
        }
    }

    /**
     * Only getInstance calls this; the ConnectionListener is handed to a here, before initialize
     * runs.
     */
    private WatchBleManager(Context context) {
        super(context);
        this.a(new ConnectionListener());
    }

    /**
     * Saves the type under WATCH so initialize can restore it; it uses the context set in
     * initialize, so initialize must run first.
     */
    public void setWatchType(int watchType) {
        this.watchType = watchType;
        SpUtils.put(context, "WATCH", watchType);
    }

    /**
     * Types 1, 3 and 7 connect with up to 3 retries 3000 ms apart, a 15 second timeout and
     * autoConnect off. For type 4 the session's user info is used without a null check;
     * bind_device defaults to false, so a first bind passes true, and gender 1 is sent as true.
     * Other types do nothing.
     */
    public void connectWatch(BluetoothDevice device) {
        if (watchType == 1 ||
                watchType == 3 ||
                watchType == 7) {
            ConnectRequest request = this.c(device);
            request.retry(3, 3000);
            request.timeout(15000L);
            request.useAutoConnect(false);
            request.before((BluetoothDevice dev) -> LogUtils.logInfo(TAG, "connect before = " + dev.getName()));
            request.done((dev) -> LogUtils.logInfo(TAG, "connect done = " + dev.getName()));
            request.fail((dev, reason) -> LogUtils.logInfo(TAG, "connect fail = " + dev.getName()));
            request.enqueue();
        } else if (watchType == 2) {
            u.o().c(device);
            u.o().a();
        } else if (watchType == 4) {
            ServerUserInfo info = UserSession.getInstance().getUserInfo();
            boolean isFirstBind = (boolean) SpUtils.get(context, "bind_device", false);
            if (null != wristbandClient) {
                wristbandClient.a(device,
                        String.valueOf(info.getUid()),
                        !isFirstBind,
                        (info.getGender() == 1),
                        info.getAge(),
                        info.getHeight(),
                        info.getWeight());
            }
        }
    }

    /**
     * Passes the log line on to the base and repeats its message text under this class's tag.
     */
    @Override
    public void a(int priority, String tag) {
        super.a(priority, tag);
        LogUtils.logInfo(TAG, tag);
    }

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a partly built
     * instance. The application context is always used.
     */
    public static WatchBleManager getInstance() {
        if (instance == null) {
            synchronized (WatchBleManager.class) {
                if (instance == null) {
                    instance = new WatchBleManager(
                            LotusApplication.getInstance().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A listener already present is ignored, so registering the same one twice still yields one
     * notification per event.
     */
    public void addStateListener(com.pelrara.smartime2.ble.callback.BleDeviceCallback listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    /**
     * 发送数据
     *
     * @param data
     */
    public void writeData(final byte[] data) {
        //这里处理普通的写发送
        if (notifyWriteCharacteristic == null) {
            LogUtils.logInfo(TAG, "the bluetooth is not connected");
            return;
        }
        // Writes straight through the request queue, bypassing the write thread, reply check and
        // retry; data longer than the MTU is cut into chunks by DefaultMtuSplitter.
        WriteRequest request = this.a(notifyWriteCharacteristic, data);
        request.with(dataSentCallback);
        request.split(new DefaultMtuSplitter());
        request.enqueue();
    }

    /**
     * 通过写线程发送数据
     *
     * @param data
     */
    public void queueData(final byte[] data) {
        // Unlike writeData(byte[]), this carries on after logging a missing characteristic and
        // hands the bytes to the write thread; if initialize has not made one, a new WriteThread
        // is started on the plain handler.
        if (notifyWriteCharacteristic == null) {
            LogUtils.logInfo(TAG, "the bluetooth is not connected");
        }
        if (writeThread == null) {
            writeThread = new com.pelrara.smartime2.ble.gatt.WriteThread(handler);
            writeThread.start();
        }
        writeThread.write(data);
    }

    /**
     * 发送数据
     *
     * @param data
     */
    public void writeData(final byte[] data, boolean needRetry) {
        // With needRetry, the same array is also kept in pendingWrites so a later message 5 with
        // equal contents can complete it; without it, the bytes only go to the write thread.
        if (notifyWriteCharacteristic == null) {
            LogUtils.logInfo(TAG, "the bluetooth is not connected");
        }
        if (writeThread == null) {
            writeThread = new com.pelrara.smartime2.ble.gatt.WriteThread(handler);
            writeThread.start();
        }
        if (needRetry) {
            pendingWrites.add(data);
        }
        writeThread.write(data);
    }

    /**
     * 发送数据
     *
     * @param data
     */
    private void sendWithNotify(final byte[] data) {
        // Reached from mainHandler message 1; it writes to the outgoing characteristic split to
        // MTU size, and only logs when no link is set up.
        if (notifyWriteCharacteristic == null) {
            LogUtils.logInfo(TAG, "the bluetooth is not connected");
            return;
        }
        WriteRequest request = this.a(notifyWriteCharacteristic, data);
        request.split(new DefaultMtuSplitter());
        request.with(dataSentCallback);
        request.split();
        request.enqueue();
    }

    public void removeStateListener(com.pelrara.smartime2.ble.callback.BleDeviceCallback listener) {
        stateListeners.remove(listener);
    }

    /**
     * A running scan is stopped and its listener told before the new listener replaces it. The
     * empty filter list lets every advertisement through to scannerCallback for sorting, and the
     * 300 ms report delay with hardware batching off makes results arrive through
     * onBatchScanResults.
     */
    public void startScan(com.pelrara.smartime2.ble.callback.BleScanListener listener) {
        if (scanning) {
            LogUtils.logInfo(TAG, "The bluetooth is already scan");
            scanCallback.onScanStopped();
            BluetoothLeScannerCompat.getScanner().stopScan(scannerCallback);
        }
        this.scanCallback = listener;
        scanning = true;

        // 指定扫描设置
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(300L)
                .setUseHardwareBatchingIfSupported(false)
                .build();
        BluetoothLeScannerCompat.getScanner().startScan(new ArrayList<>(), settings, scannerCallback);
    }

    /**
     * rtkDialCharacteristic is set only by the type 7 branch of GattCallback.c; replies come back
     * on the OTA write characteristic through rtkDialReceivedCallback to RtkDialUpgrader.
     */
    public void sendRtkDialData(byte[] data) {
        WriteRequest request = this.a(rtkDialCharacteristic, data);
        request.with(rtkDialSentCallback);
        request.split(new DefaultMtuSplitter());
        request.enqueue();
    }
}

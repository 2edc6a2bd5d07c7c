// Stand-in for the Realtek OTA SDK's GATT upgrade adapter (the SDK is not available): "connects" a valid address while Bluetooth is on, takes the image file in blocks with progress and reports the end; it keeps the image the target received.
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Every callback comes on the main thread, one step per message: initialize reports 258,
 * connectDevice 527 (or 4097 when Bluetooth is off or the address is not valid),
 * startOtaProcedure sends the file in blocks of {@link #BLOCK} bytes with a progress report after
 * each and ends with process state 258. A file that cannot be read is error (1, 1).
 */
public class GattDfuAdapter extends DfuAdapter {

    static final int BLOCK = 1024;

    private static GattDfuAdapter instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private OtaDeviceInfo target;
    private String address;
    private boolean running;
    private byte[] received;

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    public void initialize(DfuHelperCallback callback) {
        handler.removeCallbacksAndMessages(null);
        this.callback = callback;
        target = null;
        running = false;
        handler.post(() -> state(258));
    }

    public void connectDevice(ConnectParams params) {
        handler.post(() -> {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            if (bluetooth == null || !bluetooth.isEnabled()
                    || !BluetoothAdapter.checkBluetoothAddress(params.getAddress())) {
                state(4097);
                return;
            }
            address = params.getAddress();
            target = new OtaDeviceInfo(0);
            if (callback != null) {
                callback.onTargetInfoChanged(target);
            }
            state(527);
        });
    }

    /** The target's information once connected, else null. */
    public DeviceInfo getOtaDeviceInfo() {
        return target;
    }

    public boolean startOtaProcedure(DfuConfig config) {
        if (target == null || running) {
            return false;
        }
        byte[] image;
        try {
            image = Files.readAllBytes(new File(config.getFilePath()).toPath());
        } catch (IOException | RuntimeException e) {
            DfuHelperCallback c = callback;
            handler.post(() -> {
                if (c != null) {
                    c.onError(1, 1);
                }
            });
            return false;
        }
        running = true;
        received = null;
        long start = System.currentTimeMillis();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        int blocks = Math.max(1, (image.length + BLOCK - 1) / BLOCK);
        for (int i = 0; i < blocks; i++) {
            int from = i * BLOCK;
            int length = Math.min(BLOCK, image.length - from);
            int done = i + 1;
            handler.post(() -> {
                sent.write(image, from, length);
                if (callback != null) {
                    callback.onProgressChanged(new DfuProgressInfo(done * 100 / blocks, 0, 1));
                }
            });
        }
        handler.post(() -> {
            running = false;
            received = sent.toByteArray();
            if (callback != null) {
                callback.onProcessStateChanged(258, new Throughput(received.length,
                        System.currentTimeMillis() - start));
            }
        });
        return true;
    }

    /** Stops a running procedure (state 8192). */
    public void abort() {
        if (running) {
            handler.removeCallbacksAndMessages(null);
            running = false;
            state(8192);
        }
    }

    /** Drops the connection and the callback. */
    public void close() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
        target = null;
        running = false;
    }

    /** The image the target received in full in the last procedure, or null. */
    public byte[] getReceivedImage() {
        return received;
    }

    /** The address of the target last connected. */
    public String getTargetAddress() {
        return address;
    }

    private void state(int state) {
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }
}

/*
 * Coordinates a proximity link: it reads the peer's Tx power once, then keeps polling RSSI and
 * compares the two to raise or clear an alarm state. GATT callbacks and handler messages drive
 * every step on the worker thread. The Tx power value is stored in lastRssi. Each filtered RSSI
 * sample is subtracted from it, and the result is checked against the threshold and hysteresis in
 * config. When the state changes, it is broadcast and the alarm level is updated. While sampling
 * is set, raw samples are collected instead, and flushSamples reports their average and spread to
 * the listener.
 */
package alarm.server;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.ServiceUuids;
import app.ble.gatt.StateNotifier;
import app.ble.gatt2.GattDispatcher;
import app.ble.gatt2.GattRequestQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

class ProximityManager {

    private static ProximityManager instance;
    private GattEventCallback callback = null;
    int state = 0;
    String address = null;
    int proximityState = 0;
    private Context context = null;
    private Thread workerThread = null;
    Handler handler = null;
    boolean sampling = false;
    private ValueListener listener = null;
    private ArrayList rssiSamples = new ArrayList();
    BluetoothGatt gatt = null;
    BluetoothGattCharacteristic alertChar = null;
    BluetoothGattCharacteristic txPowerChar = null;
    Config config = new Config(this);
    private int lastRssi = 0;
    boolean rssiReady = false;
    LevelCallback rssiSink = null;
    private RssiFilter filter = null;
    private int windowSize = 5;

    /**
     * Lazily creates the single instance, keeping the Context from the first call; later calls
     * ignore their argument.
     */
    public final static ProximityManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProximityManager(context);
        }
        return instance;
    }

    private ProximityManager(Context context) {
        this.context = context;
        // The worker starts first because its thread is the one that creates handler; the callback
        // posts to it.
        startWorker();
        callback = new GattEventCallback(this);
        TreeSet uuidSet = new TreeSet();
        uuidSet.add(CharacteristicUuids.txPowerLevelUuid);
        uuidSet.add(CharacteristicUuids.alertLevelUuid);
        // The callback is told which characteristic UUIDs it handles and is marked connected
        // before it is registered with the dispatcher.
        callback.addUuids(uuidSet);
        callback.setConnected(true);
        GattDispatcher.getInstance().registerClientProfile(callback, null);
        rssiSink = new RssiForwarder(this);
        // Short window 5, long window 20, and a sample is rejected when it jumps more than 25% of
        // the previous one.
        this.filter = new RssiFilter(5, 20, 0.25d);
    }

    private void startWorker() {
        workerThread = new LooperThread(this);
        workerThread.start();
    }

    /**
     * Called with the Tx power read. On success it stores the reference level, marks it ready and
     * posts message 3 to begin RSSI polling.
     */
    final void onReadRssi(int status, int rssi) {
        if (status == 0) {
            if (rssiSink != null) {
                rssiSink.stopLevel(rssi);
            }
            lastRssi = rssi;
            rssiReady = true;
            Message msg = Message.obtain(handler, 3);
            handler.sendMessage(msg);
        }
    }

    final void updatePowerLevel() {
        sendAlertLevel();
        // Tx power is read only when both the immediate alert and Tx power services are present.
        if (gatt != null && gatt.getService(ServiceUuids.immediateAlertServiceUuid) != null && gatt.getService(ServiceUuids.txPowerServiceUuid) != null) {
            readTxPower();
        }
    }

    private void writeAlert(int level) {
        if (gatt != null && alertChar != null) {
            alertChar.setValue(new byte[]{(byte) level});

            GattRequestQueue.getInstance().writeCharacteristic(gatt, alertChar);
        }
    }

    /**
     * Writes 2 when alerts are active and enabled and 0 otherwise; the config flags are read under
     * its lock.
     */
    final void sendAlertLevel() {
        int level;
        synchronized (config) {
            if (config.active && config.alertEnabled) {
                level = 2;
            } else {
                level = 0;
            }
        }
        writeAlert(level);
    }

    /**
     * While sampling, raw values are only stored for flushSamples. Otherwise a value of 255 from
     * the filter means the sample was rejected and nothing is evaluated.
     */
    final void onRssiSample(int rssi) {
        if (sampling) {
            rssiSamples.add(Integer.valueOf(rssi));
            return;
        }
        int level;
        if (filter != null) {
            level = filter.filter(rssi);
        } else {
            level = 255;
        }
        if (level != 255) {
            synchronized (config) {
                // The difference is the Tx power reference minus the filtered RSSI. For example, 4
                // - (-62) = 66.
                evaluateThreshold(lastRssi - level);
            }
        }
    }

    private void readTxPower() {
        if (gatt == null || txPowerChar == null) {
            String msg = "cannot read Tx power, mGatt = " + gatt + ", mTxPowerChar = " + txPowerChar;
        } else {
            GattRequestQueue.getInstance().readCharacteristic(gatt, txPowerChar);
        }
    }

    /**
     * Only active adaptive configs can yield a nonzero state, and any other case resets it to 0.
     * In mode 1 with threshold 65 and hysteresis 2, a difference of 67 or more gives state 3. In
     * mode 0, a difference of 63 or less gives state 2.
     */
    private void evaluateThreshold(int difference) {
        int targetState = 0;
        if (config.active && config.adaptive) {
            switch (config.mode) {
                case 1:
                    if (difference >= config.threshold + config.hysteresis) {
                        targetState = 3;
                    } else {
                        int lowThreshold = config.threshold - config.hysteresis;
                    }
                    break;
                case 0:
                    if (difference <= config.threshold - config.hysteresis) {
                        targetState = 2;
                    } else {
                        int highThreshold = config.threshold + config.hysteresis;
                    }
                    break;
            }
        }
        setState(targetState);
    }

    final void readRssi() {
        if (gatt != null) {
            gatt.readRemoteRssi();
        }
    }

    /**
     * Level 0 also restarts finding and sends event 0 to the state notifier.
     */
    private void updateAlarm(int alarmLevel) {
        FindTargetController.getInstance().writeLevel(alarmLevel);
        if (alarmLevel == 0) {
            FindTargetController.getInstance().restartFinding();
            StateNotifier.getInstance().onEvent(0);
        }
    }

    /**
     * Without a Tx power reference, the listener gets an invalid result and sampling stops.
     */
    final void flushSamples() {
        if (!rssiReady && listener != null) {
            listener.onValueChanged(false, 0, 0);
            sampling = false;
            return;
        }
        int totalSize = 0;
        long sum = 0;
        Iterator it = rssiSamples.iterator();
        while (it.hasNext()) {
            Integer i = (Integer) it.next();
            totalSize++;
            sum += (long) i.intValue();
        }
        if (totalSize != 0) {
            // Rounded average: for samples -60, -61 and -63, the sum is -184, giving (1 - 184) / 3
            // = -61.
            int average = (int) ((((long) (totalSize >> 1)) + sum) / ((long) totalSize));
            int[] absDiffs;
            synchronized (rssiSamples) {
                totalSize = rssiSamples.size();
                absDiffs = new int[totalSize];
                for (int index = 0; index < totalSize; index++) {
                    absDiffs[index] = Math.abs(((Integer) rssiSamples.get(index)).intValue() - average);
                }
            }
            // Largest of the per-window minimum deviations from the average
            int maxMin = 0;
            int windowStart = 0;
            // Each window of windowSize deviations yields its smallest value, with ties taking the
            // later index. The next window starts just after that minimum, so windows can overlap.
            // With 12 samples and size 5, windows start only at positions below 7.
            while (windowStart < totalSize - windowSize) {
                int offset;
                int curMin = absDiffs[windowStart];
                int minIdx = 0;
                for (offset = 1; offset < windowSize; offset++) {
                    if (curMin >= absDiffs[windowStart + offset]) {
                        curMin = absDiffs[windowStart + offset];
                        minIdx = offset;
                    }
                }
                maxMin = Math.max(curMin, maxMin);
                offset = windowStart + minIdx;
                windowStart = offset + 1;
            }
            if (listener != null) {
                // Reports the average path loss relative to Tx power and the spread measure.
                listener.onValueChanged(true, lastRssi - average, maxMin);
            }
        } else if (listener != null) {
            listener.onValueChanged(false, 0, 0);
        }
        // Sampling is cleared on both result paths, so normal filtering resumes.
        sampling = false;
    }

    /**
     * Records the new proximity state before broadcasting it with the device address.
     */
    final void broadcastState(int newState) {
        String msg = "broadcastStatusChange: " + newState;
        proximityState = newState;
        Intent intent = new Intent("com.mediatek.pxpfmp.action.UPDATE_PXP_STATE");
        intent.putExtra("address", address);
        intent.putExtra("state", newState);
        context.sendBroadcast(intent);
    }

    /**
     * Repeating the current state does nothing. A change is broadcast, then state 0 clears the
     * alarm, and any state other than 0 or 1 sets it to level 2.
     */
    public void setState(int newState) {
        if (proximityState != newState) {
            broadcastState(newState);
        } else {
            return;
        }

        BluetoothGattService linkLossService = null;
        if (gatt != null) {
            linkLossService = gatt.getService(ServiceUuids.immediateAlertServiceUuid);
        }
        if (linkLossService != null) {
            BluetoothGattCharacteristic alertCharacteristic = linkLossService.getCharacteristic(CharacteristicUuids.alertLevelUuid);
            if (alertCharacteristic != null) {
                byte[] values = alertCharacteristic.getValue();
                if (values != null) {
                    byte oldValue = values[0];
                }
            }
        }
        if (newState == 0) {
            updateAlarm(0);
        } else if (newState != 1) {
            updateAlarm(2);
        }
    }
}

// Stand-in for the MTK wearable SDK's WearableManager (not available): keeps listeners, mode, remote device, state and controllers; a connect succeeds only to a watch a run or test has put in reach, whose commands it hands to the controllers.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class u {

    private static u instance;

    private final List<t> listeners = new CopyOnWriteArrayList<>();
    // 0 SPP, 1 DOGP
    private int workingMode = 0;
    // 0 none, 2 connecting, 3 connected, 4 connect failed, 5 lost, 6 disconnecting
    private int connectState = 0;
    private BluetoothDevice remoteDevice;
    private final HashSet<d_2> controllers = new HashSet<>();
    // stand-in only: the address of the type-2 watch in reach (null: none)
    private String watchInReach;

    /** getInstance() */
    public static synchronized u o() {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }

    /** registerWearableListener(listener) */
    public void a(t listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** init(debug, context, key, configResId): the SDK checks the key in native code, which is not here, so no key passes. */
    public boolean a(boolean debug, Context context, String key, int configResId) {
        return false;
    }

    /** getWorkingMode() */
    public int h() {
        return workingMode;
    }

    /** switchMode(): SPP and DOGP swap. */
    public void k() {
        workingMode = workingMode == 0 ? 1 : 0;
        for (t listener : listeners) {
            listener.a(workingMode);
        }
    }

    /** addController(controller) */
    public void a(d_2 controller) {
        controllers.add(controller);
    }

    /** removeController(controller) */
    public void b(d_2 controller) {
        controllers.remove(controller);
    }

    /** isAvailable(): a watch is connected. */
    public boolean i() {
        return connectState == 3;
    }

    /** getControllers(): the command controllers added to the manager. */
    public HashSet<d_2> d() {
        return controllers;
    }

    /** getConnectState() */
    public int c() {
        return connectState;
    }

    /** getRemoteDevice() */
    public BluetoothDevice f() {
        return remoteDevice;
    }

    /** getLERemoteDevice() */
    public BluetoothDevice e() {
        return remoteDevice;
    }

    /** setRemoteDevice(device) */
    public void c(BluetoothDevice device) {
        remoteDevice = device;
        for (t listener : listeners) {
            listener.a(device);
        }
    }

    /** connect(): connecting, then connected if the remote device is the watch in reach, else failed. */
    public void a() {
        setState(2);
        boolean inReach = remoteDevice != null && remoteDevice.getAddress().equals(watchInReach);
        setState(inReach ? 3 : 4);
    }

    /** disconnect() */
    public void b() {
        if (connectState == 3) {
            setState(6);
        }
        if (connectState != 0) {
            setState(0);
        }
    }

    /** Stand-in only: the type-2 watch at this address is in reach (null: none; a connected watch is lost). */
    public void setWatchInReach(String address) {
        watchInReach = address;
        if (address == null && connectState == 3) {
            setState(5);
        }
    }

    /**
     * Stand-in only: the connected watch sends a command ("cmd receiver n1 n2 payload"). It reaches
     * every controller that serves its receiver (field 1) and every controller that names none.
     */
    public void watchSends(byte[] command) {
        if (connectState != 3) {
            return;
        }
        String receiver = new String(command).split(" ")[1];
        for (d_2 controller : new ArrayList<>(controllers)) {
            HashSet<String> tags = controller.c();
            if (tags == null || tags.isEmpty() || tags.contains(receiver)) {
                controller.a(command);
            }
        }
    }

    private void setState(int newState) {
        int oldState = connectState;
        connectState = newState;
        for (d_2 controller : new ArrayList<>(controllers)) {
            controller.a(newState);
        }
        for (t listener : listeners) {
            listener.a(oldState, newState);
        }
    }
}

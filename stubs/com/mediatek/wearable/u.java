// Stand-in for the MTK wearable SDK's WearableManager (not available): keeps listeners, mode, remote device and state; no watch is reachable through it here, so a connect fails.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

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

    /** init(debug, context, key, configResId) */
    public boolean a(boolean debug, Context context, String key, int configResId) {
        return true;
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

    /** connect(): there is no watch behind this stand-in, so the attempt fails. */
    public void a() {
        setState(4);
    }

    /** disconnect() */
    public void b() {
        if (connectState != 0) {
            setState(0);
        }
    }

    private void setState(int newState) {
        int oldState = connectState;
        connectState = newState;
        for (t listener : listeners) {
            listener.a(oldState, newState);
        }
    }
}

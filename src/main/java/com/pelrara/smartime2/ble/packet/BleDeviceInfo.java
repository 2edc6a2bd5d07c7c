/*
 * Carries one scan result (device, RSSI, status and name) to BleScanListener.onDeviceInfo; the
 * values are set only by the constructor and read through getters.
 */
package com.pelrara.smartime2.ble.packet;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BleDeviceInfo implements Serializable {
    private BluetoothDevice device;
    private int rssi;
    private int status;
    private  String name;

    public BleDeviceInfo(BluetoothDevice device, int rssi, int status, String name) {
        this.device = device;
        this.rssi = rssi;
        this.status = status;
        this.name = name;
    }

    // Getter方法获取成员变量
    public BluetoothDevice getDevice() {return device;}
    public String getName() {return name;}
    public int getStatus() {return status;}
    public int getRssi() {return rssi;}

    /**
     * Leaves device and name null and rssi and status 0.
     */
    public BleDeviceInfo() {
    }
}

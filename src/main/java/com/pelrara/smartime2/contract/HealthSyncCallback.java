/*
 * Bluetooth data view with two no-argument notifications, for health start and health stop.
 */
package com.pelrara.smartime2.contract;

public interface HealthSyncCallback extends BluetoothDataView {

    public void onHealthStart();
    public void onHealthStop();

}

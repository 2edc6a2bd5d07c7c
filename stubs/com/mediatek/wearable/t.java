// Stand-in for the MTK wearable SDK's WearableListener (not available): the events WearableManager (u) reports.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;

public interface t {

    /** The connection state went from oldState to newState (0 none ... 3 connected, 4 connect failed, 5 lost, 6 disconnecting). */
    void a(int oldState, int newState);

    /** The working mode changed (0 SPP, 1 DOGP). */
    void a(int mode);

    /** The remote device changed. */
    void a(BluetoothDevice device);

    /** A device was found by the SDK's scan. */
    void b(BluetoothDevice device);
}

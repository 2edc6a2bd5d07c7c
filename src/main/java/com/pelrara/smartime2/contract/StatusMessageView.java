/*
 * Extends BluetoothDataView with callbacks that show a status message or dismiss it.
 */
package com.pelrara.smartime2.contract;

public interface StatusMessageView extends BluetoothDataView {
    void dismissStatus();

    void showStatusMessage(String message);
}

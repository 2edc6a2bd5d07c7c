/*
 * Extends BluetoothDataView with callbacks that show one QR code or clear it.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.QRCodeData;

public interface QRCodeView extends BluetoothDataView {
    void showQRCode(QRCodeData data);

    void clearQRCode();
}

/*
 * Bluetooth data view for an upload's lifecycle: load start and load end, success with a dial
 * upload response, a failure string, progress text and a final done call.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dial.DialXkyUploadResp;

public interface DialXkyUploadCallback extends BluetoothDataView {

    public void onLoadStart();
    public void onLoadEnd();
    public void onUploadSuccess(DialXkyUploadResp response);
    public void onUploadFailed(String response);
    /**
     * Progress arrives as a String, not a number, so any percentage has to be formatted before
     * this call.
     */
    public void onUploadProgress(String progress);
    public void onUploadDone();

}

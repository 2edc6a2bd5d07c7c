/*
 * Bluetooth data view for dial list events: refresh, loaded list, error message and done. Only the
 * loaded list and the error carry data.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dial.DialXkyData;

import java.util.List;

public interface DialXkyDataCallback extends BluetoothDataView {

    public void onDialRefresh();
    public void onDialListLoaded(List<DialXkyData> list);
    public void onDialError(String message);
    public void onDialDone();

}

/*
 * Extends BluetoothDataView with callbacks that show a list of temperature details or clear them.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.TemperatureDetailData;

import java.util.List;

public interface TemperatureDetailView extends BluetoothDataView {
    void clearTemperatureDetails();

    void showTemperatureDetails(List<TemperatureDetailData> details);
}

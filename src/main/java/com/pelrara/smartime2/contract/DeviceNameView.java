package com.pelrara.smartime2.contract;

/**
 * Loads the temperature details of one day.
 */
public interface DeviceNameView extends CommonView {

    /**
     * 加载体温数据
     * @param date  日期
     */
    void loadTemperatureData(String date);

}

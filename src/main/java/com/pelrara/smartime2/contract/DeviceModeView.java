package com.pelrara.smartime2.contract;

/**
 * Shows the device's running mode as an int value.
 */
public interface DeviceModeView extends CommonView {

    /**
     * 显示设备运行模式
     * @param mode  设备运行模式
     */
    void setMode(int mode);

}

package com.pelrara.smartime2.contract;

/**
 * Shows the name of the connected device.
 */
public interface DeviceNameView extends CommonView {

    /**
     * 显示连接的设备名称
     * @param name  设备名称
     */
    void showDeviceName(String name);

}

package com.pelrara.smartime2.contract;

/**
 * Shows the pairing result for a named device.
 */
public interface DeviceBindView extends CommonView {

    /**
     * 显示设备配对的结果
     *
     * @param name
     * @param result
     */
    void showBindResult(String name, String result);

}

package com.pelrara.smartime2.contract;

/**
 * Downloads a firmware file for the upgrade screen.
 */
public interface DeviceBindView extends CommonView {

    /**
     * 下载固件文件
     *
     * @param url
     * @param newVersion
     */
    void downloadFirmwareFile(String url, String newVersion);

}

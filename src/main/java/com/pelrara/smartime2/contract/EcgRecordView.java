package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.EcgReportData;

import java.util.List;

/**
 * Callbacks for an ECG measurement run: start, stop, the single report and the report list.
 */
public interface EcgRecordView extends BluetoothDataView {

    /**
     * 当开启心电图测量
     */
    void onEcgStart();

    /**
     * 当结束心电图测量
     */
    void onEcgStop();

    /**
     * 显示心电图报告信息
     * @param ecg   心电图报告信息
     */
    void showEcgReport(EcgReportData ecg);

    /**
     * 保存心电图信息
     * @param ecg   心电图信息
     */
    void saveEcgReport(EcgReportData ecg);

    /**
     * 显示心电图报告列表
     * @param list
     */
    void showEcgReportList(List<EcgReportData> list);

}

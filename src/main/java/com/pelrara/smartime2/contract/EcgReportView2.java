/*
 * Extends CommonView with ECG callbacks for a titled message, one report, and a timed status.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.EcgReportData;

public interface EcgReportView2 extends CommonView {
    void showEcgMessage(String title, String message);
    void showEcgReport(EcgReportData data);
    void showEcgStatus(long startTime, String status);
}

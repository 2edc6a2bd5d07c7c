package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.PresenterLifecycle;

import java.io.File;

/**
 * Shared view contract. Most screens extend it, so any method added here must be implemented by
 * every one of them. It groups toast and result display, show and clear pairs for names, values,
 * times and dates, refresh start and end, retry, empty and offline states, loading and dialog
 * control, and device pairing display.
 */
public interface CommonView extends PresenterLifecycle {

    /**
     * 显示对话框提示
     * @param message   提示文字
     */
    void showToast(String message);

    /**
     * 显示等待交互
     */
    void showSuccess();

    /**
     * 显示交互失败
     */
    void showFailure();

    void showImage(File img);

    void showPage(Integer index);

    void clearName();

    void showName(String name);

    /**
     * Shows the success and failure totals together in one call.
     */
    void showCounts(int success, int failure);

    void showSyncResult(int startIndex, int endIndex, String status, String detail, String message);

    /**
     * 显示设备绑定结果
     * @param name
     * @param result
     * @param message
     */
    void showBindResult(String name, String result, String message);

    void showTitle(String title);

    void showValue(String value);
    void clearValue();

    void showDetail(String detail, String value, String unit);

    void showInfo(String title, String content, String extra);

    /**
     * The four int values are passed through with the name and extra text as one request.
     */
    void submitRequest(String name, int first, int second, int third, int fourth, String extra);

    void showHint(String hint);

    void hideTip();

    void clearTime();
    void showTime(String time);

    void clearDate();
    void showDate(String date);

    void onRefreshStart();
    void onRefreshEnd();

    void showRetry();
    void hideRetry();

    void clearData();

    void showWarning(String deviceName);

    void showStatusMessage(String deviceName);

    void showLabel(String firmwareVersion);

    void hideLabel();

    void showOffline();
    void hideOffline();

    void showLoading();

    void showPair(String deviceName, String macAddress);

    void showIndex(Integer seek);

    void showEmpty();

    void hideEmpty();

    void showUpdateTime(String time);
    void dismissDialog();
    void showPairResult(String deviceName, String macAddress);
}

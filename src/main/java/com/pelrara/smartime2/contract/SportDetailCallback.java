/*
 * Bluetooth data view that is handed sport detail lists through a loaded method or a show method,
 * and also gets refresh and empty-data notices.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.SportDetailData;

import java.util.List;

public interface SportDetailCallback extends BluetoothDataView {
    void onSportRefresh();
    void onSportListLoaded(List<SportDetailData> list);

    void showSportListData(List<SportDetailData> list);

    void showEmptyData();
}

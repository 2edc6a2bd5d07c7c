/*
 * Bluetooth data view with one save method and one load method for each of five health detail
 * kinds: step, heart, blood, sleep and oxygen. Each method takes the detail bean of its kind and
 * returns nothing.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.health.HealthBloodDetailData;
import com.pelrara.smartime2.bean.health.HealthHeartDetailData;
import com.pelrara.smartime2.bean.health.HealthOxygenDetailData;
import com.pelrara.smartime2.bean.health.HealthSleepDetailData;
import com.pelrara.smartime2.bean.health.HealthStepDetailData;

public interface HealthDetailCallback extends BluetoothDataView {
    void saveStepDetail(HealthStepDetailData detail);
    void saveHeartDetail(HealthHeartDetailData detail);
    void saveBloodDetail(HealthBloodDetailData detail);
    void saveSleepDetail(HealthSleepDetailData detail);
    void saveOxygenDetail(HealthOxygenDetailData detail);
    /**
     * The load methods mirror the save methods in order and argument type and also return nothing,
     * so adding a detail kind means adding a bean plus a matching save and load pair.
     */
    void loadStepDetail(HealthStepDetailData detail);
    void loadHeartDetail(HealthHeartDetailData detail);
    void loadBloodDetail(HealthBloodDetailData detail);
    void loadSleepDetail(HealthSleepDetailData detail);
    void loadOxygenDetail(HealthOxygenDetailData detail);
}

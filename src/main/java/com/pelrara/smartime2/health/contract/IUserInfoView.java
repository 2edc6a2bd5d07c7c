/*
 * Declares nothing beyond BluetoothDataView, so implementers still need its nine data callbacks.
 */
package com.pelrara.smartime2.health.contract;

import com.pelrara.smartime2.contract.BluetoothDataView;

public interface IUserInfoView extends BluetoothDataView {

    // interface mrker

}

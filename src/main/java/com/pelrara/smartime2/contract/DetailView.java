/*
 * Adds no members, so it is BluetoothDataView under another type name.
 */
package com.pelrara.smartime2.contract;

public interface DetailView extends BluetoothDataView {

}

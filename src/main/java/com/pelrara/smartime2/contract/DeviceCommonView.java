/*
 * Adds no members, so it is CommonView under another type name.
 */
package com.pelrara.smartime2.contract;

public interface DeviceCommonView extends CommonView {

}

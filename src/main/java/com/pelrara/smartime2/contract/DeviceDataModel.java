/*
 * Adds no members, so it is ModelLifecycle under another type name.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.ModelLifecycle;

public interface DeviceDataModel extends ModelLifecycle {

}

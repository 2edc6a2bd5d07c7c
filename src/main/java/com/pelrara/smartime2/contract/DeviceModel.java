/*
 * Adds no members to HealthDataApi and declares only its calls.
 */
package com.pelrara.smartime2.contract;

public interface DeviceModel extends HealthDataApi {

}

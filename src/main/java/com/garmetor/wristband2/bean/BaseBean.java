/*
 * Marker interface with no members that bean classes such as DeviceInfo2 implement.
 */
package com.garmetor.wristband2.bean;

public interface BaseBean {

}

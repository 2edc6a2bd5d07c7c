/*
 * Declares SyncListener, an interface with no members of its own.
 */
package com.pelrara.smartime2.ble;

public interface SyncListener {}

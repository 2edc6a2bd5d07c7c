/*
 * Extends PresenterLifecycle with one call that refreshes the status.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.PresenterLifecycle;

public interface StatusView extends PresenterLifecycle {
    void refreshStatus();
}

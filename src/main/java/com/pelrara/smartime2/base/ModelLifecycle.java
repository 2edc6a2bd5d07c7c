/*
 * Single teardown call; BasePresenter2.detach invokes it on its model.
 */
package com.pelrara.smartime2.base;

public interface ModelLifecycle {
    void onDestroy();
}

/*
 * Lifecycle pair that BaseFragment calls in onCreateView and onDestroyView.
 */
package com.pelrara.smartime2.base;

public interface PresenterLifecycle {
    void attach();
    void detach();
}

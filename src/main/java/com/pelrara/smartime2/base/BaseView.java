/*
 * Contract a presenter's view uses for Context, loading state and toasts.
 */
package com.pelrara.smartime2.base;

import android.content.Context;

public interface BaseView<T> {

    Context provideContext();

    void attach();
    void detach();

    void showToast(String msg);

}

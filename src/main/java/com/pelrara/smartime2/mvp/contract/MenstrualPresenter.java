/*
 * Extends CommonView with one callback that reports a bind attempt's code and message.
 */
package com.pelrara.smartime2.mvp.contract;

import com.pelrara.smartime2.contract.CommonView;

public interface MenstrualPresenter extends CommonView {
    void onBindResult(String code, String message);

}

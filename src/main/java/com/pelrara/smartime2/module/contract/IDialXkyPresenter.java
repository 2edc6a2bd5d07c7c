/*
 * Adds to CommonView a range callback (current, count) and a message callback.
 */
package com.pelrara.smartime2.module.contract;

import com.pelrara.smartime2.contract.CommonView;

public interface IDialXkyPresenter extends CommonView {
    void onRangeChanged(int curr, int count);

    void onMessage(String msg);

}

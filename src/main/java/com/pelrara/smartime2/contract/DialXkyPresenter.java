package com.pelrara.smartime2.contract;

public interface DialXkyPresenter extends CommonView {
    /**
     * Reports the current position and count as ints.
     */
    void onRangeChanged(int curr, int count);

    void onMessage(String msg);

}

package com.pelrara.smartime2.contract;

public interface PairPresenter extends CommonView {
    /**
     * Action and message are both strings.
     */
    void onPairDone(String action, String message);

}

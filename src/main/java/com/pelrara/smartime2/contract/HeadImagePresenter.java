package com.pelrara.smartime2.contract;

/**
 * onClear takes no arguments, so no result detail is passed back.
 */
public interface HeadImagePresenter extends CommonView {

    void onClear();
}

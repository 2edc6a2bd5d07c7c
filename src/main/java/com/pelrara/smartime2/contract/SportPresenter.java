package com.pelrara.smartime2.contract;

public interface SportPresenter extends CommonView {

    /**
     * Reports a message, an action and an int count together.
     */
    public void onSportSaved(String msg, String action, int count);
    public void onSportClear();

}

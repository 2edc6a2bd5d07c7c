package com.pelrara.smartime2.contract;

public interface CalendarPresenter extends CommonView {
    /**
     * Code and message are both strings.
     */
    void onBindResult(String code, String message);

}

/*
 * Extends CommonView with two callbacks: one reports a save with a message, an action and a count,
 * the other reports that the sport list was cleared.
 */
package com.pelrara.smartime2.module.contract;

import com.pelrara.smartime2.contract.CommonView;

public interface SportListPresenter extends CommonView {

    public void onSportSaved(String msg, String action, int count);
    public void onSportClear();

}

/*
 * Extends CommonView with a single onClear callback and nothing else.
 */
package com.pelrara.smartime2.ui.contract;

import com.pelrara.smartime2.contract.CommonView;

public interface HeadImageContract extends CommonView {

    void onClear();
}

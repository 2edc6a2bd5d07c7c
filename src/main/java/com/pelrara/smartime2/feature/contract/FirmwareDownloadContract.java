/*
 * Adds one pair-done callback, taking an action and a message, to CommonView.
 */
package com.pelrara.smartime2.feature.contract;

import com.pelrara.smartime2.contract.CommonView;

public interface FirmwareDownloadContract extends CommonView {
    void onPairDone(String action, String message);

}

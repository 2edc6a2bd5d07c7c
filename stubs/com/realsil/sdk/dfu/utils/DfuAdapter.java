// Stand-in for the Realtek OTA SDK's adapter base (the SDK is not available): the callback through which an adapter reports its states, progress and errors.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {

    /**
     * Adapter states: 258 initialised, 527 target connected and ready, 4097/4098 connection
     * failed, 8192/8193 aborted. Process state 258: the image was sent. Error codes: 269 the
     * target's battery is too low.
     */
    public static class DfuHelperCallback {

        public void onStateChanged(int state) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo targetInfo) {
        }

        public void onError(int type, int code) {
        }
    }
}

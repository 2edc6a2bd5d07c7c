// Stand-in for the Realtek OTA SDK's progress report (the SDK is not available): percent done and which of the image files is being sent.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int progress;
    private final int currentFileIndex;
    private final int maxFileCount;

    public DfuProgressInfo(int progress, int currentFileIndex, int maxFileCount) {
        this.progress = progress;
        this.currentFileIndex = currentFileIndex;
        this.maxFileCount = maxFileCount;
    }

    /** 0..100 */
    public int getProgress() {
        return progress;
    }

    /** Zero-based. */
    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }
}

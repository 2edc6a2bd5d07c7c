// Stand-in for the Realtek OTA SDK's transfer statistics (the SDK is not available): bytes sent and time taken.
package com.realsil.sdk.dfu.model;

public class Throughput {
    private final long bytes;
    private final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }
}

// Stand-in for the Realtek OTA SDK's connection settings (the SDK is not available): the target address and how often to retry.
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    private final String address;
    private final int reconnectTimes;

    private ConnectParams(Builder builder) {
        this.address = builder.address;
        this.reconnectTimes = builder.reconnectTimes;
    }

    public String getAddress() {
        return address;
    }

    public static class Builder {
        private String address;
        private int reconnectTimes;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder reconnectTimes(int reconnectTimes) {
            this.reconnectTimes = reconnectTimes;
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(this);
        }
    }
}

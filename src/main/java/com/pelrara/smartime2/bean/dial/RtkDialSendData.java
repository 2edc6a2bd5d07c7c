/*
 * Carries one outgoing packet buffer and two flags, needCheck and first, which the pack methods of
 * the dial data classes set. The header packet is the one marked first. Completion and parameter
 * packets are the ones marked needCheck.
 */
package com.pelrara.smartime2.bean.dial;

import java.util.Arrays;

public class RtkDialSendData {

    private boolean isNeedCheck;
    private boolean isFirst;
    private byte[] buffer;

    public RtkDialSendData() {
    }

    /**
     * Stores the given array reference without copying, so later writes to that array show through
     * getBuffer.
     */
    public RtkDialSendData(boolean isNeedCheck, boolean isFirst, byte[] buffer) {
        this.isNeedCheck = isNeedCheck;
        this.isFirst = isFirst;
        this.buffer = buffer;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    @Override
    public String toString() {
        // Arrays.toString prints bytes as signed decimals, so 0xff appears as -1.
        return "RtkDialSendData{" +
                "isNeedCheck=" + isNeedCheck +
                ", isFirst=" + isFirst +
                ", buffer=" + Arrays.toString(buffer) +
                '}';
    }
}

package com.pelrara.smartime2.ble.gatt;

import android.os.Handler;

import com.pelrara.smartime2.ble.packet.BleFrame;

/**
 * Reads the band's notifications as they come in (on the BLE callback's thread): a whole frame,
 * its header's length matching the bytes after it and its CRC-8 matching the payload, is passed
 * on to the handler as message 2 and counts as the reply; anything else is not passed on.
 */
public class ReadThread {

    public static class State {
        // true once the last notification was a whole reply frame
        public volatile boolean ready;
    }

    private final Handler handler;
    private final State state = new State();
    private volatile boolean started;

    public ReadThread(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        started = true;
    }

    /**
     * Clears only ready. started stays true, so later notifications are still checked.
     */
    public void release() {
        state.ready = false;
    }

    public State getState() {
        return state;
    }

    public boolean checkReply(byte[] data) {
        // Before start() every notification is dropped. A frame shorter than the header can't be
        // checked, so it clears ready too.
        if (!started || data == null || data.length < BleFrame.HEADER_SIZE) {
            state.ready = false;
            return false;
        }
        // A frame of exactly the header size gives an empty payload. Its expected header is then
        // built with null.
        byte[] payload = new byte[data.length - BleFrame.HEADER_SIZE];
        System.arraycopy(data, BleFrame.HEADER_SIZE, payload, 0, payload.length);
        // the header this payload should carry: its length and CRC-8 (0 for no payload)
        byte[] header = new BleFrame().buildFrame(0, 0, 0, payload.length == 0 ? null : payload);
        // Only header bytes 2 to 5 are compared, so the other header bytes may hold anything.
        if (data[2] != header[2] || data[3] != header[3] || data[4] != header[4] || data[5] != header[5]) {
            state.ready = false;
            return false;
        }
        state.ready = true;
        // Message 2 carries the whole frame, header included, not just the payload.
        handler.obtainMessage(2, data).sendToTarget();
        return true;
    }
}

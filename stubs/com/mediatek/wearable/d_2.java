// Stand-in for the MTK wearable SDK's controller base (not available): a named command channel of one type; what it sends is kept in order for the watch a run or test plays (the manager u hands it the watch's commands).
package com.mediatek.wearable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class d_2 {

    /** Every command sent by any controller, as its header (which ends in a space) and data, oldest first. */
    public static final List<String> SENT = new ArrayList<>();

    private final int cmdType;
    private HashSet<String> receiverTags;

    public d_2(String tag, int cmdType) {
        this.cmdType = cmdType;
    }

    /** The receiver names this controller handles. */
    public void a(HashSet<String> tags) {
        receiverTags = tags;
    }

    /** The link's state changed. */
    protected void a(int state) {
    }

    /** Sends a command to the watch. */
    public void a(String header, byte[] data, boolean needResponse, boolean checksum, int rspStg) {
        SENT.add(header + new String(data));
    }

    /** A command from the watch arrived. */
    protected void a(byte[] data) {
    }

    /** The command type of this controller. */
    public int a() {
        return cmdType;
    }

    /** The receiver names this controller handles. */
    public HashSet<String> c() {
        return receiverTags;
    }
}

/*
 * Turns a comma-separated list of hex tokens into an ordered list of 20-byte packets. The list
 * holds a header packet carrying the packet count, its own index, three stored ints and the
 * caller's type and subType, then data packets of 16 payload bytes each, then a completion packet.
 * The packets must be sent in list order, because each one carries its 1-based index after the
 * shared total.
 */
package com.pelrara.smartime2.bean.dial;

import com.pelrara.smartime2.util.HexUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RtkDialData {

    /**
     * The three int fields are each written as two bytes, high byte first, so only their low 16
     * bits reach the header.
     */
    private int _2_d2;
    private int _3_d3;
    /**
     * Comma-separated hex tokens, optionally prefixed with "0x"; each token supplies one payload
     * byte.
     */
    private String _4_d4;
    private int _5_d5;

    public int get_2_d2() {
        return _2_d2;
    }

    public int get_3_d3() {
        return _3_d3;
    }

    public String get_4_d4() {
        return _4_d4;
    }

    public int get_5_d5() {
        return _5_d5;
    }

    /**
     * Builds one header packet, then ceil(n/16) data packets, then one completion packet. For
     * example, 40 hex values give 3 data packets, totalSection 4, and 5 packets in the list.
     * Throws NullPointerException if _4_d4 was never set.
     */
    public List<RtkDialSendData> packData(int type,int subType) {

        // String.split drops trailing empty strings, so a trailing comma adds no extra token.
        String[] hexData = _4_d4.split(",");
        // Ceiling division: 16 tokens give 1 section, and 33 tokens give 2 plus 1 for the
        // remainder, so 3.
        int section = hexData.length / 16;
        if (hexData.length % 16 > 0) {
            section++;
        }

        // The one extra packet is the header. The completion packet is not counted, so the list
        // holds totalSection + 1 entries.
        int totalSection = section + 1;
        List<RtkDialSendData> sendList = new ArrayList<>(totalSection);
        int copyIndex = 0;
        for (int i = 0; i < totalSection; i++) {
            RtkDialSendData sendData = new RtkDialSendData();
            // Java zero-fills new arrays, so header bytes 12 to 19 and unused payload slots in the
            // last data packet are sent as 0.
            byte[] rawData = new byte[20];
            if (i == 0) {

                /*
                总包数
                            */
                rawData[0] = (byte) ((totalSection >> 8) & 0xff);
                // A total above 65535 would be cut to its low 16 bits here.
                rawData[1] = (byte) ((totalSection) & 0xff);

                // Indices are 1-based, so the header is packet 1 and the first data packet is
                // packet 2.
                int currentSection = i+1;
                /*
                当前包的索引
                          */
                rawData[2] = (byte) ((currentSection >> 8) & 0xff);
                rawData[3] = (byte) ((currentSection) & 0xff);

                rawData[4] = (byte) ((_2_d2 >> 8) & 0xff);
                rawData[5] = (byte) ((_2_d2) & 0xff);

                rawData[6] = (byte) ((_3_d3 >> 8) & 0xff);
                rawData[7] = (byte) ((_3_d3) & 0xff);

                // type and subType keep only their low 8 bits; 300 becomes 44.
                rawData[8] = (byte) ((type) & 0xff);

                rawData[9] =(byte) ((subType) & 0xff);

                rawData[10] = (byte) ((_5_d5 >> 8) & 0xff);
                rawData[11] = (byte) ((_5_d5) & 0xff);

                sendData.setNeedCheck(false);
                sendData.setFirst(true);
            } else {


                /*
                总包数
                            */
                rawData[0] = (byte) ((totalSection >> 8) & 0xff);
                rawData[1] = (byte) ((totalSection) & 0xff);

                int currentSection = i+1;
                /*
                当前包的索引
                          */
                rawData[2] = (byte) ((currentSection >> 8) & 0xff);
                rawData[3] = (byte) ((currentSection) & 0xff);

                // Payload occupies bytes 4 to 19, right after the two-byte total and the two-byte
                // index.
                for (int j = 0; j < 16; j++) {

                    int currentIndex = copyIndex + j;
                    // Guards the last data packet; with 33 tokens it copies only one byte into
                    // slot 4 and leaves the rest at 0.
                    if (currentIndex <= hexData.length - 1) {
                        String value = hexData[currentIndex];
                        // Only the lowercase "0x" prefix is removed before parsing.
                        value = value.replace("0x", "");
                        // Throws NullPointerException if HexUtils returns null, and only the first
                        // byte of the result is kept.
                        byte[] byteValue = Objects.requireNonNull(HexUtils.hexToBytes(value));
                        rawData[j + 4] = byteValue[0];
                    }
                }

                // The header pass never reaches this line, so the first data packet starts at
                // token 0.
                copyIndex = copyIndex + 16;

                sendData.setNeedCheck(false);
                sendData.setFirst(false);
            }

            sendData.setBuffer(rawData);
            sendList.add(sendData);
        }

        //发送完成指令
        byte[] rawData = new byte[20];

        /*
        总包数
                    */
        rawData[0] = (byte) ((totalSection >> 8) & 0xff);
        rawData[1] = (byte) ((totalSection) & 0xff);

        // Every byte after the total is 0xff, so the completion packet carries no index or
        // payload.
        for (int i = 2; i < rawData.length; i++) {
            rawData[i] = (byte) 0xff;
        }

        // Only this packet in the list is built with needCheck true; the header and data packets
        // are all set to false.
        sendList.add(new RtkDialSendData(true, false, rawData));
        return sendList;
    }

    public void set_2_d2(int headerFlagA) {
        this._2_d2 = headerFlagA;
    }

    public void set_3_d3(int headerFlagB) {
        this._3_d3= headerFlagB;
    }

    public void set_4_d4(String hexPayload) {
        this._4_d4= hexPayload;
    }

    public void set_5_d5(int headerFlagC) {
        this._5_d5= headerFlagC;
    }


    @Override
    public String toString() {
        return "RtkDialData{" +
                "_2_d2=" + _2_d2 +
                ", _3_d3=" + _3_d3 +
                ", _4_d4='" + _4_d4 + '\'' +
                ", _5_d5=" + _5_d5 +
                '}';
    }


}

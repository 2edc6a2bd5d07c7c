/*
 * Packs twelve stored int parameters, together with a caller-supplied type and subType, into one
 * 20-byte packet. The packet opens with a fixed 0xf1 byte, then type and subType, then the
 * parameters at fixed offsets. Single-byte parameters keep their low 8 bits, and two-byte
 * parameters keep their low 16 bits. The setters only store values, so packData must be called
 * after all of them for the packet to reflect them.
 */
package com.pelrara.smartime2.bean.dial;

public class RtkDialParamsData {

    private int _1_p1;
    private int _2_p2;
    private int _3_p3;
    private int _4_p4;
    private int _5_p5;
    private int _6_p6;
    private int _7_p7;
    private int _8_p8;
    private int _9_p9;
    private int _a_p10;
    private int _b_p11;
    private int _c_p12;

    public int get_1_p1() {
        return _1_p1;
    }

    public int get_2_p2() {
        return _2_p2;
    }

    public int get_3_p3() {
        return _3_p3;
    }

    public int get_4_p4() {
        return _4_p4;
    }

    public int get_5_p5() {
        return _5_p5;
    }

    public int get_6_p6() {
        return _6_p6;
    }

    public int get_7_p7() {
        return _7_p7;
    }

    public int get_8_p8() {
        return _8_p8;
    }

    public int get_9_p9() {
        return _9_p9;
    }

    public int get_a_p10() {
        return _a_p10;
    }

    public int get_b_p11() {
        return _b_p11;
    }

    public int get_c_p12() {
        return _c_p12;
    }

    public RtkDialSendData packData(int type,int subType) {

        byte[] rawData = new byte[20];

        // Fixed lead byte that every packet from this method starts with.
        rawData[0] = (byte) 0xf1;
        rawData[1] = (byte)(type&0xff);
        rawData[2] = (byte)(subType&0xff);
        // Field order is not byte order: _2_p2 goes into byte 3 ahead of _1_p1 in byte 4, so
        // reordering these lines changes the layout the receiver reads.
        rawData[3] = (byte)(_2_p2&0xff);

        rawData[4] = (byte)(_1_p1&0xff);

        rawData[5] = (byte)(_3_p3&0xff);

        // two-byte values are written high byte first
        rawData[6] = (byte)((_4_p4>>8)&0xff);
        // For example, _4_p4 = 480 (0x01E0) gives byte 6 = 0x01 and byte 7 = 0xE0.
        rawData[7] = (byte)((_4_p4)&0xff);

        rawData[8] = (byte)((_5_p5>>8)&0xff);
        rawData[9] = (byte)((_5_p5)&0xff);

        rawData[10] = (byte)((_6_p6>>8)&0xff);
        rawData[11] = (byte)((_6_p6)&0xff);

        rawData[12] = (byte)((_7_p7>>8)&0xff);
        rawData[13] = (byte)((_7_p7)&0xff);

        rawData[14] = (byte)((_8_p8>>8)&0xff);
        rawData[15] = (byte)((_8_p8)&0xff);

        // The last four fields take one byte each, so a value of 300 is sent as 44.
        rawData[16] = (byte)(_9_p9&0xff);
        rawData[17] = (byte)(_a_p10&0xff);
        rawData[18] = (byte)(_b_p11&0xff);
        rawData[19] = (byte)(_c_p12&0xff);

        // All 20 bytes are written above, so no zero padding is left, and the packet is marked
        // needCheck true and not first.
        return new RtkDialSendData(true,false,rawData);
    }

    public void set_1_p1(int param1) {
        this._1_p1 = param1;
    }

    public void set_2_p2(int param2) {
        this._2_p2 = param2;

    }

    public void set_3_p3(int param3) {
        this._3_p3= param3;

    }

    public void set_4_p4(int param4) {
        this._4_p4= param4;

    }

    public void set_5_p5(int param5) {
        this._5_p5= param5;

    }

    public void set_6_p6(int param6) {
        this._6_p6= param6;

    }

    public void set_7_p7(int param7) {
        this._7_p7= param7;

    }

    public void set_8_p8(int param8) {
        this._8_p8= param8;

    }

    public void set_9_p9(int param9) {
        this._9_p9= param9;
    }

    public void set_a_p10(int param10) {
        this._a_p10= param10;
    }

    public void set_b_p11(int param11) {
        this._b_p11= param11;
    }

    public void set_c_p12(int param12) {
        this._c_p12= param12;
    }

    @Override
    public String toString() {
        return "RtkDialParamsData{" +
                "_1_p1=" + _1_p1 +
                ", _2_p2=" + _2_p2 +
                ", _3_p3=" + _3_p3 +
                ", _4_p4=" + _4_p4 +
                ", _5_p5=" + _5_p5 +
                ", _6_p6=" + _6_p6 +
                ", _7_p7=" + _7_p7 +
                ", _8_p8=" + _8_p8 +
                ", _9_p9=" + _9_p9 +
                ", _a_p10=" + _a_p10 +
                ", _b_p11=" + _b_p11 +
                ", _c_p12=" + _c_p12 +
                '}';
    }
}

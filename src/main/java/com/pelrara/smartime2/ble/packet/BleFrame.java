/*
 * Encodes and decodes frames with an 8-byte big-endian header: mark, flag byte, payload length,
 * payload CRC and sequence id. buildFrame and buildSimpleFrame return only the header, with length
 * and an 8-bit CRC computed from the payload, so the caller sends the payload after it. parseFrame
 * reads a received frame into the instance fields through readBits, and the getters expose them
 * afterwards; those fields persist between parse calls.
 */
package com.pelrara.smartime2.ble.packet;

import com.pelrara.smartime2.ble.gatt.BleUuids;

import java.util.Arrays;

// ====================================================================
// 帧结构(帧头8字节, 大端):
//    [0]    Mark = 0xBA
//    [1]    bit6=保留, bit5=异常标志, bit4=应答标志, bit0=协议版本
//    [2-3]  载荷长度
//    [4-5]  载荷CRC
//    [6-7]  序号
//    [8..]  载荷
// ====================================================================
public class BleFrame {
    public static int HEADER_SIZE = 8;
    private int HEADER_VERSION = 0;
    private int mark;               // 魔法字节
    private int version;            // 版本标志位
    private int errFlag;            // 异常标志位,0=正常
    private int ackFlag;            // 应答标志位
    private int length;             // 载荷长度
    private int crc;                // 载荷数据CRC
    private int sequenceId;         // 序号
    private byte[] payload;        // 载荷数据
    private int reserve;            // 保留值

    //=========================解析==========================//

    // 解析 异常标志
    private void parseErrFlag(byte[] frame) {
        // Each byte-1 flag is one bit: the mask keeps it and the shift brings it to 0 or 1, e.g.
        // byte 0x30 gives errFlag 1 and ackFlag 1.
        errFlag = (readBits(frame, 1, 1) & 0x020) >> 5;
    }

    // 解析 载荷长度
    private void parseLength(byte[] frame) {
        length = readBits(frame, 2, 2);
    }

    // 解析 保留字段
    private void parseReserve(byte[] frame) {
        reserve = (readBits(frame, 1, 1) & 0x040) >> 6;
    }

    // 解析 序号sequenceId
    private void parseSequenceId(byte[] frame) {
        sequenceId = readBits(frame, 6, 2);
    }

    // 解析 版本标志
    private void parseVersion(byte[] frame) {
        version = readBits(frame, 1, 1) & 0x001;
    }

    // 解析 应答允许标志
    private void parseAckFlag(byte[] frame) {
        ackFlag = (readBits(frame, 1, 1) & 0x010) >> 4;
    }

    // 解析 Crc
    private void parseCrc(byte[] frame) {
        crc = readBits(frame, 4, 2);
    }

    // 从字节数组中读取 N 个字节，并进行 “大端” 格式拼接成一个整数值
    // byte[] array    : [0xAB, 0xCD, 0x12, 0x34] （长度4）
    // int offset      : 指定从数组中的哪个位置开始读取， offset=0 ，从0开始读取N个字节
    // int val         : 指定要读取的字节数 ( eg: val==4 , 读取4个字节, AB CD 12 34)
    private int readBits(byte[] array, int offset, int val) {
        // Joins val bytes from offset into one big-endian int, t counting down so the first byte
        // gets the highest shift: bytes 0x01,0x2C at offset 2 give 300. Every caller passes 1 or
        // 2, so the result lies in 0..65535.
        int v = 0, t = val;
        // 从高位开始读
        for (int i = 0; i < val; i++){
            --t;                                        // 3,2,1,0
            v |= (array[i + offset] & 0xff) << (t * 8); // AB,CD,12,34
        }
        return v;
    }

    // 生成 校验码:CRC
    private int computeCrc(byte[] b) { //Payload
        // Reflected CRC-8: start at 0xFF, XOR each unsigned byte in, then eight times shift right
        // and XOR 0xB8 when the dropped bit was 1; there is no final XOR. The value stays within
        // 0..255. An empty array returns 255; the single byte 0x00 gives 0x23.
        int
            crc = 255
            ,polynomial = 0xB8  // 0xB8--->8位反转后得到生成位 0x1D (0xB8 高低位反转)
        ;
        for (byte singleByte : b)
        {
            crc ^= singleByte & 0xFF; // 确保是无符号值并参与crc计算

            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc >>= 1;
                    crc ^= polynomial;
                }else
                    crc>>=1;
            }
        }
        return crc;
    }
    
    public int getErrFlag() {
        return errFlag;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getLength() {
        return length;
    }

    public int getAckFlag() {
        return ackFlag;
    }

    public int getCrc() {
        return crc;
    }
    public int getReserve() {
        return reserve;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
    @Override
    public String toString() {
        return "BLE_Bean{" +
                "HEADER_SIZE=" + HEADER_SIZE +
                ", HEADER_VERSION=" + HEADER_VERSION +
                ", mark=" + mark +
                ", version=" + version +
                ", errFlag=" + errFlag +
                ", ackFlag=" + ackFlag +
                ", length=" + length +
                ", crc=" + crc +
                ", sequenceId=" + sequenceId +
                ", payl2load=" + Arrays.toString(payload) +
                ", reserve=" + reserve +
                '}';
    }

    //=========================外部接口==========================//

    // 生成简单帧(一般指令下发),响应帧不适用
    public byte[] buildSimpleFrame(int sequenceId,byte[] payload){
        // Fixes bit 5 to 1 and the ack bit to 0; the result is the header alone.
        return buildFrame(1 /*bit5*/, 0/*应答标志*/,sequenceId ,payload);
    }
    // 生成帧头
    public byte[] buildFrame(int reserve,int ack,int sequenceId,byte[] payload) {
        // Only the 8 header bytes are allocated; the payload is read for its length and CRC, not
        // copied in. A null payload writes length 0 and CRC 0, an empty array length 0 and CRC
        // 255.
        byte[] frame = new byte[HEADER_SIZE];

        int
            len     = payload == null? 0 : payload.length   // 数据长度计算
            ,crcVal = payload == null? 0 : this.computeCrc(payload)    // crc计算
            ,seqID  = sequenceId                            // 序列值
        ;
        if (crcVal < 0) {
            crcVal = -crcVal; // 将负数的crc转为正数
        }
        /*
         //--------------------帧头结构(header)-------------------//
         0:    mark       //Mark字节
         1:    标志字节   //bit5 + 应答标志(bit4) + 协议版本(低位)
         2-3:  长度(len)  //载荷长度
         4-5:  crc        //Crc校验值
         6-7:  seqID      //seqID
        */
        //===================构建帧头====================//
        frame[0] = BleUuids.headerMagic;
        // reserve and ack are shifted in unmasked and then cut to a byte, so each must be 0 or 1:
        // ack=2 would also set bit 5.
        frame[1] = (byte)(0
                |(reserve       <<5)      // bit5
                |(ack           <<4)      // 应答标志(bit4)
                |(HEADER_VERSION));       // 协议版本
        // Length, CRC and sequence id each keep 16 bits big-endian: seqID 300 gives 0x01,0x2C and
        // 65536 wraps to 0x00,0x00; with the CRC within 8 bits, frame[4] is always 0.
        frame[2] = (byte) ((len >> 8) & 0xFF);    // 规定使用大端存储
        frame[3] = (byte) ((len) & 0xFF);
        frame[4] = (byte) ((crcVal>> 8) & 0xFF);
        frame[5] = (byte) ((crcVal) & 0xFF);
        frame[6] = (byte) ((seqID>> 8) & 0xFF);
        frame[7] = (byte) ((seqID) & 0xFF);
        // =============构建帧头end                          
        return frame;
    }
    // 解析帧
    public void parseFrame(byte[] frame) {
        // 基本有效性检查
        if (frame == null || frame.length < HEADER_SIZE) {
            // Null or too-short input leaves every field as the previous parse left it.
            return ;
        }
        // 仅帧头
        if (frame.length == HEADER_SIZE) {
            // A header-only frame does not touch payload, so a payload from an earlier parse stays
            // readable through getPayload.
            parseVersion(frame);
            parseAckFlag(frame);
            parseErrFlag(frame);
            parseLength(frame);
            parseCrc(frame);
            parseSequenceId(frame);
            parseReserve(frame);
        }
        // data帧
        else {
            // 解析header
            parseVersion(frame);
            parseAckFlag(frame);
            parseErrFlag(frame);
            parseLength(frame);
            parseCrc(frame);
            parseSequenceId(frame);
            parseReserve(frame);
            // 解析payload
            byte[] payload = new byte[frame.length - HEADER_SIZE];
            // The payload is every byte after the header; the parsed length and crc are stored as
            // read and not compared with this array.
            System.arraycopy(frame, HEADER_SIZE, payload, 0, frame.length - HEADER_SIZE);
            setPayload(payload);
        }
    }

}

/*
 * Groups a result code, a list of raw byte arrays and a parsed DeviceInfo2. The DeviceInfo2 may be
 * null, since DeviceInfo2.parse returns null on failure.
 */
package com.garmetor.wristband2.bean;

import java.util.List;

public class ResponseBundle {
    private List<byte[]> data;
    private int code;
    private DeviceInfo2 info ;

    /**
     * Keeps the list reference passed in, so later changes by the caller show through getData.
     */
    public ResponseBundle(int code, List<byte[]> data, DeviceInfo2 info){
        this.code = code ;
        this.data = data ;
        this.info = info ;
    }

    public DeviceInfo2 getInfo(){
        return info ;
    }

    public int getCode(){
        return code ;
    }

    public List<byte[]> getData(){
        return data ;
    }
}

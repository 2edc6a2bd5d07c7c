package com.pelrara.smartime2.http;

/**
 * The server's response envelope: a result code and the payload in data. Code 1 is success; the
 * codes callers test otherwise are 2-9 (account errors), 17 (adapter not found) and 402 (token
 * no longer valid). An envelope made with new BaseEntity() has code 0, so it is not a success.
 */
public class BaseEntity<T> {
    private static final int SUCCESS_CODE = 1;

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Only code 1 counts as success. A default envelope's 0 and every error code are failures.
        return code == SUCCESS_CODE;
    }

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}

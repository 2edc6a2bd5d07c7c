/*
 * Enum of the three connection states, each of whose labels is identical to its constant name.
 */
package com.garmetor.wristband2.bean;

public enum  ConnectionState {
    CONNECTING("CONNECTING"),CONNECTED("CONNECTED"),DISCONNECTED("DISCONNECTED");
    private final String label ;
    ConnectionState(String label){
        this.label = label ;
    }

    /**
     * Returns the stored label, which matches name() for every constant.
     */
    @Override
    public String toString() {
        return this.label;
    }
}

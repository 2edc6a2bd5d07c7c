/*
 * Carries an event name and an optional payload, left null by the one-argument constructor, for
 * posting through EventBus.
 */
package com.pelrara.smartime2.device;

public class EventMessage {
    private String name;

    private Object payload;

    public EventMessage(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }

    public String getName() {
        return name;
    }

    public Object getPayload() {
        return payload;
    }

    public EventMessage(String name) {
        this.name = name;
    }
}

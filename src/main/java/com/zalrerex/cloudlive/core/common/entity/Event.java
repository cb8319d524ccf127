package com.zalrerex.cloudlive.core.common.entity;

/**
 * A message on the event bus between the live-class screens and the home screen: its type (a
 * colour resource id, as the home screen compares them) and its data.
 */
public class Event<T> {
    private final int type;
    private final T data;

    public Event(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}

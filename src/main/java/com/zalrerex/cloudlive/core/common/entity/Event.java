package com.zalrerex.cloudlive.core.common.entity;

/**
 * A message on the EventBus between the live-class screens and the home screen: type is an
 * R.color id used as the key (play, watch progress, rating asked and answered), data its payload.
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

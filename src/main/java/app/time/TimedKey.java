package app.time;

import b.m.a.h;

public class TimedKey extends h {
    public TimedKey() {}
    public TimedKey(long timestamp) {
        super(timestamp);
    }
}

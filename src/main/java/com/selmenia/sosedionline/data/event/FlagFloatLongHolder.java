package com.selmenia.sosedionline.data.event;

/**
 * Fields are public and mutable, so a receiver can change them after the event is built.
 */
public class FlagFloatLongHolder {

    public boolean flag;
    public float ratio;
    public long timestamp;

    public FlagFloatLongHolder(boolean flag, float ratio, long timestamp) {
        this.flag = flag;
        this.ratio = ratio;
        this.timestamp = timestamp;
    }

}

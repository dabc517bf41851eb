package com.selmenia.sosedionline.data.event;

/**
 * Posted by the news and poll lists after each load: type is the news type of the list (1 news,
 * 5 polls) and count the number of its items still to be seen.
 */
public class NewsUpdateEvent {

    private int type;
    private int count;

    /**
     * Both values are fixed here; there are no setters.
     */
    public NewsUpdateEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Rating payload: action is always rating, and like is 1 for thumbs up and -1 otherwise.
 */
package com.selmenia.sosedionline.data.model;

public class RateTicketObject {
    public String action = "rating";
    public int like;
    public String text;

    public RateTicketObject(boolean thumbsUp, String text) {
        this.like = (thumbsUp) ? 1 : -1;
        this.text = text;
    }
}

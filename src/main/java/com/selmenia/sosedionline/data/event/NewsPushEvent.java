/*
 * Carries one news push message, stored at construction and returned unchanged by getMessage.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.NewsPushMessage;

public class NewsPushEvent {

    private NewsPushMessage message;

    public NewsPushEvent(NewsPushMessage message) {
        this.message = message;
    }

    public NewsPushMessage getMessage() {
        return message;
    }

}

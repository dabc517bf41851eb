/*
 * Pairs a news comment with one of five actions: edit, resend, remove, remove for all or complain.
 * Both are set once at construction and read back through getters.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.NewsComment;

public class NewsCommentAction {

    private NewsComment comment;
    private NewsCommentActionType action;

    public NewsCommentAction(NewsComment comment, NewsCommentActionType action) {
        this.comment = comment;
        this.action = action;
    }

    public NewsCommentActionType getAction() {
        return action;
    }

    public NewsComment getComment() {
        return comment;
    }

    public enum NewsCommentActionType {
        EDIT, RESEND, REMOVE, REMOVE_FOR_ALL, COMPLAIN
    }
}

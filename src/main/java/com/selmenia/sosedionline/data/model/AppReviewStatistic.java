/*
 * Immutable answer to a review prompt: type 1 carries a rating and an optional comment, while the
 * shared ASK_LATER (type 2) and DO_NOT_ASK (type 3) constants carry neither. The private
 * constructor means instances come only from these constants and the two factory methods.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class AppReviewStatistic {

    /**
     * These run before the int constants below in source order, but those are compile-time
     * constants inlined by the compiler, so the types are 2 and 3, not 0.
     */
    public static final AppReviewStatistic ASK_LATER = new AppReviewStatistic(AppReviewStatistic.ASK_LATER_TYPE, null, null);
    public static final AppReviewStatistic DO_NOT_ASK = new AppReviewStatistic(AppReviewStatistic.DO_NOT_ASK_TYPE, null, null);
    private static final int REVIEW_TYPE = 1;
    private static final int ASK_LATER_TYPE = 2;
    private static final int DO_NOT_ASK_TYPE = 3;


    @SerializedName("type")
    public final int type;
    @SerializedName("rating")
    public final Integer rating;
    @SerializedName("comment")
    public final String comment;

    private AppReviewStatistic(final int type, final Integer rating, final String comment) {
        this.type = type;
        this.rating = rating;
        this.comment = comment;
    }

    /**
     * rating(5) gives type 1, rating 5 and a null comment.
     */
    public static AppReviewStatistic rating(final int rating) {
        return new AppReviewStatistic(REVIEW_TYPE, rating, null);
    }

    public static AppReviewStatistic review(final int rating, final String comment) {
        return new AppReviewStatistic(REVIEW_TYPE, rating, comment);
    }

}

/*
 * The calls the comments screen accepts: open a user profile, show the comment list, toggle
 * loading, clear the input, change the comment count, report a like result and show errors.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;

interface CommentsView extends BaseView {
    void showUserProfile(User user);

    void showComments(ArrayList<NewsComment> comments);

    void setLoading(boolean loading);

    void clearCommentInput();

    void incrementCommentCount();

    void onLikeResult(boolean isLike);

    @Override
    void showError(String errorText);

    void decrementCommentCount();
}

/*
 * Callbacks the presenter uses to send results to the polls screen: the loaded list, comment
 * counts by poll id, like state, a single updated poll and errors.
 */
package com.selmenia.sosedionline.ui.news.polls;

import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

interface PollsView extends BaseView {

    void showPolls(ArrayList<News> news);
    void showCommentCounts(HashMap<Long, ArrayList<NewsComment>> commentById);
    void updatePollLike(boolean isLike, boolean isEnabled, long newsId);
    void updatePoll(News news);
    void showError();
}

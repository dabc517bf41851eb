/*
 * Contract the presenter drives: showNews receives one loaded news item.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.ui.base.BaseView;

interface PollUserListView extends BaseView {

    void showNews(News news);
}

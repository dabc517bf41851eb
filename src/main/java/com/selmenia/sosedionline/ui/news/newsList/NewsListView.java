/*
 * Declares the callbacks NewsListPresenter makes on its screen: the loaded news list, comment
 * lists keyed by Long ids, and ids to mark as viewed, along with BaseView's progress methods.
 */
package com.selmenia.sosedionline.ui.news.newsList;

import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

interface NewsListView extends BaseView {
    void showNews(ArrayList<News> news);

    void showCommentCounts(HashMap<Long, ArrayList<NewsComment>> commentCounts);

    void markViewed(List<Long> ids);
}

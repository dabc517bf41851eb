package com.selmenia.sosedionline.ui.news;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter;

/**
 * Presenter of the news tab. The pages load their own data through their presenters, so this one
 * only holds the view between onCreateView and onDestroyView.
 */
public class NewsPresenter extends BasePresenter<NewsView> {

    private final AppRepository repository;

    /**
     * The repository comes in through the constructor. The inherited BasePresenter field is filled
     * by the members injector.
     */
    public NewsPresenter(AppRepository repository) {
        this.repository = repository;
    }
}

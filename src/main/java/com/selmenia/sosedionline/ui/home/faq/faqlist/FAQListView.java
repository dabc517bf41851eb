/*
 * Callback the presenter uses to hand loaded categories to the screen; FAQListFragment implements
 * it.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import com.selmenia.sosedionline.data.model.FAQCategory;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

interface FAQListView extends BaseView {
    void showCategories(List<FAQCategory> categories);
}

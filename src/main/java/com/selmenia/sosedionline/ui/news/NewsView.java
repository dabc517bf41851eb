package com.selmenia.sosedionline.ui.news;

import com.selmenia.sosedionline.ui.base.BaseView;

/**
 * The news tab needs only the common view calls.
 */
interface NewsView extends BaseView {
}

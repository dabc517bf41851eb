/*
 * Callbacks the presenter uses for a loaded list and a confirmed cancellation.
 */
package com.selmenia.sosedionline.ui.home.reception;

import com.selmenia.sosedionline.data.model.ReceptionModel;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;

interface ReceptionView extends BaseView {
    void showReceptions(ArrayList<ReceptionModel> data);

    void cancelReception(long id);
}

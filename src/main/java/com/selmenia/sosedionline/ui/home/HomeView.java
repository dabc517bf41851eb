/*
 * Callbacks that HomeFragment implements and hands to HomePresenter through attachView, covering
 * the receipt, the user, door results, the intercom list and lock state, the unread count and lock
 * errors.
 */
package com.selmenia.sosedionline.ui.home;

import com.selmenia.sosedionline.data.model.Intercom;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;

interface HomeView extends BaseView {

    void showReceipt(Receipt receipt);

    void showUser(User user);

    void showDoorResult(Boolean isError, int successMessage);

    void showIntercoms(ArrayList<Intercom> list);

    void hideIntercoms();

    void showLockDisabled();

    void setUnreadCount(int count);

    void showLockError(int message);

    void onCancelLockClick();
}

/*
 * Callbacks through which the presenter reports a loaded list, an empty result, and the outcome of
 * load and delete requests to the screen.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

import com.selmenia.sosedionline.data.model.Notification;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

interface PushNotificationsView extends BaseView {
    void showNotifications(List<Notification> notifications);
    void showEmptyState();
    void onDeleteSuccess();
    void onDeleteError();
    void onLoadError();
}

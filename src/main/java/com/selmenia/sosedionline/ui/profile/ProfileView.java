/*
 * Contract the profile screen implements for ProfilePresenter: the presenter calls these to render
 * the user, tenants and apartment, to report request results as string-resource messages, and to
 * open the edit and complaint dialogs.
 */
package com.selmenia.sosedionline.ui.profile;

import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

interface ProfileView extends BaseView {

    void showComplaintSent();

    void showPhoneVisible(boolean show);

    void navigateBack();

    void showUserName(long userId, String firstName, String lastName);

    void showChat(Chat chat);

    void confirmDeleteTenant(Tenant tenant);

    void showBlockedByMe(boolean blocked);

    /**
     * tenants is an empty list and info is null when no company is selected.
     */
    void showUserWithTenants(User user, List<Tenant> tenants, ApartmentInfo info);

    void hideProgress();

    void showPhoneDialog();

    void showTenantSettings(Tenant tenant);

    void showUser(User user);

    void showAvatar(String avatar);

    void showComplainDialog();

    void showProgress();

    void changeBlocked(boolean blocked);

    void showTenants(List<Tenant> tenants);

    void showAboutDialog();

    void showPhone(String phone);

    /**
     * messageRes is a string resource id such as R.string.there_was_an_error.
     */
    void showMessage(int messageRes);

    void showAbout(String about);

    void showStatusDialog();

    void showNameDialog();
}

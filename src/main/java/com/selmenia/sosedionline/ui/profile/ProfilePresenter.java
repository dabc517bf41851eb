/*
 * Presenter for the profile screen: the view calls its package-level methods, which start
 * repository requests through execute, executeWithProgress or direct RxJava chains, and small
 * on... callbacks turn each result into view calls. initView must run first, because it stores the
 * user that attachView requires and that blocking, complaints and chat loading read by id. Tenant
 * edits and deletions change the tenant list of CompanyHolder's selected company in place once the
 * server answers, so every reader of that holder sees the change. Loaded chats are also stored in
 * MessagesProvider.
 */
package com.selmenia.sosedionline.ui.profile;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.ComplaintType;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.data.model.TenantUpdateModel;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ProfilePresenter extends BasePresenter<ProfileView> {

    /**
     * Profile being shown; assigned only in initView and changed in place by applyBlocked.
     */
    private User user;

    /**
     * Holds the latest delete request; each deleteTenant call overwrites it.
     */
    private io.reactivex.disposables.Disposable deleteTenantSubscription;

    /**
     * Holds the latest permission update; each saveTenantPermissions call overwrites it.
     */
    private io.reactivex.disposables.Disposable tenantUpdateSubscription;

    public final AppRepository dataManager;

    private final MessagesProvider localDataManager;

    ProfilePresenter(AppRepository dataManager, MessagesProvider localDataManager) {
        this.dataManager = dataManager;
        this.localDataManager = localDataManager;
    }

    /**
     * Runs on the main thread because deleteTenant observes there; the response body is not read,
     * and the local list changes only after the server accepted the delete.
     */
    private void onTenantDeleted(long tenantId, JSONObject response) throws Exception {
        getView().showMessage(R.string.successfully_deleted);
        removeTenantById(tenantId);
    }

    /**
     * Copies the flags into the cached tenant only after the server accepted them, so the local
     * list never shows permissions that failed to save.
     */
    private void onTenantPermissionsSaved(long tenantId, boolean canMeter, boolean canReceipt,
                                          boolean canIntercom, boolean canCamera, boolean isOwner,
                                          JSONObject response) throws Exception {
        getView().showMessage(R.string.successfully_changed);
        updateTenant(tenantId, canMeter, canReceipt, canIntercom, canCamera, isOwner);
    }

    private void onComplaintSuccess(BaseModel model) {
        ifViewAttached(ProfileView::showComplaintSent);
    }

    /**
     * Stores the chat in MessagesProvider before the view opens it, so the local store already
     * holds it.
     */
    private void onChatLoaded(Chat chat) {
        localDataManager.addChat(chat);
        ifViewAttached(pv -> showChat(chat, pv));
    }

    private static void showChat(Chat chat, ProfileView pv) {
        pv.showChat(chat);
    }

    private void onUserLoaded(User user) {
        ifViewAttached(pv -> showAbout(user, pv));
    }

    private static void showAbout(User user, ProfileView pv) {
        pv.showAbout(user.about);
    }

    /**
     * The phone is saved only after the SMS code was verified; the model returned by the check is
     * ignored.
     */
    private void onCodeConfirmed(String phone, BaseModel model) {
        savePhone(phone);
    }

    private static void showAvatar(String avatar, ProfileView pv) {
        pv.showAvatar(avatar);
    }

    private void onBlockedUpdated(boolean blockedByMe, BaseModel model) {
        ifViewAttached(pv -> applyBlocked(blockedByMe, pv));
    }

    /**
     * Called only through ifViewAttached, so with no view attached neither the cached user nor the
     * view changes. Unblocking fetches the chat again and stores it locally; blocking instead
     * marks MessagesProvider's copy of the user as blocked.
     */
    private void applyBlocked(boolean blockedByMe, ProfileView pv) {
        user.blockedByMe = blockedByMe;
        pv.showBlockedByMe(blockedByMe);
        if (!blockedByMe) {
            execute(dataManager.getChat(user.id), localDataManager::addChat);
        } else {
            localDataManager.getUser(user.id).blockedByMe = true;
        }
    }

    /**
     * Updates every tenant whose id matches; if no tenant matches, the list is left as it is.
     */
    private void updateTenant(long tenantId, boolean canMeter, boolean canReceipt,
                              boolean canIntercom, boolean canCamera, boolean isOwner) {
        for (Tenant tenant : CompanyHolder.get.getSelectedCompany().tenants) {
            if (tenant.id == tenantId) {
                tenant.canReceipt = canReceipt;
                tenant.canMeter = canMeter;
                tenant.canIntercom = canIntercom;
                tenant.canCamera = canCamera;
                tenant.isOwner = isOwner;
            }
        }
    }

    private void onPhoneLoaded(User user) {
        ifViewAttached(pv -> showPhone(user, pv));
    }

    private static void showPhone(User user, ProfileView pv) {
        pv.showPhone(user.phone);
    }

    private static void changeBlocked(boolean blocked, ProfileView pv) {
        pv.changeBlocked(blocked);
    }

    /**
     * Counts the tenants before the first one with the id. For ids 5, 9, 12 and tenantId 9 the
     * loop stops at index 1, so the second entry is removed and the shortened list is sent to the
     * view.
     */
    private void removeTenantById(long tenantId) {
        int index = 0;
        for (Tenant tenant : CompanyHolder.get.getSelectedCompany().tenants) {
            if (tenant.id == tenantId) {
                break;
            }
            index++;
        }
        CompanyHolder.get.getSelectedCompany().tenants.remove(index);
        getView().showTenants(CompanyHolder.get.getSelectedCompany().tenants);
    }

    private void onTenantUpdateError(Throwable error) throws Exception {
        getView().showMessage(R.string.there_was_an_error);
    }

    private void onPhoneHideLoaded(User user) {
        ifViewAttached(pv -> showPhoneVisible(user, pv));
    }

    private static void showPhoneVisible(User user, ProfileView pv) {
        // The view expects visible while the user stores phoneHide, so the flag is inverted:
        // phoneHide true shows the phone as hidden.
        pv.showPhoneVisible(!user.phoneHide);
    }

    private void onError(Throwable error) throws Exception {
        getView().showMessage(R.string.there_was_an_error);
    }

    private void onUserNameLoaded(User user) {
        ifViewAttached(pv -> showUserName(user, pv));
    }

    private static void showUserName(User user, ProfileView pv) {
        pv.showUserName(user.id, user.firstName, user.lastName);
    }

    /**
     * Sends the confirmed phone to the server and displays the phone from the user it returns.
     */
    private void savePhone(String phone) {
        execute(dataManager.updatePhone(phone), this::onPhoneLoaded);
    }

    /**
     * Instance overload used as the method reference in uploadAvatar; the call is qualified to
     * reach the static overload of the same name.
     */
    private void showAvatar(String avatar) {
        ifViewAttached(pv -> ProfilePresenter.showAvatar(avatar, pv));
    }

    /**
     * On success the tenant is removed from the selected company's list and the view is refreshed;
     * any error shows the generic error message.
     */
    void deleteTenant(long id) {
        // Runs the request on the io scheduler and delivers the result on the main thread before
        // the view is touched.
        deleteTenantSubscription = dataManager
                .deleteTenant(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<JSONObject>) response -> onTenantDeleted(id, response), this::onError);
    }

    /**
     * The cast fixes the lambda's type as RxJava's Consumer, whose accept may throw, which the
     * callback's throws clause needs.
     */
    void saveTenantPermissions(long tenantId, boolean canMeter, boolean canReceipt, boolean canIntercom,
                               boolean canCamera, boolean isOwner) {
        // TenantUpdateModel takes canReceipt before canMeter, the reverse of this method's
        // parameter order.
        TenantUpdateModel updateModel = new TenantUpdateModel(canReceipt, canMeter, canIntercom, canCamera, isOwner);
        tenantUpdateSubscription = dataManager.updateTenant(updateModel, tenantId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<JSONObject>) response -> onTenantPermissionsSaved(tenantId, canMeter, canReceipt,
                                canIntercom, canCamera, isOwner, response),
                        this::onTenantUpdateError);
    }

    /**
     * Rejects a view until a user is set, so initView, which sets the user before attaching, is
     * the path to use.
     */
    @Deprecated
    @Override
    public void attachView(ProfileView view) {
        if (user == null) {
            throw new IllegalArgumentException("User can't be null");
        }
        super.attachView(view);
    }

    /**
     * Returns an empty list when no company is selected; otherwise it returns the holder's own
     * list, which the tenant callbacks change in place.
     */
    private List<Tenant> getTenants() {
        Subscription selectedCompany = CompanyHolder.get.getSelectedCompany();
        return selectedCompany != null ? selectedCompany.tenants : new ArrayList<>();
    }

    /**
     * Returns null when no company is selected, so the view has to accept a null ApartmentInfo.
     */
    private ApartmentInfo buildApartmentInfo() {
        Subscription selectedCompany = CompanyHolder.get.getSelectedCompany();
        return selectedCompany != null ? new ApartmentInfo(selectedCompany.porchNumber,
                selectedCompany.apartmentNumber, selectedCompany.owner) : null;
    }

    void editTenant(Tenant tenant) {
        getView().showTenantSettings(tenant);
    }

    void initView(ProfileView view, User user, boolean showTenants) {
        this.user = user;
        // Must follow the user assignment, or the check in attachView throws.
        attachView(view);
        if (showTenants) {
            view.showUserWithTenants(user, getTenants(), buildApartmentInfo());
        } else {
            view.showUser(user);
        }
    }

    void uploadAvatar(File file) {
        // The upload result is handed to the view as the avatar.
        execute(dataManager.uploadAvatar(file), this::showAvatar);
    }

    /**
     * Shows progress while the name is saved; the returned user's id and names are passed to the
     * view.
     */
    void updateName(String firstName, String lastName) {
        executeWithProgress(dataManager.updateName(firstName, lastName),
                this::onUserNameLoaded, true);
    }

    /**
     * Does nothing when showTenants is false; unlike initView it never falls back to showUser.
     */
    void showUserWithTenants(boolean showTenants) {
        if (showTenants) {
            ProfileView pv = getView();
            pv.showUserWithTenants(user, getTenants(), buildApartmentInfo());
        }
    }

    void navigateBack() {
        ifViewAttached(ProfileView::navigateBack);
    }

    void confirmDeleteTenant(Tenant tenant) {
        getView().confirmDeleteTenant(tenant);
    }

    /**
     * Sent on the io scheduler with no callbacks and kept in compositeDisposable; nothing about
     * the result reaches the view.
     */
    void requestCode(String phone) {
        compositeDisposable.add(dataManager.requestCode(phone)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }

    /**
     * A second request, the phone update, runs only when verification succeeds.
     */
    void confirmPhone(String phone, String code) {
        execute(dataManager.verifySmsCode(phone, code),
                response -> onCodeConfirmed(phone, response));
    }

    void setPhoneHidden(boolean hidden) {
        execute(dataManager.updatePhoneHide(hidden), this::onPhoneHideLoaded);
    }

    void updateAbout(String about) {
        execute(dataManager.updateAbout(about), this::onUserLoaded);
    }

    /**
     * Reads user.id, so initView must have run; the cached flag changes only when the request
     * succeeds.
     */
    void setBlockedByMe(boolean blocked) {
        execute(dataManager.setUserBlocked(blocked, user.id),
                response -> onBlockedUpdated(blocked, response));
    }

    void sendComplaint(String text) {
        execute(dataManager.sendComplaint(text, ComplaintType.USER, user.id), this::onComplaintSuccess);
    }

    void openStatusDialog() {
        ifViewAttached(ProfileView::showStatusDialog);
    }

    void loadChat() {
        execute(dataManager.getChat(user.id), this::onChatLoaded);
    }

    void openNameDialog() {
        ifViewAttached(ProfileView::showNameDialog);
    }

    void openPhoneDialog() {
        ifViewAttached(ProfileView::showPhoneDialog);
    }

    void openAboutDialog() {
        ifViewAttached(ProfileView::showAboutDialog);
    }

    void openComplainDialog() {
        ifViewAttached(ProfileView::showComplainDialog);
    }

    /**
     * Passes the opposite of the current flag to the view (false becomes true) and sends no
     * request, so user.blockedByMe stays unchanged until setBlockedByMe succeeds.
     */
    void toggleBlocked() {
        final boolean blocked = !user.blockedByMe;
        ifViewAttached(pv -> changeBlocked(blocked, pv));
    }
}

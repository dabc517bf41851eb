/*
 * Wraps the remote API and the preference store behind one class, so callers get RxJava Singles
 * and Observables for user, ticket, chat, news, meter, payment and subscription operations. Most
 * methods forward to the API, reading the selected company from CompanyHolder when a company id is
 * needed. Login and the profile calls cache the returned user in the preference store and push it
 * to userSubject. Several of them turn failures into a User or TicketPhoto that carries an
 * errorCode instead of signalling an error. News counts are published through two static
 * BehaviorSubjects, and loading subscriptions also picks the selected company and stores it.
 */
package com.selmenia.sosedionline.data;

import android.text.TextUtils;

import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.api.ApiService;
import com.selmenia.sosedionline.data.model.ActionAgreeTicket;
import com.selmenia.sosedionline.data.model.ActionPaidService;
import com.selmenia.sosedionline.data.model.AddReceptionModel;
import com.selmenia.sosedionline.data.model.AppReviewStatistic;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.Camera;
import com.selmenia.sosedionline.data.model.ChangeStatusModel;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.ClientMeterHistory;
import com.selmenia.sosedionline.data.model.Company;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.ComplaintType;
import com.selmenia.sosedionline.data.model.CountingDevice;
import com.selmenia.sosedionline.data.model.CountingDevicesResponse;
import com.selmenia.sosedionline.data.model.Country;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.data.model.FAQCategory;
import com.selmenia.sosedionline.data.model.Intercom;
import com.selmenia.sosedionline.data.model.MeterInterval;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.Notification;
import com.selmenia.sosedionline.data.model.Offer;
import com.selmenia.sosedionline.data.model.PaidService;
import com.selmenia.sosedionline.data.model.Payment;
import com.selmenia.sosedionline.data.model.RateTicketObject;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.data.model.ReceptionModel;
import com.selmenia.sosedionline.data.model.ReceptionThemeModel;
import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.data.model.RegistrationCodeVerification;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.ShowNotifyResponse;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.TenantUpdateModel;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.TicketPhoto;
import com.selmenia.sosedionline.data.model.UrlResponse;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.data.model.ViewNewsRequest;
import com.selmenia.sosedionline.utils.MiscUtils;
import com.selmenia.sosedionline.utils.ProgressRequestBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Single entry point to communicate with other layers of the application
 */
public class AppRepository {

    /**
     * Source of every network call in this class; it is set once in the constructor.
     */
    private final ApiService remoteApi;
    /**
     * Holds the cached user, the auth token and the saved company id that the methods below read
     * and write.
     */
    private final PreferencesStore localStorage;

    /**
     * Static, so every instance shares it. As a BehaviorSubject it replays to new subscribers the
     * last count of status-1 items in the company news list. Only countNewsStatuses sets it.
     */
    public static final io.reactivex.subjects.BehaviorSubject<Integer> unreadNewsCount = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Shared last count of polls with status 1 or 2. countNewsStatuses sets it right after
     * unreadNewsCount.
     */
    public static final io.reactivex.subjects.BehaviorSubject<Integer> activeNewsCount = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * A PublishSubject gives subscribers only the values emitted after they subscribe. Nothing in
     * this class emits on this subject or on the next three.
     */
    public final io.reactivex.subjects.PublishSubject<Integer> countSubject = io.reactivex.subjects.PublishSubject.create();

    public final io.reactivex.subjects.PublishSubject<String> textSubject = io.reactivex.subjects.PublishSubject.create();

    public final io.reactivex.subjects.PublishSubject<Boolean> flagSubject = io.reactivex.subjects.PublishSubject.create();

    public final io.reactivex.subjects.PublishSubject<Boolean> stateSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Receives each user passed to cacheUser, so subscribers see the profile returned by login,
     * profile edits, settings changes and avatar uploads.
     */
    public final io.reactivex.subjects.PublishSubject<User> userSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * API:USER
     */

    public Single<User> getCurrentUser() {
        // Fetches the profile and, on success, caches it and emits it on userSubject. Errors pass
        // through unchanged here, unlike in login.
        return remoteApi.getCurrentUser()
                .doOnSuccess(this::cacheUser);
    }

    /**
     * Sends the names, phone, phone visibility and email together, so a caller can change one
     * field on the cached user and resend the rest as they are. Success is cached. Any error
     * becomes a User with errorCode set by toErrorUser, so subscribers get onSuccess either way.
     */
    private Single<User> saveUser(User user) {
        return remoteApi.updateProfile(
                user.firstName,
                user.lastName,
                user.patronymic,
                user.phone,
                user.phoneHide,
                user.email)
                .doOnSuccess(this::cacheUser)
                .onErrorResumeNext(this::toErrorUser);
    }

    /**
     * Turns a failure into a User that carries the HTTP status, e.g. 401 when e is an
     * HttpException with that code. If e is not an HttpException, the cast throws and the code
     * falls back to 404. errorDetail is always the same fixed message, whatever the status.
     */
    private Single<User> toErrorUser(Throwable e) {
        User user = new User();
        try {
            user.errorCode = ((HttpException) e).response().code();
        } catch (Exception i) {
            user.errorCode = 404;
        }
        user.errorDetail = "Недопустимые имя пользователя или пароль.";
        return Single.just(user);
    }

    public Single<User> updateName(String firstName, String lastName) {
        // Starts from the cached user, so the unchanged profile fields are sent back along with
        // the new names.
        User user = localStorage.getUser();
        user.firstName = firstName;
        user.lastName = lastName;
        return saveUser(user);
    }

    public Single<User> updatePhone(String phone) {
        User user = localStorage.getUser();
        user.phone = phone;
        return saveUser(user);
    }

    public Single<User> updatePhoneHide(boolean phoneHide) {
        User user = localStorage.getUser();
        user.phoneHide = phoneHide;
        return saveUser(user);
    }

    public Single<BaseModel> verifySmsCode(String phone, String code) {
        return remoteApi.verifySmsCode(phone, code);
    }

    public Single<BaseModel> resetPassword(String phone) {
        return remoteApi.requestPasswordReset(phone);
    }

    public Single<String> uploadAvatar(File file) {
        // If the file does not exist, avatarPart stays null and the API is still called with a
        // null part.
        MultipartBody.Part avatarPart = null;
        if (file.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            avatarPart = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        }
        // The result is mapped through getAvatar of the returned user; after an error, that is the
        // fallback User from toErrorUser. doFinally deletes the local file after success, error or
        // disposal.
        return remoteApi.updateProfilePhoto(avatarPart)
                .doOnSuccess(this::cacheUser)
                .onErrorResumeNext(this::toErrorUser)
                .map(User::getAvatar)
                .doFinally((Action) file::delete);
    }

    public Observable<ArrayList<Intercom>> getIntercoms() {
        // Uses 0 as the company id when no company is selected. A selected company with
        // companyItem 12 requests intercoms for 12. getPolls and getSelectedCompanyNews use the
        // same fallback.
        long companyId = CompanyHolder.get.getSelectedCompany() != null ?
                CompanyHolder.get.getSelectedCompany().companyItem : 0;
        return remoteApi.getIntercoms(companyId);
    }

    public Single<List<Receipt>> getReceipts(Integer status) {
        // Takes the id from getSelectedCompanyId rather than companyItem. The status filter is
        // passed through as given and may be null.
        return remoteApi
                .getReceipts(CompanyHolder.get.getSelectedCompanyId(), status);
    }

    public Single<Receipt> getLastReceipt() {
        return remoteApi
                .getCurrentReceipt(CompanyHolder.get.getSelectedCompanyId());
    }

    public Single<UrlResponse> getTicketPaymentUrl(long ticketId) {
        return remoteApi.payTicket(ticketId);
    }

    public Single<JSONObject> cancelReception(long receptionId) {
        return remoteApi.cancelReception(receptionId);
    }

    public Single<List<Payment>> getPayments(Integer status) {
        return remoteApi
                .getPaidReceipts(CompanyHolder.get.getSelectedCompanyId(), status);
    }

    public Single<UrlResponse> createPaymentUrl(int subscriptionId, double sum) {
        return remoteApi.payReceipt(subscriptionId, sum);
    }

    public Single<BaseModel> openIntercom(long intercomId) {
        return remoteApi.openIntercom(intercomId);
    }

    public Observable<ArrayList<News>> getPolls() {
        long companyId = CompanyHolder.get.getSelectedCompany() != null ?
                CompanyHolder.get.getSelectedCompany().companyItem : 0;
        return remoteApi.getAddressPolls(companyId);
    }

    public Observable<ArrayList<News>> getSelectedCompanyNews() {
        long companyId = CompanyHolder.get.getSelectedCompany() != null ?
                CompanyHolder.get.getSelectedCompany().companyItem : 0;
        return remoteApi.getAddressNews(companyId);
    }

    public Observable<Integer> getNewsCount() {
        // zip pairs the first emission of the news list with the first emission of the polls list
        // and emits one total for each pair. If either source errors, the count errors too.
        return Observable.zip
                (getSelectedCompanyNews(), getPolls(),
                (l1, l2) -> countNewsStatuses(l1, l2));
    }

    // Counts news by status in both lists, publishes each count and returns their sum.
    private static Integer countNewsStatuses(ArrayList list1, ArrayList list2) throws Exception {
        int selectedCount = 0;
        int ownCount = 0;
        for (int i = 0; i < list1.size(); i++) {
            News news = (News) list1.get(i);
            // In the company news list, only status 1 counts.
            selectedCount += news.status == 1 ? 1 : 0;
        }
        // Published before the poll loop runs, so unreadNewsCount is already updated if reading
        // the polls throws.
        unreadNewsCount.onNext(selectedCount);
        for (int i = 0; i < list2.size(); i++) {
            News news = (News) list2.get(i);
            // Polls count when their status is 1 or 2. Example: news statuses [1,0,1] give 2, poll
            // statuses [2,1,3] give 2, and 4 is returned.
            ownCount += news.status == 1 || news.status == 2 ? 1 : 0;
        }
        activeNewsCount.onNext(ownCount);
        return selectedCount + ownCount;
    }

    public Single<ArrayList<String>> getReceptionTimes(long themeId, int officeId, String date) {
        return remoteApi.getReceptionThemeTimes(themeId, officeId, date);
    }

    public Single<BaseModel> markAllPushItemsRead() {
        return remoteApi.markAllPushItemsRead();
    }

    public Observable<BaseModel> deleteByIds(ArrayList<Long> idList) {
        // An empty list returns one empty BaseModel without calling the API, so subscribers still
        // receive an item.
        if (idList.size() == 0) {
            return Observable.just(new BaseModel());
        }
        // flatMap issues one delete per id and merges the results, which may arrive in any order;
        // three ids emit three BaseModels.
        return Observable.fromIterable(idList)
                .flatMap(remoteApi::deletePushItem);
    }

    /**
     * Wraps a model in a Single so unregisterPushToken can flatten its result through flatMap.
     */
    private static SingleSource asSingle(BaseModel model) throws Exception {
        return Single.just(model);
    }

    public Observable<ArrayList<ReceptionModel>> getReceptions(long page) {
        return remoteApi.getReceptions(page);
    }

    public Observable<ClientMeterHistory> submitMeterValue(long meterId, String meterNumber, String value) {
        return remoteApi.submitMeterValue(meterId, meterNumber, value);
    }

    public Observable<BaseModel> deleteMeterInterval(long id) {
        return remoteApi.deleteMeterInterval(id);
    }

    public Single<Ticket> agreeTicket(long id, long code, boolean includePaid, Float estimatedCost) {
        // Builds the action from the confirmation code, the fixed action name "agree", the
        // estimated cost (which may be null) and the flag for including paid services.
        return remoteApi.agreeToTicket(id, new ActionAgreeTicket(code, "agree", estimatedCost, includePaid));
    }

    public Single<Ticket> createTicket(long serviceId, String comment, String paidServices, Boolean cashPayment, Float cashSum) {
        Subscription selectedCompany = CompanyHolder.get.getSelectedCompany();
        // The new ticket gets the selected subscription's id, not its companyItem.
        return remoteApi.createTicket(serviceId, selectedCompany.id, comment, paidServices, cashPayment, cashSum);
    }

    public Single<Ticket> rateTicket(long ticket, boolean isUseful, String critique) {
        return remoteApi.rateTicket(ticket, new RateTicketObject(isUseful, critique));
    }

    public Single<Ticket> disagreeTicket(long id, long code) {
        return remoteApi.disagreeToTicket(id, new ActionPaidService(code, "disagree"));
    }

    public Single<ReceptionModel> addReception(AddReceptionModel addReceptionModel) {
        return remoteApi.addReception(addReceptionModel);
    }

    public Single<BaseModel> sendReviewStatistic(AppReviewStatistic statistic) {
        return remoteApi.sendAppRating(statistic);
    }

    public Single<JSONObject> changeStatus(ChangeStatusModel statusModel, long subscriberId) {
        return remoteApi.changeSubscriptionStatus(statusModel, subscriberId);
    }

    public Single<JSONObject> updateTenant(TenantUpdateModel tenantUpdateModel, long subscriberId) {
        return remoteApi.updateTenant(tenantUpdateModel, subscriberId);
    }

    public Observable<Response<List<Country>>> getCountries() {
        return remoteApi.getCountries();
    }


    public Single<List<User>> getUsers() {
        return remoteApi.getUsers();
    }

    public Single<User> getUserById(long userId) {
        return remoteApi.getProfile(userId);
    }

    public Single<Chat> getChat(long userId) {
        return remoteApi.createChat(userId);
    }

    public Single<List<Ticket>> getTickets() {
        return remoteApi.getTickets();
    }

    public Single<Ticket> getTicket(long id) {
        return remoteApi.getTicket(id);
    }

    public Single<Ticket> cancelTicket(long ticketId) {
        return remoteApi.cancelTicket(ticketId);
    }

    /**
     * Replaces the ticket's photo list with the upload results and returns the same, mutated
     * ticket.
     */
    private static Ticket attachPhotos(Ticket ticket, List photos) throws Exception {
        ticket.photos = photos;
        return ticket;
    }

    public Single<Ticket> createTicketWithPhotos(Ticket ticket, List<File> photos) {
        // Uploads each file for a ticket that already exists and attaches the results to that
        // ticket. Failed single uploads do not fail the Single, because uploadTicketPhoto replaces
        // each error with a TicketPhoto that carries an errorCode.
        return uploadTicketPhotos(ticket.id, photos)
                .map((uploadedPhotos) ->
                        attachPhotos(ticket, uploadedPhotos))
                .doFinally(() -> deleteFiles(photos));
    }

    private static void deleteFiles(List photos) throws Exception {
        // The raw list is cast back to files, so every element must be a File or the loop throws
        // ClassCastException.
        for (File photo : (List<File>) photos) {
            photo.delete();
        }
    }

    private Single<List<TicketPhoto>> uploadTicketPhotos(long ticketId, List<File> photos) {
        // flatMap starts the uploads without waiting for one another and merges their results, so
        // the collected list follows completion order, not the order of photos. An empty photo
        // list yields an empty list.
        return Observable
                .fromIterable(photos)
                .flatMap(photo -> uploadPhoto(ticketId, photo))
                .toList();
    }

    /**
     * Returns a raw ObservableSource so that it fits the flatMap lambda in uploadTicketPhotos.
     */
    private ObservableSource uploadPhoto(long ticketId, File photo) throws Exception {
        return uploadTicketPhoto(ticketId, photo);
    }

    private Observable<TicketPhoto> uploadTicketPhoto(long ticketId, File photo) {
        MultipartBody.Part photoPart = null;
        MultipartBody.Part ticketPart = null;
        // For a missing file both parts stay null, and the upload call still runs with them.
        if (photo.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
            photoPart = MultipartBody.Part.createFormData("image", photo.getName(), requestFile);
            // The ticket id goes as a text form field; 42 becomes "42".
            ticketPart = MultipartBody.Part.createFormData("ticket", ticketId + "");
        }
        return remoteApi.uploadTicketPhoto(photoPart, ticketPart)
                .onErrorResumeNext(AppRepository::toPhotoError);
    }

    /**
     * Extracts the status the same way as toErrorUser: the HTTP code when e is an HttpException,
     * otherwise 404. The result is wrapped in a single-item Observable.
     */
    private static ObservableSource toPhotoError(Throwable e) throws Exception {
        TicketPhoto photo = new TicketPhoto();
        try {
            photo.errorCode = ((HttpException) e).response().code();
        } catch (Exception i) {
            photo.errorCode = 404;
        }
        return Observable.just(photo);
    }

    /**
     * Changes only the about text. saveSettings resends the cached address, apartment number and
     * notification flags with it.
     */
    public Single<User> updateAbout(String about) {
        User user = localStorage.getUser();
        user.about = about;
        return saveSettings(user);
    }

    public Single<User> updatePrivacy(boolean isChatNotifyEnabled, boolean isIntercomNotifyEnabled, boolean isIntercomCallEnabled) {
        // Sends the three flags directly and caches the returned user. Unlike saveSettings, it
        // does not convert errors.
        return remoteApi
                .updateNotificationSettings(isChatNotifyEnabled, isIntercomNotifyEnabled, isIntercomCallEnabled)
                .doOnSuccess(this::cacheUser);
    }

    /**
     * When the user has no settings object, each notification flag is sent as null instead of
     * throwing. Success is cached, and errors become an errorCode User, as in saveUser.
     */
    private Single<User> saveSettings(User user) {
        User.UserSettings settings = user.settings;
        return remoteApi.updateProfileSettings(
                user.about,
                user.address,
                user.aptNumber,
                settings != null ? settings.isChatNotifyEnabled : null,
                settings != null ? settings.isMessageNotifyEnabled : null,
                settings != null ? settings.isMeterNotifyEnabled : null,
                settings != null ? settings.isPromoNotifyEnabled : null,
                settings != null ? settings.isShowIntercomNotify : null,
                settings != null ? settings.isShowIntercomCall : null)
                .doOnSuccess(this::cacheUser)
                .onErrorResumeNext(this::toErrorUser);
    }

    public Single<ArrayList<Subscription>> loadSubscriptions() {
        // Each successful load replaces the subscriptions in CompanyHolder and selects a company
        // again.
        return remoteApi.getSubscriptions()
                .doOnSuccess(this::storeSubscriptions);
    }

    /**
     * Stores the list, then, if it is not empty, keeps the subscription that
     * MiscUtils.findSubscription returns for the saved company id. If the saved id is empty or has
     * no match, it picks the first entry. The choice is set in CompanyHolder and written back to
     * preferences so that the next load finds it. An empty list leaves the previous selection
     * untouched.
     */
    private void storeSubscriptions(ArrayList subscriptions) throws Exception {
        CompanyHolder.get.setSubscriptions(subscriptions);
        if (CompanyHolder.get.getSubscriptions().size() > 0) {
            String savedCompanyId = getLocalStorage().getCompany();
            Subscription subscription = MiscUtils.findSubscription(subscriptions, savedCompanyId);
            if (savedCompanyId.isEmpty() || subscription == null) {
                subscription = CompanyHolder.get.getSubscriptions().get(0);
            }
            CompanyHolder.get.setSelectedCompany(subscription);
            localStorage.setCompany(subscription);
        }
    }

    public Observable<ArrayList<MeterInterval>> getMeterIntervals() {
        return remoteApi.getMeterIntervals();
    }

    public Single<BaseModel> sendComplaint(String text, ComplaintType title, long subscriberItem) {
        return remoteApi.sendComplaint(text, title, subscriberItem);
    }

    public Single<BaseModel> setUserBlocked(boolean blocked, long userId) {
        return remoteApi.setUserBlocked(blocked, userId);
    }

    public Observable<ArrayList<ReceptionThemeModel>> getReceptionThemes() {
        return remoteApi.getReceptionThemes();
    }

    public Observable<CountingDevice> updateCountingDevice(long id, String serial, String docNumber, String calibrationDate) {
        // If the API completes without an item, an empty CountingDevice is emitted instead.
        return remoteApi.updateCountingDevice(id, serial, docNumber, calibrationDate).defaultIfEmpty(new CountingDevice());
    }

    public Single<BaseModel> unregisterPushToken(String token) {
        // subscribeOn runs the request on the io scheduler. Any error is replaced by an empty
        // BaseModel, so callers always get success.
        return remoteApi.unregisterPushToken(token)
                .flatMap(AppRepository::asSingle)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(new BaseModel());
    }

    public Observable<ArrayList<ShortMessage>> getMessagesFor(long ticketId) {
        // If the source completes with no item, subscribers get an empty list. The other
        // defaultIfEmpty calls below follow the same rule.
        return remoteApi.getAllTicketMessages(ticketId).defaultIfEmpty(new ArrayList<>());
    }

    public Observable<ArrayList<ShortMessage>> getOlderTicketMessages(long ticketId, long lastMessageId) {
        return remoteApi.getTicketMessages(ticketId, lastMessageId).defaultIfEmpty(new ArrayList<>());
    }

    public Observable<ArrayList<ShortMessage>> getMessages(long chatId, long messageId) {
        return remoteApi.getChatMessages(chatId, messageId).defaultIfEmpty(new ArrayList<>());
    }

    public Observable<Response<Offer>> getOffer(final int companyId) {
        return remoteApi.getOffers(companyId);
    }

    public Observable<Chat> deleteChat(long chatId) {
        return remoteApi.deleteChat(chatId);
    }

    public Observable<ArrayList<Chat>> getChats(long page) {
        return remoteApi.getChats(page).defaultIfEmpty(new ArrayList<>());
    }

    public Observable<Camera> getCamera(long cameraId, String date) {
        // A non-null date fetches getCameraRecords for that date; a null date fetches the camera
        // itself.
        if (date != null) {
            return remoteApi.getCameraRecords(cameraId, date);
        }
        return remoteApi.getCamera(cameraId);
    }

    public Observable<NewsComment> sendComment(long id, String comment) {
        return remoteApi.addNewsComment(id, comment);
    }

    public Observable<ShortMessage> editChatMessage(long messageId, long chatId, String text) {
        return remoteApi.editChatPost(messageId, chatId, text);
    }

    public Observable<ShortMessage> editTicketMessage(long messageId, long ticketId, String text) {
        return remoteApi.editTicketMessage(messageId, ticketId, text);
    }

    public Observable<Company> subscribeToAddress(long addressId, String regCode, String apartmentNumber) {
        // A null or empty regCode selects the apartment subscription call. Otherwise the regCode
        // is sent along with the request.
        if (TextUtils.isEmpty(regCode)) {
            return remoteApi.subscribeWithApartment(addressId, apartmentNumber);
        }
        return remoteApi.subscribeToCompany(addressId, regCode, apartmentNumber);
    }

    public Observable<Response<List<RegistrationAddress>>> searchAddresses(final String query) {
        return remoteApi.getAddresses(query);
    }

    public Observable<ShowNotifyResponse> setNotifyEnabled(long chatId, boolean enabled) {
        return remoteApi.setChatNotify(chatId, enabled);
    }

    /**
     * ticketId holds the ticket id when isTicket is true and the chat id otherwise. replyId is
     * sent only on the chat path; the ticket call does not receive it.
     */
    public Observable<ShortMessage> sendMessageWithAttachment(long ticketId, boolean isTicket, String sendId, String text, File file, ProgressRequestBody.ProgressListener listener, Long replyId) {
        MultipartBody.Part filePart = null;
        // An empty or null text sends no text part at all.
        RequestBody textBody = !TextUtils.isEmpty(text) ? RequestBody.create(MediaType.parse("text/plain"), text) : null;
        RequestBody replyIdBodyPart = null;
        if (replyId != null) {
            replyIdBodyPart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(replyId));
        }
        // The sendId is always sent as a part, even when a file is attached.
        RequestBody sendIdBody = RequestBody.create(MediaType.parse("text/plain"), sendId);
        if (file != null) {
            // Wraps the file in a ProgressRequestBody so that listener hears about progress while
            // the part is written.
            ProgressRequestBody requestBody = new ProgressRequestBody(file, "multipart/form-data");
            requestBody.setProgressListener(listener);
            filePart = MultipartBody.Part.createFormData("attachment", file.getName(), requestBody);
        }
        return isTicket ?
                remoteApi.sendTicketMessage(ticketId, sendIdBody, textBody, filePart) :
                remoteApi.sendChatMessage(ticketId, sendIdBody, textBody, filePart, replyIdBodyPart);
    }

    public Observable<ShowNotifyResponse> setTicketNotify(long id, boolean isEnabled) {
        return remoteApi.setTicketNotify(id, isEnabled);
    }

    public Observable<Response<RegistrationCodeVerification>> verifyRegistrationCode(String code, long selectedAddressId) {
        return remoteApi.verifyAddress(code, selectedAddressId);
    }

    public Single<List<FAQCategory>> getFaqCategories() {
        return remoteApi.getFaqCategories();
    }

    public Single<FAQ> getFaq(long id) {
        return remoteApi.getFaq(id);
    }

    public Observable<BaseModel> changePassword(String oldPassword, String newPassword, String newPasswordConfirm) {
        return remoteApi.changePassword(oldPassword, newPassword, newPasswordConfirm);
    }

    public Observable<List<CountingDevicesResponse>> getCountingDevices() {
        return remoteApi.getMeters().defaultIfEmpty(new ArrayList<>());
    }

    public Observable<List<PaidService>> getPaidServices(int serviceId) {
        return remoteApi.getPaidServices(serviceId);
    }

    public Observable<List<NewsComment>> getComments(long newsId) {
        return remoteApi.getNewsCommentList(newsId);
    }

    public Observable<ShortMessage> deleteChatMessage(long messageId, long chatId) {
        return remoteApi.deleteChatPost(messageId, chatId);
    }

    public Observable<BaseModel> updateMeterInterval(long id, String startTime) {
        return remoteApi.updateMeterInterval(id, startTime);
    }

    public Observable<BaseModel> createMeterInterval(String startTime) {
        return remoteApi.createMeterInterval(startTime);
    }

    public Observable<Response<BaseModel>> requestCode(String phoneNumber) {
        return remoteApi.sendSmsCode(phoneNumber);
    }

    public Observable<Response<BaseModel>> likeNews(int newsId) {
        return remoteApi.likeNews(newsId);
    }

    public Single<BaseModel> markPushItemRead(int notificationId) {
        return remoteApi.markPushItemRead(notificationId);
    }

    public Observable<BaseModel> registerPushToken(String token) {
        // If registration completes with no item, an empty BaseModel is emitted.
        return remoteApi.registerPushToken(token).defaultIfEmpty(new BaseModel());
    }

    public Observable<List<ShortMessage>> getChatMessages(long chatId) {
        return remoteApi.getChatPosts(chatId).defaultIfEmpty(new ArrayList<>());
    }

    public Observable<ShortMessage> deleteMessage(long id, long ticketId) {
        return remoteApi.deleteTicketMessage(id, ticketId);
    }

    public Observable<Response<NewsComment>> deleteNewsComment(final long id) {
        return remoteApi.deleteNewsComment(id);
    }

    public Observable<List<Notification>> getNotifications() {
        return remoteApi.getPushItems();
    }

    public Observable<List<NewsComment>> getNewsComments(long id, long page) {
        return remoteApi.getNewsComments(id, page);
    }

    public Observable<News> createQuestionVote(long answerId) {
        return remoteApi.createQuestionVote(answerId);
    }

    public Observable<News> retractPollVote(long pollId) {
        // Sends the poll id to createQuizVote and returns the resulting news item.
        return remoteApi.createQuizVote(pollId);
    }

    public Observable<News> getNews(long newsId) {
        return remoteApi.getNews(newsId);
    }

    public Observable<ArrayList<Camera>> getCameras(long id) {
        return remoteApi.getCameras(id);
    }

    public Observable<Response<BaseModel>> markNewsViewed(List<Long> newsIds) {
        ViewNewsRequest newsRequest = new ViewNewsRequest();
        // Serializes the ids as a JSON array string: [3, 7] becomes "[3,7]", and an empty list
        // sends "[]".
        JSONArray ids = new JSONArray();
        for (int i = 0; i < newsIds.size(); i++) {
            ids.put(newsIds.get(i));
        }
        newsRequest.newsList = ids.toString();
        return remoteApi.markNewsViewed(newsRequest);
    }

    public Single<JSONObject> deleteTenant(long tenantId) {
        return remoteApi.deleteTenant(tenantId);
    }

    public Observable<ShortMessage> forwardMessages
            (List<ShortMessage> shortMessages, List<User> selectedUsers) {
        // Collects the user ids and the message ids in list order and sends both lists in one
        // request.
        List<Long> messageIds = new ArrayList<>();
        List<Long> userIds = new ArrayList<>();
        for (User user : selectedUsers) {
            userIds.add(user.id);
        }
        for (ShortMessage message : shortMessages) {
            messageIds.add(message.id);
        }
        return remoteApi.copyChatPosts(userIds, messageIds);
    }

    public PreferencesStore getLocalStorage() {
        return localStorage;
    }

    /**
     * Success hook for login, getCurrentUser and the profile and settings updates. It persists the
     * user and then notifies userSubject.
     */
    private void cacheUser(User user) {
        localStorage.setUser(user);
        userSubject.onNext(user);
    }

    /**
     * Clears the stored token so a failed login leaves no credentials set. The error itself is not
     * examined.
     */
    private void clearSession(Throwable e) throws Exception {
        localStorage.setToken(null);
    }

    public Single<User> login(String user, String pass) {
        // A blank user name or password returns an empty User at once, without touching the stored
        // token or the network.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
            return Single.just(new User());
        }

        // The Basic credentials are stored before the request is made and replace any previous
        // token.
        localStorage.setToken(Credentials.basic(user, pass));

        // On success the user is cached. On error the token is cleared first, and then the error
        // becomes an errorCode User, so this Single always succeeds.
        return remoteApi.getCurrentUser()
                .doOnSuccess(this::cacheUser)
                .doOnError(this::clearSession)
                .onErrorResumeNext(this::toErrorUser);
    }

    public Single<BaseModel> createAccount(String phone, String lastName,
                                              String firstName, String patronymic, String addressId,
                                              String apartment, String regCode) {
        return remoteApi.register
                (phone, lastName, firstName, patronymic, addressId, apartment, regCode);
    }

    /**
     * Keeps both dependencies for the life of the repository; AppRepositoryFactory passes them in
     * from its providers.
     */
    public AppRepository(ApiService remoteApi, PreferencesStore localStorage) {
        this.remoteApi = remoteApi;
        this.localStorage = localStorage;
    }
}

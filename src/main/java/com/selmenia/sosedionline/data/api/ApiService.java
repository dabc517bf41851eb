package com.selmenia.sosedionline.data.api;

import com.google.b.v;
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
import com.selmenia.sosedionline.data.prefs.PreferencesStore;

import i.ab;
import i.ac;
import i.ad;
import i.x;
import i.y;

import io.c.h_2;
import io.c.l_2;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import k.c.e_2;
import k.c.f_2;
import k.c.n;
import k.c.o;
import k.c.p;
import k.c.q;
import k.c.s;
import k.c.t;
import k.m;

import org.json.JSONObject;

/**
 * API methods for server
 *
 */
@SuppressWarnings("unused")
public interface ApiService {

    /**
     * Verify registration code for address
     *
     * @param code - registration code
     * @param companyId - company ID
     *
     */
    @e_2
    @o(a = "/api_v3/address/verify/")
    h_2<m<RegistrationCodeVerification>> verifyAddress(@k.c.c_2(a = "reg_code") String code,
                                                               @k.c.c_2(a = "companyitem") long companyId);

    /**
     * Get address list for city
     *
     * @param city - city
     */
    @f_2(a = "/api_v3/address/")
    h_2<m<List<RegistrationAddress>>> getAddresses(@t(a = "city") String city);

    /**
     * Send SMS code to phone number
     *
     * @param phone - phone to send
     */
    @e_2
    @o(a = "/api_v3/sms/send/")
    h_2<m<BaseModel>> sendSmsCode(@k.c.c_2(a = "phone") String phone);

    /**
     * Verify SMS code with phone
     *
     * @param phone - phone number
     * @param code  - sms code
     */
    @e_2
    @o(a = "/api_v3/sms/verify/")
    l_2<BaseModel> verifySmsCode(@k.c.c_2(a = "phone") String phone,
                                         @k.c.c_2(a = "code") String code);

    /**
     * Request password restore code
     *
     * @param username - phone for restore
     */
    @e_2
    @o(a = "/api_v3/password-remind/")
    l_2<BaseModel> requestPasswordReset(@k.c.c_2(a = "phone") String username);

    /**
     * Register new user
     *
     * @param phone - user phone
     */
    @e_2
    @o(a = "/api_v3/registration/")
    l_2<BaseModel> register(@k.c.c_2(a = "phone") String phone,
                                    @k.c.c_2(a = "last_name") String last_name,
                                    @k.c.c_2(a = "first_name") String first_name,
                                    @k.c.c_2(a = "patronymic") String patronymic,
                                    @k.c.c_2(a = "companyitem") String companyitem,
                                    @k.c.c_2(a = "apartment_number") String apartment_number,
                                    @k.c.c_2(a = "reg_code") String reg_code);

    /**
     * Get current user
     *
     */
    @f_2(a = "/api_v3/")
    l_2<User> getCurrentUser();

    /**
     * Block or unblock user
     *
     */
    @e_2
    @o(a = "/api_v3/user/block/")
    l_2<BaseModel> setUserBlocked(@k.c.c_2(a = "block") boolean block,
                                           @k.c.c_2(a = "user") long user);

    /**
     * Get users
     *
     */
    @f_2(a = "/api_v3/users/")
    l_2<List<User>> getUsers();

    /**
     * Upload user photo
     *
     */
    @k.c.l_2
    @o(a = "/api_v3/")
    l_2<User> updateProfilePhoto(@q x.b_2 file);

    @e_2
    @o(a = "/api_v3/password_change/")
    h_2<BaseModel> changePassword(@k.c.c_2(a = "password") String oldPassword,
                                        @k.c.c_2(a = "password1") String newPassword,
                                        @k.c.c_2(a = "password2") String newPasswordConfirm);

    @e_2
    @o(a = "/api_v3/")
    l_2<User> updateProfile(@k.c.c_2(a = "first_name") String first_name,
                                 @k.c.c_2(a = "last_name") String last_name,
                                 @k.c.c_2(a = "patronymic") String patronymic,
                                 @k.c.c_2(a = "phone") String phone,
                                 @k.c.c_2(a = "phone_hide") Boolean phone_hide,
                                 @k.c.c_2(a = "email") String email);

    @e_2
    @p(a = "/api_v3/")
    l_2<User> updateProfileSettings(@k.c.c_2(a = "about") String about,
                                         @k.c.c_2(a = "address") String address,
                                         @k.c.c_2(a = "apartment_number") String apartment_number,
                                         @k.c.c_2(a = "show_chat_notify") Boolean show_chat_notify,
                                         @k.c.c_2(a = "show_message_notify") Boolean show_message_notify,
                                         @k.c.c_2(a = "show_meter_notify") Boolean show_meter_notify,
                                         @k.c.c_2(a = "show_promo_notify") Boolean show_promo_notify,
                                         @k.c.c_2(a = "show_intercom_notify") Boolean show_intercom_notify,
                                         @k.c.c_2(a = "show_intercom_call") Boolean show_intercom_call);

    @e_2
    @p(a = "/api_v3/")
    l_2<User> updateNotificationSettings(@k.c.c_2(a = "show_chat_notify") boolean show_chat_notify,
                                              @k.c.c_2(a = "show_intercom_notify") boolean show_intercom_notify,
                                              @k.c.c_2(a = "show_intercom_call") boolean show_intercom_call);

    @f_2(a = "/api_v3/push_items/")
    h_2<List<Notification>> getPushItems();

    @p(a = "/api_v3/push_items/")
    l_2<BaseModel> markAllPushItemsRead();

    /**
     * Same path and method as markAllPushItemsRead; only the message_id query parameter tells the
     * two calls apart.
     */
    @p(a = "/api_v3/push_items/")
    l_2<BaseModel> markPushItemRead(@t(a = "message_id") int messageId);

    @k.c.b_2(a = "/api_v3/push_items/{id}/")
    h_2<BaseModel> deletePushItem(@s(a = "id") long itemId);

    @f_2(a = "/api_v3/location/")
    h_2<m<List<Country>>> getCountries();

    @o(a = "/api_v3/rating/")
    l_2<BaseModel> sendAppRating(@k.c.a_2 AppReviewStatistic review);

    @e_2
    @o(a = "/api_v3/complain/")
    l_2<BaseModel> sendComplaint(@k.c.c_2(a = "text") String text,
                                        @k.c.c_2(a = "type") ComplaintType type,
                                        @k.c.c_2(a = "relation_id") long id);

    @f_2(a = "/api_v3/faq")
    l_2<List<FAQCategory>> getFaqCategories();

    @f_2(a = "/api_v3/faq/{id}/")
    l_2<FAQ> getFaq(@s(a = "id") long id);

    @e_2
    @o(a = "/api_v3/push_token/")
    h_2<BaseModel> registerPushToken(@k.c.c_2(a = "push_token") String pushToken);

    /**
     * A DELETE request normally has no body; the third flag on the annotation allows the form body
     * that carries the token.
     */
    @e_2
    @k.c.h_2(a = "DELETE", b = "/api_v3/push_token/", c = true)
    l_2<BaseModel> unregisterPushToken(@k.c.c_2(a = "push_token") String pushToken);

    /**
     * The type filter is fixed in the path; the address is appended as a second query parameter.
     */
    @f_2(a = "/api_v3/news/?type=1")
    h_2<ArrayList<News>> getAddressNews(@t(a = "address") long address);

    @f_2(a = "/api_v3/news/?type=5")
    h_2<ArrayList<News>> getAddressPromos(@t(a = "address") long address);

    @o(a = "/api_v3/news/view/")
    h_2<m<BaseModel>> markNewsViewed(@k.c.a_2 ViewNewsRequest requestBody);

    @e_2
    @o(a = "/api_v3/news/like/")
    h_2<m<BaseModel>> likeNews(@k.c.c_2(a = "news") int newsId);

    @f_2(a = "/api_v3/news/{newsId}/")
    h_2<News> getNews(@s(a = "newsId") long newsId);

    @e_2
    @o(a = "/api_v3/vote/")
    h_2<News> createQuizVote(@k.c.c_2(a = "quiz") long quizId);

    @e_2
    @o(a = "/api_v3/vote/")
    h_2<News> createQuestionVote(@k.c.c_2(a = "question") long questionId);

    @e_2
    @o(a = "/api_v3/news/{newsId}/")
    h_2<NewsComment> addNewsComment(@s(a = "newsId") long newsId,
                                                @k.c.c_2(a = "text") String text);

    @f_2(a = "/api_v3/news/{newsId}/comment/")
    h_2<List<NewsComment>> getNewsCommentList(@s(a = "newsId") long newsId);

    /**
     * Same path as getNewsCommentList; passing last_id pages the comments from the given id.
     */
    @f_2(a = "/api_v3/news/{newsId}/comment/")
    h_2<List<NewsComment>> getNewsComments(@s(a = "newsId") long newsId,
                                                          @t(a = "last_id") long lastCommentId);

    @k.c.b_2(a = "/api_v3/news/comment/{commentId}/delete/")
    h_2<m<NewsComment>> deleteNewsComment(@s(a = "commentId") long commentId);

    @k.c.l_2
    @o(a = "/api_v3/ticket/photo/")
    h_2<TicketPhoto> uploadTicketPhoto(@q x.b_2 photo1,
                                        @q x.b_2 photo2);

    @e_2
    @o(a = "/api_v3/ticket/")
    l_2<Ticket> createTicket(@k.c.c_2(a = "companyservice") long companyservice,
                                  @k.c.c_2(a = "clientitem") long clientitem,
                                  @k.c.c_2(a = "comment") String comment,
                                  @k.c.c_2(a = "paidservices") String paidservices,
                                  @k.c.c_2(a = "cash_payment") Boolean cashPayment,
                                  @k.c.c_2(a = "cash_sum") Float cashSum);

    @f_2(a = "/api_v3/ticket/")
    l_2<List<Ticket>> getTickets();

    @f_2(a = "/api_v3/ticket/{id}")
    l_2<Ticket> getTicket(@s(a = "id") long id);

    @f_2(a = "/api_v3/ticket/{id}/cancel")
    l_2<Ticket> cancelTicket(@s(a = "id") long id);

    /**
     * agreeToTicket, payTicketService and rateTicket post to the same action path; the body type
     * decides which action the server performs.
     */
    @o(a = "/api_v3/ticket/{ticketId}/action/")
    l_2<Ticket> agreeToTicket(@s(a = "ticketId") long id,
                                                       @k.c.a_2 ActionAgreeTicket object);

    @o(a = "/api_v3/ticket/{ticketId}/action/")
    l_2<Ticket> payTicketService(@s(a = "ticketId") long id,
                                                          @k.c.a_2 ActionPaidService object);

    @o(a = "/api_v3/ticket/{ticketId}/pay/")
    l_2<UrlResponse> payTicket(@s(a = "ticketId") long id);

    @o(a = "/api_v3/ticket/{ticketId}/action/")
    l_2<Ticket> rateTicket(@s(a = "ticketId") long id,
                                           @k.c.a_2 RateTicketObject object);

    @e_2
    @p(a = "/api_v3/ticket/{ticketId}/")
    h_2<ShowNotifyResponse> setTicketNotify(@s(a = "ticketId") long id,
                                                        @k.c.c_2(a = "show_notify") boolean showNotify);

    @f_2(a = "/api_v3/ticket/{ticketId}/message/")
    h_2<ArrayList<ShortMessage>> getTicketMessages(@s(a = "ticketId") long id,
                                                             @t(a = "last_id") long start_message);

    @f_2(a = "/api_v3/ticket/{ticketId}/message/")
    h_2<ArrayList<ShortMessage>> getAllTicketMessages(@s(a = "ticketId") long id);

    @k.c.l_2
    @o(a = "/api_v3/ticket/{ticketId}/message/")
    h_2<ShortMessage> sendTicketMessage(@s(a = "ticketId") long id,
                                                    @q(a = "sendId") ac sendId,
                                                    @q(a = "text") ac text,
                                                    @q x.b_2 imageArray);

    @e_2
    @o(a = "/api_v3/ticket/message/{id}/")
    h_2<ShortMessage> editTicketMessage(@s(a = "id") long id,
                                                    @k.c.c_2(a = "pk") long pk,
                                                    @k.c.c_2(a = "text") String text);

    @k.c.b_2(a = "/api_v3/ticket/message/{id}/")
    h_2<ShortMessage> deleteTicketMessage(@s(a = "id") long id,
                                                      @t(a = "pk") long pk);

    // Subscriptions

    @f_2(a = "/api_v3/subscriptions/all")
    l_2<ArrayList<Subscription>> getSubscriptions();

    @e_2
    @o(a = "/api_v3/subscribe/")
    h_2<Company> subscribeWithApartment(@k.c.c_2(a = "companyitem") long companyId,
                                                    @k.c.c_2(a = "apartment_number") String apartmentNumber);

    @e_2
    @o(a = "/api_v3/subscribe/")
    h_2<Company> subscribeToCompany(@k.c.c_2(a = "companyitem") long companyId,
                                                        @k.c.c_2(a = "reg_code") String verificationText,
                                                        @k.c.c_2(a = "apartment_number") String apartmentNumber);

    /**
     * The response is parsed into an org.json JSONObject by the Gson converter, not into a model
     * class.
     */
    @p(a = "/api_v3/subscribe/{id}/change_status/")
    l_2<JSONObject> changeSubscriptionStatus(@k.c.a_2 ChangeStatusModel statusModel,
                                                  @s(a = "id") long id);

    // Chat

    @e_2
    @o(a = "/api_v3/chat/add/")
    l_2<Chat> createChat(@k.c.c_2(a = "visitor") long visitor);

    @f_2(a = "/api_v3/chat/")
    h_2<ArrayList<Chat>> getChats(@t(a = "address") long address);

    @e_2
    @o(a = "/api_v3/chatpost_copy/")
    h_2<ShortMessage> copyChatPosts(@k.c.c_2(a = "user_list") List<Long> userList,
                                                    @k.c.c_2(a = "chatpost_list") List<Long> chatPostList);

    @e_2
    @p(a = "/api_v3/chat/{chatId}/")
    h_2<ShowNotifyResponse> setChatNotify(@s(a = "chatId") long chatId,
                                                     @k.c.c_2(a = "show_notify") boolean showNotify);

    @f_2(a = "/api_v3/chat/{chatId}/")
    h_2<List<ShortMessage>> getChatPosts(@s(a = "chatId") long chatId);

    @f_2(a = "/api_v3/chat/{chatId}/")
    h_2<ArrayList<ShortMessage>> getChatMessages(@s(a = "chatId") long chatId,
                                                           @t(a = "last_id") long lastMessageId);

    @k.c.l_2
    @o(a = "/api_v3/chat/{chatId}/")
    h_2<ShortMessage> sendChatMessage(@s(a = "chatId") long chatId,
                                                  @q(a = "sendId") ac sendId,
                                                  @q(a = "text") ac text,
                                                  @q x.b_2 files,
                                                  @q(a = "forward") ac forward);

    @e_2
    @o(a = "/api_v3/chat/post/{id}/")
    h_2<ShortMessage> editChatPost(@s(a = "id") long id,
                                               @k.c.c_2(a = "pk") long pk,
                                               @k.c.c_2(a = "text") String text);

    @k.c.b_2(a = "/api_v3/chat/post/{id}/")
    h_2<ShortMessage> deleteChatPost(@s(a = "id") long id,
                                                 @t(a = "pk") long pk);

    @k.c.b_2(a = "/api_v3/chat/{chatId}/")
    h_2<Chat> deleteChat(@s(a = "chatId") long chatId);

    @f_2(a = "/api_v3/reception/")
    h_2<ArrayList<ReceptionModel>> getReceptions(@t(a = "clientitem") long pk);

    @f_2(a = "/api_v3/reception/theme/")
    h_2<ArrayList<ReceptionThemeModel>> getReceptionThemes();

    @f_2(a = "/api_v3/reception/{id}/")
    l_2<JSONObject> getReception(@s(a = "id") long id);

    @f_2(a = "/api_v3/reception/theme_time/{id}/")
    l_2<ArrayList<String>> getReceptionThemeTimes(@s(a = "id") long id,
                                                          @t(a = "office") int officeId,
                                                          @t(a = "date") String date);

    @o(a = "/api_v3/reception/add/")
    l_2<ReceptionModel> addReception(@k.c.a_2 AddReceptionModel model);

    @f_2(a = "/api_v3/intercom/{id}")
    l_2<BaseModel> getIntercom(@s(a = "id") long id);

    @o(a = "/api_v3/intercom")
    h_2<ArrayList<Intercom>> getIntercoms(@t(a = "companyitem") long company);

    @f_2(a = "/api_v3/offer/")
    h_2<m<Offer>> getOffers(@t(a = "companyitem") int companyId);

    @f_2(a = "/api_v3/camera/")
    h_2<ArrayList<Camera>> getCameras(@t(a = "companyitem") long company);

    @f_2(a = "/api_v3/camera/{cameraID}")
    h_2<Camera> getCamera(@s(a = "cameraID") long cameraId);

    @f_2(a = "/api_v3/camera/{cameraID}")
    h_2<Camera> getCameraRecords(@s(a = "cameraID") long cameraId,
                                            @t(a = "day") String day);

    @f_2(a = "/api_v3/meter/")
    h_2<List<CountingDevicesResponse>> getMeters();

    @e_2
    @o(a = "/api_v3/meter/{id}/")
    h_2<CountingDevice> updateCountingDevice(@s(a = "id") long meterId,
                                                              @k.c.c_2(a = "number") String serial,
                                                              @k.c.c_2(a = "comment") String docNumber,
                                                              @k.c.c_2(a = "calibration_date") String calibrationDate);

    @e_2
    @o(a = "/api_v3/meter/{id}/set/")
    h_2<ClientMeterHistory> submitMeterValue(@s(a = "id") long meterId,
                                                         @k.c.c_2(a = "meter") String clientMeter,
                                                         @k.c.c_2(a = "value") String newValue);

    @f_2(a = "/api_v3/meter_interval/")
    h_2<ArrayList<MeterInterval>> getMeterIntervals();

    @e_2
    @o(a = "/api_v3/meter_interval/{id}/")
    h_2<BaseModel> updateMeterInterval(@s(a = "id") long id,
                                                           @k.c.c_2(a = "start_time") String startTime);

    @e_2
    @o(a = "/api_v3/meter_interval/")
    h_2<BaseModel> createMeterInterval(@k.c.c_2(a = "start_time") String startTime);

    @k.c.b_2(a = "/api_v3/meter_interval/{id}/")
    h_2<BaseModel> deleteMeterInterval(@s(a = "id") long id);

    @f_2(a = "/api_v3/profile/{id}")
    l_2<User> getProfile(@s(a = "id") long userId);

    @n(a = "/api_v3/tenant/{id}/")
    l_2<JSONObject> updateTenant(@k.c.a_2 TenantUpdateModel object,
                                                        @s(a = "id") long tenantId);

    @k.c.b_2(a = "/api_v3/tenant/{id}/")
    l_2<JSONObject> deleteTenant(@s(a = "id") long tenantId);

    @f_2(a = "/api_v3/receipt/")
    l_2<List<Receipt>> getReceipts(@t(a = "clientitem") long pk,
                                                    @t(a = "year") Integer year);

    @f_2(a = "/api_v3/receipt/paid/")
    l_2<List<Payment>> getPaidReceipts(@t(a = "clientitem") long pk,
                                                       @t(a = "year") Integer year);
    @f_2(a = "/api_v3/receipt/current/")
    l_2<Receipt> getCurrentReceipt(@t(a = "clientitem") long pk);

    @o(a = "/api_v3/receipt/{id}/")
    l_2<UrlResponse> payReceipt(@s(a = "id") long pk,
                                                        @t(a = "amount") double amount);

    @f_2(a = "/api_v3/paidservices")
    h_2<List<PaidService>> getPaidServices(@t(a = "companyservice") int companyId);

    class ApiFactory {
        public static ApiService createApi(final PreferencesStore preferencesStore, com.google.b.f_2 gson) {
            i.b.a_2 httpLoggingInterceptor = new i.b.a_2();
            // Basic level keeps auth headers and request bodies out of the log
            httpLoggingInterceptor.a(i.b.a_2.a_3.BASIC);
            // Both timeouts are set to 0 seconds, which in OkHttp means no timeout at all, so a
            // stalled connection or read waits indefinitely.
            y okHttpClient = new y.a_2().a(0L, TimeUnit.SECONDS)
                    .b(0L, TimeUnit.SECONDS)
                    .a((chain) -> addHeaders(preferencesStore, chain))
                    .a(httpLoggingInterceptor)
                    .a();
            // Endpoint paths all start with a slash, so they resolve against the host root rather
            // than against any path in the base URL.
            return new k.n.a_2()
                    .a("https://api.example")
                    .a(k.a.a.h_2.a())
                    .a(k.b.a.a_2.a(gson))
                    .a(okHttpClient)
                    .a()
                    .a(ApiService.class);
        }

        /**
         * Every request is rebuilt with the same header set; setting a header replaces any value
         * of that name already on the request, so these values always win over per-call headers.
         */
        private static ad addHeaders(PreferencesStore preferencesStore, i.v.a_2 chain) throws IOException {
            ab.a_2 builder = chain.a().e();
            builder.b("Accept", "application/json");
            // The Authorization value is read from preferences on every request, so a token change
            // there applies to the next call without rebuilding the client.
            builder.b("Authorization", preferencesStore.getAuthorization());
            // A new DefaultHeaders is built per request, so a change to the unique id in
            // preferences is picked up on the next call.
            DefaultHeaders defaultHeaders = new DefaultHeaders(preferencesStore);
            for (Map.Entry<String, String> header : defaultHeaders.getHeaders()) {
                builder.b(header.getKey(), header.getValue());
            }
            return chain.a(builder.a());
        }
    }

    /**
     * Converts between Date and a JSON number holding whole seconds since the epoch; milliseconds
     * are dropped when writing.
     */
    class DateAdapter extends v {

        @Override
        public void a(com.google.b.d.c_2 out, Object value) throws IOException {
            writeDate(out, (Date) value);
        }

        @Override
        public Object b(com.google.b.d.a_2 in) throws IOException {
            return readDate(in);
        }

        /**
         * The null check is on the reader itself, not on the JSON token, so a JSON null here is
         * read as a number and not returned as a null Date.
         */
        public Date readDate(com.google.b.d.a_2 value) throws IOException {
            Date date = null;
            if (value != null) {
                // The seconds value is multiplied by 1000 as a long, so 1700000000 becomes
                // 1700000000000 milliseconds without int overflow.
                date = new Date(value.l() * 1000);
            }
            return date;
        }

        /**
         * Whole seconds are written, e.g. 1700000000999 ms becomes 1700000000; a null Date is
         * written as JSON null.
         */
        public void writeDate(com.google.b.d.c_2 out, Date value) throws IOException {
            if (value != null) {
                out.a(value.getTime() / 1000);
            } else {
                out.f();
            }
        }
    }

    /**
     * Converts between Calendar and a local-time string such as "2024-01-31T13:45:00.000"; no zone
     * is written or read, so both sides must agree on the zone.
     */
    class CalendarAdapter extends v {

        @Override
        public void a(com.google.b.d.c_2 out, Object value) throws IOException {
            writeCalendar(out, (Calendar) value);
        }

        @Override
        public Object b(com.google.b.d.a_2 in) throws IOException {
            return readCalendar(in);
        }

        public Calendar readCalendar(com.google.b.d.a_2 value) throws IOException {

            Calendar cal = null;
            // A JSON null must be consumed with nextNull, otherwise the reader would stay on that
            // token and the next read would fail.
            if (value.f() != com.google.b.d.b_2.NULL) {
                String calendarString = value.h();
                try {
                    String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
                    cal = parseCalendar(pattern, calendarString);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                value.j();
            }
            return cal;
        }

        Calendar parseCalendar(String pattern, String dateString) throws ParseException {
            Calendar cal = Calendar.getInstance();
            // The format uses the device default locale and time zone, so the same string maps to
            // different instants on devices in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = sdf.parse(dateString);
            cal.setTimeInMillis(date.getTime());

            return cal;
        }

        public void writeCalendar(com.google.b.d.c_2 out, Calendar value) throws IOException {
            if (value == null) {
                out.f();
            } else {
                // Writes the same pattern that readCalendar expects, so a written value can be
                // read back to the same millisecond in the same zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                out.b(dateFormat.format(value.getTime()));
            }
        }
    }
}

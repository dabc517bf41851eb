/*
 * Declares the app's REST endpoints as a Retrofit interface and builds the client that serves
 * them. ApiFactory.createApi wires OkHttp, an RxJava2 call adapter and a Gson converter into one
 * proxy whose methods return Observable or Single streams. Every request passes through
 * addHeaders, which reads the auth token and DefaultHeaders from PreferencesStore at send time.
 * DateAdapter maps Date to epoch seconds and CalendarAdapter maps Calendar to a local-time text
 * stamp; they affect bodies only if the Gson instance handed to createApi registers them. Methods
 * whose type wraps retrofit2.Response deliver non-2xx replies as values, while the others surface
 * them as errors.
 */
package com.selmenia.sosedionline.data.api;

import com.google.gson.TypeAdapter;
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

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import io.reactivex.Observable;
import io.reactivex.Single;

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

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
    @FormUrlEncoded
    @POST("/api_v3/address/verify/")
    Observable<retrofit2.Response<RegistrationCodeVerification>> verifyAddress(@retrofit2.http.Field("reg_code") String code,
                                                               @retrofit2.http.Field("companyitem") long companyId);

    /**
     * Get address list for city
     *
     * @param city - city
     */
    @GET("/api_v3/address/")
    Observable<retrofit2.Response<List<RegistrationAddress>>> getAddresses(@Query("city") String city);

    /**
     * Send SMS code to phone number
     *
     * @param phone - phone to send
     */
    @FormUrlEncoded
    @POST("/api_v3/sms/send/")
    Observable<retrofit2.Response<BaseModel>> sendSmsCode(@retrofit2.http.Field("phone") String phone);

    /**
     * Verify SMS code with phone
     *
     * @param phone - phone number
     * @param code  - sms code
     */
    @FormUrlEncoded
    @POST("/api_v3/sms/verify/")
    Single<BaseModel> verifySmsCode(@retrofit2.http.Field("phone") String phone,
                                         @retrofit2.http.Field("code") String code);

    /**
     * Request password restore code
     *
     * @param username - phone for restore
     */
    @FormUrlEncoded
    @POST("/api_v3/password-remind/")
    Single<BaseModel> requestPasswordReset(@retrofit2.http.Field("phone") String username);

    /**
     * Register new user
     *
     * @param phone - user phone
     */
    @FormUrlEncoded
    @POST("/api_v3/registration/")
    Single<BaseModel> register(@retrofit2.http.Field("phone") String phone,
                                    @retrofit2.http.Field("last_name") String last_name,
                                    @retrofit2.http.Field("first_name") String first_name,
                                    @retrofit2.http.Field("patronymic") String patronymic,
                                    @retrofit2.http.Field("companyitem") String companyitem,
                                    @retrofit2.http.Field("apartment_number") String apartment_number,
                                    @retrofit2.http.Field("reg_code") String reg_code);

    /**
     * Get current user
     *
     */
    @GET("/api_v3/")
    Single<User> getCurrentUser();

    /**
     * Block or unblock user
     *
     */
    @FormUrlEncoded
    @POST("/api_v3/user/block/")
    Single<BaseModel> setUserBlocked(@retrofit2.http.Field("block") boolean block,
                                           @retrofit2.http.Field("user") long user);

    /**
     * Get users
     *
     */
    @GET("/api_v3/users/")
    Single<List<User>> getUsers();

    /**
     * Upload user photo
     *
     */
    @retrofit2.http.Multipart
    @POST("/api_v3/")
    Single<User> updateProfilePhoto(@Part MultipartBody.Part file);

    /**
     * Returns an Observable rather than a Single, so the caller gets a stream that emits the one
     * parsed body and then completes, or errors on a non-2xx reply.
     */
    @FormUrlEncoded
    @POST("/api_v3/password_change/")
    Observable<BaseModel> changePassword(@retrofit2.http.Field("password") String oldPassword,
                                        @retrofit2.http.Field("password1") String newPassword,
                                        @retrofit2.http.Field("password2") String newPasswordConfirm);

    @FormUrlEncoded
    @POST("/api_v3/")
    Single<User> updateProfile(@retrofit2.http.Field("first_name") String first_name,
                                 @retrofit2.http.Field("last_name") String last_name,
                                 @retrofit2.http.Field("patronymic") String patronymic,
                                 @retrofit2.http.Field("phone") String phone,
                                 @retrofit2.http.Field("phone_hide") Boolean phone_hide,
                                 @retrofit2.http.Field("email") String email);

    /**
     * Uses PUT on the same root path. Every Boolean is boxed, so a caller can send only the
     * switches it changes by passing null for the rest, which Retrofit omits from the form.
     */
    @FormUrlEncoded
    @PUT("/api_v3/")
    Single<User> updateProfileSettings(@retrofit2.http.Field("about") String about,
                                         @retrofit2.http.Field("address") String address,
                                         @retrofit2.http.Field("apartment_number") String apartment_number,
                                         @retrofit2.http.Field("show_chat_notify") Boolean show_chat_notify,
                                         @retrofit2.http.Field("show_message_notify") Boolean show_message_notify,
                                         @retrofit2.http.Field("show_meter_notify") Boolean show_meter_notify,
                                         @retrofit2.http.Field("show_promo_notify") Boolean show_promo_notify,
                                         @retrofit2.http.Field("show_intercom_notify") Boolean show_intercom_notify,
                                         @retrofit2.http.Field("show_intercom_call") Boolean show_intercom_call);

    /**
     * Primitive booleans mean all three flags are always sent, unlike updateProfileSettings, where
     * null leaves a flag out.
     */
    @FormUrlEncoded
    @PUT("/api_v3/")
    Single<User> updateNotificationSettings(@retrofit2.http.Field("show_chat_notify") boolean show_chat_notify,
                                              @retrofit2.http.Field("show_intercom_notify") boolean show_intercom_notify,
                                              @retrofit2.http.Field("show_intercom_call") boolean show_intercom_call);

    @GET("/api_v3/push_items/")
    Observable<List<Notification>> getPushItems();

    @PUT("/api_v3/push_items/")
    Single<BaseModel> markAllPushItemsRead();

    /**
     * Same PUT path as markAllPushItemsRead; the two calls differ only in the message_id query
     * parameter that this one adds.
     */
    @PUT("/api_v3/push_items/")
    Single<BaseModel> markPushItemRead(@Query("message_id") int messageId);

    @retrofit2.http.DELETE("/api_v3/push_items/{id}/")
    Observable<BaseModel> deletePushItem(@Path("id") long itemId);

    @GET("/api_v3/location/")
    Observable<retrofit2.Response<List<Country>>> getCountries();

    @POST("/api_v3/rating/")
    Single<BaseModel> sendAppRating(@retrofit2.http.Body AppReviewStatistic review);

    /**
     * The Gson converter supplies no string conversion for form fields, so Retrofit sends the
     * ComplaintType as its toString() text.
     */
    @FormUrlEncoded
    @POST("/api_v3/complain/")
    Single<BaseModel> sendComplaint(@retrofit2.http.Field("text") String text,
                                        @retrofit2.http.Field("type") ComplaintType type,
                                        @retrofit2.http.Field("relation_id") long id);

    @GET("/api_v3/faq")
    Single<List<FAQCategory>> getFaqCategories();

    @GET("/api_v3/faq/{id}/")
    Single<FAQ> getFaq(@Path("id") long id);

    @FormUrlEncoded
    @POST("/api_v3/push_token/")
    Observable<BaseModel> registerPushToken(@retrofit2.http.Field("push_token") String pushToken);

    @FormUrlEncoded
    @retrofit2.http.HTTP(method = "DELETE", path = "/api_v3/push_token/", hasBody = true)
    Single<BaseModel> unregisterPushToken(@retrofit2.http.Field("push_token") String pushToken);

    /**
     * The fixed type=1 query in the path is merged with the address query, giving for address 7
     * the URL /api_v3/news/?type=1&address=7; getAddressPolls differs only in type=5.
     */
    @GET("/api_v3/news/?type=1")
    Observable<ArrayList<News>> getAddressNews(@Query("address") long address);

    @GET("/api_v3/news/?type=5")
    Observable<ArrayList<News>> getAddressPolls(@Query("address") long address);

    /**
     * Wrapping the reply in retrofit2.Response lets the caller read the HTTP status itself; a 4xx
     * or 5xx arrives through onNext instead of onError.
     */
    @POST("/api_v3/news/view/")
    Observable<retrofit2.Response<BaseModel>> markNewsViewed(@retrofit2.http.Body ViewNewsRequest requestBody);

    @FormUrlEncoded
    @POST("/api_v3/news/like/")
    Observable<retrofit2.Response<BaseModel>> likeNews(@retrofit2.http.Field("news") int newsId);

    @GET("/api_v3/news/{newsId}/")
    Observable<News> getNews(@Path("newsId") long newsId);

    @FormUrlEncoded
    @POST("/api_v3/vote/")
    Observable<News> createQuizVote(@retrofit2.http.Field("quiz") long quizId);

    /**
     * Posts to the same vote path as createQuizVote; only the form field name carrying the id
     * differs, question instead of quiz.
     */
    @FormUrlEncoded
    @POST("/api_v3/vote/")
    Observable<News> createQuestionVote(@retrofit2.http.Field("question") long questionId);

    /**
     * Adding a comment uses POST on the single-news path, while reading comments uses its
     * /comment/ subpath.
     */
    @FormUrlEncoded
    @POST("/api_v3/news/{newsId}/")
    Observable<NewsComment> addNewsComment(@Path("newsId") long newsId,
                                                @retrofit2.http.Field("text") String text);

    @GET("/api_v3/news/{newsId}/comment/")
    Observable<List<NewsComment>> getNewsCommentList(@Path("newsId") long newsId);

    /**
     * Same path as getNewsCommentList with last_id added; the parameter is a primitive long, so it
     * is always sent, even as 0.
     */
    @GET("/api_v3/news/{newsId}/comment/")
    Observable<List<NewsComment>> getNewsComments(@Path("newsId") long newsId,
                                                          @Query("last_id") long lastCommentId);

    @retrofit2.http.DELETE("/api_v3/news/comment/{commentId}/delete/")
    Observable<retrofit2.Response<NewsComment>> deleteNewsComment(@Path("commentId") long commentId);

    /**
     * Both photos go as unnamed multipart parts, so each MultipartBody.Part must carry its own
     * form-data name and file; Retrofit skips a null part, so one photo can be sent alone.
     */
    @retrofit2.http.Multipart
    @POST("/api_v3/ticket/photo/")
    Observable<TicketPhoto> uploadTicketPhoto(@Part MultipartBody.Part photo1,
                                        @Part MultipartBody.Part photo2);

    /**
     * paidservices travels as a single string, so the caller flattens any list of services into
     * it; the boxed cashPayment and cashSum are left out of the form when null.
     */
    @FormUrlEncoded
    @POST("/api_v3/ticket/")
    Single<Ticket> createTicket(@retrofit2.http.Field("companyservice") long companyservice,
                                  @retrofit2.http.Field("clientitem") long clientitem,
                                  @retrofit2.http.Field("comment") String comment,
                                  @retrofit2.http.Field("paidservices") String paidservices,
                                  @retrofit2.http.Field("cash_payment") Boolean cashPayment,
                                  @retrofit2.http.Field("cash_sum") Float cashSum);

    @GET("/api_v3/ticket/")
    Single<List<Ticket>> getTickets();

    @GET("/api_v3/ticket/{id}")
    Single<Ticket> getTicket(@Path("id") long id);

    @GET("/api_v3/ticket/{id}/cancel")
    Single<Ticket> cancelTicket(@Path("id") long id);

    /**
     * agreeToTicket, disagreeToTicket and rateTicket post to the same action path; the body type
     * decides which action the server performs.
     */
    @POST("/api_v3/ticket/{ticketId}/action/")
    Single<Ticket> agreeToTicket(@Path("ticketId") long id,
                                                       @retrofit2.http.Body ActionAgreeTicket object);

    @POST("/api_v3/ticket/{ticketId}/action/")
    Single<Ticket> disagreeToTicket(@Path("ticketId") long id,
                                                          @retrofit2.http.Body ActionPaidService object);

    /**
     * The reply is parsed as a UrlResponse, not as an updated Ticket.
     */
    @POST("/api_v3/ticket/{ticketId}/pay/")
    Single<UrlResponse> payTicket(@Path("ticketId") long id);

    @POST("/api_v3/ticket/{ticketId}/action/")
    Single<Ticket> rateTicket(@Path("ticketId") long id,
                                           @retrofit2.http.Body RateTicketObject object);

    /**
     * show_notify is a primitive boolean form field, so true or false is always sent; the reply is
     * parsed as ShowNotifyResponse.
     */
    @FormUrlEncoded
    @PUT("/api_v3/ticket/{ticketId}/")
    Observable<ShowNotifyResponse> setTicketNotify(@Path("ticketId") long id,
                                                        @retrofit2.http.Field("show_notify") boolean showNotify);

    /**
     * getAllTicketMessages hits the same path without the last_id query; here last_id is always
     * sent because it is a primitive long.
     */
    @GET("/api_v3/ticket/{ticketId}/message/")
    Observable<ArrayList<ShortMessage>> getTicketMessages(@Path("ticketId") long id,
                                                             @Query("last_id") long start_message);

    @GET("/api_v3/ticket/{ticketId}/message/")
    Observable<ArrayList<ShortMessage>> getAllTicketMessages(@Path("ticketId") long id);

    /**
     * sendId and text are named multipart fields the caller builds as RequestBody; imageArray is a
     * prebuilt part that Retrofit leaves out when null, allowing a text-only message.
     */
    @retrofit2.http.Multipart
    @POST("/api_v3/ticket/{ticketId}/message/")
    Observable<ShortMessage> sendTicketMessage(@Path("ticketId") long id,
                                                    @Part("sendId") RequestBody sendId,
                                                    @Part("text") RequestBody text,
                                                    @Part MultipartBody.Part imageArray);

    /**
     * The id fills the path and pk goes as a form field; the caller supplies both separately.
     */
    @FormUrlEncoded
    @POST("/api_v3/ticket/message/{id}/")
    Observable<ShortMessage> editTicketMessage(@Path("id") long id,
                                                    @retrofit2.http.Field("pk") long pk,
                                                    @retrofit2.http.Field("text") String text);

    /**
     * A plain DELETE carries no form body, so pk travels as a query parameter here instead of the
     * form field used by editTicketMessage.
     */
    @retrofit2.http.DELETE("/api_v3/ticket/message/{id}/")
    Observable<ShortMessage> deleteTicketMessage(@Path("id") long id,
                                                      @Query("pk") long pk);

    // Subscriptions

    @GET("/api_v3/subscriptions/all")
    Single<ArrayList<Subscription>> getSubscriptions();

    @FormUrlEncoded
    @POST("/api_v3/subscribe/")
    Observable<Company> subscribeWithApartment(@retrofit2.http.Field("companyitem") long companyId,
                                                    @retrofit2.http.Field("apartment_number") String apartmentNumber);

    /**
     * Same subscribe path as subscribeWithApartment, with the reg_code field added.
     */
    @FormUrlEncoded
    @POST("/api_v3/subscribe/")
    Observable<Company> subscribeToCompany(@retrofit2.http.Field("companyitem") long companyId,
                                                        @retrofit2.http.Field("reg_code") String verificationText,
                                                        @retrofit2.http.Field("apartment_number") String apartmentNumber);

    /**
     * ChangeStatusModel is sent as a JSON body; Retrofit binds parameters by annotation, so the
     * path id coming second makes no difference.
     */
    @PUT("/api_v3/subscribe/{id}/change_status/")
    Single<JSONObject> changeSubscriptionStatus(@retrofit2.http.Body ChangeStatusModel statusModel,
                                                  @Path("id") long id);

    // Chat

    @FormUrlEncoded
    @POST("/api_v3/chat/add/")
    Single<Chat> createChat(@retrofit2.http.Field("visitor") long visitor);

    @GET("/api_v3/chat/")
    Observable<ArrayList<Chat>> getChats(@Query("address") long address);

    /**
     * Retrofit repeats a form field once per list element, so user ids 1 and 2 become
     * user_list=1&user_list=2 in the body, and chatpost_list likewise.
     */
    @FormUrlEncoded
    @POST("/api_v3/chatpost_copy/")
    Observable<ShortMessage> copyChatPosts(@retrofit2.http.Field("user_list") List<Long> userList,
                                                    @retrofit2.http.Field("chatpost_list") List<Long> chatPostList);

    @FormUrlEncoded
    @PUT("/api_v3/chat/{chatId}/")
    Observable<ShowNotifyResponse> setChatNotify(@Path("chatId") long chatId,
                                                     @retrofit2.http.Field("show_notify") boolean showNotify);

    @GET("/api_v3/chat/{chatId}/")
    Observable<List<ShortMessage>> getChatPosts(@Path("chatId") long chatId);

    /**
     * Same path as getChatPosts with last_id added; the reply is parsed into an ArrayList rather
     * than a List.
     */
    @GET("/api_v3/chat/{chatId}/")
    Observable<ArrayList<ShortMessage>> getChatMessages(@Path("chatId") long chatId,
                                                           @Query("last_id") long lastMessageId);

    /**
     * Sent as multipart: sendId, text and forward are named RequestBody parts and files is a
     * prebuilt part, skipped by Retrofit when null.
     */
    @retrofit2.http.Multipart
    @POST("/api_v3/chat/{chatId}/")
    Observable<ShortMessage> sendChatMessage(@Path("chatId") long chatId,
                                                  @Part("sendId") RequestBody sendId,
                                                  @Part("text") RequestBody text,
                                                  @Part MultipartBody.Part files,
                                                  @Part("forward") RequestBody forward);

    /**
     * As with ticket messages, the path id and the pk form field are supplied separately.
     */
    @FormUrlEncoded
    @POST("/api_v3/chat/post/{id}/")
    Observable<ShortMessage> editChatPost(@Path("id") long id,
                                               @retrofit2.http.Field("pk") long pk,
                                               @retrofit2.http.Field("text") String text);

    /**
     * pk goes as a query parameter because the DELETE has no form body.
     */
    @retrofit2.http.DELETE("/api_v3/chat/post/{id}/")
    Observable<ShortMessage> deleteChatPost(@Path("id") long id,
                                                 @Query("pk") long pk);

    @retrofit2.http.DELETE("/api_v3/chat/{chatId}/")
    Observable<Chat> deleteChat(@Path("chatId") long chatId);

    @GET("/api_v3/reception/")
    Observable<ArrayList<ReceptionModel>> getReceptions(@Query("clientitem") long pk);

    @GET("/api_v3/reception/theme/")
    Observable<ArrayList<ReceptionThemeModel>> getReceptionThemes();

    @GET("/api_v3/reception/{id}/")
    Single<JSONObject> cancelReception(@Path("id") long id);

    /**
     * date is sent as plain query text, so its format is set by the caller, not by the Gson
     * adapters below.
     */
    @GET("/api_v3/reception/theme_time/{id}/")
    Single<ArrayList<String>> getReceptionThemeTimes(@Path("id") long id,
                                                          @Query("office") int officeId,
                                                          @Query("date") String date);

    /**
     * The whole AddReceptionModel is sent as a JSON body through the Gson converter.
     */
    @POST("/api_v3/reception/add/")
    Single<ReceptionModel> addReception(@retrofit2.http.Body AddReceptionModel model);

    @GET("/api_v3/intercom/{id}")
    Single<BaseModel> openIntercom(@Path("id") long id);

    /**
     * Sends companyitem as a query parameter on a POST with no request body.
     */
    @POST("/api_v3/intercom")
    Observable<ArrayList<Intercom>> getIntercoms(@Query("companyitem") long company);

    @GET("/api_v3/offer/")
    Observable<retrofit2.Response<Offer>> getOffers(@Query("companyitem") int companyId);

    @GET("/api_v3/camera/")
    Observable<ArrayList<Camera>> getCameras(@Query("companyitem") long company);

    @GET("/api_v3/camera/{cameraID}")
    Observable<Camera> getCamera(@Path("cameraID") long cameraId);

    /**
     * Same path as getCamera with a day query added; the day text is formatted by the caller.
     */
    @GET("/api_v3/camera/{cameraID}")
    Observable<Camera> getCameraRecords(@Path("cameraID") long cameraId,
                                            @Query("day") String day);

    @GET("/api_v3/meter/")
    Observable<List<CountingDevicesResponse>> getMeters();

    /**
     * calibration_date is a plain form string; form fields are converted with toString, so neither
     * DateAdapter nor CalendarAdapter touches it.
     */
    @FormUrlEncoded
    @POST("/api_v3/meter/{id}/")
    Observable<CountingDevice> updateCountingDevice(@Path("id") long meterId,
                                                              @retrofit2.http.Field("number") String serial,
                                                              @retrofit2.http.Field("comment") String docNumber,
                                                              @retrofit2.http.Field("calibration_date") String calibrationDate);

    /**
     * The reading goes as form text, so number formatting such as the decimal separator is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("/api_v3/meter/{id}/set/")
    Observable<ClientMeterHistory> submitMeterValue(@Path("id") long meterId,
                                                         @retrofit2.http.Field("meter") String clientMeter,
                                                         @retrofit2.http.Field("value") String newValue);

    @GET("/api_v3/meter_interval/")
    Observable<ArrayList<MeterInterval>> getMeterIntervals();

    /**
     * Shares the start_time field with createMeterInterval; the path id selects which interval is
     * posted to.
     */
    @FormUrlEncoded
    @POST("/api_v3/meter_interval/{id}/")
    Observable<BaseModel> updateMeterInterval(@Path("id") long id,
                                                           @retrofit2.http.Field("start_time") String startTime);

    @FormUrlEncoded
    @POST("/api_v3/meter_interval/")
    Observable<BaseModel> createMeterInterval(@retrofit2.http.Field("start_time") String startTime);

    @retrofit2.http.DELETE("/api_v3/meter_interval/{id}/")
    Observable<BaseModel> deleteMeterInterval(@Path("id") long id);

    @GET("/api_v3/profile/{id}")
    Single<User> getProfile(@Path("id") long userId);

    /**
     * PATCH with a JSON body built from TenantUpdateModel; the tenant id fills the path.
     */
    @PATCH("/api_v3/tenant/{id}/")
    Single<JSONObject> updateTenant(@retrofit2.http.Body TenantUpdateModel object,
                                                        @Path("id") long tenantId);

    @retrofit2.http.DELETE("/api_v3/tenant/{id}/")
    Single<JSONObject> deleteTenant(@Path("id") long tenantId);

    /**
     * year is a boxed Integer, so null drops the query and the request carries only clientitem.
     */
    @GET("/api_v3/receipt/")
    Single<List<Receipt>> getReceipts(@Query("clientitem") long pk,
                                                    @Query("year") Integer year);

    @GET("/api_v3/receipt/paid/")
    Single<List<Payment>> getPaidReceipts(@Query("clientitem") long pk,
                                                       @Query("year") Integer year);
    @GET("/api_v3/receipt/current/")
    Single<Receipt> getCurrentReceipt(@Query("clientitem") long pk);

    /**
     * amount is a query parameter on a POST with no body and is rendered by Double.toString, so
     * 150.5 becomes amount=150.5 and 100 becomes amount=100.0.
     */
    @POST("/api_v3/receipt/{id}/")
    Single<UrlResponse> payReceipt(@Path("id") long pk,
                                                        @Query("amount") double amount);

    @GET("/api_v3/paidservices")
    Observable<List<PaidService>> getPaidServices(@Query("companyservice") int companyId);

    /**
     * A class nested in an interface is implicitly public and static, so createApi is reached as
     * ApiService.ApiFactory.createApi without an instance.
     */
    class ApiFactory {
        /**
         * Each call builds a new OkHttp client and Retrofit proxy; preferencesStore is captured by
         * the interceptor lambda and read on every request, not once here.
         */
        public static ApiService createApi(final PreferencesStore preferencesStore, com.google.gson.Gson gson) {
            okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            // Basic level keeps auth headers and request bodies out of the log
            httpLoggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
            // In OkHttp a timeout of zero means none, so a connect or read that stalls keeps the
            // call pending until its subscription is disposed.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(0L, TimeUnit.SECONDS)
                    .readTimeout(0L, TimeUnit.SECONDS)
                    .addInterceptor((chain) -> addHeaders(preferencesStore, chain))
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            // Every endpoint path above begins with a slash, and Retrofit resolves such paths
            // against the host root, so any path segment in the base URL is replaced rather than
            // prefixed.
            return new retrofit2.Retrofit.Builder()
                    .baseUrl(ServerUrl.rest("https://api.example"))
                    .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()
                    .create(ApiService.class);
        }

        /**
         * Copies the outgoing request, stamps Accept, Authorization and every DefaultHeaders entry
         * on it, then passes it down the chain.
         */
        private static Response addHeaders(PreferencesStore preferencesStore, okhttp3.Interceptor.Chain chain) throws IOException {
            // newBuilder starts from the original request, so method, URL and body stay unchanged.
            Request.Builder builder = chain.request().newBuilder();
            builder.header("Accept", "application/json");
            // header() replaces any existing value rather than adding a second one; because the
            // token is read per request, a new token applies to the next call without rebuilding
            // the client.
            builder.header("Authorization", preferencesStore.getToken());
            // A new DefaultHeaders is built for every request, so its Unique-Id is read from the
            // store each time.
            DefaultHeaders defaultHeaders = new DefaultHeaders(preferencesStore);
            // These are set after Accept and Authorization with header(), so a default entry with
            // either name would overwrite them; HashMap keys are unique, so no entry repeats.
            for (Map.Entry<String, String> header : defaultHeaders.getHeaders()) {
                builder.header(header.getKey(), header.getValue());
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Converts between Date and a JSON number of whole seconds since the epoch; read and write are
     * the Gson entry points and delegate to the typed helpers below.
     */
    class DateAdapter extends TypeAdapter {

        @Override
        public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
            // The cast throws ClassCastException if Gson hands it anything other than a Date.
            writeDate(out, (Date) value);
        }

        @Override
        public Object read(com.google.gson.stream.JsonReader in) throws IOException {
            return readDate(in);
        }

        /**
         * A JSON null is consumed and read as a null Date.
         */
        public Date readDate(com.google.gson.stream.JsonReader value) throws IOException {
            Date date = null;
            if (value.peek() != com.google.gson.stream.JsonToken.NULL) {
                // JSON seconds are scaled to milliseconds: 1500 becomes new Date(1500000).
                date = new Date(value.nextLong() * 1000);
            } else {
                // The null token must be consumed; leaving the reader on it would make the next
                // read in the enclosing object fail.
                value.nextNull();
            }
            return date;
        }

        public void writeDate(com.google.gson.stream.JsonWriter out, Date value) throws IOException {
            if (value != null) {
                // Integer division drops the milliseconds, so 1999 ms is written as 1 and reads
                // back as 1000 ms.
                out.value(value.getTime() / 1000);
            } else {
                out.nullValue();
            }
        }
    }

    /**
     * Converts between Calendar and a JSON string in the pattern yyyy-MM-dd'T'HH:mm:ss.SSS, using
     * the device's default locale and time zone for both directions.
     */
    class CalendarAdapter extends TypeAdapter {

        @Override
        public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
            writeCalendar(out, (Calendar) value);
        }

        @Override
        public Object read(com.google.gson.stream.JsonReader in) throws IOException {
            return readCalendar(in);
        }

        public Calendar readCalendar(com.google.gson.stream.JsonReader value) throws IOException {

            Calendar cal = null;
            if (value.peek() != com.google.gson.stream.JsonToken.NULL) {
                // nextString also accepts a JSON number and returns its text, which then fails the
                // date pattern and ends as null.
                String calendarString = value.nextString();
                try {
                    String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
                    cal = parseCalendar(pattern, calendarString);

                } catch (Exception e) {
                    // Any parse failure is printed and swallowed, so the field becomes null while
                    // the rest of the JSON keeps parsing.
                    e.printStackTrace();
                }
            } else {
                value.nextNull();
            }
            return cal;
        }

        /**
         * Builds a Calendar in the default time zone and sets it to the parsed instant; throws
         * ParseException when the text does not start with the pattern.
         */
        Calendar parseCalendar(String pattern, String dateString) throws ParseException {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // parse(String) reads from the start and ignores trailing text, so a zone suffix after
            // the milliseconds is not read and the stamp is taken as local time.
            Date date = sdf.parse(dateString);
            cal.setTimeInMillis(date.getTime());

            return cal;
        }

        public void writeCalendar(com.google.gson.stream.JsonWriter out, Calendar value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // A new formatter per call, because SimpleDateFormat keeps mutable state; the same
                // pattern and default zone as the reader make a write followed by a read on one
                // device keep the value to the millisecond.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                out.value(dateFormat.format(value.getTime()));
            }
        }
    }
}

/*
 * Handles Firebase push messages. It reads the payload's type and data JSON and may drop the
 * notification for the open chat or for an intercom call when no matching process is found. It
 * posts EventBus events for distribution and intercom pushes, and otherwise shows a notification
 * that opens the splash screen with the payload attached. Its fields are filled in onCreate, so
 * both handlers depend on that injection. On token refresh, it registers the new push token on an
 * IO thread, but only if local storage already holds a token.
 */
package com.selmenia.sosedionline.fcm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.DistributionMessageEvent;
import com.selmenia.sosedionline.data.event.IntercomsUpdateEvent;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.ChatMessage;
import com.selmenia.sosedionline.data.model.PushType;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Turns incoming push messages into system notifications, skipping some by type, and reacts to
 * token refresh by calling registerPushToken.
 */
public class MessagingService extends FirebaseMessagingService {

    /**
     * Set by MessagingServiceMembersInjector during onCreate; it is null until then.
     */
    MessagesProvider userSession;

    AppRepository dataManager;

    Gson gson;

    private final String tag = this.getClass().getSimpleName();


    /**
     * The id "push_channel" must equal the channel id given to the builder in onMessageReceived,
     * or notifications on Android O and later go to a channel that does not exist.
     */
    private static void createChannel(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        // Create the channel object
        String name = context.getResources().getString(R.string.app_name);
        String description = context.getResources().getString(R.string.app_name);
        // Both the name and the description show the app name, and the high importance lets the
        // notification pop up on screen.
        NotificationChannel mChannel = new NotificationChannel("push_channel", name, NotificationManager.IMPORTANCE_HIGH);

        // Configure the channel's initial settings
        mChannel.setDescription(description);

        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // Submit the notification channel object to the notification manager
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Success consumer for the token registration; it discards the result.
     */
    private static void sendModel(BaseModel model) throws Exception { /*ignore*/ }

    private static void postDistributionEvent(){
        // Runs on the main looper after the 500 ms delay set in onMessageReceived.
        EventBus.getDefault().post(new DistributionMessageEvent());
    }

    private boolean isCurrentChat(String json){
        // Compares the pushed message's chatId with the chat the session reports as open; equal
        // ids mean the user is already looking at it.
        ChatMessage message = gson.fromJson(json, ChatMessage.class);
        return message.chatId == userSession.getCurrentChatId();
    }

    private boolean isProcessRunning(Context context, String applicationId) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // A null process list counts as not running.
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(applicationId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((BoilerplateApplication) getApplication().getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(tag, "onMessageReceived ");
        Log.e(tag, "onMessageReceived " + remoteMessage.getData());
        // Defaults: an empty body, "{}" as the JSON when the data map is empty, and no type.
        String message = "";
        String json = "{}";
        PushType type = null;
        if (remoteMessage.getData().size() > 0) {
            // The "data" entry is read as is, so it is null when the map lacks that key.
            json = remoteMessage.getData().get("data");
            Log.e(tag, " remoteMessage = " + json);
            type = PushType.fromValue(remoteMessage.getData().get("type"));
            if (type != null) Log.e(tag, " TYPE = " + type);
        }

        // With no recognised type, none of the cases apply and the notification is still shown.
        if (type != null) {
            switch (type) {
                case DISTRIBUTION:
                    // The event is posted 500 ms later on the main thread, and the notification is
                    // still shown.
                    new Handler(Looper.getMainLooper()).postDelayed(MessagingService::postDistributionEvent, 500);
                    break;
                case CHAT_MESSAGE:
                case CHAT_ATTACHMENT:
                    // Returning here means no notification is shown for a message in the chat that
                    // is currently open.
                    if (isCurrentChat(json)) return;
                    break;
                case INTERCOM_PUSH:
                    // The house's intercoms changed: the home screen reloads its list.
                    new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new IntercomsUpdateEvent()));
                    break;
                case INTERCOM_CALL:
                    // The call notification is shown only when a process with this exact name is
                    // in the running list.
                    if (!isProcessRunning(getApplicationContext(), "com.selmenia.sosedionline")) {
                        return;
                    }
                    break;

            }
        }

        // Without a notification payload, the title stays null and the text stays empty.
        String title = null;
        if (remoteMessage.getNotification() != null) {
            Log.e(tag, " getNotification body = " + remoteMessage.getNotification().getBody());
            message = remoteMessage.getNotification().getBody();
            title = remoteMessage.getNotification().getTitle();
            if (type == PushType.CHAT_ATTACHMENT) {
                // An attachment without body text gets the "got file" string instead.
                if (TextUtils.isEmpty(message)) {
                    message = getApplicationContext().getString(R.string.title_got_file);
                }
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "push_channel");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; creating the channel every time ensures it
            // exists before notify.
            createChannel(getApplicationContext());
        }
        builder
                .setColor(Color.WHITE)
                .setShowWhen(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_home))
                .setAutoCancel(true);
        // When there is no title, the app name is used.
        builder.setContentTitle(title == null ? getResources().getString(R.string.app_name) : title);
        builder.setContentText(message);
        // The start screen is named, not imported, so that the data layer builds without the screens.
        Intent intent = new Intent().setClassName(getApplicationContext(), "com.selmenia.sosedionline.ui.splash.SplashActivity");
        // The splash screen receives the raw data JSON and the type's name, which it can use to
        // route.
        intent.putExtra("data", json);
        if (type != null) intent.putExtra("type", type.toString());
        // This one timestamp serves as both the PendingIntent request code and the notification
        // id. Pushes arriving 5 ms apart get ids that differ by 5, so neither replaces the other
        // or overwrites its extras through FLAG_UPDATE_CURRENT.
        long millis = System.currentTimeMillis();
        Log.d("intentmillis", "onMessageReceived: " + millis);

        builder.setContentIntent(PendingIntent.getActivity(
                getApplicationContext(),
                (int) millis,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
        );
        // Priority governs heads-up display before Android O; from O on, the channel's importance
        // does.
        builder.setPriority(Notification.PRIORITY_MAX);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A notification is replaced only if one with the same tag and id is posted again, and the
        // id changes every millisecond.
        notificationManager.notify(getApplicationContext().getString(R.string.app_name), (int) millis, builder.build());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        Log.e(tag, "refreshedToken received");
        // The field is null if this callback comes before injection, and registration is skipped
        // when the stored token is empty.
        if (dataManager != null) {
            if (!TextUtils.isEmpty(dataManager.getLocalStorage().getToken()))
                dataManager.registerPushToken(refreshedToken)
                        .subscribeOn(Schedulers.io())
                        .subscribe(MessagingService::sendModel, Throwable::printStackTrace);
        }
    }
}

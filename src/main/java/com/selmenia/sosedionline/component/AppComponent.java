/*
 * Exposes app-wide objects plus a member injector for MessagingService. In DaggerAppComponent each
 * getter returns an instance created once and then cached.
 */
package com.selmenia.sosedionline.component;

import com.selmenia.sosedionline.common.EventBus;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.fcm.MessagingService;

public interface AppComponent {


    PreferencesStore getLocalDataSource();

    void inject(MessagingService messagingService);

    AppRepository getRepository();

    MessagesProvider getProfileRepository();

    EventBus getPreferenceStore();

}

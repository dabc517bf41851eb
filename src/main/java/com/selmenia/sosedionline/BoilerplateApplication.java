package com.selmenia.sosedionline;

import android.app.Application;
import android.content.Context;

import com.facebook.imagepipeline.e.h_2;
import com.facebook.imagepipeline.g.g_2;
import com.selmenia.sosedionline.component.AppComponent;
import com.selmenia.sosedionline.component.DaggerAppComponent;
import com.selmenia.sosedionline.di.module.ApplicationModule;
import com.selmenia.sosedionline.utils.ChatRepository;

import io.a.a.a.c_2;

/**
 * The cast in getInstance works only while the manifest names this class as the application.
 */
public class BoilerplateApplication extends Application {

    AppComponent component;

    public static BoilerplateApplication getInstance(Context context) {
        return (BoilerplateApplication) context.getApplicationContext();
    }

    /**
     * The component is built lazily on first call, without synchronisation. ApplicationModule is
     * given this application.
     */
    public AppComponent getComponent() {
        if (component == null) {
            component = DaggerAppComponent.builder()
                    .setModule(new ApplicationModule(this))
                    .build();
        }
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Library setup runs in onCreate, before any activity or service starts, so later screens
        // find these libraries ready.
        c_2.a(this, new com.b.a.a_2());
        ChatRepository.BoxStoreHolder.init(this);
        com.vanniktech.emoji.c_2.a(new com.vanniktech.emoji.b.b_2());

        com.facebook.e.a.a.c_2.a(this, h_2.a(this)
                .a(new g_2())
                .b(true)
                .a(true)
                .a());
        // Errors passed to this handler are only printed.
        io.c.g.a_2.a(Throwable::printStackTrace);
        h.a.a.a.a_2.a.b(getApplicationContext());

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

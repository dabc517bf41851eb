/*
 * Application subclass that sets up process-wide libraries in onCreate and lazily builds the
 * dependency component. onCreate starts crash reporting, the chat store, emoji support and the
 * Fresco image pipeline in that order, then sets RxJava's global error handler and the shared
 * context holder. Screens reach the component through getInstance(context).getComponent().
 */
package com.selmenia.sosedionline;

import android.app.Application;
import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.selmenia.sosedionline.component.AppComponent;
import com.selmenia.sosedionline.component.DaggerAppComponent;
import com.selmenia.sosedionline.di.module.ApplicationModule;
import com.selmenia.sosedionline.utils.ChatRepository;

import io.fabric.sdk.android.Fabric;

public class BoilerplateApplication extends Application {

    AppComponent component;

    /**
     * The cast throws ClassCastException unless the application context is this class.
     */
    public static BoilerplateApplication getInstance(Context context) {
        return (BoilerplateApplication) context.getApplicationContext();
    }

    /**
     * Built on the first call from an ApplicationModule wrapping this application, then cached, so
     * later calls return the same component.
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

        Fabric.with(this, new com.crashlytics.android.Crashlytics());
        ChatRepository.BoxStoreHolder.init(this);
        com.vanniktech.emoji.EmojiManager.install(new com.vanniktech.emoji.google.GoogleEmojiProvider());

        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                // Java memory and transcoder: Fresco's native libraries may be missing on the host
                .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(com.facebook.imagepipeline.core.ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        // Replaces RxJava's default handling, which passes undeliverable errors to the thread's
        // uncaught-exception handler; they are only printed instead.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        app.core.context.holder.ContextHolder.init(getApplicationContext());

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

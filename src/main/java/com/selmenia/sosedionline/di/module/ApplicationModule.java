/*
 * Holds the Application and supplies the app-wide objects built from it through package-private
 * methods that this package's factory classes call: the Application itself, the same object as a
 * Context, a configured Gson, and an ApiService.
 */
package com.selmenia.sosedionline.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selmenia.sosedionline.data.api.ApiService;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This is a Dagger module. We use this to pass in the Application dependency to the graph
 */
public class ApplicationModule {

  protected final Application application;

  public ApplicationModule(final Application application) {
    this.application = application;
  }

  Application getApplication() {
    return application;
  }

  ApiService createRepository(final PreferencesStore preferencesStore, final Gson gson) {
    return ApiService.ApiFactory.createApi(preferencesStore, gson);
  }

  /**
   * The Context given out is the Application itself, so it outlives any activity.
   */
  Context getContext() {
    return application;
  }

  /**
   * Date, Calendar and GregorianCalendar each get an ApiService adapter, and the date pattern ends
   * in a quoted literal Z.
   */
  Gson createGson() {
    return new GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .registerTypeAdapter(Date.class, new ApiService.DateAdapter())
        .registerTypeAdapter(Calendar.class, new ApiService.CalendarAdapter())
        .registerTypeAdapter(GregorianCalendar.class, new ApiService.CalendarAdapter())
        .create();
  }

}

/*
 * Keeps the Activity passed to its constructor in a private field.
 */
package com.selmenia.sosedionline.di.module;

import android.app.Activity;

public class AppModule {

  private Activity activity;

  public AppModule(Activity activity) {
    this.activity = activity;
  }

}

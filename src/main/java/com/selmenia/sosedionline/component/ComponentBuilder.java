/*
 * Takes an AppModule and returns a UiInjector for screens.
 */
package com.selmenia.sosedionline.component;

import com.selmenia.sosedionline.di.module.AppModule;

public interface ComponentBuilder {

    UiInjector setModule( AppModule appModule );

}

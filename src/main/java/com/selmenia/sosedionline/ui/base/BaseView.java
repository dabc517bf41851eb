/*
 * Operations every presenter's view must supply: progress, messages by string resource, error text
 * with a default fallback, and a connectivity check.
 */
package com.selmenia.sosedionline.ui.base;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public interface BaseView {

  void showProgress();

  void hideProgress();

  void showMessage(@StringRes int messageId);

  void showError(@Nullable String error);

  void showDefaultError();

  boolean isConnected();
}

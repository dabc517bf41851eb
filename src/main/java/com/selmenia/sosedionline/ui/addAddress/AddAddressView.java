/*
 * Callbacks the add-address presenter uses on the screen on top of the shared BaseView ones: an
 * error dialog, the loaded addresses, clearing the loaded list and leaving the screen.
 */
package com.selmenia.sosedionline.ui.addAddress;

import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

public interface AddAddressView extends BaseView {
 void showErrorDialog(String message );

 void showAddresses(List<RegistrationAddress> addresses);

 /**
  * Redeclared from BaseView; AddAddressActivity routes it into the error dialog.
  */
 @Override
 void showMessage(int resId);
 void clearSearchResults();

 void goBack();
}

/*
 * Screen where the user picks a street address from the ones loaded for their city, enters an
 * apartment number and, when the picked address requires it, a house code, then submits through
 * the presenter. The presenter delivers the city's addresses via showAddresses into
 * addressResults. Typing in the address field (debounced 150 ms) or focusing it runs
 * searchAddress, which filters addressResults by substring and hands the matches to
 * AddressAdapter. Tapping a row calls onAddressSelected, which stores selectedAddress and writes
 * its name into the field. onNextClick validates the fields and chooses between verification and a
 * direct add.
 */
package com.selmenia.sosedionline.ui.addAddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.City;
import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.utils.MiscUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddAddressActivity extends BaseActivity
    implements AddressAdapter.OnAddressClickListener, AddAddressView {

  private List<City> cities = new ArrayList<>();
  private List<City> cachedCities = new ArrayList<>();
  /**
   * Latest search matches; its size decides whether view4 is shown when the address field gains
   * focus.
   */
  private List<RegistrationAddress> filteredAddresses = new ArrayList<>();
  /**
   * Every address loaded for the user's city; searches filter this list, not the previous matches.
   */
  private List<RegistrationAddress> addressResults = new ArrayList<>();
  private AddressAdapter adapter;
  /**
   * Address picked from the list, or null once the field text no longer matches its name; the
   * submit path sends nothing while it is null.
   */
  private RegistrationAddress selectedAddress;
  /**
   * Pending filter run; it is disposed before a new one starts so a superseded query does not
   * deliver its matches.
   */
  private io.reactivex.disposables.Disposable searchDisposable;

  /**
   * Set by the injector in onCreate; it must be non-null before attachView runs.
   */
  AddAddressPresenter presenter;
  @BindView(R.id.textView6) TextView whatIsIt;
  @BindView(R.id.mainContainer) View mainContainer;
  @BindView(R.id.tipGroup) View tipGroup;
  @BindView(R.id.close_tip) View closeTip;
  @BindView(R.id.next) Button addAddress;
  @BindView(R.id.apNumb) EditText apNumb;
  @BindView(R.id.house_code) EditText houseCode;
  @BindView(R.id.view4) View view4;
  @BindView(R.id.address_search_results) RecyclerView addressRV;
  @BindView(R.id.scrollView) ScrollView scrollView;
  @BindView(R.id.country_text) TextView mCountryText;
  @BindView(R.id.city_text) TextView mCityText;
  @BindView(R.id.address_edt) EditText mAddressEdt;
  @BindView(R.id.houseCodeGroup) View houseCodeGroup;

  public static Intent createIntent(Context context) {
    return new Intent(context, AddAddressActivity.class);
  }

  private void dismissDialog(View view) {
    errorDialog.dismiss();
  }

  /**
   * On blur this hides the result list and divider. On focus it shows the list, shows view4 only
   * when the last search matched something, and re-runs the search 150 ms later.
   */
  private void onSearchFocusChanged(View view, boolean hasFocus) {
    if (!hasFocus) {
      addressRV.setVisibility(View.GONE);
      view4.setVisibility(View.GONE);
    } else {
      addressRV.setVisibility(View.VISIBLE);
      if (filteredAddresses.size() > 0) view4.setVisibility(View.VISIBLE);
      scrollView.postDelayed(this::searchAddressDelayed, 150);
    }
  }

  private void onSearchTextChanged(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
    searchAddress(mAddressEdt.getText().toString());
  }

  /**
   * r is the list produced by filterAddresses; the query also goes to the adapter so it can bold
   * the matched part of each name.
   */
  private void showSearchResults(String query, List r) throws Exception {
    filteredAddresses = r;
    adapter.setAddresses(filteredAddresses);
    adapter.setQuery(query);
  }

  /**
   * Hides the keyboard on any touch of the container and returns false so the touch is not
   * consumed.
   */
  private boolean onRootTouch(View view, MotionEvent event) {
    MiscUtils.hideKeyboard(this);
    return false;
  }

  /**
   * Case-insensitive substring match on the name; e.g. query "len" keeps "Lenina 5" and drops
   * "Mira 3". An empty query keeps every address, since every string contains the empty string.
   */
  private static List filterAddresses(String query, List addresses) throws Exception {
    List<RegistrationAddress> searchResults = new ArrayList<>();
    for (RegistrationAddress address : (List<RegistrationAddress>) addresses) {
      if (address.name.toLowerCase().contains(query.toLowerCase())) {
        searchResults.add(address);
      }
    }
    return searchResults;
  }

  /**
   * Each empty required field gets the error background; the house code counts only for a picked
   * address that requires one. When all are filled, a code-required address goes to
   * requestVerification and any other picked address to addAddress. With selectedAddress null,
   * nothing is sent even if every field is filled.
   */
  private void onNextClick(View view) {
    boolean valid = true;
    if (mAddressEdt.length() == 0) {
      mAddressEdt.setBackgroundResource(R.drawable.bg_input_error);
      valid = false;
    }
    if (apNumb.length() == 0) {
      apNumb.setBackgroundResource(R.drawable.bg_input_error);
      valid = false;
    }
    if (selectedAddress != null && selectedAddress.regCodeRequired && houseCode.length() == 0) {
      houseCode.setBackgroundResource(R.drawable.bg_input_error);
      valid = false;
    }

    if (valid) {
      if (selectedAddress != null && selectedAddress.regCodeRequired) {
        presenter.requestVerification(
            houseCode.getText().toString(), selectedAddress.id, apNumb.getText().toString());
      } else {
        if (selectedAddress != null)
          presenter.addAddress(selectedAddress.id, houseCode.getText().toString(), apNumb.getText().toString());
      }
    }
  }

  private void hideTip(View view) {
    tipGroup.setVisibility(View.GONE);
  }

  /**
   * Shows the tip and posts a hide 5 s later; each tap posts another hide, so the tip closes 5 s
   * after the earliest tap still pending.
   */
  private void showTip(View view) {
    tipGroup.setVisibility(View.VISIBLE);
    tipGroup.postDelayed(this::hideTipDelayed, 5000);
  }

  private void searchAddressDelayed() {
    searchAddress(mAddressEdt.getText().toString());
  }

  private void hideTipDelayed() {
    tipGroup.setVisibility(View.GONE);
  }

  /**
   * Setting the text fires a text change, but searchAddress then returns early because the text
   * equals selectedAddress.name, so the selection is kept. Focus moves to the apartment field, the
   * address error background is reset, and the house code group is shown only for code-required
   * addresses.
   */
  public void onAddressSelected(RegistrationAddress address) {
    selectedAddress = address;
    mAddressEdt.setText(address.name);
    view4.setVisibility(View.GONE);
    addressRV.setVisibility(View.GONE);
    apNumb.requestFocus();
    mAddressEdt.setBackgroundResource(R.drawable.bg_input_idle);
    houseCodeGroup.setVisibility(selectedAddress.regCodeRequired ? View.VISIBLE : View.GONE);
  }

  /**
   * Builds a new dialog on each call and stores it in errorDialog, so the OK button dismisses the
   * latest one; a null or empty message falls back to the generic unknown-error string.
   */
  @Override
  public void showErrorDialog(String message) {
    LayoutInflater inflater =
        (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View errorView = inflater.inflate(R.layout.sign_in_error_dialog, null);
    errorView.findViewById(R.id.ok).setOnClickListener(this::dismissDialog);
    ((TextView) errorView.findViewById(R.id.details))
        .setText(TextUtils.isEmpty(message) ? getString(R.string.error_unknown) : message);
    androidx.appcompat.app.AlertDialog.Builder builder =
        new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_Dialog);
    builder.setView(errorView);
    errorDialog = builder.create();
    errorDialog.show();
  }

  private androidx.appcompat.app.AlertDialog errorDialog;

  /**
   * Copies the loaded list into addressResults, and the adapter then takes its own copy of that.
   */
  @Override
  public void showAddresses(List<RegistrationAddress> addresses) {
    addressResults.clear();
    addressResults.addAll(addresses);
    adapter.setAddresses(addressResults);
  }

  @Override
  public void onAddressClick(RegistrationAddress address) {
    onAddressSelected(address);
  }

  /**
   * Returns at once when the query equals the selected name, ignoring case. Any other text clears
   * the selection, so editing the field after a pick forces a new pick. A running filter is
   * disposed first, then addressResults is filtered for the query.
   */
  public void searchAddress(String query) {
    if (selectedAddress != null && selectedAddress.name.toLowerCase().equals(query.toLowerCase()))
      return;
    selectedAddress = null;
    if (searchDisposable != null && !searchDisposable.isDisposed()) {
      searchDisposable.dispose();
    }

    // Filters the loaded addresses off the main thread and shows the matches
    searchDisposable =
        Observable.just(addressResults)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(r -> filterAddresses(query, r))
            .subscribe(r -> showSearchResults(query, r), Throwable::printStackTrace);
  }

  @Override
  public void showMessage(int resId) {
    showErrorDialog(getString(resId));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_address;
  }

  void setupRecyclerView() {
    adapter = new AddressAdapter(this, this);
    addressRV.setLayoutManager(new LinearLayoutManager(this));
    addressRV.setAdapter(adapter);
  }

  /**
   * Empties only the source list; rows already in the adapter stay until the next search or
   * showAddresses.
   */
  @Override
  public void clearSearchResults() {
    addressResults.clear();
  }

  @Override
  public void goBack() {
    onBackPressed();
  }

  @OnClick(R.id.back_image_view)
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_image_view:
        onBackPressed();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // inject must come before attachView because it is what sets presenter.
    getComponent().inject(this);
    ButterKnife.bind(this);
    presenter.attachView(this);

    whatIsIt.setOnClickListener(this::showTip);
    closeTip.setOnClickListener(this::hideTip);
    // debounce in RxJava 1 emits on the computation scheduler by default, so events are moved back
    // to the main thread before they touch views.
    com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mAddressEdt)
        .debounce(150L, TimeUnit.MILLISECONDS)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::onSearchTextChanged);
    mAddressEdt.setOnFocusChangeListener(this::onSearchFocusChanged);
    mainContainer.setOnTouchListener(this::onRootTouch);
    // The adapter must exist before loadAddresses, because the loaded list is handed to it in
    // showAddresses.
    setupRecyclerView();

    User user = presenter.getCurrentUser();
    if (user != null) {
      if (user.country != null) mCountryText.setText( user.country.name);
      // Loading the addresses needs the city id, so it runs only when the user has a city.
      if (user.city != null) {
        mCityText.setText(user.city.name);
        presenter.loadAddresses(user.city.id);
      }
    }


    addAddress.setOnClickListener(this::onNextClick);
    // Typing clears the error background that onNextClick may have set; houseCode gets the same
    // treatment below.
    apNumb.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            apNumb.setBackgroundResource(R.drawable.bg_input_idle);
          }

          @Override
          public void afterTextChanged(Editable editable) {}
        });

    houseCode.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            houseCode.setBackgroundResource(R.drawable.bg_input_idle);
          }

          @Override
          public void afterTextChanged(Editable editable) {}
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching also clears the presenter's in-flight subscriptions, so no result reaches a
    // destroyed screen.
    presenter.detachView();
  }
}

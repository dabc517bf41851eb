/*
 * Handles the address step of registration by wiring text fields, search lists and a country
 * picker to the RegistrationAddressPresenter injected in onCreateView. Every typed query, country
 * change and picked city or address is forwarded to that presenter. The presenter answers through
 * the FirstStepView methods: filling fields, showing results, toggling the house code field and
 * asking for the device location. That location is geocoded off the main thread and fed back as a
 * country and a city. On next, required fields are checked before submitRegistration, and the
 * accepted address goes on to the inherited registration presenter.
 */
package com.selmenia.sosedionline.ui.registration.steps.first;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.City;
import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.registration.SearchAddressAdapter;
import com.selmenia.sosedionline.ui.registration.SearchCityAdapter;
import com.selmenia.sosedionline.ui.registration.steps.RegistrationStepFragment;
import com.selmenia.sosedionline.utils.MiscUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * First registration step: country, city and address (each searched locally as the user types),
 * apartment and, where the address needs it, the house code. The address presenter checks them
 * with the server and hands them to the shared registration presenter.
 */
public class FirstStepRegistrationFragment extends RegistrationStepFragment implements FirstStepView {

    /**
     * Package-private so the generated members injector can assign it; it is null until inject
     * runs in onCreateView.
     */
    RegistrationAddressPresenter addressPresenter;

    private CountryCodePicker countryCodePicker;
    private EditText cityEditText;
    private EditText addressEditText;
    private EditText apartmentEditText;
    private EditText houseCodeEditText;
    private RecyclerView citySearchResults;
    private RecyclerView addressSearchResults;

    /**
     * These adapters live as long as the fragment, so they and their items survive view recreation
     * and are reattached to the new lists.
     */
    private final SearchCityAdapter cityAdapter = new SearchCityAdapter();
    private final SearchAddressAdapter addressAdapter = new SearchAddressAdapter();
    /**
     * Holds the latest geocoding call so it can be disposed with the view.
     */
    private Disposable locationDisposable;

    public static FirstStepRegistrationFragment newInstance() {
        FirstStepRegistrationFragment fragment = new FirstStepRegistrationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_registration_step_one, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);

        // Injection has already run above, which matters because the method references below
        // capture addressPresenter when they are created.
        countryCodePicker = view.findViewById(R.id.countryCode);
        cityEditText = view.findViewById(R.id.cityEditText);
        addressEditText = view.findViewById(R.id.addressEditText);
        apartmentEditText = view.findViewById(R.id.apartmentEditText);
        houseCodeEditText = view.findViewById(R.id.houseCodeEditText);
        citySearchResults = view.findViewById(R.id.citySearchResults);
        addressSearchResults = view.findViewById(R.id.addressSearchResults);

        citySearchResults.setLayoutManager(new LinearLayoutManager(getContext()));
        citySearchResults.setAdapter(cityAdapter);
        addressSearchResults.setLayoutManager(new LinearLayoutManager(getContext()));
        addressSearchResults.setAdapter(addressAdapter);
        cityAdapter.setOnItemClickListener((position, city, v) -> onCityClick(city));
        addressAdapter.setOnItemClickListener((position, address, v) -> onAddressClick(address));

        countryCodePicker.setOnCountryChangeListener(
                () -> addressPresenter.setCountryCode(countryCodePicker.getSelectedCountryNameCode()));
        // Every text change fires a search, including setText calls made by setCity and
        // setAddress.
        cityEditText.addTextChangedListener(new QueryWatcher(addressPresenter::searchCities));
        addressEditText.addTextChangedListener(new QueryWatcher(addressPresenter::searchAddresses));
        view.findViewById(R.id.next).setOnClickListener(v -> onNextClick());

        // Attached last: attaching loads the countries, and the answer fills the views above.
        addressPresenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending geocoder lookup so onLocationResolved does not run after the view is
        // gone.
        if (locationDisposable != null) locationDisposable.dispose();
        addressPresenter.detachView();
    }

    /**
     * A city picked by hand is kept: later geolocation results no longer replace it.
     */
    private void onCityClick(City city) {
        addressPresenter.setUseGeolocation(false);
        addressPresenter.selectCity(city);
        // Moves on to the address field; focus matters here because address results show only
        // while that field is focused.
        addressEditText.requestFocus();
    }

    private void onAddressClick(RegistrationAddress address) {
        addressPresenter.selectAddress(address);
        apartmentEditText.requestFocus();
    }

    /**
     * Returns true when the field is empty, meaning true signals an error; it also marks and
     * focuses the field.
     */
    private boolean validateRequired(EditText editText) {
        if (editText.length() == 0) {
            editText.setError(getString(R.string.error_field_required));
            editText.requestFocus();
            return true;
        }
        return false;
    }

    private void onNextClick() {
        boolean hasError = false;
        if (addressPresenter.isRegCodeRequired()) {
            // Using |= rather than short-circuiting runs every check, so two empty fields both get
            // an error, and focus ends on the apartment, which is checked last.
            hasError |= validateRequired(houseCodeEditText);
        }
        hasError |= validateRequired(apartmentEditText);
        if (hasError) {
            return;
        }
        // Reached only when the required fields are filled; if the code field is not required, its
        // text, possibly empty, is still passed.
        MiscUtils.hideKeyboard(getActivity());
        // The presenter takes the registration code first, then the apartment.
        addressPresenter.submitRegistration(houseCodeEditText.getText().toString(),
                apartmentEditText.getText().toString());
    }

    @Override
    public void setCity(City city) {
        // The suggestions are hidden once a city has been set or cleared.
        cityEditText.setText(city != null ? city.name : "");
        citySearchResults.setVisibility(View.GONE);
    }

    /**
     * Results show only while the user edits the city field.
     */
    @Override
    public void showCitySearchResults(List<City> cities, String query) {
        cityAdapter.setQuery(query);
        cityAdapter.setItems(cities);
        // Three results arrive while the field is focused: they show. The same three after focus
        // has left, or zero results, keep the list hidden.
        citySearchResults.setVisibility(cityEditText.hasFocus() && !cities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAddressSearchResults(List<RegistrationAddress> addresses, String query) {
        addressAdapter.setQuery(query);
        addressAdapter.setItems(addresses);
        addressSearchResults.setVisibility(addressEditText.hasFocus() && !addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCountries(String countryCodes) {
        countryCodePicker.setCustomMasterCountries(countryCodes);
    }

    /**
     * Uses the newest last known location of any enabled provider, without waiting for a fix;
     * does nothing without the location permission (asked by the registration screen).
     */
    @Override
    public void requestLocation() {
        Context context = getContext();
        // A null context means the fragment is detached; that case and a missing permission both
        // return without a lookup or any callback.
        if (context == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // getProviders(true) lists only enabled providers, and the newest fix by getTime wins. For
        // example, a network fix from a minute ago beats a GPS fix from an hour ago.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // With no cached fix or no geocoder backend, no lookup happens and the presenter gets
        // nothing.
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        final Geocoder geocoder = new Geocoder(context, new Locale("ru"));
        final Location found = location;
        // The Geocoder call is synchronous, hence the io scheduler. At most one address is
        // requested, and the result is handled on the main thread.
        locationDisposable = Single.fromCallable(
                () -> geocoder.getFromLocation(found.getLatitude(), found.getLongitude(), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocationResolved, Throwable::printStackTrace);
    }

    private void onLocationResolved(List<Address> addresses) {
        // An empty list means nothing was found for the point; below, the country and the city are
        // each passed only if the geocoder filled them.
        if (addresses.isEmpty()) {
            return;
        }
        Address address = addresses.get(0);
        if (address.getCountryCode() != null) {
            addressPresenter.applyGeoCountryCode(address.getCountryCode());
        }
        if (address.getLocality() != null) {
            addressPresenter.selectCityByName(address.getLocality());
        }
    }

    @Override
    public void setAddress(RegistrationAddress address) {
        // Null clears the field, and the address results are hidden afterwards.
        addressEditText.setText(address != null ? address.name : "");
        addressSearchResults.setVisibility(View.GONE);
    }

    @Override
    public void setHouseCodeVisible(boolean visible) {
        // This controls only visibility; whether next requires the code is asked of
        // addressPresenter in onNextClick.
        houseCodeEditText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * presenter here is the inherited registration presenter, not addressPresenter; the values
     * pass through unchanged.
     */
    @Override
    public void submitAddress(RegistrationAddress address, String apartment, String regCode) {
        // Stored as apartment/regCode by the registration presenter.
        presenter.submitAddress(address, apartment, regCode);
    }

    /**
     * Hands each new text of a search field to the presenter.
     */
    private static class QueryWatcher implements TextWatcher {
        private final Action1<String> onQuery;

        QueryWatcher(Action1<String> onQuery) {
            this.onQuery = onQuery;
        }

        /**
         * Only afterTextChanged does work; the other two callbacks exist because TextWatcher
         * requires them.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passes the whole field text untrimmed, not just the changed part, so an emptied
            // field sends an empty query.
            onQuery.call(s.toString());
        }
    }
}

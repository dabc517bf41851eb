/*
 * Drives the first registration step. It loads countries, narrows cities and addresses by typed
 * text, and submits the chosen address with an apartment and a house code. Attaching a view
 * fetches countries; once they arrive, the presenter lists their codes, asks the view for a
 * location and applies "RU" while geolocation is on, which gathers that country's cities. Choosing
 * a city loads its addresses, and choosing an address decides whether the house code field shows.
 * Submitting creates an account from the address id and apartment, then checks the house code, and
 * only a positive check hands the address to the view. The city, address, lists and search
 * subscription are state shared by RxJava callbacks that all deliver on the main thread.
 */
package com.selmenia.sosedionline.ui.registration.steps.first;

import android.annotation.SuppressLint;
import android.util.Log;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.City;
import com.selmenia.sosedionline.data.model.Country;
import com.selmenia.sosedionline.data.model.Region;
import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.data.model.RegistrationCodeVerification;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class RegistrationAddressPresenter extends BasePresenter<FirstStepView> {
    private final static String logTag = "com.selmenia.sosedionline.ui.registration.steps.first.c";

    private final AppRepository repository;

    /**
     * Countries from the server. Null until onCountriesLoaded gets a non-null body; while it is
     * null, buildCountryCodes falls back to "RU".
     */
    private List<Country> countries;

    /**
     * Address the user picked. It is null when none is chosen, after any city change, or as soon
     * as the address search text stops matching its name; submitRegistration, verifyHouseCode and
     * isRegCodeRequired all depend on it.
     */
    private RegistrationAddress address;

    /**
     * Selected city; searchCities compares typed text against its name to skip a redundant search.
     */
    private City city;

    /**
     * Code last set; applyCountryCode compares it with getCountryCodeName of each loaded country.
     */
    private String countryCode;

    private Country country;

    /**
     * When false, applyGeoCountryCode and selectCityByName ignore their input, while
     * setCountryCode still applies a code directly.
     */
    private boolean useGeolocation = true;

    /**
     * A single subscription shared by city and address searches, so starting either search
     * disposes a still-running search of the other kind.
     */
    private Disposable searchDisposable;

    /**
     * allCities holds every city of the current country's regions and filteredCities the last city
     * search result; the two address lists work the same way for the selected city.
     */
    private List<City> allCities = new ArrayList<>();
    private List<City> filteredCities = new ArrayList<>();
    private List<RegistrationAddress> allAddresses = new ArrayList<>();
    private List<RegistrationAddress> filteredAddresses = new ArrayList<>();

    RegistrationAddressPresenter(AppRepository repository) {
        this.repository = repository;
    }

    private static void renderCity(City city, FirstStepView view) {
        view.setCity(city);
    }

    private void renderAddresses(String searchString, FirstStepView view) {
        view.showAddressSearchResults(filteredAddresses, searchString);
    }

    private void renderCities(String searchString, FirstStepView view) {
        view.showCitySearchResults(filteredCities, searchString);
    }

    private static void showNoAddress(FirstStepView view) {
        view.showMessage(R.string.no_address);
    }

    private static void showApartmentError(String message, FirstStepView view) {
        view.showError(message);
    }

    //=========================================================================================================
    // Callbacks
    //=========================================================================================================
    private void onCitiesFiltered(String searchString, List<City> filtered) throws Exception {
        // The result is stored before rendering so renderCities reads the fresh list.
        filteredCities = filtered;
        ifViewAttached(view -> renderCities(searchString, view));
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // Only hides progress and prints the error; the user gets no message when the house code
        // check fails.
        ifViewAttached(BaseView::hideProgress);
        throwable.printStackTrace();
    }

    private void onSubmitSuccess(String houseCode, String apartment, BaseModel baseModel) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        // A created account moves straight on to the house code check.
        verifyHouseCode(houseCode, apartment);
    }

    private void onSubmitError(String houseCode, String apartment, Throwable throwable) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        throwable.printStackTrace();
        // Only HTTP errors are inspected; any other failure just hides progress.
        if (throwable instanceof HttpException) {
            JSONObject object;
            try {
                // If the error body can't be read or isn't JSON, the catch returns and nothing
                // more happens.
                String errorBody = ((HttpException) throwable).response().errorBody().string();
                object = new JSONObject(errorBody);
            } catch (Exception e) {
                return;
            }
            // The body is read as, for example, {"errors": {"apartment_number": ["message"]}};
            // without an errors key nothing more happens.
            if (object.has("errors")) {
                JSONObject errors = object.getJSONObject("errors");
                if (errors.has("apartment_number")) {
                    // Only the first apartment message is used, shown both as a toast and as the
                    // view's error.
                    String errorMessage = (String) errors.getJSONArray("apartment_number").get(0);
                    super.showToast(errorMessage);
                    ifViewAttached(view -> showApartmentError(errorMessage, view));

                } else {
                    // An errors object without an apartment complaint still goes on to the house
                    // code check, as on success.
                    verifyHouseCode(houseCode, apartment);
                }
            }
        }
    }

    private void onAddressesFiltered(String searchString, List<RegistrationAddress> filtered) throws Exception {
        filteredAddresses = filtered;
        ifViewAttached(view -> renderAddresses(searchString, view));
    }

    private void onAddressesLoaded(Response<List<RegistrationAddress>> addresses) throws Exception {
        // Clearing first means a null body leaves an empty list, and the view is not refreshed.
        allAddresses.clear();
        if (addresses.body() != null) {
            allAddresses.addAll(addresses.body());
            ifViewAttached(view -> refreshAddresses(view));
        }
    }

    private void onAddressesLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // On failure the view is shown an empty address list.
        allAddresses.clear();
        ifViewAttached(view -> showAddresses(view));
    }

    private void onCountriesLoaded(Response<List<Country>> countries) throws Exception {
        if (countries.body() != null) {
            // The order matters: showCountryCodes asks the view for a location before the default
            // "RU" is applied, and that default is ignored if geolocation was turned off.
            this.countries = countries.body();
            ifViewAttached(view -> showCountryCodes(view));
            applyGeoCountryCode("RU");
        }
    }

    /**
     * Arguments arrive as apartment, then houseCode, the reverse of verifyHouseCode. A null body
     * only hides progress; otherwise verify decides between handing the address on and showing the
     * house code error.
     */
    private void onVerifyResponse(String apartment, String houseCode, Response<RegistrationCodeVerification> verification) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        if (verification.body() != null) {
            boolean hasCode = verification.body().verify;
            ifViewAttached(view -> onHouseCodeVerified(hasCode, apartment, houseCode, view));
        }
    }

    private void onHouseCodeVerified(boolean hasCode, String apartment, String houseCode, FirstStepView view) {
        if (hasCode) {
            view.submitAddress(address, apartment, houseCode);
        } else {
            view.showMessage(R.string.error_house_code);
        }
    }

    /**
     * Case-insensitive substring match that keeps input order. For example, "mos" keeps "Moscow".
     * An empty value keeps every city, since every string contains the empty one.
     */
    private static List filterCities(String value, List cities) throws Exception {
        List filteredCities = new ArrayList();
        for (Iterator iterator = cities.iterator(); iterator.hasNext(); ) {
            City o = (City) iterator.next();
            City city = o;
            if (city.name.toLowerCase().contains(value.toLowerCase())) {
                filteredCities.add(city);
            }
        }
        return filteredCities;
    }

    /**
     * Same substring rule as filterCities, applied to address names.
     */
    private static List filterAddresses(String value, List addresses) throws Exception {
        List filtered = new ArrayList();
        for (Iterator iterator = addresses.iterator(); iterator.hasNext(); ) {
            RegistrationAddress o = (RegistrationAddress) iterator.next();
            RegistrationAddress address = o;
            if (address.name.toLowerCase().contains(value.toLowerCase())) {
                filtered.add(address);
            }
        }
        return filtered;
    }

    private void showCountryCodes(FirstStepView view) {
        // Publishes the comma-joined codes, then asks the view for a location.
        view.setCountries(buildCountryCodes());
        view.requestLocation();
    }

    /**
     * Appends a comma after each code and drops the last one. Countries RU and KZ give "RU,KZ,",
     * trimmed to "RU,KZ". With an empty list the length is 0, and substring(0, -1) throws.
     */
    private String buildCountryCodes() {
        if (countries != null) {
            StringBuilder sb = new StringBuilder();
            for (Country c : countries) {
                sb.append(c.getCountryCodeName() + ",");
            }
            return sb.substring(0, sb.length() - 1);
        } else {
            return "RU";
        }
    }

    private void showSelectedAddress(FirstStepView view) {
        view.setAddress(address);
        // The house code field shows only when an address is chosen and that address requires a
        // registration code.
        view.setHouseCodeVisible(isRegCodeRequired());
    }

    private void showAddresses(FirstStepView view) {
        // Passes the full, unfiltered list with a null search string.
        view.showAddressSearchResults(allAddresses, null);
    }

    private void refreshAddresses(FirstStepView view) {
        view.showAddressSearchResults(allAddresses, null);
    }

    /**
     * Uses only the first country whose code matches. Its regions' cities replace allCities, the
     * city choice is cleared (which also clears the address), and city results are emptied. With
     * no match, or before countries load, nothing changes.
     */
    private void applyCountryCode() {
        if (countries != null) {
            for (Country c : countries) {
                if (c.getCountryCodeName().equals(countryCode)) {
                    this.country = c;
                    List<Country> newCountryList = new ArrayList<>();
                    newCountryList.add(this.country);
                    collectCities(newCountryList);
                    selectCity((City) null);
                    filteredCities.clear();
                    break;
                }
            }
        }
    }

    /**
     * Exact, case-insensitive name match; returns the first hit, or null.
     */
    private City findCity(String name) {
        for (City c : allCities) {
            if (c.name.toLowerCase().equals(name.toLowerCase())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Takes a city name from a location lookup. An unknown name, or disabled geolocation, leaves
     * the current city untouched.
     */
    void selectCityByName(String name) {
        if (useGeolocation) {
            City cityByName = findCity(name);
            if (cityByName != null) {
                filteredCities = new ArrayList<>();
                selectCity(cityByName);
            }
        }
    }

    /**
     * Flattens country, then region, then city into allCities, replacing its contents.
     */
    private void collectCities(List<Country> countries) {
        allCities.clear();
        for (Country country : countries) {
            for (Region region : country.regionSet) {
                allCities.addAll(region.citySet);
            }
        }
    }

    /**
     * Each city change drops the selected address and its filtered list before loading the new
     * city's addresses; a null city only clears and renders.
     */
    public void selectCity(final City city) {
        this.city = city;
        selectAddress((RegistrationAddress) null);
        filteredAddresses.clear();
        if (city != null) {
            loadAddresses(city.id);
        }
        ifViewAttached(view -> renderCity(city, view));
    }

    void searchCities(final String searchString) {
        // Text equal to the selected city's name, in any case, starts no search, so filling the
        // field with the chosen city does not reopen results.
        if (city != null && city.name.toLowerCase().equals(searchString.toLowerCase())) {
            return;
        }
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // Observable.just emits the live allCities list. Because observeOn comes before map,
        // filterCities and the subscriber both run on the main thread; the computation scheduler
        // only hosts the emission.
        this.searchDisposable = io.reactivex.Observable
                .just(allCities)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(citiesList -> filterCities(searchString, citiesList))
                .subscribe(filtred -> onCitiesFiltered(searchString, filtred));
    }

    public void searchAddresses(final String searchString) {
        // Same short-circuit as searchCities, against the chosen address.
        if (this.address != null && this.address.name.toLowerCase().equals(searchString.toLowerCase())) {
            return;
        }
        // Any other text deselects the address, so a later submit shows the not_available_address
        // message.
        this.address = null;
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        this.searchDisposable = io.reactivex.Observable
                .just(allAddresses)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(citiesList -> filterAddresses(searchString, citiesList))
                .subscribe(filtred -> onAddressesFiltered(searchString, filtred));
    }

    @SuppressLint("CheckResult")
    private void loadAddresses(long id) {
        // The city id is sent as a decimal string; for example, 42 becomes "42".
        repository.searchAddresses(id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAddressesLoaded(response),
                        error -> onAddressesLoadError(error));
    }

    /**
     * Stores the choice and updates the view's address and house code visibility; null deselects.
     */
    public void selectAddress(final RegistrationAddress address) {
        this.address = address;
        ifViewAttached(view -> showSelectedAddress(view));
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(FirstStepView view) {
        super.attachView(view);
        // Each attach fetches countries again. The subscription goes into compositeDisposable, and
        // errors are only printed.
        compositeDisposable.add(repository.getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCountriesLoaded(response), Throwable::printStackTrace));
    }

    /**
     * With no address selected only a message is shown instead of creating an account.
     */
    public void submitRegistration(final String houseCode, final String apartment) {
        if (address != null) {
            // Only the address id and apartment are sent; all other account fields are null at this
            // step.
            compositeDisposable.add(dataManager.createAccount(null, null, null,
                    null, Integer.toString(address.id), apartment, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseModel -> onSubmitSuccess(houseCode, apartment, baseModel),

                            throwable -> onSubmitError(houseCode, apartment, throwable))
            );
        } else {
            getView().showMessage(R.string.not_available_address);
        }
    }

    public void setUseGeolocation(boolean useGeolocation) {
        Log.d(logTag, "setUseGeolocation: " + useGeolocation);
        this.useGeolocation = useGeolocation;
    }

    public void applyGeoCountryCode(String geoCountryCode) {
        Log.d(logTag, "setCountryCodeFromGeo: " + geoCountryCode);
        // Codes from geolocation apply only while useGeolocation is true.
        if (this.useGeolocation) {
            Log.d(logTag, "setCountryCodeFromGeo: " + this.useGeolocation);
            setCountryCode(geoCountryCode);
        }
    }

    public void setCountryCode(String countryCode) {
        // Applies the code at once. Before countries load, the code is stored but applyCountryCode
        // finds nothing to match.
        this.countryCode = countryCode;
        applyCountryCode();
    }

    @SuppressLint("CheckResult")
    void verifyHouseCode(final String houseCode, final String apartment) {
        // Without an address there is no id to check, so the no-address message is shown instead.
        if (address == null) {
            ifViewAttached(view -> showNoAddress(view));
            return;
        }
        ifViewAttached(BaseView::showProgress);

        // The repository checks houseCode against this address id; the result goes to
        // onVerifyResponse, with apartment and houseCode in swapped order.
        compositeDisposable.add(repository.verifyRegistrationCode(houseCode, address.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> onVerifyResponse(apartment, houseCode, addresses),
                        throwable -> onLoadError(throwable)));
    }

    /**
     * False when no address is chosen, otherwise the address's regCodeRequired flag.
     */
    public boolean isRegCodeRequired() {
        if (address == null) {
            return false;
        }
        return address.regCodeRequired;
    }
}

package com.selmenia.sosedionline.ui.registration.steps.first;

import com.selmenia.sosedionline.data.model.City;
import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

/**
 * Calls the address presenter makes on the first registration step.
 */
public interface FirstStepView extends BaseView {
    /**
     * Null clears the city field.
     */
    void setCity(City city);

    /**
     * The query is the text the cities were found for.
     */
    void showCitySearchResults(List<City> cities, String query);

    void showAddressSearchResults(List<RegistrationAddress> addresses, String query);

    /**
     * Comma-separated country name codes, e.g. "RU,KZ".
     */
    void setCountries(String countryCodes);

    /**
     * Asks for the device location; the country and city found go back to the presenter.
     */
    void requestLocation();

    /**
     * Null clears the address field.
     */
    void setAddress(RegistrationAddress address);

    /**
     * Visibility only; whether the code is required comes from the presenter.
     */
    void setHouseCodeVisible(boolean visible);

    /**
     * The address was accepted by the server; hands it over to the next step.
     */
    void submitAddress(RegistrationAddress address, String apartment, String regCode);
}

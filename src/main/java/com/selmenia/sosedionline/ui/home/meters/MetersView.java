/*
 * Callbacks MetersPresenter uses to drive the meters screen: loaded lists, sent readings, edited
 * devices, the two kinds of failure and stopping the refresh indicator.
 */
package com.selmenia.sosedionline.ui.home.meters;

import com.selmenia.sosedionline.data.model.ClientMeterHistory;
import com.selmenia.sosedionline.data.model.CountingDevice;
import com.selmenia.sosedionline.data.model.CountingDevicesResponse;
import com.selmenia.sosedionline.ui.base.BaseView;

interface MetersView extends BaseView {
    void onMeterSent(ClientMeterHistory message, long countingDeviceId);

    void onDeviceUpdated(CountingDevice device, long countingDeviceId);

    void showMeters(CountingDevicesResponse countingDevicesResponse);

    void showReadingError(String message);

    /**
     * readCompanies is true when the loaded list was null and false when it was empty.
     */
    void showLoadError(boolean readCompanies);

    void showFailure();

    void stopRefreshing();
}

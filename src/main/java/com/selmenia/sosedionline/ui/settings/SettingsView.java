/*
 * Callbacks the settings presenter uses to update the screen: redraw the interval list, set each
 * of the three switches, empty the password form, or go to login.
 */
package com.selmenia.sosedionline.ui.settings;

import com.selmenia.sosedionline.data.model.MeterInterval;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;

interface SettingsView extends BaseView {

    void showMeterIntervals(ArrayList<MeterInterval> meterIntervals);

    void setPushEnabled(boolean enabled);

    void navigateToLogin();

    void setIntercomNotificationsEnabled(boolean enabled);

    void clearPasswordFields();

    void setIntercomCallsEnabled(boolean enabled);
}

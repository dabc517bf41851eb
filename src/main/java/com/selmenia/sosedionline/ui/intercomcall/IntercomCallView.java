/*
 * View contract for the call screen, adding one door-opened callback to BaseView.
 */
package com.selmenia.sosedionline.ui.intercomcall;

import com.selmenia.sosedionline.ui.base.BaseView;

public interface IntercomCallView extends BaseView {
    void showDoorOpened();
}

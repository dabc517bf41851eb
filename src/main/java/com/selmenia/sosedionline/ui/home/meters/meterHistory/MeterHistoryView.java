/*
 * Marker view contract for the meter history screen that adds nothing to BaseView.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import com.selmenia.sosedionline.ui.base.BaseView;

interface MeterHistoryView extends BaseView {
}

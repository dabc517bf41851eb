/*
 * Marker view type for the finish step, adding nothing to BaseView.
 */
package com.selmenia.sosedionline.ui.registration.steps.finish;

import com.selmenia.sosedionline.ui.base.BaseView;

interface FinishStepView extends BaseView {
}

/*
 * Marks the second step's view contract; it adds nothing to BaseView.
 */
package com.selmenia.sosedionline.ui.registration.steps.second;

import com.selmenia.sosedionline.ui.base.BaseView;

interface SecondStepView extends BaseView {
}

package com.selmenia.sosedionline.ui.registration.steps.third;

import com.selmenia.sosedionline.ui.base.BaseView;

/**
 * View for the third (phone) step; it needs nothing beyond the base view contract.
 */
interface ThirdStepView extends BaseView {
}

package com.selmenia.sosedionline.utils;

import android.app.Activity;

/**
 * Утилиты работы с активити приложения
 */

public class ActivityUtils {

    /**
     * This method does nothing.
     */
    public static void onActivityReady(Activity activity) {
    }

}

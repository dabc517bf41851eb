package com.selmenia.sosedionline.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class StringFormatUtils {
    public static Spannable highlightSubstring(String source, String substr, int color) {
        if (source == null) {
            return null;
        }

        SpannableString sp = new SpannableString(source);
        // Matching ignores case, but the span length comes from substr, so the highlight covers as
        // many characters as the search text has.
        int index = source.toLowerCase().indexOf(substr.toLowerCase());

        // Null is returned both for a null source and for no match, so callers must handle null
        // before setting text.
        if (index == -1) {
            return null;
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        sp.setSpan(colorSpan, index, index + substr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * Round double sum to a whole number and format it to string without extra zeros
     * @param sum Original number
     * @return Formatted number as string
     */
    public static String formatRounded(double sum) {
        // For positive values, exactly .5 rounds down: 2.5 -> "2", 2.6 -> "3". The (long) cast
        // truncates toward zero, so negative values floor: -2.3 -> "-3".
        return formatNumber((sum - (long)sum > 0.5) ? Math.ceil(sum) : Math.floor(sum));
    }

    /**
     * Format double sum to string without extra zeros
     * @param sum Original number
     * @return Formatted number as string
     */
    public static String formatNumber(double sum) {
        // Whole values print without a trailing ".0": 3.0 -> "3", but 3.25 -> "3.25".
        return (sum == (long)sum)
                ? String.format("%d",(long)sum)
                : String.format("%s",sum);
    }
}

/*
 * Static helpers with no shared state except the month-name table. Each one converts or formats a
 * value, searches a list, or acts on a view or activity, such as a blur overlay or the soft
 * keyboard. The methods don't call each other, except that formatPhoneNumber picks one of its two
 * private formatters.
 */
package com.selmenia.sosedionline.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.selmenia.sosedionline.data.api.ApiService;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.SocketNewsComment;
import com.selmenia.sosedionline.data.model.Subscription;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MiscUtils {
    /**
     * Month names in calendar order, indexed from 0 (January) to 11.
     */
    private static String[] monthNames = {"Январь", "Февраль", "Март", "Апрель",
            "Май", "Июнь", "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь",
            "Декабрь"};

    /**
     * With isCompleted true, counts items whose status is 1 or 2. Otherwise counts items not yet
     * viewed (isView false), whatever their status. An empty list gives 0.
     */
    public static int countNewsByStatus(List<News> newsList, boolean isCompleted) {
        int res = 0;
        for (News news : newsList) {
            if (isCompleted) {
                if (news.status == 1 || news.status == 2) res++;
            } else {
                if (!news.isView) res++;
            }
        }
        return res;
    }

    public static com.google.gson.Gson createGson() {
        // A new Gson is built on each call, using the given date pattern and the DateAdapter
        // registered for Date.
        return new com.google.gson.GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeAdapter(Date.class, new ApiService.DateAdapter())
                .create();
    }

    public static NewsComment toNewsComment(SocketNewsComment socketNewsComment) {
        NewsComment nc = new NewsComment();
        nc.id = socketNewsComment.message.id;
        // The message field takes the wrapper's newsId, while every other field is copied from the
        // nested message.
        nc.message = socketNewsComment.newsId;
        nc.author = socketNewsComment.message.author;
        nc.text = socketNewsComment.message.text;
        nc.createdTime = socketNewsComment.message.createdTime;
        nc.timestamp = socketNewsComment.message.timestamp;
        nc.messageCommentCount = socketNewsComment.message.messageCommentCount;
        return nc;
    }

    /**
     * Returns the first subscription whose full address equals region exactly (case-sensitive), or
     * null when none matches or the list is empty.
     */
    public static Subscription findSubscription(List<Subscription> list, String region) {
        for (Subscription s : list) {
            if (s.getFullAddress().equals(region))
                return s;
        }
        return null;
    }

    public static String getMonthName(int monthNumber) {
        // monthNumber is a 0-based index, so any value outside 0–11 throws
        // ArrayIndexOutOfBoundsException.
        return monthNames[monthNumber];
    }

    public static String formatDuration(long secondsTotal) {
        // Hours are dropped because minutes are taken within the hour: 3725 s gives 125 / 60 = 2
        // minutes and 3725 % 60 = 5 seconds, which prints "(02:05)".
        long minutes = (secondsTotal % 3600) / 60;
        long seconds = secondsTotal % 60;
        return String.format(Locale.getDefault(), "(%02d:%02d)", minutes, seconds);
    }

    /**
     * Draws a blurred overlay onto vg with a 100 ms animation, radius 25 and sampling 2. Any
     * exception is swallowed, which leaves the view without blur. removeBlurEffect deletes the
     * overlay.
     */
    public static void applyBlurEffect(ViewGroup vg) {
        try {
            jp.wasabeef.blurry.Blurry.with(vg.getContext())
                    .animate(100)
                    .radius(25)
                    .sampling(2)
                    .onto(vg);
        } catch (Exception ex) {
        }
    }

    /**
     * Hides the keyboard only when the input method is accepting text and a view has focus, using
     * that view's window token. Returns whether hiding was requested, and false for a null
     * activity.
     */
    public static boolean hideKeyboard(Activity activity) {
        if (activity == null) return false;

        if (((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isAcceptingText()
                && activity.getCurrentFocus() != null) {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            return true;
        }
        return false;
    }

    public static void removeBlurEffect(ViewGroup vg) {
        jp.wasabeef.blurry.Blurry.delete(vg);
    }

    public static boolean isGoogleOrSamsungDevice() {
        // True only when the manufacturer is Google or Samsung, compared without regard to case,
        // and the device runs API level N (24) or later.
        if ((Build.MANUFACTURER.equalsIgnoreCase("Google") || Build.MANUFACTURER.equalsIgnoreCase("samsung")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return  true;
        return false;
    }

    /**
     * Membership is decided by MediaExtensions.imageExtensions.contains, and the extension is
     * passed through unchanged.
     */
    public static boolean isInFirstList(String extension) {
        return MediaExtensions.imageExtensions.contains(extension);
    }

    public static boolean isInSecondList(String extension) {
        return MediaExtensions.audioExtensions.contains(extension);
    }

    public static String formatPhoneNumber(String phoneNumber) {
        // Only 11- or 12-character strings are reformatted, and null or any other length comes
        // back unchanged. Characters are not checked to be digits.
        if (phoneNumber == null || (phoneNumber.length() != 11 && phoneNumber.length() != 12))
            return phoneNumber;
        return phoneNumber.length() == 11 ? formatPhone11Digits(phoneNumber) : formatPhone12Digits(phoneNumber);
    }

    /**
     * Eleven characters take a one-character country code: "12345678901" becomes "+1 234 567 89
     * 01".
     */
    private static String formatPhone11Digits(String phoneNumber) {
        return "+"
                + phoneNumber.charAt(0)
                + " "
                + phoneNumber.charAt(1)
                + phoneNumber.charAt(2)
                + phoneNumber.charAt(3)
                + " "
                + phoneNumber.charAt(4)
                + phoneNumber.charAt(5)
                + phoneNumber.charAt(6)
                + " "
                + phoneNumber.charAt(7)
                + phoneNumber.charAt(8)
                + " "
                + phoneNumber.charAt(9)
                + phoneNumber.charAt(10);
    }

    /**
     * Twelve characters take a two-character country code: "123456789012" becomes "+12 345 678 90
     * 12".
     */
    private static String formatPhone12Digits(String phoneNumber) {
        return "+"
                + phoneNumber.charAt(0)
                + phoneNumber.charAt(1)
                + " "
                + phoneNumber.charAt(2)
                + phoneNumber.charAt(3)
                + phoneNumber.charAt(4)
                + " "
                + phoneNumber.charAt(5)
                + phoneNumber.charAt(6)
                + phoneNumber.charAt(7)
                + " "
                + phoneNumber.charAt(8)
                + phoneNumber.charAt(9)
                + " "
                + phoneNumber.charAt(10)
                + phoneNumber.charAt(11);
    }
}

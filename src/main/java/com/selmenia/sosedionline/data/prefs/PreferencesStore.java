/*
 * Reads and writes app settings in one private SharedPreferences file: the token, camera id,
 * company address and item, a JSON user, a random unique id, total session time and review-prompt
 * counters. Each write opens a fresh editor and commits with apply. The gson field is filled after
 * construction by a members injector, so JSON user calls must come after that injection.
 */
package com.selmenia.sosedionline.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.User;

import java.util.UUID;

public class PreferencesStore {
    private final SharedPreferences preferences;
    
    /**
     * Package-private with no initializer. PreferencesStoreInjector assigns it, and a non-null
     * setUser or any getUser before then throws NullPointerException.
     */
    Gson gson;
    
    public PreferencesStore(Context context) {
        preferences = context.getSharedPreferences("android_boilerplate_pref_file",
                Context.MODE_PRIVATE);
    }
    
    public String getToken() {
        return preferences.getString("ARG_TOKEN", "");
    }

    public void setCamId(long value) {
        preferences.edit().putLong("ARG_CAM_ID", value).apply();
    }

    /**
     * Null removes ARG_COMPANY but keeps ARG_COMPANY_ITEM, so getCompanyItem still returns the old
     * item afterwards.
     */
    public void setCompany(Subscription value) {
        if (value == null) preferences.edit().remove("ARG_COMPANY").apply();
        else {
            // Uses two separate editors and applies, so the address and item are not written as
            // one atomic change.
            preferences.edit().putString("ARG_COMPANY", value.getFullAddress()).apply();
            preferences.edit().putLong("ARG_COMPANY_ITEM", value.companyItem).apply();
        }
    }
    
    public void setUser(User value) {
        if (value == null) preferences.edit().remove("ARG_USER").apply();
        else preferences.edit().putString("ARG_USER", gson.toJson(value)).apply();
    }
    
    public void setToken(String value) {
        preferences.edit().putString("ARG_TOKEN", value).apply();
    }

    public User getUser() {
        // With no stored user, this parses the default "{}" and yields an empty User object rather
        // than null.
        return gson.fromJson(preferences.getString("ARG_USER", "{}"), User.class);
    }

    /**
     * Adds to the stored total; for example, a stored 300 plus a value of 120 stores 420.
     */
    public void addSessionsDuration(long value) {
        long total = getTotalSessionsDuration() + value;
        preferences.edit().putLong("ARG_TOTAL_SESSIONS_DURATION", total).apply();
    }

    public String getCompany() { return preferences.getString("ARG_COMPANY", ""); }

    public void setNextReviewAttemptTimestamp(long value) {
        preferences.edit().putLong("ARG_NEXT_REVIEW_ATTEMPT_TIMESTAMP", value).apply();
    }

    public long getCompanyItem() {
        return preferences.getLong("ARG_COMPANY_ITEM", 0);
    }

    public long getCamId() {
        return preferences.getLong("ARG_CAM_ID", -1);
    }

    /**
     * Creates a random UUID on the first call and stores it, so later calls return the same
     * string.
     */
    public String getUniqueId() {
        String key = "ARG_UNIQUE_ID";
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }

    public long getTotalSessionsDuration() {
        return preferences.getLong("ARG_TOTAL_SESSIONS_DURATION", 0);
    }

    public void markAppReviewed() {
        preferences.edit().putBoolean("ARG_HAS_APP_BEEN_REVIEWED", true).apply();
    }

    public boolean hasAppBeenReviewed() {
        return preferences.getBoolean("ARG_HAS_APP_BEEN_REVIEWED", false);
    }

    /**
     * For example, a stored 2 becomes 3; with nothing stored, the first call stores 1.
     */
    public void incrementReviewAttempts() {
        int value = getReviewAttemptsCount() + 1;
        preferences.edit().putInt("ARG_REVIEW_ATTEMPTS_COUNT", value).apply();
    }

    public int getReviewAttemptsCount() {
        return preferences.getInt("ARG_REVIEW_ATTEMPTS_COUNT", 0);
    }

    public long getNextReviewAttemptTimestamp() {
        return preferences.getLong("ARG_NEXT_REVIEW_ATTEMPT_TIMESTAMP", 0);
    }
    
}

/*
 * Holds three fixed headers, OS, App-Version and the store's Unique-Id, filled once per instance;
 * addHeaders makes a fresh instance per request and copies every entry.
 */
package com.selmenia.sosedionline.data.api;

import com.selmenia.sosedionline.data.prefs.PreferencesStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultHeaders {

    private final HashMap<String, String> headers = new HashMap<>();

    public DefaultHeaders(PreferencesStore preferencesStore) {
        headers.put("OS", "Android");
        headers.put("App-Version", "1.0:114.2(114)-release");
        headers.put("Unique-Id", preferencesStore.getUniqueId());
    }

    public Set<Map.Entry<String, String>> getHeaders() {
        return headers.entrySet();
    }
}

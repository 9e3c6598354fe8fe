/*
 * Keeps an advertising id cached per instance and backed by one process-wide AdPreferences store,
 * which is built lazily on the first load or save. loadValue returns the cached id or reads it
 * from the store. saveValue writes only non-empty values that differ from the cache. The store is
 * built with a device string cut from the WebView user agent, which is looked up once and kept in
 * a static field.
 */
package com.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AdIdStore {
    private String adId;
    private static String cachedUserAgent;
    private static AdPreferences storage;

    final String loadValue(final Context context, final String name) {
        String result;
        // Once adId is non-null, later calls skip the store. If nothing is stored, adId stays
        // null, so the next call reads the store again and this one returns "".
        if (adId != null) {
            result = adId;
        } else {
            AdPreferences adPrefs = getStorage(context);
            adId = adPrefs.get(name);
            result = nullToEmpty(adId);
        }
        return result;
    }

    private AdPreferences getStorage(final Context context) {
        if (storage == null) {
            String userAgent;
            if (cachedUserAgent != null) {
                userAgent = cachedUserAgent;
            } else {
                userAgent = UserAgentProvider.getUserAgent(context);
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent = "";
                } else {
                    // The greedy .* places the capture after the last ';' that is still followed
                    // by "Build". For "a; b; Model Build/x", group 1 is " Model ", which is
                    // trimmed to "Model".
                    final Pattern regexp = Pattern.compile(".*;(.*?)Build");
                    Matcher m = regexp.matcher(userAgent);
                    if (m.find()) {
                        cachedUserAgent = m.group(1).trim();
                    }
                    // If the pattern did not match, cachedUserAgent stays null and an empty string
                    // is passed to the store.
                    userAgent = nullToEmpty(cachedUserAgent);
                }
            }
            storage = new AdPreferences(context, "amoad", userAgent);
        }
        return storage;
    }

    final void saveValue(final Context context, final String key, final String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // Skips the write when the value equals the cached id, so repeated saves of the same
            // id never touch storage.
            if (!TextUtils.equals(this.adId, value)) {
                this.adId = value;
                getStorage(context).put(key, value);
            }
        }
    }

    private static final String nullToEmpty(final String s) {
        return s == null ? "" : s;
    }

    private String customParam;

    final void setCustomParam(final String customParam) {
        this.customParam = customParam;
    }

    final String getCustomParam() {
        return customParam;
    }
}

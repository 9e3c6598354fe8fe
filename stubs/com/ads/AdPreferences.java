// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// Keeps values in the app's SharedPreferences file of the given name.
package com.ads;

import android.content.Context;
import android.content.SharedPreferences;

class AdPreferences {
    private final SharedPreferences prefs;

    AdPreferences(Context context, String name, String userAgent) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    String get(String key) {
        return this.prefs.getString(key, null);
    }

    void put(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }
}

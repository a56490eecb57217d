package com.pritatec.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class InjectUtil {
    /**
     * Writes the int into the SharedPreferences file prefsName, unless overwrite is false and the
     * key is already there.
     */
    public static void injectPrefsInt(Context context, String prefsName, String key, int value, boolean overwrite) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (!overwrite && prefs.contains(key)) {
            return;
        }
        prefs.edit().putInt(key, value).commit();
    }
}

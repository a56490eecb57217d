/*
 * Sends debug messages to the Android log under one shared tag.
 */
package com.pritatec.sdk;

import android.util.Log;

public class Logger {
    static final String TAG = "pritatec";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}

/*
 * Reads and writes boolean and int settings in a private preferences file named "sdcard", opened
 * again through the given context on every call. Writes use apply, which updates the in-memory
 * copy at once and writes to disk later, so a read straight after a write sees the new value.
 */
package com.boan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, kept in its SharedPreferences so they last into the next launch.
 */
public class SdCard {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("sdcard", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key never written reads as 0, so a fresh install starts with "day" at 0.
     */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}

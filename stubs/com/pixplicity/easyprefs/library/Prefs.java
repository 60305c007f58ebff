/*
 * Replacement for the EasyPrefs library's Prefs (not served here): static access to the app's
 * default SharedPreferences, set up once by App. Only the members that the app calls.
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class Prefs {

    /**
     * Calling any getter or setter before init fails with a NullPointerException in this stub,
     * whereas EasyPrefs throws its own exception saying Prefs was not built.
     */
    private static SharedPreferences sPrefs;

    private Prefs() {
    }

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sPrefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sPrefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sPrefs.getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPrefs.getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sPrefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sPrefs.edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sPrefs.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sPrefs.edit().remove(key).apply();
    }

    public static Map<String, ?> getAll() {
        return sPrefs.getAll();
    }
}

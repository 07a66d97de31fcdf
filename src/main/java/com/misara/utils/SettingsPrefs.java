/*
 * Thin static wrappers over a single private SharedPreferences file named "setting". Each getter
 * reads a key with a caller-supplied default. Each setter opens its own editor, writes one value
 * and commits synchronously on the calling thread. Because every call reopens the same named file,
 * values written through any method are visible to every other method that uses the same key.
 * Reading a key back with a different type than it was written with throws ClassCastException from
 * SharedPreferences. clearSettings and removeKeys delete data from the same file.
 */
package com.misara.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class SettingsPrefs {
    /**
     * MODE_PRIVATE keeps the file readable only by this app. The name "setting" is the store
     * shared by every method below.
     */
    public static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSettings(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putBoolean(key, value);
        // commit() writes to disk before returning, so it blocks the caller. Its boolean success
        // result is dropped.
        editor.commit();
    }
    public static String getString(Context context, String key, String defValue) {
        return getSettings(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * The Long default is unboxed for SharedPreferences.getLong, so passing null as the default
     * throws NullPointerException.
     */
    public static Long getLong(Context context, String key, Long defValue) {
        return getSettings(context).getLong(key, defValue);
    }

    /**
     * A null value is unboxed in the same way and throws before anything is written.
     */
    public static void putLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public static int getInt(Context context, String key, int defValue) {
        return getSettings(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static float getFloat(Context context, String key, float defValue) {
        return getSettings(context).getFloat(key, defValue);
    }
    /**
     * Takes an int and stores it as a float, so putFloat(ctx, "k", 3) saves 3.0f. Fractional
     * values cannot be passed through this method.
     */
    public static void putFloat(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }
    /**
     * Identical to putFloat: it also takes an int and stores it as a float under the same file.
     */
    public static void putFloatCopy(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }
    /**
     * Removes every key in the "setting" file, not just those written by one caller.
     */
    public static void clearSettings(Context context) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Each key gets its own editor and synchronous commit, so n keys cost n disk writes. An empty
     * list does nothing, and a key that is not present is simply skipped.
     */
    public static void removeKeys(Context context, List<String> keys) {
        for (int i = 0; i < keys.size(); i++) {
            SharedPreferences.Editor editor = getSettings(context).edit();
            editor.remove(keys.get(i));
            editor.commit();
        }
    }
}

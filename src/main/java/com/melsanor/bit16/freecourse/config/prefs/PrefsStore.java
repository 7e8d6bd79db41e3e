/*
 * Every member is static and works on one private SharedPreferences file fetched from the App
 * context on each call, so App.getContext() must be ready before first use. put picks the typed
 * editor call from the runtime type of the value, and get picks the typed reader from the runtime
 * type of its default, so a key has to be read with a default of the type it was put with. Keys
 * are the PrefKey constant names, so renaming a constant leaves its old stored value unreachable.
 */
package com.melsanor.bit16.freecourse.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsanor.bit16.freecourse.App;

/**
 * The app's key-value store over SharedPreferences. Each value is kept in the type of the value
 * put, and get reads it in the type of its default.
 */
public class PrefsStore {

    public enum PrefKey {
        firstLoginTime, lastLaunchVideoPosition, deviceUUId, listen, user, userAddInfo
    }

    private static final String PREFS_NAME = "freecourse_prefs";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or defValue when the key is absent. The default decides the type
     * read: Integer, Long, Float, Boolean or String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(PrefKey key, T defValue) {
        SharedPreferences prefs = prefs();
        // The contains check comes first, so an absent key returns defValue itself, even null,
        // without going through a typed getter.
        if (!prefs.contains(key.name())) {
            return defValue;
        }
        Object value;
        if (defValue instanceof Integer) {
            value = prefs.getInt(key.name(), (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key.name(), (Long) defValue);
        } else if (defValue instanceof Float) {
            value = prefs.getFloat(key.name(), (Float) defValue);
        } else if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key.name(), (Boolean) defValue);
        } else {
            // Any default that is not one of the four boxed types, null included, reads the key as
            // a String.
            value = prefs.getString(key.name(), (String) defValue);
        }
        return (T) value;
    }

    /**
     * Returns the stored value in the type it was put, or null when the key is absent.
     */
    public static Object getValue(PrefKey key) {
        return prefs().getAll().get(key.name());
    }

    /**
     * Returns the stored string. When the key is absent, defValue is stored and returned, so a
     * generated value such as the device UUID stays the same from then on.
     */
    public static String getString(PrefKey key, String defValue) {
        String value = prefs().getString(key.name(), null);
        if (value == null) {
            put(key, defValue);
            value = defValue;
        }
        return value;
    }

    /**
     * Stores value under its own type. A null value removes the key.
     */
    public static void put(PrefKey key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key.name());
        } else if (value instanceof Integer) {
            editor.putInt(key.name(), (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key.name(), (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key.name(), (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key.name(), (Boolean) value);
        } else {
            // Types with no typed editor call are stored as their toString, so put(key, 1.5d)
            // stores the String "1.5", which reads back only through a String default.
            editor.putString(key.name(), value.toString());
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after sees the new value.
        editor.apply();
    }
}

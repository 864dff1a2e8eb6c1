/*
 * Every getInstance call wraps the same private preferences file, so a value written through one
 * instance is read back by any other, as the tests' store() helper relies on.
 */
package com.draririx.donttouche.mycellphone.antitheft;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the PIN and the alarm tone in the app's SharedPreferences. A key never written reads 0.
 */
public class YourPreference {

    private final SharedPreferences sharedPreferences;

    private YourPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("YourPreference", Context.MODE_PRIVATE);
    }

    public static YourPreference getInstance(Context context) {
        return new YourPreference(context);
    }

    public void saveData(String key, int value) {
        // apply updates memory at once and writes to disk later, so a getData right after this
        // already sees the new value.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getData(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Tone methods share the int store and key space with the PIN methods.
     */
    public void save_tone(String key, int value) {
        saveData(key, value);
    }

    public int get_tone(String key) {
        return getData(key);
    }
}

package com.braterex.tupianyasuo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and reads the app's flags ("privacy", "ads") in one preferences file, by the value's type.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "tupianyasuo";

    private SharedPreferences sharedPreferences;

    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The default's type decides how the value is read, so the caller can cast the result to it.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        }
        return sharedPreferences.getString(key, (String) defaultObject);
    }

    public boolean contain(String key) {
        return sharedPreferences.contains(key);
    }
}

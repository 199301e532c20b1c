package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.BaseApplication;

/**
 * Writes single values into the app's SharedPreferences files.
 */
public final class SharedPreferenceUtils {

    /**
     * Stores value under key in the named file: a Boolean as a boolean, anything else as its text.
     */
    public static void putValue(Object value, String fileName, String key) {
        SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}

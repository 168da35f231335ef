/*
 * Wraps the app's default SharedPreferences in static getters and setters keyed by string. The
 * single shared instance is created lazily from BaseApplication's context the first time any
 * method finds it null. Every write uses apply, which updates memory immediately and saves in the
 * background. Missing keys come back as false, 0, 0L, "" or null depending on the getter.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fm.common.baseapp.BaseApplication;

import java.util.Set;

/**
 * Prefrences 存储，根据不同场景创建不同的名字
 */

public class PrefUtils {
    /**
     * Null until init; afterwards the same instance serves all calls for the rest of the process.
     */
    public static SharedPreferences preferences = null;

    @SuppressLint("CommitPrefEdits")
    public static void clear() {
        if (preferences == null) {
            init();
        }
        // Wipes every key in the default preferences file, including keys written by other code
        // that uses the same file.
        preferences.edit().clear().apply();
    }

    public static Boolean getBoolean(String key) {
        if (preferences == null) {
            init();
        }
        return preferences.getBoolean(key, false);
    }

    public static Float getFloat(String key) {
        if (preferences == null) {
            init();
        }
        // Reading a key stored with another type throws ClassCastException rather than returning
        // 0.
        return preferences.getFloat(key, 0);
    }

    public static int getInt(String key) {
        if (preferences == null) {
            init();
        }
        return preferences.getInt(key, 0);
    }

    public static Set<String> getStringSet(String key) {
        if (preferences == null) {
            init();
        }
        // Returns null, not an empty set, when the key is absent.
        return preferences.getStringSet(key, null);
    }

    public static String getString(String key) {
        if (preferences == null) {
            init();
        }
        return preferences.getString(key, "");
    }

    /**
     * Useful when "" is a meaningful stored value, since a different default lets absence be told
     * apart.
     */
    public static String getStringWithDefault(String key, String defaultValue) {
        if (preferences == null) {
            init();
        }
        return preferences.getString(key, defaultValue);
    }

    public static long getLong(String key) {
        if (preferences == null) {
            init();
        }
        return preferences.getLong(key, 0L);
    }

    public static void init() {
        if (preferences == null) {
            //getDefaultSharedPreferences 默认包名+_preferences自动加上了，所以当替换包名时，记得修改地址
            preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
        }
    }

    public static void remove(String key) {
        if (preferences == null) {
            init();
        }
        preferences.edit().remove(key).apply();
    }

    public static void putBoolean(String key, boolean value) {
        if (preferences == null) {
            init();
        }
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        if (preferences == null) {
            init();
        }
        preferences.edit().putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        if (preferences == null) {
            init();
        }
        preferences.edit().putInt(key, value).apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        if (preferences == null) {
            init();
        }
        preferences.edit().putStringSet(key, value).apply();
    }

    public static void putString(String key, String value) {
        if (preferences == null) {
            init();
        }
        preferences.edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        if (preferences == null) {
            init();
        }
        preferences.edit().putLong(key, value).apply();
    }

}

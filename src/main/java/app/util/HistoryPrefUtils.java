/*
 * Keeps history-type key/value data in a private SharedPreferences file named "historical_record",
 * apart from the default preferences used by PrefUtils. A single static instance is opened lazily:
 * every getter, setter, remove and clear first calls init while it is still null, so callers never
 * call init themselves. BaseApplication must already hold an application context by then. Writes
 * use apply, which updates the in-memory values at once and saves to disk in the background.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.fm.common.baseapp.BaseApplication;

import java.util.Set;

/**
 * Prefrences 存储，根据不同场景创建不同的名字
 * 历史记录类数据
 */

public class HistoryPrefUtils {
    /**
     * Shared by all methods; null until the first init, then reused for the rest of the process.
     */
    public static SharedPreferences historyPreferences = null;

    @SuppressLint("CommitPrefEdits")
    public static void clear() {
        if (historyPreferences == null) {
            init();
        }
        // Removes every key in the history file, not only the keys written through this class.
        historyPreferences.edit().clear().apply();
    }

    public static Boolean getBoolean(String key) {
        if (historyPreferences == null) {
            init();
        }
        // Missing keys read as false here, as 0 for the numeric getters, null for getStringSet and
        // "" for getString.
        return historyPreferences.getBoolean(key, false);
    }

    public static Float getFloat(String key) {
        if (historyPreferences == null) {
            init();
        }
        // Reading a key that was stored with a different type throws ClassCastException rather
        // than returning the default.
        return historyPreferences.getFloat(key, 0);
    }

    public static int getInt(String key) {
        if (historyPreferences == null) {
            init();
        }
        return historyPreferences.getInt(key, 0);
    }

    public static Set<String> getStringSet(String key) {
        if (historyPreferences == null) {
            init();
        }
        // A null return means the key was never stored, so callers must check before iterating.
        return historyPreferences.getStringSet(key, null);
    }

    public static String getString(String key) {
        if (historyPreferences == null) {
            init();
        }
        return historyPreferences.getString(key, "");
    }

    /**
     * Lets a caller tell an absent key from a stored "" by passing a default other than "".
     */
    public static String getStringWithDefault(String key, String defaultValue) {
        if (historyPreferences == null) {
            init();
        }
        return historyPreferences.getString(key, defaultValue);
    }

    public static long getLong(String key) {
        if (historyPreferences == null) {
            init();
        }
        return historyPreferences.getLong(key, 0L);
    }

    public static void init() {
        if (historyPreferences == null) {
            // MODE_PRIVATE keeps the file readable only by this app.
            historyPreferences = BaseApplication.getAppContext().getSharedPreferences("historical_record", Context.MODE_PRIVATE);
        }
    }

    public static void remove(String key) {
        if (historyPreferences == null) {
            init();
        }
        historyPreferences.edit().remove(key).apply();
    }

    public static void putBoolean(String key, boolean value) {
        if (historyPreferences == null) {
            init();
        }
        historyPreferences.edit().putBoolean(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        if (historyPreferences == null) {
            init();
        }
        historyPreferences.edit().putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        if (historyPreferences == null) {
            init();
        }
        historyPreferences.edit().putInt(key, value).apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        if (historyPreferences == null) {
            init();
        }
        historyPreferences.edit().putStringSet(key, value).apply();
    }

    public static void putString(String key, String value) {
        if (historyPreferences == null) {
            init();
        }
        historyPreferences.edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        if (historyPreferences == null) {
            init();
        }
        historyPreferences.edit().putLong(key, value).apply();
    }

}

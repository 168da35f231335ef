package app.util;

import android.os.SystemClock;

/**
 * Guards against double taps: a click within 500 ms after the last accepted one is fast.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    /**
     * Starts at -500 ms, so the first click is never fast, even right after boot.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        if (interval >= 0 && interval < MIN_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the mark, so rejected taps do not extend the 500 ms window.
        lastClickTime = now;
        return false;
    }
}

/*
 * Holds a single high-performance Wi-Fi lock for streaming, created once when the holder is built.
 * The player acquires it when loading a source and releases it on stop, error or release.
 */
package app.player;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.fm.common.baseapp.BaseApplication;

public class WifiLockHolder {

    public static final String WIFI_LOCK_NAME = "acmecar_wifi_lock";

    public WifiManager.WifiLock wifiLock;

    public WifiLockHolder() {
        //noinspection ConstantConditions
        WifiManager wifiManager = (WifiManager) BaseApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_NAME);
        // Not reference-counted, so one release undoes any number of acquires.
        wifiLock.setReferenceCounted(false);
    }

    public void acquireLock() {
        if (wifiLock != null) {
            wifiLock.acquire();
        }
    }

    /**
     * The isHeld check makes a repeated release do nothing.
     */
    public void releaseLock() {
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}

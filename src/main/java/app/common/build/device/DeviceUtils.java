package app.common.build.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.util.PrefUtils;

public class DeviceUtils {

    /**
     * The device's ANDROID_ID; where the device has none, an id generated once and kept in the
     * preferences, so the value stays the same across launches.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PrefUtils.getString("device_id");
            if (TextUtils.isEmpty(id)) {
                // Dashes are removed, so a generated id is 32 hex characters. It is stored, so
                // every later call without an ANDROID_ID returns this same id.
                id = UUID.randomUUID().toString().replace("-", "");
                PrefUtils.putString("device_id", id);
            }
        }
        return id;
    }
}

package app.common.build.time;

import android.content.Context;

import app.common.build.device.DeviceUtils;

public class TimeUtils {

    /**
     * The request parameter identifying this device (passed as the logout device id).
     */
    public static String getDeviceId(Context context) {
        // Same value as DeviceUtils.getDeviceId, including the stored fallback id.
        return DeviceUtils.getDeviceId(context);
    }
}

// Stand-in for the app maker's in-house library (com.library, not published): SystemDevice.
package com.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class SystemDevice {
    private static String deviceId;

    public static void initDevice(Context context) {
        getDeviceId(context);
    }

    /** The device's ANDROID_ID; where it has none, an id made once for this install and kept. */
    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                SharedPreferences prefs = context.getSharedPreferences("system_device", Context.MODE_PRIVATE);
                id = prefs.getString("device_id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs.edit().putString("device_id", id).apply();
                }
            }
            deviceId = id;
        }
        return deviceId;
    }
}

// Stand-in for the AMap location SDK (com.amap.api:location; the served 11.x needs privacy
// consent, throws from its constructor and runs native code): AMapLocationClient. The only
// source of a fix is the system property misara.location, "city,district"; without it no fix
// is delivered.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "misara.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            String value = System.getProperty(LOCATION_PROPERTY);
            if (value == null) {
                return;
            }
            // Scheduled first, so a listener that stops the client also cancels the next look.
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                String[] parts = value.split(",", 2);
                AMapLocation location = new AMapLocation("misara");
                if (option.isNeedAddress()) {
                    location.setCity(parts[0].trim());
                    location.setDistrict(parts.length > 1 ? parts[1].trim() : "");
                }
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Looks for a fix now and, while there is one and the option is not once, every interval. */
    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}

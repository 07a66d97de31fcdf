// Stand-in for the AMap location SDK (com.amap.api:location; the served 11.x needs privacy
// consent, throws from its constructor and runs native code): AMapLocationListener.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

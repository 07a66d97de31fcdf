// Stand-in for the AMap location SDK (com.amap.api:location; the served 11.x needs privacy
// consent, throws from its constructor and runs native code): AMapLocation.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix with its address parts; parts not known are empty.
 */
public class AMapLocation extends Location {
    private String province = "";
    private String city = "";
    private String district = "";
    private String streetNum = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreetNum() {
        return streetNum;
    }
}

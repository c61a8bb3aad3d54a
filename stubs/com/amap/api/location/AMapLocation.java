package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's fix (the SDK cannot run here): a Location with an address
 * and an error code (0 for a fix).
 */
public class AMapLocation extends Location {
    private String address = "";
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}

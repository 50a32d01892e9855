package com.dortefen.financial.borrow.bean;

/**
 * A position in degrees, as the location helper reports it and the borrow page hands it to its
 * web page (as JSON).
 */
public class LocationInfo {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LocationInfo{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}

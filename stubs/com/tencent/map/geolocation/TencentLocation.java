/*
 * Stand-in for the Tencent location SDK. Maven serves it (TencentLocationSdk-openplatform 7.2.8)
 * without the privacy switch that the app calls, and its locator needs the vendor's servers and
 * native code: this stand-in hands on to the framework's LocationManager, which gives the last fix
 * the device knows (and its address where a Geocoder is present). Only the members that the app
 * calls are here.
 */
package com.tencent.map.geolocation;

/** One fix, as the locator reports it. */
public interface TencentLocation {
    int ERROR_OK = 0;
    /** No provider of the device knows a fix. */
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    double getAltitude();

    String getName();

    String getAddress();

    String getProvince();

    String getCity();

    String getDistrict();

    String getStreet();

    String getStreetNo();
}

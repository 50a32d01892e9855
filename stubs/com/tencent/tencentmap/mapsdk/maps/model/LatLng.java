/*
 * Stand-in for the Tencent map SDK. Maven serves it (tencent-map-vector-sdk 4.3.9.9) without the
 * members that the app calls (the privacy switch, the keyed search client), and its map and search
 * need the vendor's servers: no map is drawn here, and searches are answered by the backend
 * stand-in (see com.tencent.lbssearch.TencentSearch). Only the members that the app calls are here.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

/** A point in degrees. */
public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

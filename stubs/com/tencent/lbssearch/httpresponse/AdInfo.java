/*
 * Stand-in for the Tencent map SDK. Maven serves it (tencent-map-vector-sdk 4.3.9.9) without the
 * members that the app calls (the privacy switch, the keyed search client), and its map and search
 * need the vendor's servers: no map is drawn here, and searches are answered by the backend
 * stand-in (see TencentSearch). Only the members that the app calls are here.
 */
package com.tencent.lbssearch.httpresponse;

/** The administrative area of a place. */
public class AdInfo {
    public String province;
    public String city;
    public String district;
}

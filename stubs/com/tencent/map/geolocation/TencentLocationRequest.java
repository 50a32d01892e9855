/*
 * Stand-in for the Tencent location SDK. Maven serves it (TencentLocationSdk-openplatform 7.2.8)
 * without the privacy switch that the app calls, and its locator needs the vendor's servers and
 * native code: this stand-in hands on to the framework's LocationManager, which gives the last fix
 * the device knows (and its address where a Geocoder is present). Only the members that the app
 * calls are here.
 */
package com.tencent.map.geolocation;

/** How a fix is asked for; the app passes none and takes the defaults. */
public class TencentLocationRequest {
}

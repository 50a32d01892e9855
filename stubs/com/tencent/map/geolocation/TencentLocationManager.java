/*
 * Stand-in for the Tencent location SDK. Maven serves it (TencentLocationSdk-openplatform 7.2.8)
 * without the privacy switch that the app calls, and its locator needs the vendor's servers and
 * native code: this stand-in hands on to the framework's LocationManager, which gives the last fix
 * the device knows (and its address where a Geocoder is present). Only the members that the app
 * calls are here.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class TencentLocationManager {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private static TencentLocationManager instance;

    private final Context context;
    private final Set<TencentLocationListener> waiting = new HashSet<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setUserAgreePrivacy(boolean agree) {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // One manager for the application that asks (a new one when another application asks).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** The framework's fixes are handed on in the coordinates that it gives. */
    public void setCoordinateType(int coordinateType) {
    }

    /** Answers once, on the looper given (the main one when none is), unless removed first. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        waiting.add(listener);
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            if (!waiting.remove(listener)) {
                return;
            }
            Location fix = lastKnownFix();
            if (fix == null) {
                listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location known");
            } else {
                listener.onLocationChanged(new Fix(fix, addressOf(fix)), TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        waiting.remove(listener);
    }

    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException noPermission) {
                return null;
            }
        }
        return newest;
    }

    private Address addressOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** A framework fix with the address the Geocoder found for it (empty texts when none). */
    private static final class Fix implements TencentLocation {
        private final Location fix;
        private final Address address;

        Fix(Location fix, Address address) {
            this.fix = fix;
            this.address = address;
        }

        private static String text(String value) {
            return value == null ? "" : value;
        }

        @Override
        public double getLatitude() {
            return fix.getLatitude();
        }

        @Override
        public double getLongitude() {
            return fix.getLongitude();
        }

        @Override
        public double getAltitude() {
            return fix.getAltitude();
        }

        @Override
        public String getName() {
            return address == null ? "" : text(address.getFeatureName());
        }

        @Override
        public String getAddress() {
            return address == null ? "" : text(address.getAddressLine(0));
        }

        @Override
        public String getProvince() {
            return address == null ? "" : text(address.getAdminArea());
        }

        @Override
        public String getCity() {
            return address == null ? "" : text(address.getLocality());
        }

        @Override
        public String getDistrict() {
            return address == null ? "" : text(address.getSubLocality());
        }

        @Override
        public String getStreet() {
            return address == null ? "" : text(address.getThoroughfare());
        }

        @Override
        public String getStreetNo() {
            return address == null ? "" : text(address.getSubThoroughfare());
        }

        @Override
        public String toString() {
            return "TencentLocation{" + getLatitude() + "," + getLongitude() + " " + getAddress() + "}";
        }
    }
}

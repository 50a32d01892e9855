/*
 * Reports whether location can be obtained: true when either the network or the GPS provider is
 * enabled, false when both are off or no LocationManager is returned.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.location.LocationManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LocationUtils {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static final boolean isLocationEnabled(Context context) {
       int enabled = 0;
       PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34172,
               new Class[]{Context.class}, boolean.class);
       // A supported PatchProxy result replaces the whole check with its stored value.
       if (result.isSupported)
           return (Boolean) result.result;
       LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
       if (locationManager != null) {
           boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
           boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
           if (networkEnabled || gpsEnabled) {
               enabled = 1;
           }
       }
       // enabled acts as a 0/1 flag, so this is true only when at least one provider was enabled.
       return enabled > 0;
   }
}

/*
 * Gets a single, synchronous location fix from the platform LocationManager and hands its latitude
 * and longitude to an ILocationCallBack. beginLocatioon picks one provider through
 * getLocationProvider and asks it for its last known location. Only when that is null does it fall
 * back to findBestLocation, which scans the remaining providers for the most accurate cached fix.
 * No live updates are requested, so the result is only as fresh as the newest fix the device has
 * already cached.
 */
package com.dortefen.financial.borrow.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.dortefen.financial.borrow.bean.LocationInfo;
import com.dortefen.financial.borrow.utlis.LogUtils;

import java.util.List;

public class LocationUtils {

  private Context mContext;

  private LocationManager mLocationManager;

  public LocationUtils(Context context) {
    this.mContext = context;
    initLocationUtils();
  }

  /**
   * With a null context the manager stays null, so both provider lookups return early without
   * touching the platform.
   */
  private void initLocationUtils() {
    if (mContext != null) {
      mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }
  }

  /**
   * Either fine or coarse permission is enough to attempt a lookup; with neither, the location
   * stays null and onFailure is called. The callback runs on the caller's thread before this
   * method returns.
   */
  public void beginLocatioon(ILocationCallBack mICallBack) {
    Location location = null;
    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      if (mLocationManager != null) {
        String provider = getLocationProvider();
        location = mLocationManager.getLastKnownLocation(provider);
        // The preferred provider has no cached fix if it has never produced one, so the other
        // providers are tried, skipping this one.
        if (location == null) {
          location = findBestLocation(provider);
        }
      }
    }
    if (location != null) {
      // When a location is found but the callback is null, the result is dropped silently and
      // nothing is logged.
      if (mICallBack != null) {
        LocationInfo mLocationInfo = new LocationInfo();
        mLocationInfo.setLatitude(location.getLatitude());
        mLocationInfo.setLongitude(location.getLongitude());
        mICallBack.onSuccess(mLocationInfo);
        LogUtils.i("获取地理位置成功：" + mLocationInfo.toString());
      }
    } else {
      LogUtils.i("获取地理位置失败");
      if (mICallBack != null) {
        mICallBack.onFailure();
      }
    }
  }

  /**
   * Returns the cached fix with the smallest accuracy radius among all providers except
   * skipProvider, or null when none has one. For fixes of 50 m and 20 m the 20 m one wins; on a
   * tie the earlier provider is kept.
   */
  private Location findBestLocation(String skipProvider) {
    if (mLocationManager == null) {
      return null;
    }
    Location bestLocation = null;
    List<String> providers = mLocationManager.getAllProviders();
    for (String provider : providers) {
      if (provider.equals(skipProvider)) {// This is the one that we already tried.
        continue;
      }
      if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
          != PackageManager.PERMISSION_GRANTED
          && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
          != PackageManager.PERMISSION_GRANTED) {
        continue;
      }
      Location location = mLocationManager.getLastKnownLocation(provider);
      if (location != null) {
        // Pick the best last known location, where best means the most accurate location.
        if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()
        ) {
          bestLocation = location;
        }
      }
    }
    return bestLocation;
  }

  /**
   * Chooses among all known providers, enabled or not, in the fixed order GPS, network, passive.
   * Returns an empty string when the manager is missing or none of those three is listed.
   */
  private String getLocationProvider() {
    if (mLocationManager == null) {
      return "";
    }
    List<String> providers = mLocationManager.getAllProviders();
    if (null != providers && providers.size() > 0) {
      String provider;
      if (providers.contains(LocationManager.GPS_PROVIDER)) {
        provider = LocationManager.GPS_PROVIDER;
      } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
        provider = LocationManager.NETWORK_PROVIDER;
      } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
        provider = LocationManager.PASSIVE_PROVIDER;
      } else {
        return "";
      }
      return provider;
    }
    return "";
  }
}

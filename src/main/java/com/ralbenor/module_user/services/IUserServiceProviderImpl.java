/*
 * Provides location to other modules through the IUserServiceProvider interface, registered as an
 * ARouter route, by wrapping one lazily created UserTencentLocationManager. init and startLocation
 * each create the manager when it is missing. release stops the manager and drops it, so the next
 * call builds a fresh one. startLocation turns each TencentLocation fix into a LocationInfoBean of
 * strings and passes it to the caller's ILocationListener.
 */
package com.ralbenor.module_user.services;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_user.lbs.UserTencentLocationManager;
import com.ralbenor.platformsdk.components.module_user.ILocationListener;
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider;
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

@Route(path = "/address/locationService")
public class IUserServiceProviderImpl implements IUserServiceProvider  {
    /**
     * Shared by every method; null means the manager has not been created yet or has been
     * released.
     */
    private UserTencentLocationManager locationManager = null;

    @Override
    public void init(Context context) {
        Log.e("Loc", "init");
        if(locationManager == null){
            Log.e("Loc", "init create");
            locationManager = new UserTencentLocationManager() ;
            // The manager is initialized with the current top activity from ActivityUtils, not
            // with the context argument.
            locationManager.init(ActivityUtils.getTopActivity());
        }
    }

    @Override
    public void release() {
       if(locationManager != null){
           locationManager.stopLocation();
           // Clearing the field makes a later init or startLocation build and initialize a new
           // manager.
           locationManager = null ;
           Log.e("Loc", "release");
       }
    }

    @Override
    public void startLocation(ILocationListener shopLocationListener) {
        Log.e("Loc", "startLocation");
        if(locationManager == null){
            Log.e("Loc", "startLocation create");
            locationManager = new UserTencentLocationManager() ;
            locationManager.init(ActivityUtils.getTopActivity());
        }
        // Each call hands a new listener to requestLocation, and results arrive through
        // onLocationChanged.
        locationManager.requestLocation(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int errCode, String errInfo) {
                // A fix counts as success only when errCode is ERROR_OK and the location object is
                // present; any other case goes to onLocationFailed.
                if( errCode == TencentLocation.ERROR_OK && tencentLocation != null){
                    LocationInfoBean location = new LocationInfoBean() ;
                    // Every field becomes text through String.valueOf, so a latitude of 39.9
                    // becomes "39.9" and a null city becomes the string "null".
                    location.setAltitude(String.valueOf(tencentLocation.getAltitude()));
                    location.setLatitude(String.valueOf(tencentLocation.getLatitude()));
                    location.setLongitude(String.valueOf(tencentLocation.getLongitude()));
                    location.setProvince(String.valueOf(tencentLocation.getProvince()));
                    location.setCity(String.valueOf(tencentLocation.getCity()));
                    location.setDistrict(String.valueOf(tencentLocation.getDistrict()));
                    location.setStreet(String.valueOf(tencentLocation.getStreet()));
                    location.setAddress(String.valueOf(tencentLocation.getAddress()));
                    location.setStreetNum(String.valueOf(tencentLocation.getStreetNo()));

                    // A null listener is tolerated: the bean is built and then dropped, and no
                    // exception is thrown.
                    if(shopLocationListener != null){
                        Logger2.debug("Loc", tencentLocation.toString()) ;
                        shopLocationListener.onLocationResult(location);
                    }
                }else{
                    if(shopLocationListener != null){
                        shopLocationListener.onLocationFailed();
                    }
                    Log.e("Loc", "location Error, ErrCode:"
                            + errCode + ", errInfo:" + errInfo);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        });
    }

    @Override
    public void stopLocation() {
        if(locationManager != null){
            Log.e("Loc", "stopLocation");
        }
    }


}

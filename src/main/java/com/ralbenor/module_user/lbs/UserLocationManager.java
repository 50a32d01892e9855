/*
 * Wraps an AMap location client and the POI search API for one caller. initLocationOption2 must
 * run first: it builds the client with a single-fix, high-accuracy configuration that returns
 * addresses, and it keeps the application context that the searches also use. startLocation and
 * stopLocation drive that client, and destroyLocation unregisters the last listener and tears the
 * client down. The search methods build a query, run it asynchronously and deliver results only to
 * the listener passed in. Each public method first offers its call to PatchProxy and returns at
 * once when the proxy reports it as supported.
 */
package com.ralbenor.module_user.lbs;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提供设备的定位功能
 */
public class UserLocationManager {
    private static final String TAG = "UserLocationManager";
    /**
     * Passed to every PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Listener from the latest startLocation, kept so that destroyLocation can unregister it.
     */
    private AMapLocationListener locationListener;

    /**
     * 初始化定位客户端及定位参数
     * @param mContext context
     */
    public void initLocationOption2(Context mContext) {
        if (PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false, 28182, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Only the application context is kept, so the caller's Context is not held after this
        // call; a null mContext throws here, before the try.
        this.context = mContext.getApplicationContext();
        // Exceptions are logged and swallowed; if the client constructor throws, locationClient
        // stays null and startLocation and stopLocation only log an error.
        try {
            locationClient = new AMapLocationClient(context);
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Configured for a single fix per start, with address fields filled in.
            locationOption.setOnceLocationLatest(true);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(true);
            // The interval is in milliseconds, so here it is 35 seconds.
            locationOption.setInterval(35000);

            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
        } catch (Exception e) {
            Logger2.e(TAG, "initLocationOption error\uff1a" + e.getMessage());
            e.printStackTrace();
        }
    }

    //注销监听并销毁定位客户端
    public void destroyLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28183, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing when initialization never succeeded; the field still refers to the
        // destroyed client afterwards.
        if (locationClient != null) {
            if (null != locationListener)
                locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    //启动定位
    public void startLocation(AMapLocationListener locationListener) {
        if (PatchProxy.proxy(new Object[]{locationListener}, this, changeQuickRedirect, false, 28184,
                new Class[]{AMapLocationListener.class}, void.class).isSupported) {
            return;
        }
        if (locationClient == null) {
            Logger2.e(TAG, "You haven't call UserLocationManager#initLocationOption(Context mContext)? ");
        } else {
            // Stopping first lets a repeated call replace the listener on a request that is
            // already running.
            locationClient.stopLocation();
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
            this.locationListener = locationListener;
        }
    }

    public void stopLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28185, new Class[0], void.class).isSupported) {
            return;
        }
        if (locationClient == null) {
            Logger2.e(TAG, "You haven't call UserLocationManager#initLocationOption(Context mContext)?");
        } else {
            locationClient.stopLocation();
        }
    }

    /**
     * 以当前位置为中心搜索周边POI，keyword 与 cityCode 为空
     * @param aMapLocation aMapLocation
     * @param onPoiSearchListener onPoiSearchListener
     */
    public void searchPoi(AMapLocation aMapLocation,PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        if (PatchProxy.proxy(new Object[]{aMapLocation, onPoiSearchListener}, this, changeQuickRedirect, false, 28186,
                new Class[]{AMapLocation.class, PoiSearch.OnPoiSearchListener.class}, void.class).isSupported) {
            return;
        }
        // With an empty keyword and code, the search is limited only by the bound and the
        // location's city.
        searchPoiAround("","",aMapLocation,onPoiSearchListener);
    }

    /**
     * 在当前位置5000米范围内搜索POI，每页10条
     * @param keyword keyword
     * @param cityCode cityCode
     */
    public void searchPoiAround(String keyword, String cityCode, AMapLocation aMapLocation, PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        if (PatchProxy.proxy(new Object[]{keyword, cityCode, aMapLocation, onPoiSearchListener}, this, changeQuickRedirect,
                false, 28187,
                new Class[]{String.class, String.class, AMapLocation.class, PoiSearch.OnPoiSearchListener.class},
                void.class).isSupported) {
            return;
        }
        // A null aMapLocation throws inside the try and is only logged, so the listener is never
        // called.
        try {
            //分页时每页显示的poiitem个数
            PoiSearch.Query query = new PoiSearch.Query(keyword, cityCode, aMapLocation.getCity());
            // Ten results per page.
            query.setPageSize(10);

            //扩展查询，默认base
            query.setExtensions("all");

            // Uses the context saved by initLocationOption2, so that must have run first; the
            // bound set next is a 5000-metre circle around the fix's latitude and longitude.
            PoiSearch poiSearch = new PoiSearch(context, query);
            //设置搜索的坐标为自身位置范围 区域内
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude()), 5000));
            poiSearch.setOnPoiSearchListener(onPoiSearchListener);
            // Returns at once; the listener receives the result later.
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            Logger2.e(TAG, "startPoi error\uff1a" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 关键字查找
     * @param keyword
     * @param onPoiSearchListener
     */
    public void searchPoiByKeyword(String keyword, PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        if (PatchProxy.proxy(new Object[]{keyword, onPoiSearchListener}, this, changeQuickRedirect, false, 28188,
                new Class[]{String.class, PoiSearch.OnPoiSearchListener.class}, void.class).isSupported) {
            return;
        }
        try {
            // No city and no bound, so the keyword is matched without regard to the device's
            // position; the query asks for twenty results on page number 0.
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
            query.setPageSize(20);
            query.setPageNum(0);
            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(onPoiSearchListener);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            Logger2.e(TAG, "startPoiAddress error\uff1a" + e.getMessage());
            e.printStackTrace();
        }
    }

}

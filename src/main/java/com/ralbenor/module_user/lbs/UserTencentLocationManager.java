/*
 * Wraps the Tencent location and search SDKs for the user module. init stores the application
 * context, loads the search key string from AppCommonCacheConfig and obtains a location manager
 * set to GCJ-02 coordinates. requestLocation asks for one fresh fix and remembers the listener so
 * stopLocation can unregister it. searchNearbyPoi and requestSuggestion each build a new
 * TencentSearch from the stored context, apiKey and cityName, so init must run first. Each of the
 * five methods first consults PatchProxy and skips its own body when the proxy result reports
 * isSupported.
 */
package com.ralbenor.module_user.lbs;

import android.content.Context;
import android.os.Looper;

import com.ralbenor.platformsdk.common.AppCommonCacheConfig;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class UserTencentLocationManager {
	private static final String logTag = "UserTencentLocationManager";
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Holds the application context rather than the caller's context, so this long-lived manager
	 * does not keep an activity alive.
	 */
	private Context context;
	/**
	 * Despite the name, init fills this from AppCommonCacheConfig.getMapSecret(), and it is passed
	 * as the third TencentSearch constructor argument.
	 */
	private String cityName;
	private String apiKey = "YOUR_TENCENT_MAP_KEY";
	private TencentLocationManager locationManager;
	/**
	 * Holds the last listener given to requestLocation; stopLocation removes updates only when
	 * both this and locationManager are set.
	 */
	private TencentLocationListener locationListener;

	public UserTencentLocationManager() {
	}


	public void init(Context context) {
		if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28954,
				new Class[]{Context.class}, Void.TYPE).isSupported) {
			this.context = context.getApplicationContext();
			cityName = AppCommonCacheConfig.getInstance().getMapSecret();
			// Both privacy-consent flags are set before TencentLocationManager.getInstance is
			// called.
			TencentLocationManager.setUserAgreePrivacy(true);
			TencentMapInitializer.setAgreePrivacy(this.context, true);
			locationManager = TencentLocationManager.getInstance(this.context);
			// Fixes delivered by this manager are in GCJ-02, so nearby searches are centred on
			// GCJ-02 latitude and longitude.
			locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
		}

	}


	public void stopLocation() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28959, new Class[0], Void.TYPE).isSupported) {
			if (locationManager != null && locationListener != null) {
				locationManager.removeUpdates(locationListener);
			}
			// The manager is dropped even when no listener was registered. requestLocation
			// dereferences it without a check, so init has to run again before the next request.
			locationManager = null;
		}
	}


	public void requestLocation(TencentLocationListener tencentLocationListener) {
		if (!PatchProxy.proxy(new Object[]{tencentLocationListener}, this, changeQuickRedirect, false, 28955,
				new Class[]{TencentLocationListener.class}, Void.TYPE).isSupported) {
			// Passes a null request object for a one-shot fix, and callbacks are delivered on the
			// main looper whatever thread calls this.
			locationManager.requestSingleFreshLocation(null, tencentLocationListener, Looper.getMainLooper());
			// The listener is stored only after the request is issued, so stopLocation can remove
			// it later.
			locationListener = tencentLocationListener;
		}
	}

	/**
	 * 搜索周边
	 */

	public void searchNearbyPoi(TencentLocation location, HttpResponseListener<BaseObject> httpResponseListener) {
		if (!PatchProxy.proxy(new Object[]{location, httpResponseListener}, this, changeQuickRedirect, false, 28957,
				new Class[]{TencentLocation.class, HttpResponseListener.class}, Void.TYPE).isSupported) {
			try {
				TencentSearch tencentSearch = new TencentSearch(context, apiKey, cityName);
				// The centre comes from the fix's latitude and longitude, and the place name of
				// the same fix becomes the search keyword below.
				com.tencent.tencentmap.mapsdk.maps.model.LatLng locationCenter = new LatLng(location.getLatitude(), location.getLongitude());
				SearchParam.Nearby nearby = new SearchParam.Nearby(locationCenter, 5000);
				// Asks for page 1 with ten results per page, using location.getName() as the
				// keyword.
				final SearchParam searchParam = new SearchParam(location.getName(), nearby).pageIndex(1).pageSize(10);
				// checkParams may throw. Any exception here or in the constructors above is caught
				// below and only logged, so httpResponseListener is never called on that path.
				searchParam.checkParams();
				Logger2.debug(logTag, "开始POI周边搜索" + System.currentTimeMillis());
				tencentSearch.search(searchParam, httpResponseListener);
			} catch (Exception e) {
				Logger2.error(logTag, "startPoi error：" + e.getMessage());
				e.printStackTrace();
			}
		}

	}

	/**
	 * 单词提示列表
	 */

	public void requestSuggestion(String address, HttpResponseListener<BaseObject> httpResponseListener) {
		if (!PatchProxy.proxy(new Object[]{address, httpResponseListener}, this, changeQuickRedirect, false, 28958,
				new Class[]{String.class, HttpResponseListener.class}, Void.TYPE).isSupported) {
			TencentSearch tencentSearch = new TencentSearch(context, apiKey, cityName);
			// Uses the typed address as the keyword and "全国" as the region, asking for page 0 with
			// up to 20 suggestions.
			SuggestionParam param = new SuggestionParam(address, "全国").pageIndex(0).pageSize(20);
			// There is no try/catch here, so an exception from checkParams propagates to the
			// caller, unlike in searchNearbyPoi.
			param.checkParams();
			tencentSearch.suggestion(param, httpResponseListener);
		}

	}
}

/*
 * Caches HTTP responses as JSON in the "app_request_cache" preferences file, with each key
 * suffixed by the app's version name. A single eager instance is built when the class loads. Its
 * constructor compares the running version with the one stored in MMKV and wipes the whole file
 * when they differ, so entries written under another version are never read. updateCache writes a
 * serialized response. getCachedResult and getCachedInfo parse it back into a caller-given class
 * or reflective Type, wrapped in a RespInfo.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.SPUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class HttpCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class is first loaded, so BaseApplication must already be initialized
     * before any use.
     */
    private static final HttpCacheManager instance = new HttpCacheManager();
    private final String cacheName = "app_request_cache";
    private String logTag = getClass().getSimpleName();
    private String appVersion;

    private HttpCacheManager() {
        appVersion = ActivityUtils.getVersionName(BaseApplication.getInstance());
        // The stored version defaults to "4.9.0" when none was ever saved, so any other running
        // version clears the cache on its first launch.
        String lastVersionName = MMKVUtil.getString("user_key_app_current_version_name", "4.9.0");
        Logger2.debug(logTag, "mAppVersion=> " + appVersion + " lastVersionName=> " + lastVersionName);
        if (!TextUtils.equals(appVersion, lastVersionName)) {
            SPUtils.getInstance(cacheName, 0).clear(false);
            Logger2.debug(logTag, "clear cache");
            // Saving the current version makes the wipe happen once per version change rather than
            // on every start.
            MMKVUtil.putString("user_key_app_current_version_name", AppConfigUtils.getVersionName(BaseApplication.getInstance()));
        }
    }

    public static HttpCacheManager getInstance() {
        return instance;
    }

    public <T> HomeCacheResult<T> getCachedResult(String key, Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, clazz}, this, changeQuickRedirect, false, 8701, new Class[]{String.class, Class.class}, HomeCacheResult.class);
        if (proxy.isSupported) {
            return (HomeCacheResult) proxy.result;
        }
        // The storage key is the caller's key plus the version, so "home" under version 5.1.0
        // becomes "home5.1.0", matching what updateCache writes.
        String json = SPUtils.getInstance(cacheName, 0).getString(key + appVersion, null);
        // A missing key returns null rather than a result object, so callers must check for null
        // before reading cacheHit.
        if (json == null) {
            return null;
        }
        Logger2.debug(logTag, "json " + json);
        T data = JsonUtils.fromJson(json, clazz);
        RespInfo<T> info = new RespInfo<>();
        info.setData(data);
        // cacheHit is true only when the stored JSON parsed to a non-null object; otherwise a
        // result is still returned, with null data and cacheHit false.
        return new HomeCacheResult<T>().setInfo(info).setCacheHit(data != null);
    }

    public RespInfo<?> getCachedInfo(String key, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, type}, this, changeQuickRedirect, false, 8700, new Class[]{String.class, Type.class}, RespInfo.class);
        if (proxy.isSupported) {
            return (RespInfo) proxy.result;
        }
        // This variant has no missing-key check: it always returns a RespInfo whose data is
        // whatever fromJsonByType yields for the stored string.
        String json = SPUtils.getInstance(cacheName, 0).getString(key + appVersion, null);
        Logger2.debug(logTag, "json " + json);
        Object data = JsonUtils.fromJsonByType(json, type);
        Logger2.debug(logTag, "result=> " + data);
        RespInfo<Object> info = new RespInfo<>();
        info.setData(data);
        return info;
    }

    public void updateCache(String key, BaseResponse resp) {
        if (PatchProxy.proxy(new Object[]{key, resp}, this, changeQuickRedirect, false, 8699, new Class[]{String.class, BaseResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(logTag, "updateCache " + resp);
        // The whole response object is serialized, so the class or Type later passed to the
        // getters must describe that same serialized shape.
        SPUtils.getInstance(cacheName, 0).putString(key + appVersion, JsonUtils.toJson(resp), false);
    }

    /**
     * Pairs the rebuilt RespInfo with a hit flag; both setters return this so they can be chained
     * as in getCachedResult.
     */
    public static class HomeCacheResult<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RespInfo<T> info;
        public boolean cacheHit;

        public HomeCacheResult<T> setInfo(RespInfo<T> info) {
            this.info = info;
            return this;
        }

        public HomeCacheResult<T> setCacheHit(boolean cacheHit) {
            this.cacheHit = cacheHit;
            return this;
        }
    }
}

/*
 * Holds calls that could not be made yet, grouped per service class name, and replays them on a
 * given IApiService later. addReq appends a typed entry to the list for its service class,
 * sendCachedReqs walks that list in insertion order and dispatches each entry by its type code,
 * and removeCachedReqs drops the whole list for a service class. Sending leaves the list in place,
 * so entries stay until removeCachedReqs runs. All three methods lock on ReqCacheCenter.class, so
 * they also serialize with ReqCacheCenter's own methods.
 */
package com.ralsavex.router.api.center.cache;

import android.os.RemoteException;
import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.IApiService;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.router.api.bean.ApiResp;
import com.ralsavex.router.api.bean.ControllerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调数据缓存链接中心
 */
public class CallbackCacheCenter extends ICacheCenter {

    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully built object.
     */
    private static volatile CallbackCacheCenter instance;

    private CallbackCacheCenter() {
    }

    public static CallbackCacheCenter getInstance() {
        if (instance == null) {
            synchronized (CallbackCacheCenter.class) {
                if (instance == null) {
                    instance = new CallbackCacheCenter();
                }
            }
        }
        return instance;
    }

    /**
     * An empty service class or a null request is ignored without logging. The type code is stored
     * as given; only the values 1 to 5 read by sendCachedReqs do anything, and any other value is
     * skipped on send.
     */
    public void addReq(String serviceClass, int type, Object req) {
        if (TextUtils.isEmpty(serviceClass) || req == null) {
            return;
        }
        ZLog.logFormat("API ROUTER: add req to cache, req:%s", req.toString());
        synchronized (ReqCacheCenter.class) {
            List<ReqCache> cache = caches.get(serviceClass);
            if (cache == null) {
                cache = new ArrayList<>();
                caches.put(serviceClass, cache);
            }
            cache.add(new ReqCache(type, req));
        }
    }

    public void sendCachedReqs(ControllerBean key, IApiService service) {
        if (key == null || TextUtils.isEmpty(key.getServiceClass()) || service == null) {
            return;
        }
        String serviceClass = key.getServiceClass();
        synchronized (ReqCacheCenter.class) {
            List<ReqCache> cache = caches.get(serviceClass);
            if (cache == null || cache.isEmpty()) {
                return;
            }
            ZLog.logFormat("API ROUTER: send api req cache, count:%d", cache.size());
            // 重试
            for (ReqCache reqCache : cache) {
                // Only RemoteException is caught and logged, so the loop goes on to the next entry
                // after a failed remote call.
                try {
                    switch (reqCache.getType()) {
                        case 1:
                            service.connectController((ControllerBean) reqCache.getReq());
                            break;
                        case 2:
                            service.disconnectController((ControllerBean) reqCache.getReq());
                            break;
                        case 3:
                            service.sendRequest((ApiReq) reqCache.getReq());
                            break;
                        case 4:
                            service.sendAsyncRequest((ApiReq) reqCache.getReq());
                            break;
                        case 5:
                            service.sendResponse((ApiResp) reqCache.getReq());
                            break;
                        default:
                            break;
                    }
                } catch (RemoteException e) {
                    ZLog.warnFormat("API ROUTER: api req cache call error,req:%s", reqCache.getReq().toString());
                }
            }
        }
    }

    public void removeCachedReqs(ControllerBean controllerBean) {
        if (controllerBean == null || TextUtils.isEmpty(controllerBean.getServiceClass())) {
            return;
        }
        synchronized (ReqCacheCenter.class) {
            caches.remove(controllerBean.getServiceClass());
        }
    }
}

/*
 * Holds calls waiting for a controller to be bound, grouped by an id string, and replays or prunes
 * them once that controller is known. addReq stores under the given uid, while sendCachedReqs and
 * removeCachedReqs look up the bean's getId(), so callers must store under the id the bean later
 * reports. Sending replays every entry in order and leaves the list in place; removeCachedReqs
 * deletes only entries that match the given bean. All methods share the ReqCacheCenter.class lock,
 * which CallbackCacheCenter also uses.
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
import java.util.Iterator;
import java.util.List;

/**
 * 请求缓存链接， 当某一个 ControllerBean 未绑定时
 */
public class ReqCacheCenter extends ICacheCenter {
    private static volatile ReqCacheCenter instance;

    private ReqCacheCenter() {
    }

    public static ReqCacheCenter getInstance() {
        if (instance == null) {
            synchronized (ReqCacheCenter.class) {
                if (instance == null) {
                    instance = new ReqCacheCenter();
                }
            }
        }
        return instance;
    }

    /**
     * An empty uid or a null request is ignored; a new list is created the first time a uid is
     * seen.
     */
    public void addReq(String uid, int cacheType, Object req) {
        if (TextUtils.isEmpty(uid) || req == null) {
            return;
        }
        ZLog.logFormat("API ROUTER: add req to cache, req:%s", req.toString());
        synchronized (ReqCacheCenter.class) {
            List<ReqCache> cache = caches.get(uid);
            if (cache == null) {
                cache = new ArrayList<>();
                caches.put(uid, cache);
            }
            cache.add(new ReqCache(cacheType, req));
        }
    }

    public void sendCachedReqs(ControllerBean key, IApiService service) {
        // Beans failing ControllerBean.isValid are rejected before the lock is taken.
        if (!ControllerBean.isValid(key) || service == null) {
            return;
        }
        final String id = key.getId();
        synchronized (ReqCacheCenter.class) {
            List<ReqCache> cache = caches.get(id);
            if (cache == null || cache.isEmpty()) {
                return;
            }
            ZLog.logFormat("API ROUTER: send api req cache, count:%d", cache.size());
            // 重试
            for (ReqCache reqCache : cache) {
                // Only RemoteException is caught; a failed remote call is logged and the next
                // entry still runs.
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
        if (!ControllerBean.isValid(controllerBean)) {
            return;
        }
        final String id = controllerBean.getId();
        final List<String> actionIds = controllerBean.getActionIds();
        // Action-id matching only runs when the bean lists at least one action id; with none,
        // cached ApiReq entries are all kept.
        final boolean continueF = (actionIds != null && !actionIds.isEmpty());
        synchronized (ReqCacheCenter.class) {
            List<ReqCache> cache = caches.get(id);
            if (cache == null || cache.isEmpty()) {
                return;
            }
            // Iterator.remove lets entries be dropped while walking the list without a
            // ConcurrentModificationException.
            Iterator<ReqCache> iterator = cache.iterator();
            while (iterator.hasNext()) {
                ReqCache next = iterator.next();
                // Connect or disconnect entries go when their bean names the same service class;
                // request entries go when their action id is in actionIds; ApiResp entries are
                // never removed here. Example: with actionIds [a, b], a cached ApiReq with action
                // id b is removed and one with action id c stays.
                if (next.getReq() instanceof ControllerBean) {
                    if (((ControllerBean)next.getReq()).getServiceClass().equals(controllerBean.getServiceClass())) {
                        iterator.remove();
                    }
                } else if (next.getReq() instanceof ApiReq && continueF) {
                    ApiReq apiReq = (ApiReq) next.getReq();
                    for (String actionId: actionIds) {
                        if (apiReq.getActionId().equals(actionId)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        }
    }
}

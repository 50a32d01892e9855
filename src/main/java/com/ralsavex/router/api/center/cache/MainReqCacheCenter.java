/*
 * Keeps one unkeyed, ordered list of pending calls and replays all of them on a dispatcher. addReq
 * appends, sendCachedReqs dispatches every entry by its type code without removing it, and
 * clearReqs empties the list, so entries are replayed again on a later send until clearReqs runs.
 * Each method locks on MainReqCacheCenter.class, the same monitor getInstance uses.
 */
package com.ralsavex.router.api.center.cache;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.IApiService;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.router.api.bean.ApiResp;
import com.ralsavex.router.api.bean.ControllerBean;

import java.util.ArrayList;
import java.util.List;

public class MainReqCacheCenter {
    private static volatile MainReqCacheCenter instance;

    /**
     * Guarded by the MainReqCacheCenter.class lock, since ArrayList itself is not thread-safe.
     */
    private List<ICacheCenter.ReqCache> reqs;

    private MainReqCacheCenter() {
        reqs = new ArrayList<>();
    }

    public static MainReqCacheCenter getInstance() {
        if (instance == null) {
            synchronized (MainReqCacheCenter.class) {
                if (instance == null) {
                    instance = new MainReqCacheCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Null requests are dropped. The type code follows the mapping in sendCachedReqs: 1 connect, 2
     * disconnect, 3 sendRequest, 4 sendAsyncRequest, 5 sendResponse.
     */
    public void addReq(int cacheType, Object req) {
        if (req == null) {
            return;
        }
        ZLog.logFormat("API ROUTER: add main req to cache, req:%s", req.toString());
        synchronized (MainReqCacheCenter.class) {
            reqs.add(new ICacheCenter.ReqCache(cacheType, req));
        }
    }

    public void sendCachedReqs(IApiService dispatcher) {
        if (dispatcher == null) {
            return;
        }
        synchronized (MainReqCacheCenter.class) {
            if (reqs.isEmpty()) {
                return;
            }
            ZLog.logFormat("API ROUTER: send main api req cache, count:%d", reqs.size());
            for (ICacheCenter.ReqCache reqCache : reqs) {
                // Any Exception, not only RemoteException, is caught here, so a failed or
                // mismatched entry is logged and the next one still runs.
                try {
                    switch (reqCache.getType()) {
                        case 1:
                            dispatcher.connectController((ControllerBean) reqCache.getReq());
                            break;
                        case 2:
                            dispatcher.disconnectController((ControllerBean) reqCache.getReq());
                            break;
                        case 3:
                            dispatcher.sendRequest((ApiReq) reqCache.getReq());
                            break;
                        case 4:
                            dispatcher.sendAsyncRequest((ApiReq) reqCache.getReq());
                            break;
                        case 5:
                            dispatcher.sendResponse((ApiResp) reqCache.getReq());
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    ZLog.warnFormat("API ROUTER: api main req cache call error,req:%s", reqCache.getReq().toString());
                }
            }
        }
    }

    /**
     * Empties the list under the same lock as sendCachedReqs, so it cannot interleave with a
     * replay in progress.
     */
    public void clearReqs() {
        synchronized (MainReqCacheCenter.class) {
            if (!reqs.isEmpty()) {
                reqs.clear();
            }
        }
    }
}

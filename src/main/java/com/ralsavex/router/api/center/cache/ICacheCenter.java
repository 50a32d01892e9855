/*
 * Base for the keyed caches: it gives each subclass one concurrent map from a string key to a list
 * of pending typed requests.
 */
package com.ralsavex.router.api.center.cache;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存中心
 */
public abstract class ICacheCenter {

    /**
     * A pending call: type picks the IApiService method and req is its argument.
     */
    public static class ReqCache {
        private int type;
        private Object req;

        public ReqCache(int type, Object req) {
            this.type = type;
            this.req = req;
        }

        public Object getReq() {
            return req;
        }

        public int getType() {
            return type;
        }
    }

    protected ConcurrentHashMap<String, List<ReqCache>> caches;

    public ICacheCenter() {
        caches = new ConcurrentHashMap<>();
    }
}

/*
 * Process-wide registry that maps an interface's canonical name to the objects implementing it, in
 * registration order. RemoteCaller fills it on registration, and CallerInvocationHandler reads it
 * on every proxy call; both paths lock on the class object.
 */
package com.ralsavex.remotecaller;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RemoteCaller注册中心
 */
public class CallerCenter {
    private static volatile CallerCenter instance;
    private final Map<String, List<Object>> callerMap = new HashMap<>();

    private CallerCenter() {

    }

    static CallerCenter getInstance() {
        if (instance == null) {
            synchronized (CallerCenter.class) {
                if (instance == null) {
                    instance = new CallerCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Null arguments are ignored. An object already listed under the name, by equals, is not added
     * again, so registering it twice keeps its first position.
     */
    void register(String caller, Object callObjectToWrap) {
        if (callObjectToWrap == null || caller == null){
            return;
        }
        synchronized (CallerCenter.class) {
            List<Object> callerList = callerMap.get(caller);
            if (callerList == null) {
                callerList = new ArrayList<>();
                callerList.add(callObjectToWrap);
                callerMap.put(caller, callerList);
            } else if (!callerList.contains(callObjectToWrap)) {
                callerList.add(callObjectToWrap);
            }
        }
    }

    /**
     * Returns null for a null or empty name or for a name never registered; otherwise returns the
     * stored list itself.
     */
    List<Object> getCallers(String caller) {
        if (TextUtils.isEmpty(caller)) {
            return null;
        }
        synchronized (CallerCenter.class) {
            return callerMap.get(caller);
        }
    }
}

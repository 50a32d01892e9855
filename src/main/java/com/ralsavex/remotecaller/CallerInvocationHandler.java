/*
 * Sends each method call on a RemoteCaller proxy to the objects registered under the proxied
 * interface's canonical name. Listener mode invokes every registered object in order, and the
 * proxy returns null. Service mode invokes only the first object and returns its result.
 */
package com.ralsavex.remotecaller;

import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

/**
 * RemoteCaller方法触发
 */
public class CallerInvocationHandler implements InvocationHandler {
    private String callerName;
    private boolean isService;

    CallerInvocationHandler(String callerName, boolean isService) {
        this.callerName = callerName;
        this.isService = isService;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ZLog.infoFormat("RemoteCaller: call %s.%s", callerName, method.getName());
        if (TextUtils.isEmpty(callerName)) {
            ZLog.warn("RemoteCaller: invoke invalid");
            return null;
        }
        List<Object> callers = CallerCenter.getInstance().getCallers(callerName);
        if (callers == null || callers.isEmpty()) {
            ZLog.infoFormat("RemoteCaller: call %s.%s, not found caller", callerName, method.getName());
            return null;
        }
        Object result = null;
        // A target that throws is logged and skipped, so one failing listener does not stop the
        // rest. In service mode the loop still returns after the first target, with null if that
        // target threw.
        for (Object caller : callers) {
            try {
                ZLog.infoFormat("RemoteCaller: invoke %s -> %s.%s", isService ? "service" : "listener", caller.getClass().getCanonicalName(), method.getName());
                result = method.invoke(caller, args);
            } catch (Throwable e) {
                ZLog.warnThrowable(String.format("RemoteCaller: invoke %s -> %s.%s error", isService ? "service" : "listener", caller.getClass().getCanonicalName(), method.getName()), e);
            }
            if (isService) {
                return result;
            }
        }
        return null;
    }
}

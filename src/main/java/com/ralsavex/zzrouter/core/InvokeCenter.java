/*
 * Runs a route as a method call instead of opening a page. invoke picks an InvokeLine whose
 * routeId matches the bus, first from the bus's own invoke lines and then from the global table in
 * LineCenter. It fills that line's fields from the bus params, executes it and reports success;
 * when none is found it reports failure code -6.
 */
package com.ralsavex.zzrouter.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.zzrouter.apm.APMConverter;
import com.ralsavex.zzrouter.vo.InvokeLine;
import com.ralsavex.zzrouter.vo.RouteBus;
import com.ralsavex.zzrouter.vo.RouteLine;

import java.lang.reflect.Constructor;

public class InvokeCenter {
    private static InvokeCenter instance = null;

    /**
     * Created lazily under a class lock; the second null check stops two threads that both saw
     * null from each creating an instance.
     */
    public static InvokeCenter getInstance() {
        if (instance == null) {
            synchronized (InvokeCenter.class) {
                if (instance == null) {
                    instance = new InvokeCenter();
                }
            }
        }
        return instance;
    }

    /**
     * APM gets the converted code, so -6 becomes -10100, while the callbacks and the bus receive
     * the raw -6.
     */
    private void reportFailure(Context context, @NonNull RouteBus routeBus, int errorCode) {
        APMLog.error("zzrouter", "jumpfail", "routerurl", routeBus.toFormatString(), "errorcode", String.valueOf(APMConverter.convertErrorCode(errorCode)));
        //失败统一的入口点==========================
        if (ZZRouter.globalNavigationCallback != null) {
            ZZRouter.globalNavigationCallback.onNavigationFailed(context, routeBus, errorCode);
        }
        if (ZZRouter.globalNavigationCallback != null) {
            ZZRouter.globalNavigationCallback.onBusFailed(routeBus, errorCode);
        }
        routeBus.onFailed(errorCode);
    }

    private void reportSuccess(Context context, @NonNull RouteBus routeBus) {
        APMLog.info("zzrouter", "jumpsuccess", "routerurl", routeBus.toFormatString());
        //成功统一的入口点=========================
        if (ZZRouter.globalNavigationCallback != null) {
            ZZRouter.globalNavigationCallback.onNavigationSuccess(context, routeBus);
        }
        routeBus.onSuccess();
    }

    public void invoke(Context context, @Nullable RouteBus routeBus) {
        if (routeBus == null) {
            ZLog.verbose("[ZZRouter] RouteBus INVOKE FAILED due to null routeBus instance!");
            return;
        }
        String routeId = routeBus.getRouteId();
        InvokeLine invokedObject = null;
        // A bus without a routeId skips both lookups and ends as failure -6.
        if (routeId != null) {
            if (routeBus.getInvokeLines() != null ) {
                // Only the first line with an equal routeId is used.
                for (InvokeLine invokeLine : routeBus.getInvokeLines()) {
                    if (routeId.equals(invokeLine.getRouteId())) {
                        invokedObject = invokeLine;
                        break;
                    }
                }
            }
            // 查找全局调用线路
            if (invokedObject == null) {
                RouteLine routeLine = LineCenter.findLineById(routeId);
                if (routeLine != null) {
                    try {
                        // 创建全局线路实例
                        Constructor constructor = routeLine.getTargetClass()
                                .getDeclaredConstructor(String.class, String.class);
                        // The global line's target class must be an InvokeLine with a (String,
                        // String) constructor. A missing constructor or a failed cast is caught
                        // below, which leaves invokedObject null, so the jump fails with -6.
                        invokedObject = (InvokeLine) constructor.newInstance("systemcall", "systemcall");
                    } catch (Exception e) {
                        ZLog.warnFormat("[ZZRouter]  global invoke line newInstance() failed, %s", routeBus);
                    }
                }
            }
        }
        if (invokedObject != null) {
            // Fields are injected before execute so the line sees the bus params; success is
            // reported only after execute returns.
            ZZRouter.injectFields(invokedObject, invokedObject.getClass(), routeBus.getParams());
            invokedObject.execute(context, routeBus);
            reportSuccess(context, routeBus);
        } else {
            reportFailure(context, routeBus, -6);
        }
    }
}

/*
 * Carries out page navigation for a RouteBus. navigate resolves a Context from the caller, checks
 * the jump source with AuthCenter, finds the RouteLine in LineCenter and reports the start. It
 * then either starts the target activity (type 0) or hands off to an IRouteJumper (type 1).
 * Outcomes go to APM, then to ZZRouter.globalNavigationCallback, and finally to the bus itself.
 */
package com.ralsavex.zzrouter.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.zzrouter.IRouteJumper;
import com.ralsavex.zzrouter.apm.APMConverter;
import com.ralsavex.zzrouter.vo.RouteBus;
import com.ralsavex.zzrouter.vo.RouteLine;

/**
 * 路由跳转的具体执行类
 *
 */
public class RouteCenter {
    private static RouteCenter instance = null;

    public static RouteCenter getInstance() {
        if (instance == null) {
            synchronized (RouteCenter.class) {
                if (instance == null) {
                    instance = new RouteCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Builds an explicit intent for the target with the bus params as extras. From the application
     * context, FLAG_ACTIVITY_NEW_TASK is added, because Android needs a new task to start an
     * activity from outside an activity.
     */
    private Intent createIntent(Context context, Class target, Bundle params) {
        Intent intent = new Intent(context, target);
        intent.putExtras(params);
        if (context == ZZRouter.appContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private boolean startIntent(Object object, Context context, Intent intent, RouteBus routeBus) {
        if (intent == null) {
            return false;
        }
        // Non-zero bus flags replace every flag already on the intent, including the NEW_TASK flag
        // added by createIntent.
        int flags = routeBus.getIntentFlags();
        if (flags != 0) {
            intent.setFlags(flags);
        }
        // A requestCode above 0 selects startActivityForResult, and 0 or a negative code selects a
        // plain start.
        if (object instanceof Activity) {
            if (routeBus.getRequestCode() > 0) {
                ((Activity) object).startActivityForResult(intent, routeBus.getRequestCode());
            } else {
                ((Activity) object).startActivity(intent);
            }
            applyTransition(((Activity) object), routeBus.getEnterAnimLogical(), routeBus.getExitAnimLogical());
        } else if (object instanceof Fragment) {
            if (routeBus.getRequestCode() > 0) {
                ((Fragment) object).startActivityForResult(intent, routeBus.getRequestCode());
            } else {
                ((Fragment) object).startActivity(intent);
            }
            applyTransition(((Fragment) object).getActivity(), routeBus.getEnterAnimLogical(), routeBus.getExitAnimLogical());
        } else if (context != null) {
            if (intent.getFlags() == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            // With no context, false is returned and navigate reports neither success nor failure.
            return false;
        }
        return true;
    }


    public void navigate(Object object, RouteBus routeBus) {
        if (routeBus == null) {
            ZLog.verbose("[ZZRouter] RouteBus navigation FAILED due to null routeBus instance!");
            return;
        }
        Context context = null;
        // A fragment not attached to an activity gives null here, so it falls back to the
        // application context, as does any non-Activity caller.
        if (object instanceof Fragment) {
            context = ((Fragment) object).getActivity();
        } else if (object instanceof Activity) {
            context = (Context) object;
        }
        if (context == null) {
            context = ZZRouter.appContext;
        }
        // 鉴权
        if (!AuthCenter.getInstance().check(routeBus)) {
            // Failure codes: -1 for a refused jump source, -2 for a routeId with no line, and -4
            // for an exception in a jumper.
            reportFailure(context, routeBus, -1);
            return;
        }
        RouteLine routeLine = LineCenter.findLine(routeBus);
        if (routeLine == null) {
            reportFailure(context, routeBus, -2);
            return;
        }
        if (routeBus.getUri() == null) {
            routeBus.setUri(Uri.parse(routeBus.getUriString()));
        }
        // A copy of the bus travels in the params under this key, so it reaches the target through
        // the intent extras or the jumper's injected params.
        routeBus.putParams("key_route_bus_instance", routeBus.getCopy());
        reportStart(context, routeBus);
        int type = routeLine.getSourceId();
        boolean success = false;
        // Types other than 0 and 1 match no case, so after reportStart nothing is launched and no
        // result is reported.
        switch (type) {
            case 0:
                success = startIntent(object, context, createIntent(context, routeLine.getTargetClass(), routeBus.getParams()), routeBus);
                break;
            case 1:
                if (context != null) {
                    try {
                        // The jumper class needs an accessible no-argument constructor; a new
                        // instance is created for each navigation and given the bus params before
                        // jump is called.
                        Object routeJumper = routeLine.getTargetClass().newInstance();
                        ZZRouter.injectParams(routeJumper, routeBus.getParams());
                        Intent intentCustom = null;
                        if (routeJumper instanceof IRouteJumper) {
                            intentCustom = ((IRouteJumper) routeJumper).jump(context, routeBus);
                        }
                        // A null intent, or one without a target component, means the jumper
                        // navigated by itself, so the jump counts as a success.
                        if (intentCustom == null || intentCustom.getComponent() == null) {
                            success = true;
                        } else {
                            intentCustom.putExtras(routeBus.getParams());
                            success = startIntent(object, context, intentCustom, routeBus);
                        }
                    } catch (Exception e) {
                        ZLog.warn("[ZZRouter] TYPE_OTHER Navigation failed due to Exception: " + e.toString() + " routeBus: " + routeBus.toString());
                        reportFailure(context, routeBus, -4);
                    }
                }
        }
        //在此做如打点等操作
        if (success) {
            reportSuccess(context, routeBus);
        }
    }

    /**
     * 进行activity的内部过渡
     * @param activity 所在的activity
     * @param enterAnim 进入动画
     * @param exitAnim 退出动画
     */
    private void applyTransition(Activity activity, int enterAnim, int exitAnim) {
        // One animation id of 0 or above is enough to override; 0 tells Android to use no
        // animation for that side.
        if (activity != null && (enterAnim >= 0 || exitAnim >= 0)) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * The global callback's onNavigationFailed runs before its onBusFailed, and the bus's onFailed
     * comes last.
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

    private void reportStart(Context context, @NonNull RouteBus routeBus) {
        APMLog.info("zzrouter", "startJump", "routerurl", routeBus.toFormatString());
        //启动统一的入口点==========================
        if (ZZRouter.globalNavigationCallback != null) {
            ZZRouter.globalNavigationCallback.onNavigationStart(context, routeBus);
        }
    }

    private void reportSuccess(Context context, @NonNull RouteBus routeBus) {
        APMLog.info("zzrouter", "jumpsuccess", "routerurl", routeBus.toFormatString());
        //成功统一的入口点=========================
        if (ZZRouter.globalNavigationCallback != null) {
            ZZRouter.globalNavigationCallback.onNavigationSuccess(context, routeBus);
        }
        routeBus.onSuccess();
    }
}

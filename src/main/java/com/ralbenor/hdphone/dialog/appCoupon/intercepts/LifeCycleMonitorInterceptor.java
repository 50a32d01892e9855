/*
 * Tracks the most recently resumed activity and feeds the coupon interceptor chain from it. The
 * constructor keeps a weak reference to the given activity and registers an application-wide
 * lifecycle callback. Each resume replaces that reference and, if the resumed activity's class
 * carries AppDiscountMark, builds a config from the mark and pushes it on through notifyNext. When
 * the chain calls intercept, the config gets the current reference and the page's mark level, and
 * the method returns false. Each override first asks PatchProxy whether a patch takes over the
 * call, and returns early if one does.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.dialog.appCoupon.IInterceptorDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import java.lang.ref.WeakReference;

public class LifeCycleMonitorInterceptor extends BaseInterceptor implements IAppCouponInterceptor {
    /**
     * Held weakly so this interceptor does not keep a finished activity alive; replaced on every
     * resume, so it points at the last resumed activity rather than the one passed to the
     * constructor.
     */
    private WeakReference<Activity> activityRef;
    private String logTag = "界面";

    public LifeCycleMonitorInterceptor(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (activity != null) {
            // Registered on the Application, so the callback sees resumes of every activity in the
            // process, not just the one given here.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4669, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 跟踪当前可见的界面
                    activityRef = new WeakReference<>(activity);
                    // Runs after the reference is replaced, so the check reads the activity that
                    // has just resumed.
                    checkCurrentActivity();
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts a pass through the chain only for activities whose class is annotated with
     * AppDiscountMark; unmarked activities and a cleared reference produce no config at all.
     */
    private void checkCurrentActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activityRef != null && activityRef.get() != null) {
            AppDiscountMark annotation = activityRef.get().getClass().getAnnotation(AppDiscountMark.class);
            if (annotation != null) {
                // The config is built from both the annotation and the live activity, then handed
                // on with notifyNext.
                AppDiscountConfig config = AppDiscountConfig.fromMark(annotation, activityRef.get());
                notifyNext(config);
            }
        }
    }

    @Override
    public void attach(IInterceptorDispatcher iInterceptorDispatcher) {
        if (PatchProxy.proxy(new Object[]{iInterceptorDispatcher}, this, changeQuickRedirect, false, 4667, new Class[]{IInterceptorDispatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attach(iInterceptorDispatcher);
    }

    @Override
    public boolean intercept(@NonNull AppDiscountConfig data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4663, new Class[]{AppDiscountConfig.class}, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Assigned before the null check, so the config carries the reference even when the
        // activity has already been collected; in that case markLevel is left as it was.
        data.activityRef = activityRef;
        if (activityRef != null && activityRef.get() != null) {
            AppDiscountMark annotation = activityRef.get().getClass().getAnnotation(AppDiscountMark.class);
            if (annotation != null) {
                data.markLevel = annotation.markLevel();
            } else {
                // -1 marks an unannotated page; TriggerInterceptor stops any config whose level is
                // below 2, so these pages never get a coupon.
                data.markLevel = -1;
            }
        }
        CouponLog.log(logTag, "校验  " + data);
        // Returns false without checking anything; this step only enriches the config with the
        // page reference and level.
        return false;
    }

    @Override
    public void forwardToNext(AppDiscountConfig data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4666, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.forwardToNext(data);
    }

    @Override
    public void notifyNext(AppDiscountConfig data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4665, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.notifyNext(data);
    }
}

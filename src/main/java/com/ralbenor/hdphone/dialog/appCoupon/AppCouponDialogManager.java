/*
 * Starts the app coupon flow for an activity by building a new interceptor processor on every call
 * and running it. Each call creates fresh interceptor instances, so no state is shared between
 * calls. The order of registration is fixed here, and the lifecycle monitor is the one interceptor
 * that receives the activity.
 */
package com.ralbenor.hdphone.dialog.appCoupon;

import android.app.Activity;

import com.ralbenor.hdphone.dialog.appCoupon.intercepts.AppCouponProcessor;
import com.ralbenor.hdphone.dialog.appCoupon.intercepts.ConfigureAppCouponInterceptor;
import com.ralbenor.hdphone.dialog.appCoupon.intercepts.DataControllerInterceptor;
import com.ralbenor.hdphone.dialog.appCoupon.intercepts.LifeCycleMonitorInterceptor;
import com.ralbenor.hdphone.dialog.appCoupon.intercepts.TimeControllerInterceptor;
import com.ralbenor.hdphone.dialog.appCoupon.intercepts.TriggerInterceptor;
import com.ralbenor.hdphone.dialog.appCoupon.intercepts.UIShowInterceptor;
import com.ralbenor.hdphone.dialog.appCoupon.intercepts.WebAppCouponInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppCouponDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4630, new Class[]{Activity.class}, Void.TYPE).isSupported)
            return;
        // Interceptors are added in this sequence: configuration, lifecycle monitoring, web entry,
        // trigger, time control, data control and finally UI display. startCheck runs only after
        // all of them are registered.
        new AppCouponProcessor()
                .addInterceptor(new ConfigureAppCouponInterceptor())
                .addInterceptor(new LifeCycleMonitorInterceptor(activity))
                .addInterceptor(new WebAppCouponInterceptor())
                .addInterceptor(new TriggerInterceptor())
                .addInterceptor(new TimeControllerInterceptor())
                .addInterceptor(new DataControllerInterceptor())
                .addInterceptor(new UIShowInterceptor())
                .startCheck();
    }
}

/*
 * Holds coupon configs back until a one-shot countdown of the config's countdown seconds has run
 * out. intercept stops the config for logged-out users and lets forced or level-2 configs straight
 * through. A dismissed config resets the countdown, a config that arrives after the time is up
 * passes, and otherwise a single timer is started while the config is stopped. When the timer
 * finishes, it marks the time as up, flags the config as shown and pushes the stored config on
 * through notifyNext. The timer callback and intercept share timeUp, countDownTimer and config.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.dialog.appCoupon.IInterceptorDispatcher;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TimeControllerInterceptor extends BaseInterceptor implements IAppCouponInterceptor {
    /**
     * Volatile because the timer callback writes it and intercept reads it.
     */
    private volatile boolean timeUp;
    private CountDownTimer countDownTimer;
    private String logTag = "时间";
    /**
     * The latest config passed to intercept; the finishing timer forwards whichever config was
     * stored last, not necessarily the one that started it.
     */
    private AppDiscountConfig config;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean intercept(@NonNull AppDiscountConfig data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4672, new Class[]{AppDiscountConfig.class}, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Stored before any early return, so even a logged-out call replaces the config the timer
        // will later forward.
        this.config = data;
        if (!UserInfoHelper.checkIsLogin()) {
            Logger2.log(logTag, "没登录");
            return true;
        }
        // Forced configs and level-2 pages skip timing entirely and never start or touch the
        // timer.
        if (data.forced || data.markLevel == 2) {
            CouponLog.log(logTag, "绕过时间控制");
            return false;
        }
        // TriggerInterceptor sets dismissed before forwarding, so that pass cancels any running
        // countdown and clears timeUp; the flag is reset here, so each dismissal restarts the
        // timing only once.
        if (this.config.dismissed) {
            this.timeUp = false;
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
                CouponLog.log(logTag, "取消倒计时");
            }
            this.config.dismissed = false;
        }
        if (this.timeUp) {
            CouponLog.log(logTag, "时间已达到");
            return false;
        }

        // Only one timer runs at a time: later calls during the countdown return true without
        // restarting it, so the delay counts from the first call. A countdown of 10 gives a 10000
        // ms timer, with the tick interval equal to the full length.
        if (this.countDownTimer == null) {
            this.countDownTimer = new CountDownTimer(data.countdown * 1000L, data.countdown * 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4676, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    CouponLog.log(logTag, "倒计时已到");
                    TimeControllerInterceptor.this.timeUp = true;
                    // Setting shown makes TriggerInterceptor stop this config on later passes when
                    // it is level 2 or forced.
                    TimeControllerInterceptor.this.config.shown = true;
                    // Cleared so that a dismissal reset can start a fresh timer later; until then
                    // timeUp stays true and configs pass without timing.
                    TimeControllerInterceptor.this.countDownTimer = null;
                    TimeControllerInterceptor.this.notifyNext(TimeControllerInterceptor.this.config);
                }
            };
            this.countDownTimer.start();
            CouponLog.log(logTag, "开始计时");
        }

        // Stops the config while the countdown is pending; the timer's onFinish resumes the chain
        // instead.
        return true;
    }

    @Override
    public void forwardToNext(AppDiscountConfig data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4674, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.forwardToNext(data);
    }

    @Override
    public void notifyNext(AppDiscountConfig data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4673, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.notifyNext(data);
    }

    @Override
    public void attach(IInterceptorDispatcher iInterceptorDispatcher) {
        if (PatchProxy.proxy(new Object[]{iInterceptorDispatcher}, this, changeQuickRedirect, false, 4675, new Class[]{IInterceptorDispatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attach(iInterceptorDispatcher);
    }
}

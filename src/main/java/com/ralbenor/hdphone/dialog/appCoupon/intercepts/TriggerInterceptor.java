/*
 * Decides whether a coupon config may continue, based on the page's mark level, a once-per-day
 * record and, on level-5 pages, a trigger that the page itself fires. intercept stops the config
 * for null data, for levels below 2 and when a coupon was already triggered today. Non-forced
 * configs are also stopped until the page triggers: a level-5 page that implements IAppCouponView
 * gets a callback that sets triggered and dismissed and forwards the config through forwardToNext.
 * Once triggered, non-forced configs pass, except those already shown on a level-2 page. Forced
 * configs that are already shown are stopped as well.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import com.ralbenor.hdphone.dialog.appCoupon.AppCouponSave;
import com.ralbenor.hdphone.dialog.appCoupon.IInterceptorDispatcher;
import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderContract;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TriggerInterceptor extends BaseInterceptor implements IAppCouponInterceptor {
    /**
     * Shared by every config this instance sees and set only by a page callback; nothing in this
     * class resets it, so one trigger opens the path for later pages of any level from 2 upward.
     */
    private boolean triggered = false;
    private String logTag = "条件";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean intercept(AppDiscountConfig data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4677, new Class[]{AppDiscountConfig.class}, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Built defensively because data can still be null at this point; the null case is
        // rejected just below.
        CouponLog.log(logTag, data != null ? "  allToken " + data.forced + " makeLevel " + data.markLevel : " ");
        if (data == null) {
            Logger2.log(logTag, "不正常界面");
            return true;
        }
        // Covers -1, which LifeCycleMonitorInterceptor assigns to unannotated pages, and level 0
        // or 1 pages.
        if (data.markLevel < 2) {
            CouponLog.log(logTag, "无效界面");
            return true;
        }

        // The daily check ignores the config and relies only on the date record kept by
        // AppCouponSave.
        if (isShownToday(data)) {
            CouponLog.log(logTag, " 当天已经弹出过不弹");
            return true;
        }

        if (!data.forced) {
            if (!triggered) {
                // Only level-5 pages can fire the trigger; a page of any other level is simply
                // stopped until some level-5 page has triggered.
                if (data.markLevel == 5) {
                    if (data.activityRef != null && data.activityRef.get() instanceof SureCommodityOrderContract.IAppCouponView) {
                        SureCommodityOrderContract.IAppCouponView couponView = (SureCommodityOrderContract.IAppCouponView) data.activityRef.get();
                        couponView.bindCouponPerform(new SureCommodityOrderContract.IAppCouponPerform() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void execute() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4682, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Logger2.log(logTag, "触发条件开始");
                                triggered = true;
                                // Setting dismissed makes TimeControllerInterceptor cancel its
                                // countdown and clear timeUp on this pass, so the timing starts
                                // over.
                                data.dismissed = true;
                                forwardToNext(data);
                            }
                        });
                    }
                }
                // Before the trigger, every non-forced config is stopped; for example, a level-3
                // page is blocked here until a level-5 page has executed its callback.
                return true;
            } else {
                // After the trigger, level-5 pages are given a fresh callback so they can fire
                // again, and the config then goes on to the shown check below.
                if (data.markLevel == 5) {
                    if (data.activityRef != null && data.activityRef.get() instanceof SureCommodityOrderContract.IAppCouponView) {
                        SureCommodityOrderContract.IAppCouponView couponView = (SureCommodityOrderContract.IAppCouponView) data.activityRef.get();
                        couponView.bindCouponPerform(new SureCommodityOrderContract.IAppCouponPerform() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void execute() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4683, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Logger2.log(logTag, "触发条件开始");
                                triggered = true;
                                data.dismissed = true;
                                forwardToNext(data);
                            }
                        });
                    }
                }
            }
        }

        // For example, a level-2 config that the timer has already marked shown is stopped here,
        // while a shown, non-forced level-5 config returns false.
        if (data.shown && (data.markLevel == 2 || data.forced)) {
            CouponLog.log(logTag, "不需要分发");
            return true;
        }

        return false;
    }

    /**
     * Delegates entirely to AppCouponSave; the config argument only reaches PatchProxy.
     */
    private boolean isShownToday(AppDiscountConfig data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4678, new Class[]{AppDiscountConfig.class}, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return AppCouponSave.isTriggeredToday();
    }

    @Override
    public void forwardToNext(AppDiscountConfig data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4680, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.forwardToNext(data);
    }

    @Override
    public void notifyNext(AppDiscountConfig data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4679, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.notifyNext(data);
    }

    @Override
    public void attach(IInterceptorDispatcher iInterceptorDispatcher) {
        if (PatchProxy.proxy(new Object[]{iInterceptorDispatcher}, this, changeQuickRedirect, false, 4681, new Class[]{IInterceptorDispatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attach(iInterceptorDispatcher);
    }
}

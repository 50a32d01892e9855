/*
 * Runs three coupon requests through a coupon model, feeding each model stream into a
 * ProgressObserver built for the caller's request id and returning that observer's id. initialize
 * must run first, because it creates the model that every request method calls. Each request hides
 * the progress indicator and ends its subscription with the fragment's DESTROY event. Before its
 * own body runs, every method gives a Robust patch the chance to take over through PatchProxy.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderCouponContactV2;
import com.ralbenor.hdphone.mvp.model.order.SureCommodityOrderCouponModelImplV2;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class SureCommodityOrderCouponPresenterImplV2
        extends PresenterHelper<SureCommodityOrderCouponContactV2.ISureCommodityOrderCouponViewV2, SureCommodityOrderCouponContactV2.ISureCommodityOrderCouponModelV2>
        implements SureCommodityOrderCouponContactV2.ISureCommodityOrderCouponPresenterV2 {
    /**
     * Robust passes this hook to PatchProxy; only when it points at a patch covering a method does
     * the patched code run instead of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SureCommodityOrderCouponPresenterImplV2(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // When a loaded patch covers this method, the patch replaces the body and no model is
        // created here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every request method below calls model, so this has to run before any of them.
        model = new SureCommodityOrderCouponModelImplV2();
    }

    @Override
    public int requestClaimedCoupons(Map<String, String> stringMap, int requestId) {
        // A patched version supplies its own request id, unboxed from the proxy result, and no
        // request is sent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringMap, requestId}, this, changeQuickRedirect, false, 8198, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // The response reaches the caller only through this observer, and its id, not necessarily
        // requestId, is what gets returned.
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // The coupons the user holds (usable or not, by canUse) are the model's coupon list; the
        // subscription ends with the fragment's DESTROY event, so no result reaches a destroyed view.
        model.getCouponBeans(stringMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestUnclaimedCoupons(Map<String, String> stringMap, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringMap, requestId}, this, changeQuickRedirect, false, 8199, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // Unclaimed coupons come from the model's own call, with the caller's map handed over as
        // given.
        model.getUnclaimedCoupons(stringMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCouponBeans(Map<String, String> stringMap, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringMap, requestId}, this, changeQuickRedirect, false, 8200, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // Claiming one coupon (its bonus code) is the model's draw of a bonus.
        model.getClaimedCoupons(stringMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }
}

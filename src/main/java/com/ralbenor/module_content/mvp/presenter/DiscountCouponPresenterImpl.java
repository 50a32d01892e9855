/*
 * Issues coupon requests: queryCouponStatus calls the model's fetchArticleCoupon and
 * queryCouponAmount calls its fetchDrawBonus, each without a progress indicator and bound to the
 * fragment's DESTROY event. Each method first asks PatchProxy whether a replacement body is
 * registered through changeQuickRedirect and, if so, returns that result instead of running its
 * own code. initialize must run first, since both queries use the model it assigns.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.DiscountCouponContract;
import com.ralbenor.module_content.mvp.model.DiscountCouponModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class DiscountCouponPresenterImpl extends PresenterHelper<DiscountCouponContract.IDiscountCouponView, DiscountCouponContract.IDiscountCouponModel> implements DiscountCouponContract.IDiscountCouponPresenter {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; the body after each call runs
     * only when the proxy reports no support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DiscountCouponPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int queryCouponStatus(Map<String, String> params, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24427, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The observer is built from the caller's request code, and its request id is returned so
        // the caller can match the response to this request.
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        this.model.fetchArticleCoupon(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new DiscountCouponModelImpl();
    }

    @Override
    public int queryCouponAmount(Map<String, String> params, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24428, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        this.model.fetchDrawBonus(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }
}

/*
 * Loads the bargain detail, the share reward and the bargain coupon data for the bargain page.
 * Each request goes through a model fetch wrapped by PresenterHelper.wrapObservable and is
 * subscribed to a progress observer. initialize creates the model. Each request method checks the
 * model for null: when it is missing, the method returns the given requestId without sending
 * anything, and otherwise it returns the id read from the new observer.
 */
package com.ralbenor.hdphone.mvp.presenter.bargain;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainDetailContact;
import com.ralbenor.hdphone.mvp.model.bargain.BargainDetailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * @Function: 砍价页
 */
public class BargainDetailPresenterImpl extends PresenterHelper<BargainDetailContact.IBargainDetailView,
        BargainDetailContact.IBargainDetailModel> implements BargainDetailContact.IBargainDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies a null context to PresenterHelper; only the public constructor below passes a real
     * context.
     */
    protected BargainDetailPresenterImpl() {
        super(null);
    }

    public BargainDetailPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7652, new Class[0], void.class).isSupported) {
            return;
        }
        model = new BargainDetailModelImpl();
    }

    @Override
    public int getBargainDetailData(Map<String, String> params, int requestId) {
        if (model != null) {
            // A fresh observer is taken for this requestId on every call, and the same pattern
            // repeats in the share reward and coupon methods below.
            ProgressObserver observer = getProgressObserver2(requestId);
            wrapObservable(model.fetchBargainDetail(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int getShareRewardData(Map<String, String> params, int requestId) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // Same flow as the detail request, but against the share reward fetch.
            wrapObservable(model.fetchShareReward(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int getBargainCouponData(Map<String, String> params, int requestId) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // Same flow again, for the bargain coupon fetch.
            wrapObservable(model.fetchBargainCoupon(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }
}

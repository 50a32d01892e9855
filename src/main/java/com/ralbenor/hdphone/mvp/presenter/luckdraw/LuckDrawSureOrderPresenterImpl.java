/*
 * Loads the confirm-order info for a lucky-draw order and posts its payment. initialize creates
 * LuckDrawSureOrderModelImpl. getSureOrderInfo and payOrder each wrap one model stream with the
 * inherited wrapObservable and subscribe a ProgressObserver for the caller's id. Each returns that
 * observer's request id. Neither request method goes through the patch proxy, and neither changes
 * the observer's progress or cancel settings.
 */
package com.ralbenor.hdphone.mvp.presenter.luckdraw;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawSureOrderContract;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawSureOrderModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Presenter for confirming a lucky-draw order: the order info and pay requests.
 */
public class LuckDrawSureOrderPresenterImpl extends
        PresenterHelper<LuckDrawSureOrderContract.ILuckDrawSureOrderView, LuckDrawSureOrderContract.ILuckDrawSureOrderModel>
        implements LuckDrawSureOrderContract.ILuckDrawSureOrderPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8046, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LuckDrawSureOrderModelImpl();
    }

    /**
     * Passes a null context to the base class.
     */
    protected LuckDrawSureOrderPresenterImpl() {
        super(null);
    }

    public LuckDrawSureOrderPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int getSureOrderInfo(Map<String, String> params, int requestId) {
        // Before initialize, model is null: nothing is fetched and requestId is returned
        // unchanged.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // params go unchanged to fetchSureOrderInfo.
            wrapObservable(model.fetchSureOrderInfo(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int payOrder(Map<String, String> params, int requestId) {
        // Without a model, no payment is posted and the caller gets its own requestId back, so the
        // same id does not confirm that a payment went out.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // params go unchanged to postPayOrder, with the same default observer settings as the
            // info request.
            wrapObservable(model.postPayOrder(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }
}

/*
 * Requests one page of the lucky-draw home order list. initialize creates
 * LuckDrawHomeOrderModelImpl. requestOrderList passes its params to the model's order list stream
 * and routes that stream through the inherited wrapObservable. It then subscribes a
 * ProgressObserver for the caller's id and returns that observer's id. The request method has no
 * patch proxy check and leaves the observer's progress and cancel settings unchanged.
 */
package com.ralbenor.hdphone.mvp.presenter.luckdraw;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeOrderContract;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawHomeOrderModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Presenter for the lucky-draw home order list: its page request.
 */
public class LuckDrawHomeOrderPresenterImpl extends
        PresenterHelper<LuckDrawHomeOrderContract.ILuckDrawHomeOrderView,
                LuckDrawHomeOrderContract.ILuckDrawHomeOrderModel>
        implements LuckDrawHomeOrderContract.ILuckDrawHomeOrderPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8037, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LuckDrawHomeOrderModelImpl();
    }

    /**
     * Passes a null context to the base class.
     */
    protected LuckDrawHomeOrderPresenterImpl() {
        super(null);
    }

    public LuckDrawHomeOrderPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestOrderList(Map<String, String> params, int requestId) {
        // Before initialize, model is null: no request is sent and requestId is returned as given,
        // so an input of 5 comes back as 5.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // The stream goes through the inherited wrapObservable instead of an explicit
            // bindUntilEvent compose.
            wrapObservable(model.fetchOrderList(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }
}

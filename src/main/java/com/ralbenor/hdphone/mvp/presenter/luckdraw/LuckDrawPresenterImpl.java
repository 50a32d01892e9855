/*
 * Requests the lucky-draw product detail and the lucky-draw order detail. initialize creates
 * LuckDrawModelImpl. Each request method, when model exists, wraps one model stream with the
 * inherited wrapObservable and subscribes a ProgressObserver for the caller's id. It returns that
 * observer's request id. Neither request method goes through the patch proxy.
 */
package com.ralbenor.hdphone.mvp.presenter.luckdraw;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawContrast;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Lucky-draw page presenter: the product detail and order detail requests.
 */
public class LuckDrawPresenterImpl extends PresenterHelper<LuckDrawContrast.LuckDrawView, LuckDrawContrast.LuckDrawModel>
        implements LuckDrawContrast.LuckPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8041, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LuckDrawModelImpl();
    }

    /**
     * Passes a null context to the base class.
     */
    protected LuckDrawPresenterImpl() {
        super(null);
    }

    public LuckDrawPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int getDrawProductDetail(Map<String, String> params, int requestId) {
        // Before initialize, model is null, so no request is made and requestId is returned
        // exactly as passed.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // params go unchanged to fetchDrawProductDetail.
            wrapObservable(model.fetchDrawProductDetail(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int getLuckDrawOrderDetail(Map<String, String> params, int requestId) {
        // Same guard: without a model, the caller's requestId comes back unchanged.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // params go unchanged to fetchLuckDrawOrderDetail, and the observer's id becomes the
            // return value.
            wrapObservable(model.fetchLuckDrawOrderDetail(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }
}

/*
 * Requests the lucky-draw home product screen's two lists. initialize creates
 * LuckDrawHomeProductModelImpl. requestAddList and requestProductList each wrap one model stream
 * with the inherited wrapObservable and subscribe a ProgressObserver built for the caller's id.
 * Each returns that observer's request id. Neither request method passes through the patch proxy.
 */
package com.ralbenor.hdphone.mvp.presenter.luckdraw;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeProductContract;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawHomeProductModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Presenter for the lucky-draw home product list: the banner and product page requests.
 */
public class LuckDrawHomeProductPresenterImpl extends
        PresenterHelper<LuckDrawHomeProductContract.ILuckDrawHomeProductView, LuckDrawHomeProductContract.ILuckDrawHomeProductModel>
        implements LuckDrawHomeProductContract.ILuckDrawHomeProductPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8040, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LuckDrawHomeProductModelImpl();
    }

    /**
     * Passes a null context to the base class.
     */
    protected LuckDrawHomeProductPresenterImpl() {
        super(null);
    }

    public LuckDrawHomeProductPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestAddList(Map<String, String> params, int requestId) {
        // Without initialize, model is null, nothing is sent, and the caller's requestId is
        // returned unchanged.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // params go unchanged to fetchAddList, and the observer's own id replaces requestId.
            wrapObservable(model.fetchAddList(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int requestProductList(Map<String, String> params, int requestId) {
        // Same null guard as requestAddList: before initialize, the given requestId is returned
        // with no request made.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // params go unchanged to fetchProductList through the same wrapObservable path.
            wrapObservable(model.fetchProductList(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }
}

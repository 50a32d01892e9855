/*
 * Fetches the bargain accessory detail through the model once initialize has installed it. The
 * stream from fetchAccessoryDetail passes through PresenterHelper.wrapObservable and is subscribed
 * to a progress observer.
 */
package com.ralbenor.hdphone.mvp.presenter.bargain;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainAccessoryDetailContrast;
import com.ralbenor.hdphone.mvp.model.bargain.BargainAccessoryDetailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class BargainAccessoryDetailPresenterImpl extends PresenterHelper<BargainAccessoryDetailContrast.IBargainAccessoryDetailView,
        BargainAccessoryDetailContrast.IBargainAccessoryDetailModel> implements BargainAccessoryDetailContrast.IBargainAccessoryDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes a null context to PresenterHelper, so helper code that reads the context gets null
     * for an instance made this way.
     */
    protected BargainAccessoryDetailPresenterImpl() {
        super(null);
    }

    public BargainAccessoryDetailPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7647, new Class[0], void.class).isSupported) {
            return;
        }
        model = new BargainAccessoryDetailModelImpl();
    }

    @Override
    public int getAccessoryDetail(Map<String, String> params, int requestId) {
        // With no model yet, nothing is sent and the caller's requestId comes back unchanged.
        // Otherwise the new observer's id is returned.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            wrapObservable(model.fetchAccessoryDetail(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }
}

/*
 * Observer for evaluation-detail responses that forwards each outcome to the view of its
 * presenter. presenter starts out null and must be set before any response arrives. Each callback
 * checks presenter.view for null, so replies after the view is detached are dropped.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EvaluateDetailObserver extends ProgressObserver<EvaluateDetailBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is package-private and never set in this class; leaving it null makes every
     * callback below throw on presenter.view.
     */
    EvaluateDetailPresenterImpl presenter;

    protected EvaluateDetailObserver() {
        // Hands null and 0 to ProgressObserver, so this observer carries no context and starts
        // with request id 0.
        super(null, 0);
    }

    @Override
    public void onResponseError(RespInfo<EvaluateDetailBean> respInfo, int reqId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqId)}, this, changeQuickRedirect, false, 7743, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Forwards the error only while a view is attached; otherwise the error is dropped.
        if (presenter.view != null)
            presenter.view.onResponseError(respInfo, reqId);
    }

    @Override
    public void onResponseSuccess(RespInfo<EvaluateDetailBean> respInfo, int reqId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqId)}, this, changeQuickRedirect, false, 7742, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (presenter.view != null)
            presenter.view.onResponseSuccess(respInfo, reqId);
    }

    @Override
    public void onNoDataResponse(RespInfo<EvaluateDetailBean> respInfo, int reqId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqId)}, this, changeQuickRedirect, false, 7744, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // An empty-data reply is reported as onMergedSuccess, not as success or error, so the view
        // must handle that path.
        if (presenter.view != null)
            presenter.view.onMergedSuccess(respInfo, reqId);
    }

    @Override
    public void showNetworkUnreachable(int reqId) {
        if (PatchProxy.proxy(new Object[]{new Integer(reqId)}, this, changeQuickRedirect, false, 7745, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // A network failure reaches the view only as onRequestEnd, which carries the request id
        // but no error detail.
        if (presenter.view != null)
            presenter.view.onRequestEnd(reqId);
    }
}

/*
 * Presenter for evaluation details that issues detail, add and submit requests through the model
 * and returns an id for each. Each request lets the patch proxy answer first and returns 0 without
 * doing anything if initialize() has not yet created the model. Replies go through
 * getProgressObserver2, and the subscription is tied to activity destruction.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateDetailContract;
import com.ralbenor.hdphone.mvp.model.evaluate.detail.EvaluateDetailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class EvaluateDetailPresenterImpl extends PresenterHelper<EvaluateDetailContract.EvaluateDetailView, EvaluateDetailContract.EvaluateDetailModel> implements EvaluateDetailContract.EvaluateDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Until this runs, every request method takes its null-model branch and returns 0.
        model = new EvaluateDetailModelImpl();
    }

    public EvaluateDetailPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestEvaluateDetail(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7739, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;
        // The null check makes an early call return 0 quietly instead of throwing.
        if (model != null) {
            ProgressObserver mObserver = getProgressObserver2(requestId);
            mObserver.setShowProgress(false);
            // requestEvaluateDetail calls submitEvaluateDetail, with no progress indicator shown.
            model.submitEvaluateDetail(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mObserver);
            return mObserver.getRequestId();
        }
        // A return of 0 means no request was sent, so callers should not wait for a callback
        // carrying this id.
        return 0;
    }

    @Override
    public int requestAddEvaluate(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7735, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;
        if (model != null) {
            ProgressObserver mObserver = getProgressObserver2(requestId);
            mObserver.setShowProgress(false);
            // requestAddEvaluate fetches through fetchEvaluateDetail and also shows no progress.
            model.fetchEvaluateDetail(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mObserver);
            return mObserver.getRequestId();
        }
        return 0;
    }

    @Override
    public int requestSubmitEvaluate(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7740, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;
        if (model != null) {
            ProgressObserver mObserver = getProgressObserver2(requestId);
            // Only this submit request shows a progress indicator, and it subscribes to
            // fetchAddSuccess.
            mObserver.setShowProgress(true);
            model.fetchAddSuccess(map)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(mObserver);
            return (mObserver).getRequestId();
        }
        return 0;
    }
}

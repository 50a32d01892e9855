/*
 * Presenter for the cash-advance screen that turns each view request into one model call and sends
 * the reply back through a progress observer. initialize() creates the model, and it must run
 * before any request method, because none of them checks model for null. Each request method first
 * lets the patch proxy answer. Otherwise it takes an observer for the given requestId, sets
 * whether a progress indicator shows, and subscribes the observer to the model's stream, which is
 * bound to the activity's DESTROY event. It returns the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashAdvanceContract;
import com.ralbenor.hdphone.mvp.model.evaluate.EvaluateCashAdvanceModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class EvaluateCashAdvancePresenterImpl extends PresenterHelper<EvaluateCashAdvanceContract.IEvaluateCashAdvanceView, EvaluateCashAdvanceContract.IEvaluateCashAdvanceModel> implements EvaluateCashAdvanceContract.IEvaluateCashAdvancePresenter {
    /**
     * Static hook that every PatchProxy.proxy call in this class reads; while it holds no patch,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int requestAdvanceList(Map<String, String> map, int requestId) {
        // The arguments are boxed with their declared types; if a patch claims this method, its
        // boxed int is returned and no request is issued.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7720, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The id this method returns comes from this observer, so callers should match later
        // callbacks against the return value.
        ProgressObserver mObserver = getSilentProgressObserver(requestId);
        // The cash-advance call shows a progress indicator with a message, unlike
        // requestSignAgreement, which stays silent.
        mObserver.setShowProgress(true);
        mObserver.setMessage("正在提现...");
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // reply reaches a dead view; model must already be set by initialize().
        model.fetchCashAdvance(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mObserver);
        return mObserver.getRequestId();

    }

    @Override
    public int requestSignAgreement(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7721, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            ProgressObserver observer = getSilentProgressObserver(requestId);
            // No progress indicator is shown for this request, so the screen gives no visible sign
            // while it waits.
            observer.setShowProgress(false);
            // This issues fetchBindAccountMessage, not a signing call, and uses the same DESTROY
            // binding as the other requests.
            this.model.fetchBindAccountMessage(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is the only place model is assigned; every request method dereferences it, so a
        // call made before this throws a NullPointerException.
        model = new EvaluateCashAdvanceModelImpl();
    }

    public EvaluateCashAdvancePresenterImpl(Context context) {
        // Only forwards the context; the model is created in initialize(), not here.
        super(context);
    }

    @Override
    public int requestAliBind(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7723, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            ProgressObserver observer = getSilentProgressObserver(requestId);
            // requestAliBind, requestAliSign and requestWechatBind differ only in the model method
            // they call; all three show progress with the same message.
            observer.setShowProgress(true);
            observer.setMessage("正在获取授权信息");
            this.model.fetchAliBindAccount(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }

    @Override
    public int requestAliSign(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7722, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            ProgressObserver observer = getSilentProgressObserver(requestId);
            observer.setShowProgress(true);
            observer.setMessage("正在获取授权信息");
            // The map is handed to fetchAliSign unchanged; building its keys is the caller's job.
            this.model.fetchAliSign(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }

    @Override
    public int requestWechatBind(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7724, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            ProgressObserver observer = getSilentProgressObserver(requestId);
            observer.setShowProgress(true);
            observer.setMessage("正在获取授权信息");
            // The same pattern as the Ali requests, but with fetchWechatBindAccount as the source
            // stream.
            this.model.fetchWechatBindAccount(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }
}

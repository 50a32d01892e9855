/*
 * Presenter for the cash-manage screen that handles account binding and signing by forwarding each
 * view request to the model created in initialize(). Each request method lets the patch proxy
 * answer first. Otherwise it takes an observer for the requestId, configures its progress display,
 * and subscribes the observer to the model's stream, which is bound to activity destruction. It
 * returns the observer's request id for matching callbacks, and it needs initialize() to have run
 * first.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashManageContract;
import com.ralbenor.hdphone.mvp.model.evaluate.EvaluateCashManageModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class EvaluateCashManagePresenterImpl extends PresenterHelper<EvaluateCashManageContract.IEvaluateCashManageView, EvaluateCashManageContract.IEvaluateCashManageModel> implements EvaluateCashManageContract.IEvaluateCashManagePresenter {
    /**
     * Patch hook consulted at the top of every method; while it is empty, each method's own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int requestSignAgreement(Map<String, String> map, int requestId) {
        // When a patch handles the call, its boxed result becomes the return value and the model
        // is never touched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7727, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            ProgressObserver observer = getSilentProgressObserver(requestId);
            // This request runs without a progress indicator, and it calls fetchBindAccountMessage
            // despite the method name.
            observer.setShowProgress(false);
            this.model.fetchBindAccountMessage(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // model is assigned only here, and no request method checks it for null, so initialize()
        // must come before any request.
        model = new EvaluateCashManageModelImpl();
    }

    public EvaluateCashManagePresenterImpl(Context context) {
        // Only passes the context up; nothing here creates the model.
        super(context);
    }

    @Override
    public int requestAliBind(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7728, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            ProgressObserver observer = getSilentProgressObserver(requestId);
            observer.setShowProgress(true);
            observer.setMessage("正在获取授权信息");
            // The Ali bind request shows the same progress message as the Ali sign and WeChat bind
            // requests.
            this.model.fetchAliBindAccount(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }

    @Override
    public int requestAliSign(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7726, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            ProgressObserver observer = getSilentProgressObserver(requestId);
            observer.setShowProgress(true);
            observer.setMessage("正在获取授权信息");
            // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed, so the
            // observer never calls into a view that is gone.
            this.model.fetchAliSign(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }

    @Override
    public int requestWechatBind(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7729, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            ProgressObserver observer = getSilentProgressObserver(requestId);
            observer.setShowProgress(true);
            observer.setMessage("正在获取授权信息");
            // The WeChat bind request follows the same flow; only the model stream differs.
            this.model.fetchWechatBindAccount(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }
}

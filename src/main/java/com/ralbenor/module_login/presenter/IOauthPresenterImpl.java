/*
 * Presenter that starts bind, one-key login and login-hint requests through IOauthModelImpl. It
 * hands each result to a progress observer created for the caller's request id. initialize must
 * run first to create the model; until then each request method subscribes nothing and returns the
 * id it was given. Bind requests are disposed on the activity's destroy event, while login and
 * hint requests are disposed on the fragment's.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.OauthContract;
import com.ralbenor.module_login.model.IOauthModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * Presenter of the one-key bind screens: sends the bind and reports it to the view under the
 * request id it was given.
 */
public class IOauthPresenterImpl extends PresenterHelper<OauthContract.IOauthView, OauthContract.IOauthModel> implements OauthContract.IQauthPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new IOauthModelImpl();
    }

    protected IOauthPresenterImpl() {
        // Passes a null context up to PresenterHelper, unlike the public constructor.
        super(null);
    }

    public IOauthPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int bindPhone(Map<String, String> params, int requestId) {
        // Both bind entry points share bindMobile, so bindPhone and bindPhoneByOauth send the same
        // request.
        return bindMobile(params, requestId);
    }

    @Override
    public int bindPhoneByOauth(Map<String, String> params, int requestId) {
        return bindMobile(params, requestId);
    }

    private int bindMobile(Map<String, String> params, int requestId) {
        if (model == null) {
            // With no model, nothing is subscribed and the caller's id comes back unchanged, e.g.
            // 5 in gives 5 out.
            return requestId;
        }
        BaseObserver observer = (BaseObserver) getProgressObserver2(requestId).setMessage("正在绑定...");
        model.bindMobile(params)
                .compose(activityProvider.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(observer);
        // Returns the observer's id rather than requestId, so callers match the later callback
        // against whatever id getProgressObserver2 assigned.
        return observer.getRequestId();
    }

    /**
     * The one-key login with the operator's token (AuthLoginFragment).
     */
    @Override
    public int oauthLogin(Map<String, String> params, int requestId) {
        if (model == null) {
            return requestId;
        }
        BaseObserver observer = (BaseObserver) getProgressObserver2(requestId).setMessage("正在登录...");
        model.oneClickLogin(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * The login page's hint (marketing) text, fetched quietly.
     */
    @Override
    public int getLoginHint(Map<String, String> params, int requestId) {
        if (model == null) {
            return requestId;
        }
        // Progress display is turned off, so fetching the hint shows no progress message.
        BaseObserver observer = getProgressObserver2(requestId).setShowProgress(false);
        model.getLoginHint(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

/*
 * Presenter for the change-password screen; initialize creates LoginChangePasswordModelImpl. Each
 * request method sends the caller's map through one model call, disposes it on the activity's
 * destroy event and subscribes a progress observer built for the given request id. Both request
 * methods first let PatchProxy return a patched id instead.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.LoginChangePasswordContract;
import com.ralbenor.module_login.model.LoginChangePasswordModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class LoginChangePasswordPresenterImpl extends PresenterHelper<LoginChangePasswordContract.ILoginChangePasswordView, LoginChangePasswordContract.ILoginChangePasswordModel> implements LoginChangePasswordContract.ILoginChangePasswordPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoginChangePasswordPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new LoginChangePasswordModelImpl();
    }

    @Override
    public int requestResetCode(Map<String, String> map, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, new Integer(i)}, this, changeQuickRedirect, false, 28038, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The model is used without a null check, so initialize must have run before either
        // request method.
        ProgressObserver progressObserver = getProgressObserver(i);
        progressObserver.setShowProgress(true);
        // Despite the method name, the map goes to model.changePassword, with progress shown
        // explicitly.
        this.model.changePassword(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestChangePassword(Map<String, String> map, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, new Integer(i)}, this, changeQuickRedirect, false, 28039, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Despite the method name, this calls fetchLoginInfo under a logging-in message, so its
        // result arrives as a login response under the returned id.
        BaseObserver baseObserver = getProgressObserver(i).setMessage("登录中...");
        this.model.fetchLoginInfo(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(baseObserver);
        // The id comes from the observer, not from i, so the view must match callbacks against
        // this return value.
        return baseObserver.getRequestId();
    }
}

/*
 * Presenter for the login dialog; initialize creates LoginDialogModelImpl. Each request method
 * sends one login, code, login-type or authorisation request through the model. It subscribes a
 * progress observer created for the caller's request id and disposes the subscription when the
 * activity is destroyed. The observer's id is returned so the view can match the later callback to
 * the call. Every request method first lets PatchProxy return a patched id. When the model is null
 * nothing is sent and the id argument is returned, except in requestLoginAliSign, which returns 0.
 * loginWithOauth alone chains two requests, fetching the server time before the SMS request.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.LoginDialogContract;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.model.LoginDialogModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.PhoneNumUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class LoginDialogPresenterImpl extends PresenterHelper<LoginDialogContract.ILoginDialogView, LoginDialogContract.ILoginDialogModel> implements LoginDialogContract.ILoginDialogPresenter {
    /**
     * Static patch hook for the outer class's methods; the anonymous Function below declares its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoginDialogPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new LoginDialogModelImpl();
    }

    @Override
    public int requestPhoneLogin(Map<String, String> map, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, new Integer(i)}, this, changeQuickRedirect, false, 28041, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.model != null) {
            BaseObserver message = getProgressObserver(i).setMessage("正在登录...");
            // Sends the map unchanged to fetchLoginInfoByCode under a logging-in message.
            this.model.fetchLoginInfoByCode(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(message);
            return message.getRequestId();
        }
        return i;
    }

    @Override
    public int loginWithOauth(final String mobile, final String type, final String sessionId, final String sessionToken, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mobile, type, sessionId, sessionToken, new Integer(i)}, this, changeQuickRedirect, false, 28042, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.model != null) {
            BaseObserver message = getProgressObserver(i).setMessage("正在发送...");
            // flatMap runs the SMS request only after the server time arrives. An error from
            // fetchServerTime skips that step and goes straight to the observer's error path.
            this.model.fetchServerTime().flatMap(new Function() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Builds the SMS request from the captured mobile, sessionId and sessionToken.
                // type is placed only in signParams, never in the request map.
                public ObservableSource<SMSBean> requestSms(@NonNull ServerTimeBean bean) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 28048, new Class[]{ServerTimeBean.class}, ObservableSource.class);
                    if (result.isSupported) {
                        return (ObservableSource) result.result;
                    }
                    // timestr holds the server time returned by the first request, which is why
                    // this map can only be built inside the flatMap step.
                    Map signParams = new HashMap<>(5);
                    signParams.put("mobile", mobile);
                    signParams.put("timestr", bean.data);
                    signParams.put("type", type);
                    signParams.put("p", "android");
                    signParams.put("v", AppConfigUtils.getVersionName(LoginDialogPresenterImpl.this.context));
                    // the signature is computed but not sent with the request
                    MD5Utils.md5(PhoneNumUtil.joinParams(signParams) + "&key=" + ConfigInfoHelper.instance.getAppVersion());
                    // source is fixed at "4" on this path, whereas loginWithPassword takes source
                    // from its caller.
                    Map<String, String> params = new HashMap<>(4);
                    params.put("mobile", mobile);
                    params.put("sessionId", sessionId);
                    params.put("sessionToken", sessionToken);
                    params.put("source", "4");
                    return LoginDialogPresenterImpl.this.model.fetchSmsInfo(params);
                }

                @Override
                public Object apply(@NonNull Object obj) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28049, new Class[]{Object.class}, Object.class);
                    return proxy.isSupported ? proxy.result : requestSms((ServerTimeBean) obj);
                }
            }).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(message);
            return message.getRequestId();
        }
        return i;
    }

    @Override
    public int requestDialogLogin(Map<String, String> map, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, new Integer(i)}, this, changeQuickRedirect, false, 28044, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.model != null) {
            // Unlike the other login calls, no message or progress setting is applied to this
            // observer.
            BaseObserver progressObserver = getProgressObserver(i);
            this.model.fetchLoginInfoByAccount(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return i;
    }

    @Override
    public int loginWithPassword(String mobile, String type, String source, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mobile, type, source, new Integer(i)}, this, changeQuickRedirect, false, 28043, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.model != null) {
            BaseObserver message = getProgressObserver(i).setMessage("正在加载...");
            // Exactly mobile, type and source are sent to fetchSmsCodeInfo. Despite the method
            // name, no password is part of the request.
            HashMap hashMap = new HashMap(4);
            hashMap.put("mobile", mobile);
            hashMap.put("type", type);
            hashMap.put("source", source);
            this.model.fetchSmsCodeInfo(hashMap).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(message);
            return message.getRequestId();
        }
        return i;
    }

    @Override
    public int requestVerifyCode(Map<String, String> map, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, new Integer(i)}, this, changeQuickRedirect, false, 28047, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.model != null) {
            ProgressObserver progressObserver = getProgressObserver(i);
            // Login types are fetched without a progress display.
            progressObserver.setShowProgress(false);
            this.model.fetchLoginTypes(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return i;
    }

    @Override
    public int requestLoginAliSign(Map<String, String> map, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, new Integer(i)}, this, changeQuickRedirect, false, 28045, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.model != null) {
            // Progress is forced on, with an authorisation message, while fetchAliSign runs.
            BaseObserver message = getProgressObserver(i).setShowProgress(true).setMessage("正在获取授权信息");
            this.model.fetchAliSign(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(message);
            return message.getRequestId();
        }
        // With no model this returns 0 rather than i, e.g. a call with i = 7 yields 0.
        return 0;
    }
}

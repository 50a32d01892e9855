/*
 * Handles the SMS, verify and bind requests of a mobile-verification screen by turning view calls
 * into model requests and subscribing a per-request observer to each stream. initialize() is what
 * assigns the model here, and while the inherited model field is null each request method sends
 * nothing and returns the requestId it was given. Every method first offers its call to
 * PatchProxy, and a supported patch result replaces the method body. Each stream is bound to the
 * activity lifecycle, so its subscription is disposed when the activity reaches DESTROY.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.ThirdLoginMobileVerifyContract;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.model.ThirdLoginMobileVerifyModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.PhoneNumUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter bound to the view and model types of ThirdLoginMobileVerifyContract; the model,
 * context and activityProvider it uses come from PresenterHelper.
 */
public class ThirdLoginMobileVerifyPresenterImpl extends
        PresenterHelper<ThirdLoginMobileVerifyContract.IThirdLoginMobileVerifyView,
                ThirdLoginMobileVerifyContract.IThirdLoginMobileVerifyModel>
        implements ThirdLoginMobileVerifyContract.IThirdLoginMobileVerifyPresenter {
    /**
     * Static patch hook handed to every PatchProxy.proxy call in this class; the anonymous
     * Function below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThirdLoginMobileVerifyPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestVerifySms(final Map<String, String> params, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, new Integer(requestId)}, this, changeQuickRedirect, false, 28078, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        // When a patch supports this call, its boxed Integer is unboxed and returned, and none of
        // the request logic below runs.
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (model == null) {
            // No model means no request: the caller's requestId comes back unchanged.
            return requestId;
        } else {
            // A fresh observer is taken for this requestId and given its progress message before
            // anything is subscribed to it.
            BaseObserver observer = (BaseObserver) getProgressObserver2(
                    requestId).setMessage("\u6b63\u5728\u53d1\u9001...");
            // Server time is fetched first, and flatMap starts the SMS request only after it
            // emits; an error in the time request ends the stream before any SMS call is made.
            model.fetchServerTime()
                    .flatMap(new Function() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Builds the SMS request from the caller's params map; keys absent from
                        // params are stored as null values rather than failing here.
                        public ObservableSource<SMSBean> toSmsObservable(@NonNull ServerTimeBean serverTimeBean) throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{serverTimeBean}, this, changeQuickRedirect, false, 28080, new Class[]{ServerTimeBean.class}, ObservableSource.class);
                            if (result.isSupported) {
                                return (ObservableSource) result.result;
                            }
                            Map<String, String> map = new HashMap<>(5);
                            map.put("mobile", params.get("mobile"));
                            map.put("timestr", serverTimeBean.data);
                            map.put("type", params.get("type"));
                            map.put("p", "android");
                            map.put("v", AppConfigUtils.getVersionName(context));
                            String param = PhoneNumUtil.joinParams(map) + "&key=" + ConfigInfoHelper.INSTANCE.getAppVersion();
                            MD5Utils.md5(param);
                            // The request map carries the caller's mobile, sessionId and
                            // sessionToken, with source fixed to "3".
                            Map<String, String> lastMap = new HashMap<>(4);
                            lastMap.put("mobile", params.get("mobile"));
                            lastMap.put("sessionId", params.get("sessionId"));
                            lastMap.put("sessionToken", params.get("sessionToken"));
                            lastMap.put("source", "3");
                            return model.fetchSmsInfo(lastMap);
                        }

                        @Override
                        public Object apply(@NonNull Object o) throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28081, new Class[]{Object.class}, Object.class);
                            if (result.isSupported) {
                                return result.result;
                            }
                            return toSmsObservable((ServerTimeBean) o);
                        }
                    })
                    .compose(activityProvider.bindUntilEvent(
                            com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(observer);
            // Returns the id the observer reports rather than the requestId argument.
            return observer.getRequestId();
        }
    }

    @Override
    public int requestMobileVerify(Map<String, String> params, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, new Integer(requestId)}, this, changeQuickRedirect, false, 28077, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (model == null) {
            return requestId;
        } else {
            // Same flow as the SMS request but with a single call and no server-time step.
            BaseObserver baseObserver = (BaseObserver) getProgressObserver2(
                    requestId).setMessage("\u7ed1\u5b9a\u4e2d...");
            // params are passed to fetchBindLoginInfo as given, with no keys added or checked.
            model.fetchBindLoginInfo(params)
                    .compose(activityProvider.bindUntilEvent(
                            com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(baseObserver);
            return baseObserver.getRequestId();
        }
    }

    @Override
    public void initialize() {
        // Creates a new ThirdLoginMobileVerifyModelImpl on each run, replacing any earlier model,
        // unless a patch handles the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28075, new Class[0], Void.TYPE).isSupported) {
            this.model = new ThirdLoginMobileVerifyModelImpl();
        }
    }

    @Override
    public int requestMobileBind(Map<String, String> params, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, new Integer(requestId)}, this, changeQuickRedirect, false, 28076, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (model == null) {
            return requestId;
        } else {
            // Uses the same progress message as requestMobileVerify.
            BaseObserver baseObserver = (BaseObserver) getProgressObserver2(
                    requestId).setMessage("\u7ed1\u5b9a\u4e2d...");
            // params are forwarded unchanged to fetchVerifyLoginInfo.
            model.fetchVerifyLoginInfo(params)
                    .compose(activityProvider.bindUntilEvent(
                            com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(baseObserver);
            return baseObserver.getRequestId();
        }
    }

    @Override
    public int verifyWithCode(String mobile, String type, String source, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mobile, type, source, new Integer(requestId)}, this, changeQuickRedirect, false, 28079, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (model == null) {
            return requestId;
        } else {
            BaseObserver baseObserver = (BaseObserver) getProgressObserver2(
                    requestId).setMessage("\u6b63\u5728\u52a0\u8f7d...");
            // Packs the three arguments into the request map; null arguments are stored as null
            // values.
            Map<String, String> map = new HashMap<>(4);
            map.put("mobile", mobile);
            map.put("type", type);
            map.put("source", source);
            model.fetchSmsCodeInfo(map)
                    .compose(activityProvider.bindUntilEvent(
                            com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(baseObserver);
            return baseObserver.getRequestId();
        }
    }
}

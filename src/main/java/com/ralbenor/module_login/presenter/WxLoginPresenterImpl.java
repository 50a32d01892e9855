/*
 * Handles the sending, code-check and bind requests of a WeChat-bind login screen by turning view
 * calls into model requests and subscribing a per-request observer to each stream. initialize()
 * assigns the model here; while it is null, bindWithOauth and bindWithCode return the given
 * requestId, and requestWxBind returns 0, all without a network call. Each method first offers its
 * call to PatchProxy, and a supported patch result is returned in place of the method body. Every
 * stream is disposed when the activity reaches DESTROY.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.WxLoginBindContract;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.model.WxLoginModelImpl;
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
 * Presenter bound to the view and model types of WxLoginBindContract; model, context and
 * activityProvider are inherited from PresenterHelper.
 */
public class WxLoginPresenterImpl extends
        PresenterHelper<WxLoginBindContract.IWxLoginBindView,
                WxLoginBindContract.IWxLoginBindModel>
        implements WxLoginBindContract.IWxLoginBindPresenter {
    /**
     * Static patch hook passed to every PatchProxy.proxy call in this class; the anonymous
     * Function has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public WxLoginPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int bindWithOauth(String mobile, String code, String openid, String unionid, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mobile, code, openid, unionid, new Integer(requestId)}, this, changeQuickRedirect, false, 28083, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE}, Integer.TYPE);
        // A supported patch result is unboxed and returned, skipping the request entirely.
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (model == null) {
            return requestId;
        } else {
            BaseObserver observer = (BaseObserver) getProgressObserver2(
                    requestId).setMessage("\u6b63\u5728\u53d1\u9001...");
            // The server time must arrive before flatMap issues the SMS request; an error in the
            // time fetch ends the stream with no SMS call.
            model.fetchServerTime()
                    .flatMap(new Function() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Captures the method's arguments directly, so the request uses the values
                        // bindWithOauth was called with.
                        public ObservableSource<SMSBean> toSmsObservable(@NonNull ServerTimeBean serverTimeBean) throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{serverTimeBean}, this, changeQuickRedirect, false, 28086, new Class[]{ServerTimeBean.class}, ObservableSource.class);
                            if (result.isSupported) {
                                return (ObservableSource) result.result;
                            }
                            Map<String, String> map = new HashMap<>(5);
                            map.put("mobile", mobile);
                            map.put("timestr", serverTimeBean.data);
                            map.put("type", code);
                            map.put("p", "android");
                            map.put("v", AppConfigUtils.getVersionName(context));
                            String param = PhoneNumUtil.joinParams(map) + "&key=" + ConfigInfoHelper.INSTANCE.getAppVersion();
                            MD5Utils.md5(param);
                            // In the sent map, sessionId carries openid and sessionToken carries
                            // unionid, next to the mobile and a fixed source of "3".
                            Map<String, String> lastMap = new HashMap<>(4);
                            lastMap.put("mobile", mobile);
                            lastMap.put("sessionId", openid);
                            lastMap.put("sessionToken", unionid);
                            lastMap.put("source", "3");
                            return model.fetchSmsInfo(lastMap);
                        }

                        @Override
                        public Object apply(@NonNull Object o) throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28087, new Class[]{Object.class}, Object.class);
                            if (result.isSupported) {
                                return result.result;
                            }
                            return toSmsObservable((ServerTimeBean) o);
                        }
                    })
                    .compose(activityProvider.bindUntilEvent(
                            com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(observer);
            // The caller gets the id the observer reports, not the requestId argument.
            return observer.getRequestId();
        }
    }

    @Override
    public void initialize() {
        // Each run creates a new WxLoginModelImpl and replaces any earlier model, unless a patch
        // handles the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28082, new Class[0], Void.TYPE).isSupported) {
            this.model = new WxLoginModelImpl();
        }
    }

    @Override
    public int bindWithCode(String mobile, String type, String source, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mobile, type, source, new Integer(requestId)}, this, changeQuickRedirect, false, 28084, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (model == null) {
            return requestId;
        } else {
            BaseObserver baseObserver = (BaseObserver) getProgressObserver2(
                    requestId).setMessage("\u6b63\u5728\u52a0\u8f7d...");
            // Builds the request map from the three arguments; nulls are stored as null values.
            Map<String, String> map = new HashMap<>(4);
            map.put("mobile", mobile);
            map.put("type", type);
            map.put("source", source);
            // One model call with no server-time step, unlike bindWithOauth.
            model.fetchSmsCodeInfo(map)
                    .compose(activityProvider.bindUntilEvent(
                            com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(baseObserver);
            return baseObserver.getRequestId();
        }
    }

    @Override
    public int requestWxBind(Map<String, String> params, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, new Integer(requestId)}, this, changeQuickRedirect, false, 28085, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (model == null) {
            // Unlike the other request methods, a null model yields 0 here rather than the
            // requestId passed in.
            return 0;
        } else {
            BaseObserver baseObserver = (BaseObserver) getProgressObserver2(
                    requestId).setMessage("\u6b63\u5728\u7ed1\u5b9a...");
            // params go to fetchWxLoginInfo unchanged, with no keys added or checked.
            model.fetchWxLoginInfo(params)
                    .compose(activityProvider.bindUntilEvent(
                            com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(baseObserver);
            return baseObserver.getRequestId();
        }
    }
}

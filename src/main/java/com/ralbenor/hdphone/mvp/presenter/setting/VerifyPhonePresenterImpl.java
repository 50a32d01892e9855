/*
 * Presenter for phone verification and binding. Two methods chain a server-time fetch into an
 * SMS-code request with flatMap, and two forward the caller's map straight to the model. Each
 * request goes through the model set by initialize() and subscribes an observer from
 * getProgressObserver2 that stops at the activity's DESTROY event. The SMS-sending methods return
 * nothing, so the caller can follow them only by requestCode. checkSmsCode and bindPhoneNumber
 * return the observer's request id, or the given requestCode when model is null.
 */
package com.ralbenor.hdphone.mvp.presenter.setting;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.setting.VerifyPhoneContract;
import com.ralbenor.hdphone.mvp.model.setting.VerifyPhoneModelImpl;
import com.ralbenor.hdphone.mvp.model.setting.bean.SMSBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.ServerTimeBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.PhoneNumUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhonePresenterImpl extends PresenterHelper<
        VerifyPhoneContract.IVerifyPhoneView,
        VerifyPhoneContract.IVerifyPhoneModel>
        implements VerifyPhoneContract.IVerifyPhonePresenter {

    public VerifyPhonePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new VerifyPhoneModelImpl();
    }

    @Override
    public void sendVerifyCode(final String phone, final String type, final String source, final String sessionId, final String sessionToken, int requestCode) {
        if (model != null) {
            // flatMap starts the SMS request only after getServerTime emits. An error from the
            // time fetch skips getSmsCode and goes straight to the observer.
            model.getServerTime().flatMap(new Function<ServerTimeBean, ObservableSource<SMSBean>>() {

                public ObservableSource<SMSBean> buildSessionRequest(@NonNull ServerTimeBean serverTimeData) throws Exception {
                    // tokenMap holds the mobile, the server's time string, type, platform and app
                    // version. These values feed only the local digest below.
                    Map<String, String> tokenMap = new HashMap<>(5);
                    tokenMap.put("mobile", phone);
                    tokenMap.put("timestr", serverTimeData.data);
                    tokenMap.put("type", type);
                    tokenMap.put("p", "android");
                    tokenMap.put("v", AppConfigUtils.getVersionName(context));

                    String base = PhoneNumUtil.joinParams(tokenMap);
                    // The digest input is the joined parameters followed by "&key=" and the app
                    // version from ConfigInfoHelper.
                    String data = base + "&key=" + ConfigInfoHelper.INSTANCE.getAppVersion();
                    // the digest is computed but not sent with the request
                    String session_token = MD5Utils.getMD5(data);
                    // The request that is sent carries the caller's mobile, sessionId,
                    // sessionToken and source, and neither the server time nor the digest.
                    Map<String, String> reqMap = new HashMap<>(4);
                    reqMap.put("mobile", phone);
                    reqMap.put("sessionId", sessionId);
                    reqMap.put("sessionToken", sessionToken);
                    reqMap.put("source", source);
                    return model.getSmsCode(reqMap);
                }

                @Override
                public ObservableSource<SMSBean> apply(@NonNull ServerTimeBean serverTimeBean) throws Exception {
                    // flatMap calls apply for each server-time item, and apply delegates to
                    // buildSessionRequest.
                    return buildSessionRequest(serverTimeBean);
                }
            }).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(this.getProgressObserver2(requestCode)
                            .setMessage("正在加载..."));
        }
    }


    @Override
    public int checkSmsCode(Map<String, String> request, int requestCode) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestCode);
            observer.setShowProgress(true);
            model.verifyPhone(request)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        // With no model this returns the caller's requestCode rather than 0.
        return requestCode;
    }

    @Override
    public int bindPhoneNumber(Map<String, String> request, int requestCode) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestCode);
            observer.setShowProgress(true);
            // The binding request goes through getLoginInfo with the map unchanged.
            model.getLoginInfo(request)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return requestCode;
    }

    @Override
    public void submitPhoneCode(final String phone, final String type, final String source, int requestCode) {
        if (model != null) {
            // Only a message is set here, not setShowProgress(true), so whether progress shows
            // depends on the observer's default.
            ProgressObserver observer = getProgressObserver2(requestCode).setMessage("正在加载...");
            model.getServerTime().flatMap(new Function<ServerTimeBean, ObservableSource<SmsCodeZljgoBean>>() {

                public ObservableSource<SmsCodeZljgoBean> buildSmsRequest(@NonNull ServerTimeBean serverTimeData) throws Exception {
                    // serverTimeData is never read. The time fetch only delays getSmsCodeInfo
                    // until the server answers, and a failed fetch means the SMS request is never
                    // made.
                    Map<String, String> reqMap = new HashMap<>(4);
                    reqMap.put("mobile", phone);
                    reqMap.put("type", type);
                    reqMap.put("source", source);
                    return model.getSmsCodeInfo(reqMap);
                }

                @Override
                public ObservableSource<SmsCodeZljgoBean> apply(@NonNull ServerTimeBean serverTimeBean) throws Exception {
                    return buildSmsRequest(serverTimeBean);
                }
            }).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
        }
    }
}

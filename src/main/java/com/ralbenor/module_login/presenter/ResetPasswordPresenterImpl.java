/*
 * Handles the password-reset requests: fetching SMS code info, sending the reset SMS after
 * fetching the server time, and submitting the reset through submitResetPassword. Each method uses
 * the model from initialize and binds its stream to ActivityEvent.DESTROY through
 * activityProvider, so it ends with the activity. It subscribes a progress observer keyed by
 * requestCode and returns the observer's request id, or requestCode when model is null.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.ResetPasswordContract;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.model.ResetPasswordModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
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

public class ResetPasswordPresenterImpl extends PresenterHelper<ResetPasswordContract.IResetPasswordView, ResetPasswordContract.IResetPasswordModel> implements
        ResetPasswordContract.IResetPasswordPresenter {
    public ResetPasswordPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // Until this assignment runs, each request method below returns requestCode without
        // sending anything.
        model = new ResetPasswordModelImpl();
    }

    @Override
    public int resetWithCode(String mobile, String type, String source, int requestCode) {
        if (model == null) return requestCode;
        BaseObserver observer = getProgressObserver2(requestCode).setMessage("正在加载...");
        Map<String, String> params = new HashMap<>(4);
        // mobile, type and source are taken as given; no other keys are sent.
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("source", source);
        model.fetchSmsCodeInfo(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * param must supply mobile, type, sessionId and sessionToken; any absent key becomes a null
     * value in the maps below.
     */
    @Override
    public int requestResetSms(final Map<String, String> param, int requestCode) {
        if (model == null) return requestCode;
        BaseObserver observer = getProgressObserver2(requestCode).setMessage("正在发送...");
        // The server-time call must finish first; its data becomes timestr, and only then is the
        // SMS request made inside flatMap.
        model.fetchServerTime().flatMap(new Function<ServerTimeBean, ObservableSource<SMSBean>>() {
            @Override
            public ObservableSource<SMSBean> apply(@NonNull ServerTimeBean serverTimeBean) throws Exception {
                Map<String, String> params = new HashMap<String, String>(5);
                params.put("mobile", param.get("mobile"));
                params.put("timestr", serverTimeBean.data);
                params.put("type", param.get("type"));
                params.put("p", "android");
                params.put("v", AppConfigUtils.getVersionName(context));
                // The signature is computed but not included in the request.
                String sign = PhoneNumUtil.joinParams(params) + "&key=" + ConfigInfoHelper.INSTANCE.getAppVersion();
                // sign is the MD5 of the joined params, followed by "&key=" and ConfigInfoHelper's
                // app version value.
                sign = MD5Utils.md5(sign);

                Map<String, String> smsInfo = new HashMap<>(4);
                smsInfo.put("mobile", param.get("mobile"));
                smsInfo.put("sessionId", param.get("sessionId"));
                smsInfo.put("sessionToken", param.get("sessionToken"));
                // Password reset identifies itself with the fixed source "2".
                smsInfo.put("source", "2");

                return model.fetchSmsInfo(smsInfo);
            }
        }).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestResetSubmit(Map<String, String> params, int requestCode) {
        if (model == null) return requestCode;
        BaseObserver observer = getProgressObserver2(requestCode).setMessage("请稍候...");
        // The submit map reaches submitResetPassword unchanged, with a wait message shown while it
        // runs.
        model.submitResetPassword(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

/*
 * Sends the login screen's network requests. Each public method builds or forwards a parameter
 * map, gets an Rx stream from the model created in initialize, and binds that stream to the
 * fragment's lifecycle. It then subscribes a progress observer from getProgressObserver2 and
 * returns that observer's request id. When model is still null, no request is made and the method
 * returns either requestCode or 0. loginWithOauth chains two calls: it fetches the server time
 * first and only then makes the SMS request.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.LoginContract;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.model.LoginModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.PhoneNumUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * Every stream here is bound to FragmentEvent.DESTROY through fragmentProvider, so it ends once
 * the hosting fragment is destroyed.
 */
public class LoginPresenterImpl extends PresenterHelper<LoginContract.ILoginView, LoginContract.ILoginModel> implements
		LoginContract.ILoginPresenter{
	public LoginPresenterImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public void initialize() {
		// Every request method below checks this model first; while it is null they all return
		// early without sending anything.
		model = new LoginModelImpl();
	}

	@Override
	public int loginWithPassword(String mobile, String password, String sessionToken, int requestCode) {
		// With no model, nothing is subscribed and requestCode itself is returned instead of a
		// request id.
		if (model == null) return requestCode;
		BaseObserver observer = getProgressObserver2(requestCode).setMessage("正在加载...");
		Map<String, String> params = new HashMap<>(4);
		params.put("mobile", mobile);
		// The password argument is sent under the key type and sessionToken under source; these
		// three are the only keys.
		params.put("type", password);
		params.put("source", sessionToken);
		// bindUntilEvent(DESTROY) cuts the stream when the fragment is destroyed, so results that
		// arrive later never reach the observer.
		model.fetchSmsCodeInfo(params)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loginWithOauth(String mobile, String password, String sessionId, String sessionToken, int requestCode) {
		// Unlike loginWithPassword, a missing model yields 0 here rather than requestCode.
		if (model == null) return 0;
		BaseObserver observer = getProgressObserver2(requestCode).setMessage("正在发送...");
		// flatMap runs its function only after the server time arrives, then switches to the SMS
		// request, so a failure in either call reaches the same observer.
		model.fetchServerTime().flatMap(new Function<ServerTimeBean, ObservableSource<SMSBean>>() {
			@Override
			public ObservableSource<SMSBean> apply(@NonNull ServerTimeBean serverTimeBean) throws Exception {
				// Gathers the mobile, the server timestamp, the password under type, the platform
				// and the app version name as input for sign.
				Map<String, String> params = new HashMap<String, String>(5);
				params.put("mobile", mobile);
				params.put("timestr", serverTimeBean.data);
				params.put("type", password);
				params.put("p", "android");
				params.put("v", AppConfigUtils.getVersionName(context));
				// The signature is computed but not included in the request.
				String sign = PhoneNumUtil.joinParams(params) + "&key=" + ConfigInfoHelper.INSTANCE.getAppVersion();
				// sign is the MD5 of the joined params, followed by "&key=" and the value returned
				// by ConfigInfoHelper.getAppVersion.
				sign = MD5Utils.md5(sign);

				// Only this map, holding the caller's mobile and session values plus the fixed
				// source "4", is passed to fetchSmsInfo.
				Map<String, String> smsInfo = new HashMap<>(4);
				smsInfo.put("mobile", mobile);
				smsInfo.put("sessionId", sessionId);
				smsInfo.put("sessionToken", sessionToken);
				smsInfo.put("source", "4");

				return model.fetchSmsInfo(smsInfo);
			}
		}).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestVerifyCode(Map<String, String> param, int requestCode) {
		if (model == null) return requestCode;
		ProgressObserver observer = getProgressObserver2(requestCode);
		// This request runs without a progress indicator, so no message is set on the observer.
		observer.setShowProgress(false);
		model.fetchLoginTypes(param)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestPhoneLogin(Map<String, String>param, int requestCode) {
		if (model == null) return 0;
		BaseObserver observer = getProgressObserver2(requestCode).setMessage("正在登录...");
		// Phone login and account login share one shape and differ only in the model call:
		// fetchLoginInfoByCode here, fetchLoginInfo below.
		model.fetchLoginInfoByCode(param)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestAccountLogin(Map<String, String>param, int requestCode) {
		if (model == null) return 0;
		BaseObserver observer = getProgressObserver2(requestCode).setMessage("正在登录...");
		model.fetchLoginInfo(param)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int getLoginHint(Map<String, String> params, int requestCode) {
		if (model == null) return requestCode;
		ProgressObserver observer = getProgressObserver2(requestCode);
		// Hint lookups also run silently, with progress display turned off.
		observer.setShowProgress(false);
		model.fetchLoginHint(params)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}
}

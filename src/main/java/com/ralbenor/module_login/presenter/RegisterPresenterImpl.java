/*
 * Runs the registration requests: fetching SMS code info, checking login types, sending the
 * registration SMS and submitting the registration. Each method gets a stream from the model
 * created in initialize, binds it to the fragment's DESTROY event and subscribes a progress
 * observer keyed by requestCode. It returns that observer's request id, or requestCode when model
 * is null. requestRegisterSms reads mobile, type, sessionId and sessionToken from the caller's map
 * and fetches the server time before the SMS call.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.RegisterContract;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.model.RegisterModelImpl;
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

public class RegisterPresenterImpl extends PresenterHelper<RegisterContract.IRegisterView, RegisterContract.IRegisterModel> implements RegisterContract.IRegisterPresenter {

	public RegisterPresenterImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public void initialize() {
		model = new RegisterModelImpl();
	}

	@Override
	public int registerWithCode(String mobile, String type, String source, int requestCode) {
		// All four methods here return requestCode, not 0, when model is null.
		if (model == null) return requestCode;
		BaseObserver observer = getProgressObserver2(requestCode).setMessage("正在加载...");
		// type and source come straight from the caller; the map holds only these and mobile.
		Map<String, String> params = new HashMap<>(4);
		params.put("mobile", mobile);
		params.put("type", type);
		params.put("source", source);
		model.fetchSmsCodeInfo(params)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestVerifyCode(Map<String, String> param, int requestCode) {
		if (model == null) return requestCode;
		ProgressObserver observer = getProgressObserver2(requestCode);
		// Verify-code lookups run without a progress indicator; param reaches fetchLoginTypes
		// unchanged.
		observer.setShowProgress(false);
		model.fetchLoginTypes(param)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * param is expected to hold mobile, type, sessionId and sessionToken; a missing key puts a
	 * null value into the maps built below.
	 */
	@Override
	public int requestRegisterSms(final Map<String, String> param, int requestCode) {
		if (model == null) return requestCode;
		BaseObserver observer = getProgressObserver2(requestCode).setMessage("正在发送...");
		// flatMap waits for the server time and then issues the SMS request from inside the
		// function, so both calls report to one observer.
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
				// Registration sends the fixed source "1", where the login presenter uses "4" and
				// password reset uses "2".
				smsInfo.put("source", "1");

				return model.fetchSmsInfo(smsInfo);
			}
		}).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestRegisterSubmit(Map<String, String> params, int requestCode) {
		if (model == null) return requestCode;
		BaseObserver observer = getProgressObserver2(requestCode).setMessage("注册中...");
		// The submit map is forwarded unchanged to fetchRegisterLoginInfo.
		model.fetchRegisterLoginInfo(params)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}
}

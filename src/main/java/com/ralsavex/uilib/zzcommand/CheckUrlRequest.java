/*
 * Builds and sends a form request that posts user-entered content to the base URL plus "judgeurl"
 * and parses the reply as a JudgeContentVo. Callers first fill the body with setJudgeContent, then
 * call sendJudgeRequest. The network callbacks are marked to run on the main thread and are folded
 * into an IRequestCallback that has one error path.
 */
package com.ralsavex.uilib.zzcommand;

import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.util.interf.RunWorkThread;

public class CheckUrlRequest extends IRequestDefinerImpl {
	public CheckUrlRequest setJudgeContent(String judgeContent) {
		// The body field is only added when the request entity exists; either way the same object
		// is returned so calls can be chained.
		if (null != entity) {
			entity.addBody("judgecontent", judgeContent);
		}
		return this;
	}

	public void sendJudgeRequest(ICancellable tag, IRequestCallback<JudgeContentVo> requestCallback) {
		send(tag, new IReqWithEntityCaller<JudgeContentVo>() {
			@Override
			@RunWorkThread(isMainThread = true)
			public void onError(ReqError reqError, IRequestEntity requestQueue) {
				// Transport errors and server-side failures both become the same localized
				// network-error string; the ReqError and ResponseErrorEntity details are not
				// passed on.
				if (null != requestCallback) {
					requestCallback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.dialog_zzcommand_network_error));
				}
			}

			@Override
			@RunWorkThread(isMainThread = true)
			public void onFail(ResponseErrorEntity errorEntity, IRequestEntity requestQueue) {
				if (null != requestCallback) {
					requestCallback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.dialog_zzcommand_network_error));
				}
			}

			@Override
			@RunWorkThread(isMainThread = true)
			public void onSuccess(JudgeContentVo resultBodyResult, IRequestEntity requestQueue) {
				if (null != requestCallback) {
					// A successful reply without a parsed body is handled like a failure, so this
					// path never hands null to the caller's onSuccess.
					if (null != resultBodyResult) {
						requestCallback.onSuccess(resultBodyResult);
					} else {
						requestCallback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.dialog_zzcommand_network_error));
					}
				}
			}
		});
	}

	@Override
	public String url() {
		return ZZCommandConstant.Network.getBaseUrl() + "judgeurl";
	}

}

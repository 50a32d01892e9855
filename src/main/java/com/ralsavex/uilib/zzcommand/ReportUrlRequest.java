/*
 * Form request that files a report to the base URL plus "reportgeneral". Callers chain
 * setReportContent, setReportType and setTouid to fill the body, then call sendReport. Because
 * ignoreRespData returns true the reply body is not used, and success is signalled with a null
 * result. Errors and failures both turn into the same localized retry message.
 */
package com.ralsavex.uilib.zzcommand;

import android.text.TextUtils;

import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.util.interf.RunWorkThread;

public class ReportUrlRequest extends IRequestDefinerImpl {
	/**
	 * 举报类型，为空时默认为3
	 *
	 * @param reportType 举报类型
	 * @return 举报请求对象
	 */
	public ReportUrlRequest setReportType(String reportType) {
		// Like the other setters, this does nothing when the entity is missing but still returns
		// this for chaining.
		if (null != entity) {
			reportType = TextUtils.isEmpty(reportType) ? "3" : reportType;
			entity.addBody("reporttype", reportType);
		}
		return this;
	}

	/**
	 * 举报的内容
	 *
	 * @param content 举报的内容
	 * @return 举报请求对象
	 */
	public ReportUrlRequest setReportContent(String content) {
		if (null != entity) {
			entity.addBody("reportcontent", content);
		}
		return this;
	}

	/**
	 * 被举报人uid，为 null 时不上报
	 *
	 * @param touid 被举报人uid
	 * @return 举报请求对象
	 */
	public ReportUrlRequest setTouid(String touid) {
		// Only null is skipped; an empty string is still added to the body.
		if (null != entity && null != touid) {
			entity.addBody("touid", touid);
		}
		return this;
	}

	/**
	 * 实际发起举报请求的方法
	 *
	 * @param tag             iCancellable标签
	 * @param requestCallback 请求结果回调
	 */
	public void sendReport(ICancellable tag, IRequestCallback<Object> requestCallback) {
		send(tag, new IReqWithEntityCaller<Object>() {
			@Override
			@RunWorkThread(isMainThread = true)
			public void onError(ReqError reqError, IRequestEntity requestQueue) {
				// The ReqError and ResponseErrorEntity details are not passed on.
				if (null != requestCallback) {
					requestCallback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.network_error_please_retry));
				}
			}

			@Override
			@RunWorkThread(isMainThread = true)
			public void onFail(ResponseErrorEntity errorEntity, IRequestEntity requestQueue) {
				if (null != requestCallback) {
					requestCallback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.network_error_please_retry));
				}
			}

			@Override
			@RunWorkThread(isMainThread = true)
			public void onSuccess(Object resultBodyResult, IRequestEntity requestQueue) {
				if (null != requestCallback) {
					// Any parsed body is dropped; callers only learn that the request succeeded.
					requestCallback.onSuccess(null);
				}
			}
		});
	}

	@Override
	public String url() {
		return ZZCommandConstant.Network.getBaseUrl() + "reportgeneral";
	}

	@Override
	protected boolean ignoreRespData() {
		return true;
	}
}

/*
 * Static helpers that show messages as Toast2Utils toasts built with toast2_layout, using an
 * application context stored by init. init must run first; until then appContext is null,
 * Toast2Utils builds no toast and the show calls display nothing. showRespInfoError picks between
 * a default text and a formatted message looked up from HttpExceptionHandler.errorMessages by
 * error code.
 */
package com.ralbenor.platformsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

@SuppressLint("StaticFieldLeak")
public class ToastHelperUtil {
	private static Context appContext;

	public static void init(@NonNull Context appContext) {
		// Stores the application context rather than the one passed in, so the static field does
		// not keep an Activity alive.
		ToastHelperUtil.appContext = appContext.getApplicationContext();
	}

	/**
	 * 显示Toast
	 * @param message message
	 * @param duration 显示时长（当前未使用）
	 */
	public static void showToast(@Nullable String message, int duration) {
		new Toast2Utils(appContext, R.layout.toast2_layout, message).show();
	}

	public static void showMessage(@Nullable String message) {
		new Toast2Utils(appContext, R.layout.toast2_layout, message).show();
	}


	public static <T extends RespInfo> void showResponseMessage(T responseInfo, String errorMessage) {
		// The backend message is shown only when the payload is a BaseResponse with both a
		// non-empty msg and a non-empty code; for example msg "ok" with an empty code falls back
		// to errorMessage.
		if (responseInfo != null && responseInfo.getData() != null
				&& responseInfo.getData() instanceof BaseResponse) {
			BaseResponse response = (BaseResponse) responseInfo.getData();
			if (!TextUtils.isEmpty(response.getMsg()) && !TextUtils.isEmpty(response.getCode())) {
				showToast(response.getMsg(), 5000);
			} else {
				showToast(errorMessage, 5000);
			}
		} else {
			showToast(errorMessage, 5000);
		}
	}

	public static void showRespInfoError(RespInfo<?> responseInfo, String defaultError) {
		// Falls back to defaultError when there is no response, no error code, or no message
		// registered for that code.
		if (responseInfo == null || TextUtils.isEmpty(responseInfo.getErrorCode()) ||
				TextUtils.isEmpty(HttpExceptionHandler.errorMessages.get(responseInfo.getErrorCode()))) {
			showToast(defaultError, 5000);
			return;
		}
		
		String errorCode = responseInfo.getErrorCode();
		// 错误码为103时改为显示HTTP状态码
		if (TextUtils.equals(String.valueOf(103), responseInfo.getErrorCode())) {
			errorCode = responseInfo.getHttpCode();
		}
		// http_raw_error_code is formatted with the looked-up message first and the code second.
		showToast(appContext.getString(R.string.http_raw_error_code, HttpExceptionHandler.errorMessages.get(responseInfo.getErrorCode()), errorCode),
				5000);
	}
}

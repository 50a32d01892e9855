/*
 * Lets a subclass add request headers: intercept asks addHeaders for a map, builds a copy of the
 * request with those headers, and sends the copy down the chain.
 */
package com.ralsavex.module.network.okhttpwrapper.business.interceptors;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 说明：自定义头部拦截器
 */
public abstract class HeaderInterceptor implements Interceptor {

	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		Request originRequest = chain.request();
		Request interceptRequest = originRequest;

		// A null map skips rebuilding, and the original request proceeds.
		final Map<String, String> headers = addHeaders(originRequest);
		if (headers != null) {

			Request.Builder builder = chain.request().newBuilder();
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
					try {
						final String tempKey = entry.getKey();
						final String tempValue = entry.getValue();
						// Removing first leaves one value per key, and a null value becomes an
						// empty string. If addHeader throws, for example on an illegal character,
						// the entry is logged and skipped, but its old header has already been
						// removed.
						builder.removeHeader(tempKey).addHeader(tempKey, tempValue == null ? "" : tempValue);
					} catch (Throwable interceptThrowable) {
						Log.w("NetworkHeaderInterceptor", "interceptThrowable " + interceptThrowable);
					}
				}
			}
			interceptRequest = builder.build();
		}
		return chain.proceed(interceptRequest);
	}

	/**
	 * 添加头部字段
	 *
	 * @param originRequest 原始的请求，用于额外的判断
	 * @return 返回namelist
	 */
	@Nullable
	protected abstract Map<String, String> addHeaders(@NonNull Request originRequest);
}

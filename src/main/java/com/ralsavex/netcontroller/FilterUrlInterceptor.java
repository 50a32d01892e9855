/*
 * OkHttp interceptor that rewrites each outgoing request URL before passing it down the chain:
 * listed old hosts are swapped for new ones, and the scheme is forced to https.
 */
package com.ralsavex.netcontroller;

import androidx.annotation.NonNull;

import com.ralsavex.util.impl.UtilGetter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FilterUrlInterceptor implements Interceptor {
	// Maps legacy hosts to their current ones and forces the https scheme.
	private String rewriteUrl(String url) {
		// Null or empty URLs, as judged with the flag false, are returned unchanged.
		if (UtilGetter.getStringUtil().isNullOrEmpty(url,false)) {
			return url;
		}
		return url.replace(toHostPattern("old-main.example"), toHostPattern("main.example"))
				.replace(toHostPattern("old-service.example"), toHostPattern("service.example"))
				.replace(toHostPattern("old-images.example"), toHostPattern("images.example"))
				.replace(toHostPattern("old-files.example"), toHostPattern("files.example"))
				.replace(toHostPattern("old-report.example"), toHostPattern("report.example"))
				.replaceFirst("(h|H)(t|T)(t|T)(p|P):", "https:");
	}
	
	private static String toHostPattern(String host) {
		return "://" + host + "/";
	}
	
	@Override
	public Response intercept(@NonNull Chain chain) throws IOException {
		// Every failure, runtime ones included, is wrapped in IOException so OkHttp reports it
		// through its normal failure path.
		try {
			Request request = chain.request();
			request = request
					.newBuilder()
					.url(rewriteUrl(request.url().toString())).build();
			return chain.proceed(request);
		} catch (Throwable tr) {
			throw new IOException(tr);
		}
	}
	
}

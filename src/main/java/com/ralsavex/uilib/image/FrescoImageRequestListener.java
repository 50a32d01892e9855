/*
 * Acts as a single pipeline request listener, registered by FrescoConfigConstants, that forwards
 * start, success and failure events to an optional delegate. Each callback first checks the
 * delegate for null, so with no delegate the events only reach the base class, or nothing at all
 * for failures.
 */
package com.ralsavex.uilib.image;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Fresco网络请求监听器
 */
public class FrescoImageRequestListener extends BaseRequestListener {
	private static final FrescoImageRequestListener instance = new FrescoImageRequestListener();
	private FrescoImageRequestListener() {
	}

	/**
	 * 获取单例
	 */
	public static FrescoImageRequestListener getInstance() {
		return instance;
	}

	/**
	 * Stays null unless assigned; every forwarding call is guarded against that.
	 */
	private RequestListener delegate;


	@Override
	public void onRequestStart(ImageRequest request, Object callerContext,
							  String requestId, boolean isPrefetch){
		// The base listener is notified first, and then the delegate.
		super.onRequestStart(request, callerContext, requestId, isPrefetch);
		if (delegate!=null){
			delegate.onRequestStart(request,callerContext,requestId,isPrefetch);
		}
	}

	@Override
	public void onRequestSuccess(ImageRequest request, String requestId,
							  boolean isPrefetch){
		super.onRequestSuccess(request, requestId, isPrefetch);
		if (delegate!=null){
			delegate.onRequestSuccess(request, requestId,isPrefetch);
		}
	}

	@Override
	public void onRequestFailure(ImageRequest request, String requestId,
							Throwable throwable, boolean isPrefetch){
		// The throwable is passed through unchanged, so the delegate sees the original cause.
		if (delegate!=null){
			delegate.onRequestFailure(request, requestId, throwable, isPrefetch);
		}
	}
}

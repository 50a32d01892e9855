/*
 * Pipeline node that takes a raw response string and parses it as JSON into the configured
 * response type on a computation thread. It passes the source string and the parsed object
 * downstream together on the Android main thread. Empty input and parse exceptions become errors,
 * and upstream errors are relayed unchanged. Each PipeAppender in the static list is applied to
 * the node when notifyAppenders runs.
 */
package com.ralsavex.netcontroller.consumers;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.netcontroller.entity.JsonVoWithSourceEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.error.StringDesReqError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JsonStringTransferNode<T> extends IReqDataDealNode<JsonVoWithSourceEntity<T>,String>{

	/**
	 * Set through setResponseType and handed unchanged to the JSON parser in onData.
	 */
	private Type responseType;

	@Override
	public void onError(ReqError error) {
		dispatchError(error);
	}

	@Override
	public void notifyAppenders() {
		for (PipeAppender appender : PipeAppender.appenders) {
			if (appender == null) continue;
			appender.apply(this);
		}
	}

	@Override
	public void onData(final String data) {
		// A cancelled node drops the data and dispatches nothing.
		if (isCancel()) {
			return;
		}
		// Null or empty data, as judged with the flag true, yields error -110 and is not parsed.
		if(UtilGetter.getStringUtil().isNullOrEmpty(data, true)){
			dispatchError(new StringDesReqError("-110", "\u6ca1\u6709\u83b7\u53d6\u5230\u6b63\u786e\u7684\u670d\u52a1\u5668\u6570\u636e"));
			return;
		}
		// Parsing runs on the computation scheduler. Results and errors are then observed on the
		// main thread, so dispatchData and dispatchError are called there.
		Observable.just(data).observeOn(Schedulers.computation()).map(new Func1<String, T>() {
			@Override
			public T call(String data) {
				NBSRunnableInstrumentation.preRunMethod(this);
				// Unchecked cast, so a mismatch between responseType and T surfaces only where T
				// is used.
				T result = (T) UtilGetter.getStringUtil().fromJsonSync(data, getResponseType());
				NBSRunnableInstrumentation.sufRunMethod(this);
				return result;
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
			@Override
			public void call(T t) {
				NBSRunnableInstrumentation.preRunMethod(this);
				// The original string is kept alongside the parsed value.
				dispatchData(new JsonVoWithSourceEntity<>(data, t));
				NBSRunnableInstrumentation.sufRunMethod(this);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable t) {
				NBSRunnableInstrumentation.preRunMethod(this);
				// Any exception from parsing becomes error -10001 carrying the exception text.
				dispatchError(new ReqError("-10001", t.toString()));
				NBSRunnableInstrumentation.sufRunMethod(this);
			}
		});
	}

	private Type getResponseType() {
		return responseType;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public JsonStringTransferNode<T> setResponseType(Type type) {
		this.responseType = type;
		return this;
	}

	/**
	 * Hooks applied to every node of this type in notifyAppenders. Null entries in the list are
	 * skipped.
	 */
	public static abstract class PipeAppender extends INodePipeSupplier<JsonStringTransferNode>{
		protected abstract void apply(JsonStringTransferNode node);
		private static ArrayList<PipeAppender> appenders = new ArrayList<>();
	}
}

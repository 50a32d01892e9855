/*
 * Carries a bus payload: an integer code and untyped data and extra fields, with setCode returning
 * the event so it can be chained after construction.
 */
package com.ralbenor.platformsdk.logic.core.rxbus;

import com.meituan.robust.ChangeQuickRedirect;

public class RxBusEvent {
	public static ChangeQuickRedirect changeQuickRedirect;
	public Object data;

	public Object extra;

	public int code;

	public RxBusEvent setCode(int code) {
		this.code = code;
		return this;
	}

	public RxBusEvent() {}
}

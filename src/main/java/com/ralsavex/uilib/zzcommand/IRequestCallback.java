/*
 * Result callback: a typed value on success, a message string on failure.
 */
package com.ralsavex.uilib.zzcommand;

public interface IRequestCallback<T> {
	void onSuccess(T result);

	void onError(String message);
}

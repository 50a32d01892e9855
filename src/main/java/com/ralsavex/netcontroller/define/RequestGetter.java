/*
 * Creates an implementation object for a request-definer type and binds a FormRequestEntity to it.
 * With no entry in implClassMap, the definer class itself is instantiated and cast to
 * IRequestDefinerImpl; with an entry, the mapped class is instantiated instead. Instantiation
 * failures are printed, and the method ends in IllegalStateException naming the definer.
 */
package com.ralsavex.netcontroller.define;

import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.interfaces.IRequestDefiner;
import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;

import java.util.HashMap;

public class RequestGetter {
	private static HashMap<Class<? extends IRequestDefiner>, Class<? extends IRequestDefinerImpl>>
			implClassMap = new HashMap<>();


	public static <T extends IRequestDefiner>
	T getRequest(Class<T> definer, FormRequestEntity entity) {
		// An unmapped definer must be a concrete class with an accessible no-arg constructor. An
		// interface fails instantiation, and that failure is caught here.
		if (implClassMap.get(definer) == null) {
			try {
				// If the class does not implement IRequestDefinerImpl, this cast throws
				// ClassCastException, which is not caught.
				return (T) ((IRequestDefinerImpl) definer.newInstance()).setEntity(entity);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// This is also reached after a failed direct instantiation, but the key is still unmapped
		// then, so the throw below follows.
		if (implClassMap.get(definer) != null) {
			try {
				return (T) implClassMap.get(definer).newInstance().setEntity(entity);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		throw new IllegalStateException("\u6ca1\u6709\u627e\u5230\u89e3\u53e3\u7684\u5b9e\u73b0\u7c7b\uff0c\u662f\u5426\u6dfb\u52a0\u4e86\u6ce8\u89e3?" + definer.getName());
	}
}

/*
 * Retrofit call adapter factory for service methods that return ZZCall<X>. It extracts X, reports
 * it to every registered listener, and returns a ZZCallAdapter for it; the listeners live in one
 * static set shared by all factory instances.
 */
package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArraySet;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 代码说明：增强自定义回调转换工厂类
 */
public class ZZCallAdapterFactory extends CallAdapter.Factory {
	
	@Nullable
	@Override
	public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
		if (CallAdapter.Factory.getRawType(returnType) != ZZCall.class) {
			// Returning null lets Retrofit try its other call adapter factories.
			return null;
		}
		if (!(returnType instanceof ParameterizedType)) {
			// A raw ZZCall has no type argument to parse into, so the method is rejected.
			throw new IllegalArgumentException("ZZCall must have generic type (e.g., ZZCall<ResponseBody>)");
		}
		
		// For ZZCall<? extends User> this yields User.
		final Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType)returnType);
		for (OnCallAdapterGetListener listener : listeners) {
			listener.onGetResponseType(responseType);
		}
		return new ZZCallAdapter<>(responseType);
	}
	
	public interface OnCallAdapterGetListener {
		/**
		 * 获取到响应类型
		 *
		 * @param responseType 响应类型
		 */
		void onGetResponseType(@Nullable Type responseType);
	}
	
	/**
	 * Iteration works on a snapshot, so a listener may add or remove listeners while being
	 * notified, and adding a duplicate is ignored.
	 */
	private static final CopyOnWriteArraySet<OnCallAdapterGetListener> listeners = new CopyOnWriteArraySet<>();
	
	private ZZCallAdapterFactory() {
	}
	
	public static void addCallAdapterGetListener(@Nullable OnCallAdapterGetListener listener) {
		if (listener == null) {
			return;
		}
		listeners.add(listener);
	}
	
	public static ZZCallAdapterFactory create() {
		return new ZZCallAdapterFactory();
	}
	
	public static void removeCallAdapterGetListener(@Nullable OnCallAdapterGetListener listener) {
		if (listener == null) {
			return;
		}
		listeners.remove(listener);
	}
	
	
}

/*
 * Adapts Retrofit calls to ZZCall<T>: it tells Retrofit to parse the body as ZZRespData<T> and
 * wraps the raw call in ZZCallImpl.
 */
package com.ralsavex.module.network.retrofitzz;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * 代码说明：增强自定义回调转换
 */
public class ZZCallAdapter<R, T> implements CallAdapter<R, ZZCall<T>> {
	
	private final Type responseGenericType;
	
	ZZCallAdapter(Type responseGenericType) {
		this.responseGenericType = responseGenericType;
	}
	
	@Override
	public Type responseType() {
		// Builds ZZRespData<responseGenericType> by hand so the converter receives the full
		// generic type, for example ZZRespData<User> for ZZCall<User>.
		return new ParameterizedType() {
			@Override
			public Type[] getActualTypeArguments() {
				return new Type[]{responseGenericType};
			}
			
			@Override
			public Type getOwnerType() {
				return null;
			}
			
			@Override
			public Type getRawType() {
				return ZZRespData.class;
			}
		};
	}
	
	@Override
	public ZZCall<T> adapt(Call<R> call) {
		return new ZZCallImpl<T>((Call<ZZRespData<T>>) (Call) call);
	}
}

/*
 * Retrofit converter factory that sends every body type through Gson. Requests go to
 * ZZRequestConverter with a prebuilt type adapter, responses go to ZZResponseConverter, and
 * strings fall back to the default.
 */
package com.ralsavex.module.network.retrofitwrapper.convert;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 代码说明：增强自定义Converter（gson转换，有异常）
 */
public class ZZConverterFactory extends Converter.Factory {
	
	private final Gson gson;
	
	private ZZConverterFactory(final Gson gson) {
		this.gson = gson;
	}
	
	public static ZZConverterFactory create(Gson gson) {
		// A null Gson is replaced with a default one, so the field is never null.
		if (gson == null) {
			gson = new Gson();
		}
		return new ZZConverterFactory(gson);
	}
	
	@Nullable
	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		// The adapter is looked up when Retrofit requests the converter, not on each call.
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new ZZRequestConverter<>(gson, adapter);
	}
	
	@Nullable
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		return new ZZResponseConverter<>(gson, type);
	}
	
	@Nullable
	@Override
	public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		// The base Converter.Factory returns null here, so Retrofit uses its built-in string
		// conversion.
		return super.stringConverter(type, annotations, retrofit);
	}
	
}

/*
 * Parses a response body into T using a Gson type adapter that is chosen from the target type when
 * the converter is built.
 */
package com.ralsavex.module.network.retrofitwrapper.convert;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ZZResponseConverter<T> implements Converter<ResponseBody, T> {
	
	private final Gson gson;
	
	private final TypeAdapter<T> adapter;
	
	public ZZResponseConverter(Gson gson, Type type) {
		this.gson = gson;
		this.adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
	}
	
	
	@Override
	public T convert(ResponseBody value) throws IOException {
		JsonReader jsonReader = gson.newJsonReader(value.charStream());
		try {
			T result = adapter.read(jsonReader);
			// Trailing content fails the conversion instead of being ignored; two JSON objects
			// back to back are one example.
			if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
				throw new JsonIOException("JSON document was not fully consumed.");
			}
			return result;
		} finally {
			// The body is closed on success and on failure alike.
			value.close();
		}
	}
}

/*
 * Serializes one value into an in-memory UTF-8 JSON request body. convert passes the value to
 * toRequestBody, which writes it through a JsonWriter built by the Gson with the type's adapter,
 * then wraps the bytes with a JSON content type.
 */
package com.ralbenor.platformsdk.logic.core.http.gson.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class MyGsonRequestBodyConverter<T> implements Converter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the body's content type. It names UTF-8, matching the charset of the writer below.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    //将对象序列化为 JSON 请求体
    public RequestBody toRequestBody(T value) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this,
                        changeQuickRedirect, false, 31105, new Class[]{Object.class}, RequestBody.class);
        if (patchProxyResult.isSupported) {
            return (RequestBody) patchProxyResult.result;
        }
        // An in-memory okio buffer. The whole body is built before the request is sent.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);

        // newJsonWriter applies the Gson's own writer settings to this output.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer. Without it the buffered
        // characters never reach the buffer and the body comes out empty or cut short.
        jsonWriter.close();

        // readByteString drains the buffer into an immutable byte string for the body.
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
    @Override
    public Object convert(Object value) throws IOException{
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this,
                        changeQuickRedirect, false, 31106, new Class[]{Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Unchecked cast: a value of the wrong type is not caught here and fails only inside
        // adapter.write.
        return toRequestBody((T) value);

    }
}

/*
 * Uploads a picture that is already base64-encoded. The four Pic-* fields are serialized as a JSON
 * object into a POST body and sent asynchronously on a new OkHttp client with 10-second connect,
 * read and write timeouts. The outcome is posted to the main thread through the callback. The
 * return value carries no result: it is an empty string when the context is null and null
 * otherwise, so callers must rely on the callback.
 */
package com.dortefen.borrowfinancials.piclib.net;

import android.content.Context;
import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.json.JSONObject;

/**
 * desc   : 网络操作类
 */
@NBSInstrumented
public class NetWorkFile {
    /**
     * 上传图片
     * @param context
     * @param picData base64编码后的字符串
     * @param picGroupId 图片组ID
     */
    public String uploadPicture(final Context context, final String picData, final String picGroupId, final INetRequestCallBack<String> callback) {
        // Without a context there is no main looper to deliver results on, so nothing is sent and
        // the callback is never called.
        if(context == null) return "";

        final HashMap<String, String> params = new HashMap<>(4);
        //图片宽高
        params.put("Pic-Size", "0*0");
        //编码方式
        params.put("Pic-Encoding", "base64");
        //图片组ID
        params.put("Pic-Path", picGroupId);
        //图片内容
        params.put("Pic-Data", picData);

        // The body builds its JSON from params only when OkHttp writes it; contentType returns
        // null, so the Content-Type header added to the request is what describes the payload.
        RequestBody body = new RequestBody(){

            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                bufferedSink.write(NBSJSONObjectInstrumentation.toString(new JSONObject(params)).getBytes());
            }
        };

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .addHeader("connection", "keep-alive")
                .addHeader("Charset", "UTF-8")
                .url("https://upload.cdn.example/json?rand=0.1298")
                .post(body)
                .build();

        // OkHttp runs enqueue callbacks on a worker thread, and this handler moves every callback
        // invocation onto the UI thread.
        final Handler handler = new Handler(context.getMainLooper());

        NBSOkHttp3Instrumentation.builderInit(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback == null) return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback == null) return;

                        // Transport failures use the fixed code 10000, which is kept apart from
                        // the three-digit HTTP status codes reported from onResponse.
                        callback.onFailure("10000", e != null ? e.getMessage() : "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if(callback == null) return;

                // The body is read here on the worker thread because string() does blocking I/O
                // and can consume the stream only once; the posted runnable uses this captured
                // text.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback == null) return;

                        // Only HTTP 200 counts as success; any other status reports the numeric
                        // status as the code and the response's reason text as the message.
                        if(response.code() == 200 && response.body() != null) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure(response.code() + "", response.message());
                        }
                    }
                });
            }
        });

        return null;
    }
}

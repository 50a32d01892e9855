/*
 * Uploads text content as a file through a hand-built multipart/form-data POST and turns the
 * server's JSON reply into a WosFileResponse or a failure callback. upload builds the body and
 * headers, then sends the request asynchronously on a fresh client from newClient. Transport
 * errors and server replies both end in the caller's INetRequestCallBack, with replies passing
 * through handleResponse first. Failures raised by this library use code "10000", while failures
 * reported by the server pass the server's own code through.
 */
package com.dortefen.borrowfinancials.jrfacelib.net;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.dortefen.borrowfinancials.jrfacelib.bean.WosFileResponse;
import com.dortefen.borrowfinancials.jrfacelib.util.JsonConversionUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WosUploadNetWork {
    /**
     * Parts are written by plain concatenation without escaping, so this boundary must not occur
     * inside fileContent.
     */
    private final String boundary = "---------------8d3944816ef2585";
    private final String mediaType = "multipart/form-data";

    /**
     * The face library's client, also for {@link Net}'s requests: three 10-second timeouts, set on a
     * fresh client for each request.
     */
    static OkHttpClient newClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        return NBSOkHttp3Instrumentation.builderInit(builder);
    }

    /**
     * Expects a JSON envelope with an integer code, where 0 means success. For example,
     * {"code":403,"msg":"denied"} yields onFailure("403","denied"), while code 0 parses the "data"
     * field into a WosFileResponse. A missing key or invalid JSON falls into the catch block and
     * yields code "10000".
     */
    private void handleResponse(String result, final INetRequestCallBack<WosFileResponse> callback) {
        if (callback == null)
            return;
        if (TextUtils.isEmpty(result)) {
            callback.onFailure("10000", "网络请求返回数据为空");
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.getInt("code");
            if (code == 0) {
                callback.onSuccess(JsonConversionUtils.fromJson(obj.getString("data"), WosFileResponse.class));
            } else {
                callback.onFailure("" + code, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure("10000", "网络请求返回数据格式不是json");
        }
    }

    /**
     * path is the full request URL rather than a path under NetConfig's base URL, and token is
     * sent verbatim as the Authorization header.
     */
    public void upload(final String path, final String fileName, String token, final String fileContent, final INetRequestCallBack<WosFileResponse> callback) {
        RequestBody requestBody = new RequestBody() {

            @Override
            public MediaType contentType() {
                return MediaType.parse(mediaType + "; boundary=" + boundary);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                StringBuilder op = new StringBuilder();
                // The first part is a form field named "op" with the value "upload".
                op.append("--").append(boundary).append("\r\n");
                op.append("Content-Disposition: form-data; name=\"op\"").append("\r\n\r\n");
                op.append("upload").append("\r\n");
                sink.writeUtf8(op.toString());

                // The second part carries fileContent as a text/plain file under the field
                // "filecontent", using the caller's fileName; it is written as UTF-8.
                String disposition = "Content-Disposition: form-data; name=\"filecontent\"; filename=\"" + fileName + "\"\r\n";
                sink.writeUtf8("--" + boundary + "\r\n" + disposition + "Content-Type: text/plain\r\n\r\n");
                sink.writeUtf8(fileContent);
                sink.writeUtf8("\r\n");

                // The closing delimiter, with a trailing "--", ends the multipart body.
                String h = "--" + boundary + "--\r\n";
                sink.writeUtf8(h);
            }
        };
        Request request = new Request.Builder().addHeader("Authorization", token)
                .addHeader(NetConfig.sdkVersionHeaderName, NetConfig.sdkVersion)
                .url(path)
                .post(requestBody)
                .build();
        OkHttpClient client = newClient();

        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, so the callback methods must not
        // touch views directly.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null && e != null) {
                    callback.onFailure("10000", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status is, so non-2xx replies are parsed
                // through the same JSON envelope logic.
                String result = response.body().string();
                handleResponse(result, callback);
            }
        });
    }
}

package com.dortefen.borrowfinancials.jrfacelib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.borrowfinancials.jrfacelib.util.JsonConversionUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The face library's requests to its server ({@link NetConfig#getBaseUrl()} and a path): the bean
 * posted as JSON, the answer's "data" read into the given class when its code is 0. The result
 * reaches the callback on the main thread, as the verification steps go on with the page from it.
 */
public class Net {

    private static final Net INSTANCE = new Net();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Net getInstance() {
        return INSTANCE;
    }

    public <T> void request(Context context, String path, Object requestBean, final Class<T> clazz,
                            final INetRequestCallBack<T> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonConversionUtils.toJson(requestBean));
        Request request = new Request.Builder()
                .addHeader(NetConfig.sdkVersionHeaderName, NetConfig.sdkVersion)
                .url(NetConfig.getBaseUrl() + path)
                .post(body)
                .build();
        OkHttpClient client = WosUploadNetWork.newClient();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, "10000", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body() == null ? null : response.body().string();
                handleResponse(result, clazz, callback);
            }
        });
    }

    private <T> void handleResponse(String result, Class<T> clazz, final INetRequestCallBack<T> callback) {
        if (TextUtils.isEmpty(result)) {
            fail(callback, "10000", "网络请求返回数据为空");
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.getInt("code");
            if (code == 0) {
                final T data = JsonConversionUtils.fromJson(obj.getString("data"), clazz);
                mainHandler.post(() -> callback.onSuccess(data));
            } else {
                fail(callback, "" + code, obj.getString("msg"));
            }
        } catch (JSONException e) {
            fail(callback, "10000", "网络请求返回数据格式不是json");
        }
    }

    private <T> void fail(final INetRequestCallBack<T> callback, final String code, final String msg) {
        mainHandler.post(() -> callback.onFailure(code, msg));
    }
}

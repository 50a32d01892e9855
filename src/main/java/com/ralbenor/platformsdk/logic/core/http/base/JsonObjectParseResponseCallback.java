/*
 * Global response interceptor: for each valid HTTP 200 response it copies the body without
 * consuming it, parses it as a JSON object and offers it to a fixed chain of handlers until one
 * claims it. getInstance creates the single shared instance on first use, and its constructor
 * builds the chain in priority order. Errors while reading, parsing or handling are logged and
 * swallowed, and the reader is closed afterwards.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.ab.AbResponseCallBack;
import com.ralbenor.platformsdk.logic.core.http.callback.IRespJsonObjectChain;
import com.ralbenor.platformsdk.logic.core.http.callback.IResponseCallback;
import com.ralbenor.platformsdk.logic.core.http.resp.SimpleDialogResponse;
import com.ralbenor.platformsdk.logic.core.http.resp.UpgradeCheckerResponse;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @Description <pre>
 *      功能: 一些全局性的业务拦截统一在这里操作
 * </pre>
 */

public class JsonObjectParseResponseCallback implements IResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static String TAG = "JsonObjectParseResponseCallback";
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static JsonObjectParseResponseCallback instance;
    // 优先级从左到右降低
    private final List<IRespJsonObjectChain> chains;

    private JsonObjectParseResponseCallback() {
        this.chains = new ArrayList<>();
        // The order of these adds sets priority: AbResponseCallBack is asked first and
        // SimpleDialogResponse last.
        chains.add(new AbResponseCallBack());
        chains.add(new UpgradeCheckerResponse());
        chains.add(new SimpleDialogResponse());
    }

    private void dispatchJson(final JSONObject jsonObject) {
        // Robust patch hook: when the result isSupported, a patch has handled the call and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 30938, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loop below advances only while the current handler's intercept returns false, so the
        // first true return stops the chain. If every handler returns false, the JSON is dropped.
        if (chains.isEmpty())
            return;

        // 某一环处理后即停止传递
        for (int index = 0, length = chains.size(); index < length && !chains.get(index).intercept(jsonObject); index++) {
            // do nothing
        }
    }

    private void closeQuietly(final Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, this, changeQuickRedirect, false, 30941, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument does nothing, and a failing close only prints its stack trace.
        if (null != closeable) {
            try {
                closeable.close();
            } catch (final IOException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    public static JsonObjectParseResponseCallback getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30936, new Class[0], JsonObjectParseResponseCallback.class);
        if (proxy.isSupported) {
            return (JsonObjectParseResponseCallback) proxy.result;
        }
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check inside the lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (JsonObjectParseResponseCallback.class) {
                if (instance == null) {
                    instance = new JsonObjectParseResponseCallback();
                }
            }
        }
        return instance;
    }

    private void logResponse(final Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30940, new Class[]{Response.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = response.request().url().encodedPath();
        int code = response.code();
        Logger2.log(TAG, "onResponse url = " + url + " code =>" + code);
    }

    private boolean isValidResponse(final Response response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30939, new Class[]{Response.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Only HTTP 200 responses with a request and a url are parsed. Everything else
        // is dropped without any log.
        return !(response == null
                || response.request() == null
                || response.request().url() == null || response.code() != 200);

    }

    @Override
    public void onResponse(final Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30937, new Class[]{Response.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isValidResponse(response))
            return;

        logResponse(response);

        InputStreamReader isr = null;
        try {
            // peekBody copies up to the given number of bytes without consuming the original body,
            // so the next reader of the response still sees the full content; Long.MAX_VALUE sets
            // no limit.
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            isr = new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8);
            final BufferedReader bufferedReader = new BufferedReader(isr);
            String respStr;
            StringBuilder respBuilder = new StringBuilder();
            // Lines are joined with no separator. On an empty body the first readLine returns
            // null, which append turns into the text null; JSONObject rejects that and the catch
            // below logs it.
            String line = bufferedReader.readLine();
            do {
                respBuilder = respBuilder.append(line);
                line = bufferedReader.readLine();
            } while (line != null);
            respStr = respBuilder.toString();

            Logger2.log(TAG, "resp=> " + respStr);
            dispatchJson(new JSONObject(respStr));
        } catch (Throwable e) {
            Logger2.d(TAG, "接口有问题 onResponse", e);
        } finally {
            // 关闭输入流
            closeQuietly(isr);
        }
    }
}

/*
 * Volley StringRequest that takes its method, URL, body and headers from an IRequestEntity. Method
 * and URL are read once in the constructor, while body and headers are read each time Volley asks
 * for them. Retries use Config's timeout and retry count, caching is off, and an optional listener
 * sees the raw NetworkResponse before it is decoded to a String.
 */
package com.ralsavex.netcontroller.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralsavex.netcontroller.Config;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

import java.util.Map;

public class FormStringRequest extends StringRequest {
    private IRequestEntity entity;
    public interface NetworkResponseListener{
        void onNetworkResponse(@Nullable NetworkResponse networkResponse);
    }
    private NetworkResponseListener networkResponseListener;

    public FormStringRequest(@NonNull IRequestEntity entity, final Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // 未指定请求方法时默认为POST（Volley方法号1）
        super(entity.getMethod() == null ? 1 : entity.getMethod().getMethodId(), entity.getUrl(),listener, errorListener);
        this.entity = entity;
        // With a backoff multiplier of 1, Volley adds the current timeout to itself on each retry,
        // e.g. 10000 ms becomes 20000 ms.
        setRetryPolicy(new DefaultRetryPolicy(Config.timeoutMillis, Config.defaultRetryTimes, 1f));
        setShouldCache(false);
    }

    @Override
    public byte[] getBody() {
        return entity.getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        return entity.getHeaders();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        if(networkResponseListener != null){
            // Called on Volley's worker thread before the string is decoded, so the listener can
            // read status and headers from the raw response.
            networkResponseListener.onNetworkResponse(response);
        }
        return super.parseNetworkResponse(response);
    }

    public void setNetworkResponseListener(NetworkResponseListener listener) {
        networkResponseListener = listener;
    }
}

package com.ralsavex.netcontroller.interfaces;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * One request: where it goes, how, with which headers and body; it is sent with
 * {@link #send(ICancellable, IReqWithEntityCaller)} and can be cancelled like its page.
 */
public abstract class IRequestEntity extends ICancellable {

    /**
     * The HTTP method, by the method id of the transport (Volley's Request.Method).
     */
    public enum ReqMethod {
        GET(0), POST(1);

        private final int methodId;

        ReqMethod(int methodId) {
            this.methodId = methodId;
        }

        public int getMethodId() {
            return methodId;
        }
    }

    public abstract IRequestEntity addHeaders(HashMap<String, String> headers);

    @NonNull
    public abstract Bundle getArgs();

    public abstract byte[] getBody();

    public abstract HashMap<String, String> getHeaders();

    public abstract ReqMethod getMethod();

    public abstract IRequestEntity setMethod(ReqMethod method);

    public abstract String getOriginalUrl();

    public abstract Object getTag();

    public abstract String getUrl();

    public abstract IRequestEntity setUrl(@NonNull String url);

    public abstract <T> void send(ICancellable cancel, IReqWithEntityCaller<T> reqCallback);
}

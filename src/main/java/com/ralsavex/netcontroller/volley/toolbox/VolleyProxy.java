/*
 * Routes Volley requests through one lazily created proxy: getProxy returns the holder-class
 * singleton, and its add forwards each request to a static RequestQueue, throwing if that queue
 * has not been assigned first.
 */
package com.ralsavex.netcontroller.volley.toolbox;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Volley请求发起者引擎的统一代理类
 */
@Deprecated
public class VolleyProxy {
    public static RequestQueueProxy getProxy(){
        return RequestQueueProxy.getInstance();
    }
    public final static class RequestQueueProxy{
        static RequestQueue requestQueue;
        private static RequestQueueProxy getInstance(){
            // The nested holder class builds the instance on its first access, and JVM class
            // initialization makes that happen once.
            return SingleTon.instance;
        }
        public static class SingleTon{
            private static RequestQueueProxy instance = new RequestQueueProxy();
            private SingleTon(){}
        }
        public <T> com.android.volley.Request<T> add(@Nullable com.android.volley.Request<T> request){
            RequestQueue requestQueue = RequestQueueProxy.requestQueue;
            // Fails fast with the request in the message instead of letting a null queue end in a
            // NullPointerException.
            if(null==requestQueue){
                throw new IllegalStateException("请求发送之前，必须先初始化#request:"+request);
            }
            return requestQueue.add(request);
        }
    }
}

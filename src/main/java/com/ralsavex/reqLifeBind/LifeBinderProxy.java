/*
 * Serializable handle, identified by a string id, that sends requests over the ApiRouter bus to
 * module "lifebinder", controller "method", action "call". onWork passes method 1 and the id, and
 * invokes asynchronously, so only the last provider handles it and answers the callback. onDestroy
 * dispatches synchronously to every provider.
 */
package com.ralsavex.reqLifeBind;

import android.os.Bundle;

import com.ralsavex.router.api.ApiBus;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.ResultCallback;

import java.io.Serializable;

public final class LifeBinderProxy<T> implements Serializable {

    private String id;

    private ApiBus buildBus(){
        return ApiRouter.getInstance()
                .createBus()
                .setModule("lifebinder")
                .setController("method")
                .setAction("call");
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void onDestroy(){
        Bundle bundle = new Bundle();
        bundle.putInt("method",2);
        buildBus()
                .self()
                .invokeSync();
    }

    public void onWork(ResultCallback<T> callback){
        Bundle bundle = new Bundle();
        bundle.putInt("method",1);
        bundle.putString("id",getId());
        buildBus()
                .setParams(bundle)
                .self()
                .invokeAsync(callback);
    }

}

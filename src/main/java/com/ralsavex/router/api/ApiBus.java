/*
 * Fluent request builder whose setters fill the inherited ApiReq fields and return this, so calls
 * chain. invokeSync runs every provider registered for the action. invokeAsync stores the
 * callback, marks the request as posted, and runs only the last provider.
 */
package com.ralsavex.router.api;

import android.os.Bundle;

import com.ralsavex.router.api.bean.ApiReq;

@Deprecated
public class ApiBus extends ApiReq {

    public ApiBus setModule(String module) {
        this.module = module;
        return this;
    }

    public ApiBus setController(String controller) {
        this.controller = controller;
        return this;
    }

    public ApiBus setAction(String action) {
        this.action = action;
        return this;
    }

    public ApiBus setParams(Bundle params) {
        this.params = params;
        return this;
    }

    public void invokeSync() {
        ApiRouter.getInstance().dispatchSync(this);
    }

    public void invokeAsync(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        isPost = true;
        ApiRouter.getInstance().dispatchLast(this);
    }

    @Deprecated
    public ApiBus self() {
        return this;
    }
}

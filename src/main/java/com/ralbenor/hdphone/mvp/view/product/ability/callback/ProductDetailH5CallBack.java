package com.ralbenor.hdphone.mvp.view.product.ability.callback;

import com.ralsavex.module.webview.container.buz.bridge.NMReq;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

/**
 * Hands a popup's answer back to the page that asked for it: to the container's request (the
 * ability) or to the bridge call's handler (the browser pages).
 */
public class ProductDetailH5CallBack implements ICallBack {

    private NMReq request;
    private CompletionHandler completionHandler;

    public void b(NMReq request) {
        this.request = request;
    }

    public void setCompletionHandler(CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    public void onCallBack(String code, String msg, Map<String, Object> data) {
        if (request != null) {
            request.complete(code, msg, data);
        }
        if (completionHandler != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("code", code);
            result.put("msg", msg);
            if (data != null) {
                result.putAll(data);
            }
            completionHandler.complete(result);
        }
    }
}

/*
 * Turns a raw response into callback events by converting the result to a string and handing it to
 * the globally configured parse strategy, with this callback as its ParseHelper. The strategy
 * decides which callback methods fire, and any exception raised while parsing is reported as error
 * type "101", followed by onFinish.
 */
package com.welbelix.network.callback.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.welbelix.network.global.ZLjNetworkConstants;
import com.welbelix.network.helper.ParseHelper;
import com.welbelix.network.strategy.IDataParseStrategy;

public abstract class HttpCallback<T> extends BaseCallback<T> implements ParseHelper<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleResult(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 37831, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null result makes toString throw, and that exception also lands in the catch below
            // and is reported as error 101.
            parseResponse(t.toString());
        } catch (Exception e) {
            e.printStackTrace();
            String errMsg = "解析数据出错:" + e.getMessage();
            onError("101", errMsg);
            onFinish();
        }
    }

    public void parseResponse(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 37830, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IDataParseStrategy strategy = ZLjNetworkConstants.dataParseStrategy;
        // When no strategy is configured, the string is dropped and no callback fires at all.
        if (strategy != null) {
            strategy.parseData(str, this);
        }
    }

    @Override
    public abstract void onSuccess(T t);
}

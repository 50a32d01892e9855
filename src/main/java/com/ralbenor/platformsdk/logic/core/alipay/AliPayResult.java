/*
 * Holds the three fields the Alipay SDK returns in its result map. The no-argument constructor
 * leaves all of them null. The map constructor copies only exact, case-sensitive matches of the
 * three keys and ignores any other key. toString formats the three fields for logging.
 */
package com.ralbenor.platformsdk.logic.core.alipay;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 支付宝返回的结果
 */
public class AliPayResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AliPayResult(){

    }

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map returns at once and leaves all three fields null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // A key that matches none of the three names is skipped.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30162, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // For example, a map {resultStatus=9000, memo=, result=x} prints as
        // "resultStatus={9000};memo={};result={x}", and an unset field prints as "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

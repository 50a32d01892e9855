/*
 * Holds the status and message fields of a server reply under two naming schemes, code with msg
 * and respCode with respMsg, plus errMsg, and answers whether the reply succeeded and which
 * message to show. toString serialises the object with JsonUtils.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.text.TextUtils;

import com.ralbenor.platformsdk.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String respMsg;
    private String respCode;
    private String msg;
    private String code;
    private String errMsg;

    public String getCode() {
        return this.code;
    }

    public String getErrMsg() {
        // Picks the first non-empty message in the order errMsg, msg, respMsg, and returns an
        // empty string, never null, when all three are null or empty; errMsg "" with msg "timeout"
        // gives "timeout".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30919, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!TextUtils.isEmpty(this.errMsg)) {
            return this.errMsg;
        } else {
            if (!TextUtils.isEmpty(this.msg)) {
                return this.msg;
            }
            if (!TextUtils.isEmpty(this.respMsg)) {
                return this.respMsg;
            }
            return "";
        }
    }

    public String getMsg() {
        return this.msg;
    }

    public String getRespCode() {
        return this.respCode;
    }

    public String getRespMsg() {
        return this.respMsg;
    }

    public boolean isSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30921, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Either scheme counts: code "1" or respCode "0" means success, so code "0" with a null
        // respCode is a failure.
        return "1".equals(this.code) || "0".equals(this.respCode);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30920, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return JsonUtils.toJson(this);
    }
}

/*
 * Holds the status fields of a server reply in two alternative shapes, respCode with errMsg or
 * code with msg, and decides success from whichever shape is filled in. Its logic methods first
 * consult a hot-patch hook and run the shown body only when no patch answers.
 */
package com.welbelix.network.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.network.utils.JsonUtils;

/**
 * 该网络框架暂时提供对以下两种数据格式的支持
 * 1. respCode+errMsg+data(Response为数据基类)
 * 2. code+msg+data(Response为数据基类)
 * <p>
 * 不再支持，提供了respData数据来解析
 * @see Response
 */
@Deprecated
public class BaseResponse {
    /**
     * Hot-patch redirect: when it is set and claims a method's id, PatchProxy reports the result
     * as supported and that method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String respCode;
    private String errMsg;

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }


    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    //code 为 "1" 或 respCode 为 "0" 时成功
    public boolean isSuccess() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37823, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Calling equals on the literal keeps null fields from throwing, so a reply that fills
        // only one shape is judged by that shape alone, and one with neither field set is not a
        // success.
        return "1".equals(this.code) || "0".equals(this.respCode);
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setErrMsg(String str) {
        this.errMsg = str;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    public void setRespCode(String str) {
        this.respCode = str;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,  false, 37822, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : JsonUtils.toJson3(this);
    }
}

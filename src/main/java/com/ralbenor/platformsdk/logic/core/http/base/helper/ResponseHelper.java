/*
 * Picks a response code and message from a BaseResponse, each preferring one field and falling
 * back to another.
 */
package com.ralbenor.platformsdk.logic.core.http.base.helper;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description : 统一获取返回码和返回信息的方法
 *
 */

public class ResponseHelper {
    /**
     * Robust hook for this class's static PatchProxy calls, which pass null as the target
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns respCode when BeanUtils.isEmpty reports content, otherwise code, which may itself be
     * empty; a null response gives null.
     */
    public static String getResponseCode(BaseResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 31012, new Class[]{BaseResponse.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (response == null) return null;
        else {
            if (!BeanUtils.isEmpty(response.getRespCode())) {
                return response.getRespCode();
            } else {
                return response.getCode();
            }
        }
    }

    /**
     * Same rule for messages: errMsg when non-empty, otherwise msg; a null response gives null.
     */
    public static String getResponseMessage(BaseResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 31013, new Class[]{BaseResponse.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (response == null) return null;
        else {
            if (!BeanUtils.isEmpty(response.getErrMsg())) {
                return response.getErrMsg();
            } else {
                return response.getMsg();
            }
        }
    }
}

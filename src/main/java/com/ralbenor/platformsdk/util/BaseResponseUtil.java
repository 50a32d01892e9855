/*
 * Unwraps the data field of a NewBaseResponse carried as a RespInfo payload. A null RespInfo or
 * any other payload type gives null.
 */
package com.ralbenor.platformsdk.util;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseResponseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <K extends Object> K getResponseData(RespInfo<?> respInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{respInfo}, null, changeQuickRedirect, true, 33515, new Class[]{RespInfo.class}, Object.class);
        if (proxyResult.isSupported) {
            return (K) proxyResult.result;
        }
        if (respInfo == null) return null;
        if (respInfo.getData() instanceof NewBaseResponse) {
            // The cast to K is unchecked, so a type mismatch only shows up as a ClassCastException
            // where the caller uses the result.
            return (K) ((NewBaseResponse) respInfo.getData()).data; // 解析包装类获取数据
        }
        return null;
    }
}

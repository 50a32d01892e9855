/*
 * Parses a JSON string into NativeUrlParams and passes its url, with the given context, to
 * ActivityUrlInterceptUtils to be opened; input that JsonUtils cannot turn into an object does
 * nothing.
 */
package com.ralbenor.hdphone.mvp.common.logic.communication;

import android.content.Context;

import com.ralbenor.hdphone.bean.NativeUrlParams;
import com.ralbenor.platformsdk.logic.core.communication.BaseSkipModuleServices;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NativeSkipModuleServices extends BaseSkipModuleServices {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void skipToPage(Context mContext, String context) {
        if (PatchProxy.proxy(new Object[]{mContext, context}, this, changeQuickRedirect, false, 4974, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The second argument holds JSON, not a Context, whatever its name says, and a null parse
        // result leaves the call with no effect.
        NativeUrlParams urlParams = JsonUtils.fromJson(context, NativeUrlParams.class);
        if (urlParams != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(urlParams.getUrl(), mContext);
        }
    }
}

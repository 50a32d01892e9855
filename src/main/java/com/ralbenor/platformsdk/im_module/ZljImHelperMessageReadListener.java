/*
 * Listens for message-read responses and only logs them. onGetMessage casts the incoming response
 * to MessageReadedRespVo and passes it to handleMessageRead, which logs it and reports false.
 * onError ignores every error.
 */
package com.ralbenor.platformsdk.im_module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.api.respmsg.MessageReadedRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;

public class ZljImHelperMessageReadListener implements IMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    public boolean handleMessageRead(MessageReadedRespVo readed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{readed}, this, changeQuickRedirect, false, 29914, new Class[]{MessageReadedRespVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Concatenation calls toString implicitly, and a null readed is printed as null rather
        // than failing.
        ZLog.info("ZljImHelper" + ": " + "setMessageRead onGetMessage readed " + readed);
        // Reports false unless a redirect supplies another value.
        return false;
    }

    @Override
    public boolean onGetMessage(BaseRespDataVo result) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29915, new Class[]{BaseRespDataVo.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // The cast throws ClassCastException for other response types.
        return handleMessageRead((MessageReadedRespVo) result);
    }

    @Override
    public void onError(IException ie) {

    }
}

/*
 * Listens for the response to resetting a contact's unread count and only logs it. onGetMessage
 * casts the incoming response to ResetContactUnreadCountRespVo and passes it to
 * handleResetUnreadCount, which logs the entity and reports false. onError writes a fixed line and
 * leaves out the exception.
 */
package com.ralbenor.platformsdk.im_module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.api.respmsg.ResetContactUnreadCountRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;

public class ZljImHelperResetUnreadCountListener implements IMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    public boolean handleResetUnreadCount(ResetContactUnreadCountRespVo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 29911, new Class[]{ResetContactUnreadCountRespVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Concatenation calls toString implicitly, and a null entity is printed as null rather
        // than failing.
        ZLog.info("ZljImHelper" + ": " + "resetUnReadMessageCount onGetMessage " + entity);
        // Reports false unless a redirect supplies another value.
        return false;
    }

    @Override
    public void onError(IException ie) {
        if (PatchProxy.proxy(new Object[]{ie}, this, changeQuickRedirect, false, 29912, new Class[]{IException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a fixed text is logged; the exception's message and stack are not written.
        ZLog.info("ZljImHelper" + ": " + "sockettiaoshi clear error");
    }

    @Override
    public boolean onGetMessage(BaseRespDataVo result) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29913, new Class[]{BaseRespDataVo.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // The cast throws ClassCastException if another response type arrives, so this listener
        // relies on receiving only reset-unread responses.
        return handleResetUnreadCount((ResetContactUnreadCountRespVo) result);
    }
}

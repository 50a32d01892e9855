/*
 * Listens for the response to a contact delete and only logs it. onGetMessage casts the incoming
 * response to UserDeleteContactRespVo and passes it to handleDeleteContact, which logs the command
 * and reports false. onError logs the exception message. No state is kept between calls.
 */
package com.ralbenor.platformsdk.im_module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.api.respmsg.UserDeleteContactRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;

public class ZljImHelperDeleteContactListener implements IMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    public boolean handleDeleteContact(UserDeleteContactRespVo userDeleteContactRespVp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userDeleteContactRespVp}, this, changeQuickRedirect, false, 29919, new Class[]{UserDeleteContactRespVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // String.valueOf turns a null command into the text null, but the response object itself
        // must be non-null for getCmd to run.
        ZLog.info("ZljImHelper" + ": " + String.valueOf(userDeleteContactRespVp.getCmd()));
        // Reports false unless a redirect supplies another value.
        return false;
    }

    @Override
    public boolean onGetMessage(BaseRespDataVo respData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{respData}, this, changeQuickRedirect, false, 29921, new Class[]{BaseRespDataVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The cast throws ClassCastException if another response type arrives, so this listener
        // relies on receiving only delete-contact responses.
        return handleDeleteContact((UserDeleteContactRespVo) respData);
    }

    @Override
    public void onError(IException ie) {
        if (PatchProxy.proxy(new Object[]{ie}, this, changeQuickRedirect, false, 29920, new Class[]{IException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the message is logged, not the stack trace, and ie must be non-null for getMessage.
        ZLog.info("ZljImHelper" + ": " + ie.getMessage());
    }
}

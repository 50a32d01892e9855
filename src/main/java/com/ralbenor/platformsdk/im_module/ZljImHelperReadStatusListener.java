/*
 * Listens for read-status responses and only logs them. onGetMessage casts the incoming response
 * to GetReadedMessageRespVo and passes it to handleReadStatus, which logs the command and read
 * time and reports false. onError logs the exception message. Nothing is kept between calls.
 */
package com.ralbenor.platformsdk.im_module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.api.respmsg.GetReadedMessageRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;

public class ZljImHelperReadStatusListener implements IMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    public boolean handleReadStatus(GetReadedMessageRespVo resultVo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resultVo}, this, changeQuickRedirect, false, 29916, new Class[]{GetReadedMessageRespVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The command and read time are joined with no separator, so the two values run together
        // in the log line; resultVo must be non-null.
        ZLog.info("ZljImHelper" + ": " + "getMessageReadStatus onGetMessage : " + resultVo.getCmd() + resultVo.getReadTime());
        // Reports false unless a redirect supplies another value.
        return false;
    }

    @Override
    public boolean onGetMessage(BaseRespDataVo resultVo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resultVo}, this, changeQuickRedirect, false, 29918, new Class[]{BaseRespDataVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The cast throws ClassCastException if another response type arrives, so this listener
        // relies on receiving only read-status responses.
        return handleReadStatus((GetReadedMessageRespVo) resultVo);
    }

    @Override
    public void onError(IException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29917, new Class[]{IException.class}, Void.TYPE).isSupported) {
            return;
        }
        // e must be non-null for getMessage to run.
        ZLog.info("ZljImHelper" + ": " + "getMessageReadStatus onError  e: " + e.getMessage());
    }
}

/*
 * Listens for unread-count responses. onGetMessage casts the incoming response to
 * GetUnreadMsgCountRespVo and passes it to handleUnreadCount, which logs the items. onError does
 * nothing. Unlike the other IMsgListener handlers in this package, this handler reports true.
 */
package com.ralbenor.platformsdk.im_module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.api.respmsg.GetUnreadMsgCountRespVo;
import com.ralsavex.im.module.data.pb.CZZContactUnreadCountInfo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;

public class ZljImHelperUnreadCountListener implements IMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    public boolean handleUnreadCount(GetUnreadMsgCountRespVo cZZContactUnreadCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cZZContactUnreadCount}, this, changeQuickRedirect, false, 29909, new Class[]{GetUnreadMsgCountRespVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The items list is printed through concatenation, so a null list logs as null. The
        // argument itself must be non-null for getItems to run.
        ZLog.info("ZljImHelper" + ": " + "sockettiaoshi respVo = " + cZZContactUnreadCount.getItems());
        // The null check keeps the for-each from throwing on a response with no items list.
        if (cZZContactUnreadCount.getItems() != null) {
            for (CZZContactUnreadCountInfo cZZContactUnreadCountInfo : cZZContactUnreadCount.getItems()) {

            }
        }

        // Reports true unless a redirect supplies another value; it is the only IMsgListener
        // handler here that does.
        return true;
    }

    @Override
    public boolean onGetMessage(BaseRespDataVo result) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29910, new Class[]{BaseRespDataVo.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // The cast throws ClassCastException if another response type arrives.
        return handleUnreadCount((GetUnreadMsgCountRespVo) result);
    }

    @Override
    public void onError(IException ie) {

    }
}

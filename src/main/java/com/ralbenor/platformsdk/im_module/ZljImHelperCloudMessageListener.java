/*
 * Listens for cloud-message responses and only logs them. onGetMessage casts the incoming response
 * to GetCloudMessageRespVo and passes it to handleCloudMessage. That handler logs the command and
 * items and reports false. onError writes a fixed line and leaves out the exception's own
 * contents.
 */
package com.ralbenor.platformsdk.im_module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.api.respmsg.GetCloudMessageRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;

public class ZljImHelperCloudMessageListener implements IMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    public boolean handleCloudMessage(GetCloudMessageRespVo respVo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{respVo}, this, changeQuickRedirect, false, 29922, new Class[]{GetCloudMessageRespVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The command and the items list are joined with no separator, so both values run together
        // in one log entry; respVo must be non-null.
        ZLog.info("ZljImHelper" + ": " + "respVo : " + respVo.getCmd() + respVo.getItems());
        // Returns false unless a redirect supplies another value, the same as most of the other
        // IMsgListener handlers here.
        return false;
    }

    @Override
    public boolean onGetMessage(BaseRespDataVo respData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{respData}, this, changeQuickRedirect, false, 29924, new Class[]{BaseRespDataVo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The cast throws ClassCastException for any other response type, so this listener relies
        // on receiving only cloud-message responses.
        return handleCloudMessage((GetCloudMessageRespVo) respData);
    }

    @Override
    public void onError(IException ie) {
        if (PatchProxy.proxy(new Object[]{ie}, this, changeQuickRedirect, false, 29923, new Class[]{IException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The exception is not written out; only a fixed text reaches the log.
        ZLog.info("ZljImHelper" + ": " + "sockettiaoshi respVo = ");
    }
}

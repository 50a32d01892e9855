/*
 * Proxy listener that logs a contact query result. onSuccess casts the data to a list of
 * ContactsVo and passes it to logContacts, which logs the list and then each entry. onError logs
 * the failure message. Nothing is stored.
 */
package com.ralbenor.platformsdk.im_module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.bean.ContactsVo;

import java.util.List;

/**
 * Contact query listener; unlike ZljImHelperContactsLogListener it does not guard against null data.
 */
public class ZljImHelperQueryContactListener implements IProxyListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29908, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The generic cast is unchecked; element types are checked only when the loop reads them
        // as ContactsVo.
        logContacts((List<ContactsVo>) data);
    }

    @Override
    public void onError(IException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29907, new Class[]{IException.class}, Void.TYPE).isSupported) {
            return;
        }
        // e must be non-null for getMessage to run.
        ZLog.info("ZljImHelper" + ": " + "queryContact : onRespFailed : " + e.getMessage());
    }

    public void logContacts(List<ContactsVo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29906, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.info("ZljImHelper" + ": " + "queryContact : onRespSuccess : " + data.toString());
        // Each entry is logged at info level, whereas ZljImHelperContactsLogListener writes
        // entries at warn level.
        for (ContactsVo contactsVo : data) {
            ZLog.info("ZljImHelper" + ": " + "contactsVos : " + contactsVo.toString());
        }
    }
}

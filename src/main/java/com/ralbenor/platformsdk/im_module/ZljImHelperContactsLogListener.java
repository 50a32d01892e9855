/*
 * Proxy listener that logs a contacts result. onSuccess casts the data to a list of ContactsVo and
 * passes it to logContacts, which logs the whole list and then each entry at warn level. onError
 * logs the exception under the imsocketreq tag. Nothing is stored or returned.
 */
package com.ralbenor.platformsdk.im_module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.bean.ContactsVo;

import java.util.List;

public class ZljImHelperContactsLogListener implements IProxyListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29902, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The generic cast is unchecked; elements are only checked for type when the loop reads
        // them as ContactsVo.
        logContacts((List<ContactsVo>) data);
    }

    @Override
    public void onError(IException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29901, new Class[]{IException.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.warnThrowable("imsocketreq", e);
    }

    public void logContacts(List<ContactsVo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29900, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // String.valueOf prints a null list as the text null, so this line is safe to reach before
        // the null check below.
        ZLog.info("ZljImHelper" + ": " + String.valueOf(data));
        // A null list ends here after being logged, without iterating.
        if (data == null) {
            return;
        }
        for (ContactsVo contactsVo : data) {
            ZLog.warn("ZljImHelper" + ": " + String.valueOf(contactsVo));
        }
    }
}

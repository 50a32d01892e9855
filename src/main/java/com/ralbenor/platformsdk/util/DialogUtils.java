/*
 * Builds ConfirmDialog instances from a title, a message, two button texts and a callback.
 * showConfirmDialog delegates construction to createConfirmDialog and then shows the result, so a
 * caller that must adjust the dialog before display uses createConfirmDialog and calls show
 * itself. Both methods first defer to PatchProxy and return its dialog when it reports
 * isSupported.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ConfirmDialog showConfirmDialog(Context context,
                                                  String title,
                                                  String msg,
                                                  String cancel,
                                                  String confirm,
                                                  ConfirmDialog.ICallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                context,title,msg,cancel,confirm,callback
        }, null,
                changeQuickRedirect, true, 33833, new Class[]{Context.class, String.class, String.class, String.class, String.class, ConfirmDialog.ICallback.class}, ConfirmDialog.class);
       // A dialog supplied through PatchProxy is returned without show being called on it.
       if(proxy.isSupported)
           return (ConfirmDialog) proxy.result;
        ConfirmDialog dialog = createConfirmDialog(context,
                title,msg,cancel,confirm,callback);
        // The shown instance is returned so the caller keeps a handle to it.
        dialog.show();
        return dialog;
    }

    public static ConfirmDialog createConfirmDialog(Context context,
                                                        String title,
                                                        String msg,
                                                        String cancel,
                                                        String confirm,
                                                        ConfirmDialog.ICallback callback){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                context,title,msg,cancel,confirm,callback
        }, null,
                changeQuickRedirect, true, 33834, new Class[]{Context.class, String.class, String.class, String.class, String.class, ConfirmDialog.ICallback.class}, ConfirmDialog.class);
        if(proxy.isSupported)
            return (ConfirmDialog) proxy.result;
        // The second constructor argument is an empty string, and every visible text then comes
        // from the setters below, which receive the arguments exactly as passed, including nulls.
        ConfirmDialog dialog = new ConfirmDialog(context, "");
        dialog.setTitle(title);
        dialog.setContentText(msg);
        dialog.setCancelText(cancel);
        dialog.setConfirmText(confirm);
        dialog.setCallback(callback);
        return dialog;
    }
}

/*
 * Answers the two buttons of a confirm dialog shown from the publish activity. Confirm dismisses
 * the dialog and opens the source in the shop center. Cancel dismisses it, opens source selection
 * and finishes the activity. Both dialog and activity must be assigned before either button fires.
 */
package com.ralbenor.module_content.mvp.view.publish.activity;

import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PublishSourceConfirmCallback implements ConfirmDialog.ICallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    ConfirmDialog dialog;
    PublishActivity activity;

    @Override
    public void onConfirm(int requestCode){ if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 26180, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        dialog.dismiss();
        activity.openSourceInShopCenter();
    }

    @Override
    public void onCancel(int requestCode){ if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 26179, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        dialog.dismiss();
        activity.jumpChooseSource();
        activity.finish();
    }
}

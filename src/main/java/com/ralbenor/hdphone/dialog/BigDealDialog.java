/*
 * Base dialog that shows at the bottom of the screen and records a page-enter event when started.
 * It also declares OnBtnSureClick, the callback that BigDealDialogSureClickListener invokes on
 * confirm. show applies BOTTOM gravity after super.show, and dismiss passes straight through to
 * Dialog unless PatchProxy handles the call.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;

import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BigDealDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected BigDealDialog() {
        super(null);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4361, new Class[0], void.class).isSupported) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4358, new Class[0], void.class).isSupported) {
            return;
        }
        super.show();
        Window window = getWindow();
        // Gravity is set after the window is shown, so every show repositions it to the bottom.
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4359, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        // Tracked after super.onStart, using the dialog's context and class.
        UiPageTracker.trackPageEnter(getContext(),"dialog",getClass());
    }


    /**
     * Implemented by callers that want to hear about a confirm; the sure listener calls it before
     * dismissing.
     */
    public interface OnBtnSureClick {
        void onSureClick();
    }
}

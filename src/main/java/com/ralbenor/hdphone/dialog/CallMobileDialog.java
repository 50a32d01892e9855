/*
 * Plain dialog that centers its window after showing; OnSureClick is the callback the confirm
 * listener runs before closing it.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.view.Gravity;

public class CallMobileDialog extends Dialog {

    protected CallMobileDialog() {
        super(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Gravity is set after super.show, once the window is shown.
        getWindow().setGravity(Gravity.CENTER);
    }

    public interface OnSureClick {
        void onSureClick();
    }

}

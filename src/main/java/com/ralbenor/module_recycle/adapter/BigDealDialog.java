/*
 * Dialog that pins its window to the bottom of the screen whenever it is shown, and declares a
 * callback type for a confirm button.
 */
package com.ralbenor.module_recycle.adapter;

import android.app.Dialog;
import android.view.Gravity;

public class BigDealDialog extends Dialog {
    protected BigDealDialog() {
        super(null);
    }

    @Override
    public void show() {
        super.show();
        // Applied on every show, so the dialog is placed at the bottom edge each time.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnBtnSureClick {
        void onSureClick();
    }
}

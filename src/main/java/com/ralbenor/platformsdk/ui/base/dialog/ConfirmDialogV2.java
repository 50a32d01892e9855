/*
 * Same confirm dialog built on dialog_confirm_v2, which must contain every view id that
 * ConfirmDialog.initViews looks up.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;

public class ConfirmDialogV2 extends ConfirmDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ConfirmDialogV2(Context context, Object data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_v2;
    }
}

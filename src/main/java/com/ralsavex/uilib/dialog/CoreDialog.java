package com.ralsavex.uilib.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The window of {@link com.ralsavex.uilib.dialog.page.DialogFragmentV2}: the back key goes to the
 * fragment, which decides whether the dialog closes.
 */
public class CoreDialog extends Dialog {
    private final IBackPresser backPresser;

    public CoreDialog(Context context, int themeResId, IBackPresser backPresser) {
        super(context, themeResId);
        this.backPresser = backPresser;
    }

    @Override
    public void onBackPressed() {
        if (backPresser != null) {
            backPresser.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * A pickerview CustomListener whose customLayout leaves the given view untouched, so it adds
 * nothing to a custom picker layout.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;

public class DateDialogEmptyCustomListener implements CustomListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void customLayout(View v) {
    }
}

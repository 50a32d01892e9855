/*
 * An OnOptionsSelectListener that ignores confirmed option picks, so the three indices and the
 * view passed to it are discarded.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.meituan.robust.ChangeQuickRedirect;

public class DateDialogEmptyOptionsSelectListener implements OnOptionsSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
    }
}

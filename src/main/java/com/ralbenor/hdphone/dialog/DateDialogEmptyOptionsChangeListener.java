/*
 * An OnOptionsSelectChangeListener that ignores every change of the three option wheels, so
 * scrolling them triggers no action.
 */
package com.ralbenor.hdphone.dialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.meituan.robust.ChangeQuickRedirect;

public class DateDialogEmptyOptionsChangeListener implements OnOptionsSelectChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3) {
    }
}

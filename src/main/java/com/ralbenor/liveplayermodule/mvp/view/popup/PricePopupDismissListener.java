/*
 * Implements the PopupWindow dismiss callback with an empty body, so dismissing through it does
 * nothing.
 */
package com.ralbenor.liveplayermodule.mvp.view.popup;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

public class PricePopupDismissListener implements PopupWindow.OnDismissListener
{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDismiss()
    {

    }
}

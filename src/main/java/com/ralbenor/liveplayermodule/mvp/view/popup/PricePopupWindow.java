/*
 * Subclasses PopupWindow without adding any behaviour beyond the static redirect field.
 */
package com.ralbenor.liveplayermodule.mvp.view.popup;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

public class PricePopupWindow extends PopupWindow
{
    public static ChangeQuickRedirect changeQuickRedirect;
}

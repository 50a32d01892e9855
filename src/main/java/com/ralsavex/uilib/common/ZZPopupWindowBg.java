/*
 * A PopupWindow subclass with no added behaviour, used as the type ZZPopupWindowBgDismissListener
 * dismisses.
 */
package com.ralsavex.uilib.common;

import android.widget.PopupWindow;

public class ZZPopupWindowBg extends PopupWindow {
}

/*
 * wrappedListener may be null and is then skipped, but popupWindow must be assigned before any
 * dismissal, since it is dereferenced without a check.
 */
package com.ralsavex.uilib.common;

import android.widget.PopupWindow;

/**
 * 包装dismiss监听：先回调原监听，再关闭popupWindow
 */
public class ZZPopupWindowBgDismissListener implements PopupWindow.OnDismissListener {
	PopupWindow.OnDismissListener wrappedListener;
	ZZPopupWindowBg popupWindow;

	@Override
	public void onDismiss() {
		if (wrappedListener != null) {
			wrappedListener.onDismiss();
		}
		popupWindow.dismiss();
	}
}

/*
 * Waits once for a view to attach; if it then has a window token, posts a PopupShownNotifier that
 * reads this listener's anchorView and onShownListener.
 */
package com.ralsavex.uilib.common;

import android.view.View;

public class PopupAnchorAttachListener implements View.OnAttachStateChangeListener {
	View anchorView;
	ZZPopupWindow.OnShownListener onShownListener;

	@Override
	public void onViewAttachedToWindow(View v) {
		v.removeOnAttachStateChangeListener(this);
		if (v.getWindowToken() != null) {
			v.post(new PopupShownNotifier(this));
		}
	}

	@Override
	public void onViewDetachedFromWindow(View v) {

	}
}

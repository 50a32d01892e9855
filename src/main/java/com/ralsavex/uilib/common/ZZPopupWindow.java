/*
 * A PopupWindow whose showAsDropDown only logs a null anchor and shows nothing. When the anchor
 * has no window token yet, it waits for the anchor's next attach to a window before showing.
 */
package com.ralsavex.uilib.common;

import android.view.View;
import android.widget.PopupWindow;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

public class ZZPopupWindow extends PopupWindow {
	public ZZPopupWindow() {
		super();
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if (anchor == null) {
			// anchor 为空时只记录异常，不显示
			ZLog.warnThrowable("Throw Exception", new NullPointerException("ZZPopupWindow.showAsDropDown anchor is NULL"));
		} else if (anchor.getWindowToken() != null) {
			super.showAsDropDown(anchor, xoff, yoff);
		} else {
			// One-shot: the listener removes itself on attach, and if the view still lacks a token
			// at that point, the popup is never shown.
			anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					v.removeOnAttachStateChangeListener(this);
					if (v.getWindowToken() != null) {
						ZZPopupWindow.super.showAsDropDown(v, xoff, yoff);
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {

				}
			});
		}
	}

	/**
	 * 接口提供anchorView可见时的回调
	 */
	public static abstract class OnShownListener {
		public abstract void onShown(View anchorView);
	}
}

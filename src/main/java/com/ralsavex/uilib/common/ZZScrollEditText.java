/*
 * While focused, the field asks its parent on each touch event not to intercept touches, so drags
 * scroll the text instead of an outer container. When unfocused, it lets the parent intercept
 * again.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZZScrollEditText extends ZZEditText {

	public ZZScrollEditText(Context context) {
		super(context);
	}

	public ZZScrollEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isFocused() && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (!isFocused() && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}

		return super.dispatchTouchEvent(ev);
	}
}

package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The library's linear layout, the base of the label rows.
 */
public class ZZLinearLayout extends LinearLayout {

	public ZZLinearLayout(Context context) {
		super(context);
	}

	public ZZLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

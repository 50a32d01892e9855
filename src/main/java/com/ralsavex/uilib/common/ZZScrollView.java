package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The library's scroll view.
 */
public class ZZScrollView extends ScrollView {

	public ZZScrollView(Context context) {
		super(context);
	}

	public ZZScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The library's progress bar.
 */
public class ZZProgressBar extends ProgressBar {

	public ZZProgressBar(Context context) {
		super(context);
	}

	public ZZProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

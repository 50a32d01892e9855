package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The library's button.
 */
public class ZZButton extends Button {

	public ZZButton(Context context) {
		super(context);
	}

	public ZZButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's button in the common style (dialogs, placeholder pages).
 */
public class CommonStyleButton extends ZZButton {

	public CommonStyleButton(Context context) {
		super(context);
	}

	public CommonStyleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonStyleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

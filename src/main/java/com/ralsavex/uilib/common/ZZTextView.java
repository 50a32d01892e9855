package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The library's text view: the base the dialogs, labels and red dots build on.
 */
public class ZZTextView extends TextView {

	public ZZTextView(Context context) {
		super(context);
	}

	public ZZTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

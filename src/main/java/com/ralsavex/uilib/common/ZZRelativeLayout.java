/*
 * A RelativeLayout whose drawChild and onDraw overrides only call the superclass, so it measures,
 * lays out and draws exactly as RelativeLayout does; the two-argument constructor is the one
 * layout inflation uses.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ZZRelativeLayout extends RelativeLayout {


	public ZZRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ZZRelativeLayout(Context context) {
		super(context);
	}

	public ZZRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}

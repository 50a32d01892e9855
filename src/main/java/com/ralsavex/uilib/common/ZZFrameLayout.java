/*
 * A FrameLayout that, given a positive widthVsHeight attribute, derives whichever of layout width
 * or height is 0 from the other after the normal measure.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZZFrameLayout extends FrameLayout {

	/**
	 * Width over height; the default of 0 disables the adjustment.
	 */
	private float aspectRatio;

	public ZZFrameLayout(@NonNull Context context) {
		super(context);
	}

	public ZZFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewRect);
		aspectRatio = typedArray.getFloat(R.styleable.ViewRect_widthVsHeight, 0.0f);
		typedArray.recycle();
	}

	public ZZFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewRect);
		aspectRatio = typedArray.getFloat(R.styleable.ViewRect_widthVsHeight, 0.0f);
		typedArray.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getLayoutParams() != null &&
				(getLayoutParams().width == 0 || getLayoutParams().height == 0)
				&& aspectRatio > 0) {
			// Width wins when both are 0; for example, measured height 200 and ratio 1.5 give
			// width (int)(300 + 0.5) = 300. Only this view's size changes; children keep the sizes
			// from the first measure.
			if (getLayoutParams().width == 0) {
				setMeasuredDimension((int) (getMeasuredHeight() * aspectRatio + 0.5f), getMeasuredHeight());
			} else {
				setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio + 0.5f));
			}
		}
	}
}

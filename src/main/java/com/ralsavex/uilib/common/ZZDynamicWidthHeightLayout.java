/*
 * Derives one dimension of a ZZFrameLayout from the other using ratio, width divided by height,
 * whenever that dimension is wrap_content. The first super.onMeasure result is replaced by a
 * second call that uses the adjusted exact spec.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 动态宽和高的layout，通过设置宽高比，来动态的调整layout的宽和高
 */
public class ZZDynamicWidthHeightLayout extends ZZFrameLayout {
	/**
	 * 宽和高的比率
	 */
	private float ratio = 1.0f;

	public ZZDynamicWidthHeightLayout(@NonNull Context context) {
		super(context);
	}

	public ZZDynamicWidthHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public ZZDynamicWidthHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(attrs);
	}

	private void readAttributes(@Nullable AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZZDynamicWidthHeightLayout);
			ratio = typedArray.getFloat(R.styleable.ZZDynamicWidthHeightLayout_whRatio, 1.0f);
			// Zero or negative ratios fall back to 1, so the height division below never divides
			// by zero.
			if (ratio <= 0) {
				ratio = 1.0f;
			}
			typedArray.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getLayoutParams() != null) {
			// Width is checked first, so when both are wrap_content only the width is derived; for
			// example, height 300 and ratio 0.75 give width 225.
			if (LayoutParams.WRAP_CONTENT == getLayoutParams().width) {
				// 宽度设置为自动，根据高度和宽高比计算宽度
				int sz = MeasureSpec.getSize(heightMeasureSpec);
				int width = Math.round(sz * 1.0f * ratio);
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			} else if (LayoutParams.WRAP_CONTENT == getLayoutParams().height) {
				// 高度设置为自动，根据宽度和宽高比计算高度
				int sz = MeasureSpec.getSize(widthMeasureSpec);
				int height = Math.round(sz * 1.0f / ratio);
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			}
		}

		// Measures again so that the children and the final size use the exact spec.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

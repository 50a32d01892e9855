/*
 * Image view that measures itself as a square whose side follows the width constraint it is given.
 */
package com.ralsavex.base.share.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsavex.uilib.image.ZZSimpleDraweeView;

/**
 * Item的正方形View
 */
public class SquareDraweeView extends ZZSimpleDraweeView {

    public SquareDraweeView(Context context) {
        super(context);
    }

    /**
     * 强制View在宽高中全取宽度的正方形
     *
     * @param widthMeasureSpec 宽
     * @param heightMeasureSpec 高
     */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, an exact width of 300px also becomes an exact height of 300px.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public SquareDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

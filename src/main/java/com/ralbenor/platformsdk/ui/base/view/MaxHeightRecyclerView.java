/*
 * Caps a RecyclerView's measured height at maxHeight pixels, read from the maxHeight XML attribute
 * or set through setMaxHeight. onMeasure replaces the parent's height spec with an AT_MOST spec of
 * maxHeight, so the list wraps short content and stops growing at that height.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>设置最大高度的RecyclerView</p>
 */
public class MaxHeightRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
	private int maxHeight;

	public MaxHeightRecyclerView(Context context) {
		super(context);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 32622, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported)
            return;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MaxHeightRecyclerView);
		// getLayoutDimension returns pixels, or -1 for match_parent and -2 for wrap_content; those
		// negatives fail the check in onMeasure and leave the height uncapped, as does the 0 kept
		// by the one-argument constructor.
		maxHeight = typedArray.getLayoutDimension(
				R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
		typedArray.recycle();
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 32623, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
		if (maxHeight > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(maxHeight,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthSpec, heightSpec);
	}

	/**
	 * 设置最大高度
	 * @param h
	 */
	public void setMaxHeight(int h) {
		// Takes effect at the next measure pass; no new layout is requested here.
		maxHeight = h;
	}

}

/*
 * Makes a RecyclerView measure as tall as its content by ignoring the parent's height constraint
 * and measuring with an effectively unbounded AT_MOST height.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 高度按内容全部展开的RecyclerView
 */
public class MaxRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MaxRecyclerView(Context context) {
        super(context);
    }

	public MaxRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 32624, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the low 30;
        // Integer.MAX_VALUE >> 2 = 536870911 fits, while a larger value would overlap the mode
        // bits.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

}

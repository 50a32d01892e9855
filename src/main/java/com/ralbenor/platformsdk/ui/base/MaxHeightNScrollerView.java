/*
 * A NestedScrollView that can cap its own height. The maximum comes from the maxHeight attribute
 * of the MaxHeightRecyclerView styleable or from setMaxHeight. In onMeasure it becomes an AT_MOST
 * height spec before normal scroll view measuring runs, and a maximum of zero or less leaves
 * measuring as it was.
 */
package com.ralbenor.platformsdk.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaxHeightNScrollerView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int maxHeight;

    /**
     * Built without attributes, maxHeight stays 0, so no cap applies until setMaxHeight is called.
     */
    public MaxHeightNScrollerView(Context context) {
        super(context);
    }

    public MaxHeightNScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MaxHeightNScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * The current maxHeight, 0 during construction, is the default, so a layout without the
     * attribute gets no cap; match_parent or wrap_content come back negative and onMeasure ignores
     * them. When the Robust PatchProxy reports the call as supported, a patch has run instead and
     * the method returns early, as in onMeasure.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 32353, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = arr.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        arr.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 32354, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An AT_MOST spec of the smaller of maxHeight and the parent's limit replaces the parent's
        // spec, e.g. parent 300px with maxHeight 500 allows up to 300.
        if (maxHeight > 0) {
            int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the value, which onMeasure reads; 0 or less turns the cap off.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}

/*
 * RecyclerView that neither handles nor passes on touch events, so its rows can't be tapped or
 * scrolled by touch. Its height can be capped by a recyclerMaxHeight XML attribute, which is read
 * once at construction and applied in onMeasure as an upper bound.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 列表上下会设置透明视图，防止点击事件穿透(改成Linear就可以不理本类了)
 * 设置列表最大高度，若view 高度大于它，外层容器设置固定干后，此时列表依然是完整count项
 */


public class CustomNoTouchRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int maxHeight;

    /**
     * Both methods return false without calling super, so children never receive touches and each
     * touch is reported as unhandled to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public CustomNoTouchRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public CustomNoTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNoTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 32596, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomNoTouchRecycleView);
            // The field's default of 0 is the fallback; match_parent and wrap_content give
            // negative values, which, like 0, leave the height uncapped.
            this.maxHeight = array.getLayoutDimension(R.styleable.CustomNoTouchRecycleView_recyclerMaxHeight, this.maxHeight);
            array.recycle();
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 32597, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            int heightSpec1 = heightSpec;
            if (this.maxHeight > 0) {
                // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so the list may measure shorter
                // than maxHeight but never taller.
                heightSpec1 = View.MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE);
            }
            super.onMeasure(widthSpec, heightSpec1);
        }
    }
}

/*
 * Runs the normal LinearLayout measure first. It then adds up the measured widths and horizontal
 * margins of every child that is not GONE, and compares that total with the width size from the
 * spec. If the total is larger and a ZTextView child was found, only that child is measured again,
 * with an exact width equal to what the other children and its own margins leave. The other
 * children and the group's own measured size keep the values LinearLayout produced.
 */
package com.ralbenor.zljuicommentmodule.view.recycleview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class ZViewGroup extends LinearLayout {
    /**
     * It is public static with no initializer, so it starts null and every instance shares it; a
     * patch loader may assign it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last ZTextView met in child order and is kept across measure passes.
     */
    private ZTextView textView;

    public ZViewGroup(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a patch registered in changeQuickRedirect takes this call, isSupported is true and
        // the whole measure below is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 37014, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This must run first, because the loop reads getMeasuredWidth, which only this pass sets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = 0; //实际占用的 宽度
        int childCount = getChildCount();
        int actualUsedWidth = 0;
        
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            int marginHorizontal = layoutParams.leftMargin + layoutParams.rightMargin;

            if (child instanceof ZTextView) {
                textView = (ZTextView) child;
            } else {
                // actualUsedWidth leaves out the text view, so it is the space the other children
                // need.
                actualUsedWidth += child.getMeasuredWidth() + marginHorizontal;
            }
            totalWidth += child.getMeasuredWidth() + marginHorizontal;
        }

        // 超出宽度时，ZTextView 只占用剩余宽度
        if (totalWidth > widthSize && textView != null) {
            LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
            // Example: a 300 px row with other children using 120 px and text margins of 10 px
            // leaves 300 - 120 - 20 = 170 px. The result is held at zero when the other children
            // already overflow.
            int usedW = Math.max(0, widthSize - actualUsedWidth - layoutParams.leftMargin - layoutParams.rightMargin);
            int usedWSpec = MeasureSpec.makeMeasureSpec(usedW, MeasureSpec.EXACTLY);
            int childHeightSpec  = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + layoutParams.topMargin + layoutParams.bottomMargin, layoutParams.height);
            textView.measure(usedWSpec, childHeightSpec);
        }
        
    }

    public ZViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

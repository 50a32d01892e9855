/*
 * Draws the text together with its left or right compound drawable as one block centred across the
 * view's width. Before the normal drawing runs, onDraw works out the block's width from the
 * measured text, the drawable padding and the drawable's intrinsic width, and shifts the canvas
 * right by half of the free space. When the PatchProxy call reports isSupported, onDraw returns
 * without drawing anything itself.
 */
package com.ralbenor.zljuicommentmodule.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 文字和图片居中显示的 TextView
 */
public class DrawableCenterTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37179, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left drawable
        // and index 2 the right one; top and bottom drawables are ignored here.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            if (drawableLeft != null || drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                float bodyWidth;
                // When both side drawables are set, only the left one's width is counted, and the
                // right drawable is ignored.
                if (drawableLeft != null) {
                    drawableWidth = drawableLeft.getIntrinsicWidth();
                    bodyWidth = textWidth + drawablePadding + drawableWidth;
                } else {
                    drawableWidth = drawableRight.getIntrinsicWidth();
                    bodyWidth = textWidth + drawablePadding + drawableWidth;
                    // With only a right drawable, the right padding is set to the slack width so
                    // the drawable sits just after the text instead of at the view's edge. The
                    // other three paddings are kept.
                    setPadding(getPaddingLeft(), getPaddingTop(), (int) (getWidth() - bodyWidth - getPaddingLeft()), getPaddingBottom());
                }
                // Shifting by half the free space centres the block, e.g. width 300, text 100,
                // padding 8 and drawable 24 give a body of 132 and a shift of (300 - 132) / 2 = 84
                // px.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

}

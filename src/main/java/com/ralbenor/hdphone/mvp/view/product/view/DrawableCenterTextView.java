/*
 * Centers a left or right compound drawable together with its text by shifting the canvas before
 * the normal TextView drawing. onDraw measures the text, adds the drawable padding and the
 * drawable's intrinsic width, and translates the canvas by half the remaining width. With neither
 * a left nor a right drawable it draws unchanged.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrawableCenterTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 18277, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables(); //获取textview的drawable
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableRIGHT = drawables[2];
            if (drawableLeft != null || drawableRIGHT != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawableWidth ;
                float bodyWidth;
                int drawablePadding = getCompoundDrawablePadding();
                // When both sides have drawables only the left one is measured, and the
                // right-padding step is skipped.
                if (drawableLeft != null) {
                    drawableWidth = drawableLeft.getIntrinsicWidth();
                    bodyWidth = textWidth + drawablePadding + drawableWidth;
                } else {
                    drawableWidth = drawableRIGHT.getIntrinsicWidth();
                    bodyWidth = textWidth + drawablePadding + drawableWidth;
                    // For a right drawable, right padding is set so that the drawable sits right
                    // after the text. setPadding only requests a new layout when the value changes.
                    setPadding(getPaddingLeft(), getPaddingTop(), (int) (getWidth() - bodyWidth - getPaddingLeft()), getPaddingBottom());
                }
                // The shift is half the free width: for a 200px view, 80px of text, 8px padding
                // and a 32px drawable, the body is 120px and the canvas moves 40px right.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

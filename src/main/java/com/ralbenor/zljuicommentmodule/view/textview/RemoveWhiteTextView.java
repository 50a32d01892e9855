/*
 * Sizes a text view to the tight pixel bounds of its text rather than to line height and padding,
 * and draws the text shifted so those bounds begin at the view's top-left corner. onMeasure fills
 * textBounds from the paint and onDraw reads it, so a measure pass must come before drawing.
 */
package com.ralbenor.zljuicommentmodule.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 去掉文字四周空白部分的TextView，尺寸按文字实际边界测量
 */
public class RemoveWhiteTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first onMeasure and reused afterwards. Left and top are glyph extents
     * relative to the drawing origin on the baseline, so top is usually negative.
     */
    private Rect textBounds;

    public RemoveWhiteTextView(Context context) {
        super(context);
    }

    public RemoveWhiteTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoveWhiteTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37214, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        String text = getText().toString();
        int left = this.textBounds.left;
        int top = this.textBounds.top;
        Paint paint = getPaint();
        // The current text colour, which can change with view state, is copied into the paint on
        // every draw.
        paint.setColor(getCurrentTextColor());
        // Drawing at the negated bounds origin moves the glyph box to (0,0). For example, bounds
        // left 2 and top -30 draw at x -2 with the baseline at y 30.
        canvas.drawText(text, (float) (-left), (float) (-top), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 37213, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass still measures first, and its result is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.textBounds == null) {
            this.textBounds = new Rect();
        }
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), this.textBounds);
        // The size comes only from the text bounds; the measure specs and padding are ignored. For
        // example, bounds (2,-30,80,8) give 78 by 38 pixels.
        setMeasuredDimension(this.textBounds.width(), this.textBounds.height());
    }
}

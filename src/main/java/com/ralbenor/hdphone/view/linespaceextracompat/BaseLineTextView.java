/*
 * Draws guide lines over the text of an AppCompatTextView. After the normal text drawing, each
 * laid-out line gets a yellow line at its baseline, a red line one font descent below that, and a
 * blue outline around the line's bounds. All three constructors end in the three-argument one,
 * which runs initDefaults, so the paint and the rect exist before the first onDraw.
 */
package com.ralbenor.hdphone.view.linespaceextracompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 辅助绘制类，逐行绘制基线、descent 线和行边界。
 */
public class BaseLineTextView extends AppCompatTextView {
    /**
     * When PatchProxy reports a call as supported, the redirected implementation has already
     * handled it and the method body is skipped; each guarded method in these classes follows this
     * pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    private Rect textBounds;
    private int topLineColor;
    private int boundsColor;
    private int baselineColor;


    public BaseLineTextView(Context context) {
        this(context,null);
    }

    private void initDefaults(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // STROKE style makes drawRect outline the line box instead of filling it over the glyphs.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        textBounds = new Rect();
        topLineColor = Color.YELLOW;
        boundsColor = Color.BLUE;
        baselineColor = Color.RED;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20738, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text is drawn first so that the guides land on top of it.
        super.onDraw(canvas);
        int count = getLineCount();
        for (int i = 0; i < count; i++){
            // 逐行绘制.
            int bottom = getLineBounds(i, textBounds);
            // getLineBounds fills textBounds with the line's box and returns the baseline y, so
            // this yellow line sits on the baseline.
            paint.setColor(topLineColor);
            canvas.drawLine(textBounds.left, bottom, textBounds.right, bottom, paint);
            paint.setColor(baselineColor);
            // 绘制 descent 线
            canvas.drawLine(textBounds.left, bottom + getPaint().getFontMetricsInt().descent, textBounds.right, bottom + getPaint().getFontMetricsInt().descent, paint);
            // 绘制文字的边框.
            paint.setColor(boundsColor);
            // The font metrics come from the view's own text paint, so every line gets the same
            // descent offset.
            canvas.drawRect(textBounds, paint);
        }

    }

    public BaseLineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }
}

/*
 * An ImageSpan that centres its drawable on the vertical middle of the surrounding text. getSize
 * rewrites the line's font metrics so the line is exactly as tall as the drawable, and draw shifts
 * the canvas so the drawable's top sits half its height above the text middle.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VerticalImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VerticalImageSpan(Context context, int i) {
        super(context, i);
    }

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Object[] objArr = {canvas, charSequence, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35138, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        charSequence.subSequence(start, end);
        Drawable drawable = getDrawable();
        canvas.save();
        Rect bounds = drawable.getBounds();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The text middle is y + descent - (descent - ascent)/2, and half the drawable height is
        // subtracted from it. Example: ascent -30, descent 10, height 20 gives y - 10 - 10 = y -
        // 20, so the drawable spans y - 20 to y.
        canvas.translate(x, (float) (y + fontMetricsInt.descent - ((fontMetricsInt.descent - fontMetricsInt.ascent) / 2) - ((bounds.bottom - bounds.top) / 2)));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, charSequence, new Integer(start), new Integer(end), fontMetricsInt}, this, changeQuickRedirect, false, 35137, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Rect bounds = getDrawable().getBounds();
        // The caller may pass null metrics; then only the width is returned.
        if (fontMetricsInt != null) {
            // center the drawable on the text's vertical middle
            Paint.FontMetricsInt paintFontMetrics = paint.getFontMetricsInt();
            int descent = paintFontMetrics.descent;
            int ascent = paintFontMetrics.ascent;
            // Example: ascent -30, descent 10, drawable height 20 gives newAscent -30 + 20 - 10 =
            // -20, and a center of -10 gives descent 0, so the line reserves exactly the
            // drawable's 20 pixels.
            int newAscent = ascent + (((descent - ascent) / 2) - ((bounds.bottom - bounds.top) / 2));
            fontMetricsInt.ascent = newAscent;
            fontMetricsInt.top = newAscent;
            int height = bounds.bottom - bounds.top;
            int center = ascent + (descent - ascent) / 2;
            fontMetricsInt.descent = center + height / 2;
            fontMetricsInt.bottom = center + height / 2;
        }
        // The width returned is bounds.right, which equals the drawable's width only when
        // bounds.left is 0.
        return bounds.right;
    }
}

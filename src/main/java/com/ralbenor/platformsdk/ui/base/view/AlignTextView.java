/*
 * Text view that, once its layout wraps to two or more lines, draws the text itself as at most two
 * lines. onDraw derives a line step from the font metrics and spacing. drawWrappedText then draws
 * the first line, cut by clipToWidth to the measured width, and puts the rest on a second line
 * shortened by ellipsize with a trailing "...". A single-line layout uses the normal TextView
 * drawing, and a null layout draws nothing.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlignTextView extends AppCompatTextView {
    /**
     * When this is set and PatchProxy reports a call as supported, each method below returns the
     * proxy's result and skips its own body; while it is null, the bodies always run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures growing prefixes until one reaches the width, then drops its last character unless
     * the overshoot is at least that character's width. E.g. width 100 with 12px glyphs: the
     * 9-char prefix measures 108, the overshoot 8 is less than 12, so the 8-char prefix (96px) is
     * returned.
     */
    public CharSequence clipToWidth(int width, CharSequence text, TextPaint paint) {
        PatchProxyResult patchProxyResult;
        if (changeQuickRedirect != null) {
            Class[] clsArr = new Class[3];
            clsArr[0] = Integer.TYPE;
            clsArr[1] = CharSequence.class;
            clsArr[2] = TextPaint.class;
            patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(width), text, paint}, this, changeQuickRedirect, false, 32575, clsArr, CharSequence.class);
            if (patchProxyResult.isSupported) {
                return (CharSequence) patchProxyResult.result;
            }
        }
        // Stays null for empty text, since the loop never runs; drawWrappedText checks for that.
        CharSequence sub = null;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            sub = text.subSequence(0, i);
            float width2 = StaticLayout.getDesiredWidth(sub, paint);
            if (width2 >= ((float) width)) {
                float diff = width2 - ((float) width);
                float lastAdd = StaticLayout.getDesiredWidth(text.subSequence(i - 1, i), paint);
                return diff < lastAdd ? text.subSequence(0, i - 1) : sub;
            }
        }
        return sub;
    }

    /**
     * Returns the longest prefix that fits together with a "..." suffix, or text unchanged if no
     * prefix overflows. E.g. width 100, "..." 15px, 12px glyphs: the 8-char prefix gives 96+15 =
     * 111 > 100, so 7 chars plus "..." (99px) are returned.
     */
    public CharSequence ellipsize(int width, CharSequence text, TextPaint paint) {
        PatchProxyResult patchProxyResult;
        if (changeQuickRedirect != null) {
            Class[] clsArr = new Class[3];
            clsArr[0] = Integer.TYPE;
            clsArr[1] = CharSequence.class;
            clsArr[2] = TextPaint.class;
            patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(width), text, paint}, this, changeQuickRedirect, false, 32574, clsArr, CharSequence.class);
            if (patchProxyResult.isSupported) {
                return (CharSequence) patchProxyResult.result;
            }
        }
        int len = text.length();
        float ellipsisWidth = StaticLayout.getDesiredWidth("...", paint);
        for (int i = 0; i < len; i++) {
            if (StaticLayout.getDesiredWidth(text.subSequence(0, i), paint) + ellipsisWidth > ((float) width)) {
                return i - 1 >= 0 ? text.subSequence(0, i - 1) + "..." : text;
            }
        }
        return text;
    }

    /**
     * Draws at x = 0, with the first line at y equal to the text size and the second line baseline
     * pixels below it; text narrower than measuredWidth is drawn whole on the first line.
     */
    public void drawWrappedText(int measuredWidth, CharSequence text, int baseline, Canvas canvas) {
        PatchProxyResult patchProxyResult;
        if (changeQuickRedirect != null) {
            Class[] clsArr = new Class[4];
            clsArr[0] = Integer.TYPE;
            clsArr[1] = CharSequence.class;
            clsArr[2] = Integer.TYPE;
            clsArr[3] = Canvas.class;
            patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(measuredWidth), text, new Integer(baseline), canvas}, this, changeQuickRedirect, false, 32573, clsArr, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        float allTextWidth = StaticLayout.getDesiredWidth(text, paint);
        int allTextLen = text.length();
        float y = paint.getTextSize();
        if (allTextWidth < ((float) measuredWidth)) {
            canvas.drawText(text, 0, allTextLen, 0.0f, y, paint);
            return;
        }
        CharSequence line = clipToWidth(measuredWidth, text, paint);
        if (line != null) {
            int lineLen = line.length();
            canvas.drawText(line, 0, lineLen, 0.0f, y, paint);
            // Text left after the clipped first line becomes the second line, ellipsized to the
            // same width, so nothing past two lines is drawn.
            if (lineLen < allTextLen) {
                CharSequence endline = ellipsize(measuredWidth, text.subSequence(lineLen, allTextLen), paint);
                canvas.drawText(endline, 0, endline.length(), 0.0f, y + ((float) baseline), paint);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32572, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            Layout layout = getLayout();
            if (layout == null) {
                return;
            }
            if (layout.getLineCount() < 2) {
                super.onDraw(canvas);
                return;
            }
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            // Line step is the glyph height (descent minus ascent, rounded up) times the layout's
            // spacing multiplier plus its extra spacing. E.g. ascent -28 and descent 7 give 35;
            // with multiplier 1.2 and add 0 the step is 42.
            int h = (int) Math.ceil((double) (fontMetrics.descent - fontMetrics.ascent));
            int baseline = (int) (((float) h) * layout.getSpacingMultiplier() + layout.getSpacingAdd());
            if (getText() != null) {
                drawWrappedText(getMeasuredWidth(), getText(), baseline, canvas);
            }
        }
    }
}

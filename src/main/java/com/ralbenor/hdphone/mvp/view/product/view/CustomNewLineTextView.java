/*
 * Draws its text line by line itself instead of letting TextView draw it, stretching each
 * soft-wrapped line to the full measured width. onDraw takes the line breaks from the TextView's
 * Layout and sets the shared fields viewWidth and baselineY. It passes each line that is not the
 * last and does not end in a newline to drawLine, which reads those fields, so drawLine only makes
 * sense while onDraw runs. Every other line is drawn unchanged at the left edge.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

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

/**
 * 使自动换行的每行左右对齐的TextView（以换行符结尾的行和最后一行按原样绘制）。
 * 字符间距均匀拉开；带有段落缩进的行先绘制缩进，再对齐其余字符。
 */
public class CustomNewLineTextView extends androidx.appcompat.widget.AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Measured width of the view, set at the start of each onDraw; drawLine spreads each justified
     * line across this width.
     */
    private int viewWidth;
    /**
     * Baseline y of the line being drawn, advanced by one line height after each line in onDraw.
     */
    private int baselineY;

    public CustomNewLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将一行文本按视图宽度左右对齐绘制，width 为该行文字的实际宽度
     */
    private void drawLine(Canvas canvas, int start, String line, float width) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(start), line, new Float(width)}, this, changeQuickRedirect, false, 18274, new Class[]{Canvas.class, Integer.TYPE, String.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float a = 0f;//textview 与Canvas X轴的位移，起始为0。

        if (hasIndent(start, line)) {
            String space = "  ";
            canvas.drawText(space, 0, baselineY, getPaint());
            a = a + StaticLayout.getDesiredWidth(space, getPaint());
            // The two-space indent is drawn with its own width. The substring then drops those
            // two spaces, so the rest of the line starts at its first real character.
            line = line.substring(2);
        }

        float word_space;
        int element = line.length();//分割成每个字符，一共有多少元素。
        int i = 0;
        // Two leading ideographic spaces are drawn together at their natural width, and the loop
        // starts after them so they get no extra gap; they still count in element.
        if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {
            String chinese = line.substring(0, 2);
            word_space = StaticLayout.getDesiredWidth(chinese, getPaint());
            canvas.drawText(chinese, a, baselineY, getPaint());
            i = 2;
            a = a + word_space;
        }
        // The spare width is split over the gaps between characters: for viewWidth 300, a line
        // width of 280 and five characters, each of the four gaps gets 5px. A one-character line
        // divides by zero in float math, giving Infinity without an exception; only that character
        // is drawn, so the gap is never applied.
        word_space = (viewWidth - width) / (element - 1);
        while (i < line.length()) {
            String indexChar = String.valueOf(line.charAt(i));
            float d = StaticLayout.getDesiredWidth(indexChar, getPaint());
            canvas.drawText(indexChar, a, baselineY, getPaint());
            // Each character advances the pen by its own width plus the shared gap, so the
            // characters spread across the view width.
            a = a + (d + word_space);
            i++;
        }
    }

    private boolean hasIndent(int start, String line) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(start), line}, this, changeQuickRedirect, false, 18275, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Needs more than three characters: the two-space indent plus the text after it.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private boolean isSoftWrapped(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18276, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A line ending in a newline closes a paragraph and is drawn unjustified; a null or empty
        // line is also treated as not wrapped.
        if (text == null || text.length() == 0) {
            return false;
        } else {
            if (text.charAt(text.length() - 1) == '\n') {
                return false;
            }
            return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 18273, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();// get the text to draw

        //draw text line by line
        baselineY = 0;
        // The first baseline is placed one text size below the top, not derived from the font
        // ascent.
        baselineY = (int) (baselineY + getTextSize());

        Layout layout = getLayout();
        // Without a Layout no line breaks are known, so nothing is drawn.
        if (layout == null) {
            return;
        } else {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Line height is ceil(descent - ascent) scaled by the spacing multiplier plus the
            // extra spacing: for 40.3px, multiplier 1.0 and extra 4 this gives 41 + 4 = 45px.
            int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
            int start;
            int end;

            for (int i = 0; i < layout.getLineCount(); i++) {
                start = layout.getLineStart(i);
                end = layout.getLineEnd(i);
                // The natural width of this line's characters, which drawLine subtracts from
                // viewWidth to find the spare space.
                float width = StaticLayout.getDesiredWidth(text, start, end, getPaint());
                String line = text.substring(start, end);
                //对齐方式的绘制
                if (i < layout.getLineCount() - 1) {
                    if (isSoftWrapped(line)) {
                        drawLine(canvas, start, line, width);
                    } else {
                        canvas.drawText(line, 0, baselineY, paint);
                    }
                } else {
                    canvas.drawText(line, 0, baselineY, paint);
                }
                baselineY += textHeight;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 18272, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}

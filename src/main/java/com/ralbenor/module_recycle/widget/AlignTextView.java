/*
 * A TextView that draws the text itself once its layout has two or more lines. The first line is
 * the longest prefix that fits the width, and the second is the rest, cut with an ellipsis, so at
 * most two lines ever appear. Single-line text still uses the normal drawing path.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts a Char Sequence of text, and truncates it to reflect the maxWidth to the best of its ability
     */
    public CharSequence truncateToWidth(int maxWidth, CharSequence text, TextPaint paint) {
        // Each prefix is measured from the start, so the cost grows quadratically with text
        // length. Empty text returns null. When no prefix reaches maxWidth, the last one tested is
        // returned, and it omits the final character.
        int textLength = text.length();
        CharSequence substring = null;
        float fullLineWidth = 0;
        for (int i = 0; i < textLength; i++) {
            substring = text.subSequence(0, i);
            fullLineWidth = StaticLayout.getDesiredWidth(substring, paint);
            if (fullLineWidth >= maxWidth) {
                // Return the perfect match, otherwise return the string that didn't go over the limit
                float widthWithOneLess = fullLineWidth - maxWidth;
                CharSequence substring2 = text.subSequence(0, (i - 1));
                float widthOfOneLess = StaticLayout.getDesiredWidth(text.subSequence((i - 1), i), paint);
                if (widthWithOneLess < widthOfOneLess) {
                    // Return string with length (i - 1)
                    return substring2;
                } else {
                    // Return string with length i
                    return substring;
                }
            }
        }
        return substring;
    }

    public CharSequence ellipsize(int maxWidth, CharSequence text, TextPaint paint) {
        // Finds the first prefix whose width plus "..." exceeds maxWidth and returns that prefix
        // minus one character, plus the dots. For example, with width 100, dots 15 and 10 per
        // character, 9 characters give 105, so 8 characters plus the dots (95) are returned.
        float ellipsizeWidth = StaticLayout.getDesiredWidth("...", paint);

        int textLength = text.length();
        for (int i = 0; i < textLength; i++) {
            CharSequence sub = text.subSequence(0, i);
            float subWidth = StaticLayout.getDesiredWidth(sub, paint);
            if (subWidth + ellipsizeWidth > maxWidth) {
                if ((i - 1) >= 0) {
                    sub = text.subSequence(0, i - 1) + "...";
                    return sub;
                } else {
                    // Even the dots alone overflow at the empty prefix, so the text is returned
                    // untouched. Text that fits entirely is also returned without dots.
                    return text;
                }
            }
        }
        return text;
    }

    public void drawAlignedLines(int maxWidth, CharSequence text, int lineSpaceHeight, Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        float fullLineWidth = StaticLayout.getDesiredWidth(text, paint);
        int textLength = text.length();
        float initialTextSize = paint.getTextSize();
        // The first baseline sits at the text size from the top and the second lies
        // lineSpaceHeight lower. The paint comes from the view, so colour and state match normal
        // rendering.
        if (fullLineWidth < maxWidth) {
            canvas.drawText(text, 0, textLength, 0, initialTextSize, paint);
        } else {
            // First line
            CharSequence line1 = truncateToWidth(maxWidth, text, paint);
            if (line1 != null) {
                int line1Length = line1.length();
                canvas.drawText(line1, 0, line1Length, 0, initialTextSize, paint);

                // Second line
                if (line1Length < textLength) {
                    CharSequence line2Partial = text.subSequence(line1Length, textLength);
                    CharSequence line2Total = ellipsize(maxWidth, line2Partial, paint);
                    canvas.drawText(line2Total, 0, line2Total.length(), 0, initialTextSize + lineSpaceHeight, paint);
                }
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = this.getLayout();
        if (layout == null) {
            return;
        }

        if (layout.getLineCount() < 2) {
            // For Single Line using default onDraw.
            super.onDraw(canvas);
        } else {
            // get the height of a line of text in pixels, scaled by the line spacing
            Paint.FontMetrics fm = this.getPaint().getFontMetrics();
            // The ceiling of descent minus ascent gives the glyph height, which is then scaled by
            // the layout's spacing multiplier and extra to match the normal line spacing.
            int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
            int textHeight = (int) (lineHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
            if (this.getText() == null) {
                return;
            }
            canvas.save();
            // Only horizontal padding is applied, and the width passed in excludes both side
            // paddings.
            canvas.translate(getPaddingLeft(), 0);
            drawAlignedLines(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), this.getText(), textHeight, canvas);
            canvas.restore();
        }
    }

}

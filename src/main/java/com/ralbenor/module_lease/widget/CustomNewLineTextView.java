/*
 * Text view that draws its own text so that each wrapped line except the last is stretched to the
 * full view width by spacing its characters evenly. onDraw takes the line breaks from the view's
 * Layout and advances the baseline by the font height scaled by the line spacing settings. Lines
 * that are not last and do not end in a newline go to drawJustifiedLine; the others are drawn
 * as-is from the left edge. The superclass onDraw is not called, so this drawing replaces the
 * standard text rendering.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomNewLineTextView extends AppCompatTextView {
	/**
	 * Both are refreshed at the start of each onDraw before drawJustifiedLine reads them.
	 */
	private int viewWidth, baseline;

	public CustomNewLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 绘制两端对齐的文本
	 */
	private void drawJustifiedLine(Canvas canvas, int lineStartIndex,
														 String line, float textWidth) {
		float x = 0;
		String new_line = line;
		// 如果有缩进
		if (hasIndent(lineStartIndex, new_line)) {
			String indent = "  ";
			canvas.drawText(indent, x, baseline, getPaint());
			x += StaticLayout.getDesiredWidth(indent, getPaint());
			new_line = new_line.substring(2);
		}
		// Counts the gaps between characters before any full-width indent below is removed.
		int length = new_line.length() - 1;
		// Two leading ideographic spaces are likewise drawn at natural width and not stretched.
		if (new_line.length() > 2 && new_line.charAt(0)=='　' && new_line.charAt(1)=='　'){
			String _indent = new_line.substring(0, 2);
			float _width = StaticLayout.getDesiredWidth(_indent, getPaint());
			canvas.drawText(_indent, x, baseline, getPaint());
			x += _width;
			new_line = new_line.substring(2);
		}
		// Spreads the spare width over the gaps: a 300 px view with 280 px of text and 10 gaps
		// gives each gap 2 px.
		float paddingEvery = (viewWidth - textWidth) / length;
		// Each character is drawn on its own at its natural width, followed by the shared gap.
		for (int i=0; i < new_line.length(); i++) {
			String word = String.valueOf(new_line.charAt(i));
			float w = StaticLayout.getDesiredWidth(word, getPaint());
			canvas.drawText(word, x, baseline, getPaint());
			x += paddingEvery + w;
		}
	}

	/**
	 * 行首是否有缩进
	 */
	private boolean hasIndent(int lineStartIndex, String line) {
		// Requires a line longer than three characters that starts with two ASCII spaces;
		// lineStartIndex does not affect the result.
		return line.length() > 3 && line.charAt(0) == ' '
				&& line.charAt(1) == ' ';
	}

	/**
	 * 该行是否需要两端对齐
	 */
	private boolean shouldJustify(String line) {
		if(line==null||line.length()==0) return false;
		else {
			// A line ending in a newline closes a paragraph and is left unstretched.
			return line.charAt(line.length() - 1) != '\n' ;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The paint takes the current text colour and drawable state here because TextView's own
		// drawing, which would set them, is not run.
		TextPaint textPaint = getPaint();
		textPaint.setColor(getCurrentTextColor());
		textPaint.drawableState = getDrawableState();

		viewWidth = getMeasuredWidth();
		String text = getText().toString();

		baseline = 0;

		// 第一行基线到顶部的距离
		baseline += getTextSize();
		Layout layout = getLayout();
		// Before the first layout pass there are no lines to draw.
		if(layout==null)  return;
		// 文本行高
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Example: ascent −38.2 and descent 9.9 give 49. With a multiplier of 1.2 and no extra
		// spacing, the step becomes 58.
		int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
		// 行间距
		textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
				.getSpacingAdd());

		for (int i = 0; i < layout.getLineCount(); i++) {
			int lineStart = layout.getLineStart(i);
			int lineEnd = layout.getLineEnd(i);
			// Measured over the line's range in the full text, including any trailing space or
			// newline.
			float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
			String line = text.substring(lineStart, lineEnd);

			// The last line is never stretched.
			if (i < layout.getLineCount() - 1) {
				if (shouldJustify(line)) {
					drawJustifiedLine(canvas, lineStart, line, width);
				} else {
					canvas.drawText(line, 0, baseline, textPaint);
				}
			} else {
				canvas.drawText(line, 0, baseline, textPaint);
			}
			// The first baseline is the text size rather than the font ascent, and no padding is
			// added to either.
			baseline += textHeight;
		}
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
}

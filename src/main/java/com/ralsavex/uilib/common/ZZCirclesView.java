/*
 * Draws a centred row of count dots in which the chosen dot is larger and tinted outstandingColor,
 * and the rest are tinted defaultColor. setNumbers and setChosePosition store computed sizes and
 * colours in dotSizes and dotColors. onDraw reads them, drawing each dot with radius getCircleTop
 * and shifting the row by getOffset.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralsavex.module.coreutils.impl.UtilExport;

import java.util.Vector;

public class ZZCirclesView extends View {
	private int count;
	private int chosenPosition;
	private int defaultColor = Color.WHITE;
	private int outstandingColor = UtilExport.APP.getColorById(R.color.colorMain);
	private int dotRadius = isInEditMode() ? 6 : UtilExport.MATH.dp2px(2);
	private int dotSpacing = isInEditMode() ? 30 : UtilExport.MATH.dp2px(10);
	private Vector<Integer> dotColors = new Vector<>();
	private Vector<Integer> dotSizes = new Vector<>();

	private boolean ready = false;

	Paint paint = new Paint();

	public ZZCirclesView(Context context) {
		super(context);
	}

	public ZZCirclesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZCirclesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void drawDot(Canvas canvas, int x, int y, int color, int radius) {
		paint.setColor(color);
		paint.setAntiAlias(true);
		canvas.drawCircle(x + getOffset(), y, radius, paint);
	}

	/**
	 * Blends each ARGB channel linearly from defaultColor at amount 0 to outstandingColor at
	 * amount 1; red going from 255 to 0 at 0.5 gives 255 + (int)(-127.5) = 128.
	 */
	private int interpolateColor(float amount) {
		int aMin = (defaultColor >> 24) & 0xff;
		int rMin = (defaultColor >> 16) & 0xff;
		int gMin = (defaultColor >> 8) & 0xff;
		int bMin = (defaultColor) & 0xff;

		int aMax = (outstandingColor >> 24) & 0xff;
		int rMax = (outstandingColor >> 16) & 0xff;
		int gMax = (outstandingColor >> 8) & 0xff;
		int bMax = (outstandingColor) & 0xff;

		int a = aMin + (int) ((aMax - aMin) * amount);
		int r = rMin + (int) ((rMax - rMin) * amount);
		int g = gMin + (int) ((gMax - gMin) * amount);
		int b = bMin + (int) ((bMax - bMin) * amount);
		return a << 24 | r << 16 | g << 8 | b;
	}

	private int getCircleTop(int i) {
		return getHeight() / 2 - dotSizes.get(i);
	}

	/**
	 * Gives the stored size, not the drawn radius: amount 0 gives dotRadius and amount 1 gives 0.
	 * With height 20 and dotRadius 4, an unselected dot is drawn with radius 10 - 4 = 6 and the
	 * chosen one with radius 10.
	 */
	private int computeRadius(float amount) {
		return (int) (dotRadius * (1 - amount) + 0.5f);
	}


	private float getOffset() {
		if (dotSizes == null || dotSizes.size() == 0) {
			return 0;
		}
		int dotTotalSize = 0;
		for (int i = 0; i < dotSizes.size(); i++) {
			dotTotalSize += getCircleTop(i);
		}
		// For width 100, three radii of 6, 10 and 6, and spacing 10: (100 - 44 - 20) / 2 = 18,
		// plus 0.5 gives 18.5.
		return (getWidth() - 2 * dotTotalSize - dotSpacing * (dotSizes.size() - 1)) / 2 + 0.5f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// A single dot is not drawn while ready is false.
		if (!ready) {
			if (count == 1) {
				return;
			}
		}

		int offset = 0;
		for (int i = 0; i < count; i++) {
			drawDot(canvas, offset + getCircleTop(i), getHeight() / 2, dotColors.get(i), getCircleTop(i));
			offset += 2 * getCircleTop(i) + dotSpacing;
		}

	}

	public void setChosePosition(int position) {
		if (dotColors == null || dotSizes == null) {
			return;
		}
		if (dotColors.size() > position && dotSizes.size() > position) {
			// The old chosen dot is reset first. setNumbers does not reset chosenPosition, so it
			// can lie beyond the new lists, hence this check.
			if (chosenPosition < dotColors.size()) {
				dotColors.set(chosenPosition, interpolateColor(0));
				dotSizes.set(chosenPosition, computeRadius(0));
			}

			chosenPosition = position;
			if (chosenPosition < dotColors.size()) {
				dotColors.set(chosenPosition, interpolateColor(1));
				dotSizes.set(chosenPosition, computeRadius(1));
			}

			invalidate();
		}
	}

	/**
	 * Only repaints: colours already stored in dotColors keep their old value until setNumbers or
	 * setChosePosition recomputes them.
	 */
	public void setDefaultColor(int defaultColor) {
		this.defaultColor = defaultColor;
		invalidate();
	}

	public void setNumbers(int numbers) {
		this.count = numbers;

		dotSizes.clear();
		dotColors.clear();
		for (int i = 0; i < count; i++) {
			dotSizes.add(computeRadius(0));
			dotColors.add(interpolateColor(0));
		}
		invalidate();
	}

	public void setOutstandingColor(int outstandingColor) {
		this.outstandingColor = outstandingColor;
		invalidate();
	}
}

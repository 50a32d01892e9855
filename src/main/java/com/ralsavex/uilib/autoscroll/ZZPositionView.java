/*
 * Draws a row of count ring-shaped indicators, each a square as tall as the view, with a gap of
 * angle degrees cut from every ring and each ring rotated so the gaps step around the circle.
 * setCurrentPercent moves a fractional position and redraws; the ring nearest that position is
 * split between the two colors to show progress. The other setters only store values, so their
 * changes show at the next redraw.
 */
package com.ralsavex.uilib.autoscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsavex.util.impl.UtilGetter;

public class ZZPositionView extends View {

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Fewer than two items draw nothing, which also keeps the count - 1 divisor in drawItem
		// from being zero.
		if (count < 2)
			return;

		// Both rects are built on the first draw from the measured height and then reused, so
		// later changes to arcSpace or height do not reshape them.
		if (outerRect == null)
			outerRect = new RectF(0, 0, getMeasuredHeight(), getMeasuredHeight());

		if (innerRect == null)
			innerRect = new RectF(arcSpace, arcSpace, getMeasuredHeight() -
					arcSpace, getMeasuredHeight() - arcSpace);

		for (int i = 0; i < count; i++) {
			drawItem(canvas, i);
		}
	}

	private void drawItem(Canvas canvas, int index) {
		// The current item is currentPercent rounded half up, wrapped by count: with count 3 and
		// currentPercent 2.7, floor(3.2) = 3 and 3 % 3 = 0, so item 0 is current.
		boolean current = (Math.floor(currentPercent + 0.5f) % count) == index;

		float percentAngle = 0;
		int colorBg = bgColor;
		int colorPercent = 0;

		if (current) {
			// Past the halfway point, progress is measured from the rounding boundary: 2.7 with
			// count 3 wraps, giving 3.2 - 3 - 0 = 0.2 and percentAngle 0.4. Otherwise 1.3 on item
			// 1 gives (1.3 - 1) * 2 = 0.6, with the two colors swapped.
			if (currentPercent - Math.floor(currentPercent) > 0.5)
			{
				float percent;
				if ((currentPercent + 0.5) >= count) {
					percent = (float) (currentPercent + 0.5 - count - index);
				} else {
					percent = (float) ((currentPercent + 0.5) - (float) index);
				}
				percentAngle = percent * 2;
				colorPercent = percentColor;
				colorBg = bgColor;
			} else {
				percentAngle = (currentPercent * 1f - index) * 2;
				colorBg = percentColor;
				colorPercent = bgColor;
			}
		}

		arcPath.reset();
		canvas.save();

		// Leftover width is halved to center the row; a row wider than the view starts at 0.
		float space = (getMeasuredWidth() - getMeasuredHeight() * count - itemSpace * (count - 1)) / 2;
		if (space < 0)
			space = 0;
		canvas.translate(space + (getMeasuredHeight() + itemSpace) * index, 0);
		// Each item turns by a step that spreads count gaps evenly around 360 degrees: angle 45
		// and count 3 give (360 - 135) / 2 + 45 = 157.5 degrees per index.
		canvas.rotate(((360 - angle * count) / (count - 1) + angle) * index, getMeasuredHeight() / 2, getMeasuredHeight() / 2);

		paint.setAntiAlias(true);
		arcPath.setFillType(Path.FillType.WINDING);
		// The segment runs along the inner arc and back along the outer arc, leaving the
		// angle-wide gap at 90 degrees; its sweep shrinks by the fraction percentAngle of the 360
		// - angle ring.
		arcPath.arcTo(innerRect,
				angle + 90 + percentAngle * (360 - angle),
				(1 - percentAngle) * (360 - angle));
		arcPath.arcTo(outerRect,
				90,
				-(1 - percentAngle) * (360 - angle));
		arcPath.close();
		paint.setColor(colorBg);
		canvas.drawPath(arcPath, paint);

		if (current) {
			canvas.save();

			percentPath.reset();
			percentPath.setFillType(Path.FillType.WINDING);
			// The progress segment fills the part of the ring taken out of the background segment,
			// in the other color.
			percentPath.arcTo(innerRect,
					angle + 90 + percentAngle * (360 - angle),
					-percentAngle * (360 - angle));
			percentPath.arcTo(outerRect,
					90 + angle,
					percentAngle * (360 - angle));
			percentPath.close();
			paint.setColor(colorPercent);
			canvas.drawPath(percentPath, paint);

			canvas.restore();
		}

		canvas.restore();
	}

	private RectF outerRect, innerRect;

	Paint paint = new Paint();

	private float currentPercent;
	private float angle = 45;

	private int count = 0;
	private float itemSpace = UtilGetter.getMathUtil().dp2px(20);
	private float arcSpace = UtilGetter.getMathUtil().dp2px(10);

	private int bgColor = Color.GRAY;
	private int percentColor = Color.WHITE;

	private Path arcPath = new Path(), percentPath = new Path();

	public void setCurrentPercent(float currentPercent) {
		this.currentPercent = currentPercent;
		invalidate();
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setItemSpace(float itemSpace) {
		this.itemSpace = itemSpace;
	}

	public void setArcSpace(float arcSpace) {
		this.arcSpace = arcSpace;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setPercentColor(int percentColor) {
		this.percentColor = percentColor;
	}

	public ZZPositionView(Context context) {
		super(context);
	}

	public ZZPositionView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoScroll);
		setAngle(ta.getFloat(R.styleable.AutoScroll_angle, angle));
		setItemSpace(ta.getDimension(R.styleable.AutoScroll_itemSpace, itemSpace));
		setArcSpace(ta.getDimension(R.styleable.AutoScroll_arcSpace, arcSpace));
		setBgColor(ta.getColor(R.styleable.AutoScroll_bgColor, bgColor));
		setPercentColor(ta.getColor(R.styleable.AutoScroll_percentColor, percentColor));
		ta.recycle();
	}

	public ZZPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}

/*
 * A round progress badge: onDraw fills a translucent black circle, then draws either
 * completeDrawable centred, when complete is set, or progressText centred otherwise. The drawable
 * and text size are read from attributes once, in the constructor. The setters only store values
 * and invalidate, and onDraw applies them.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 显示fileload状态
 */
public class ZZStateView extends View {
	private Paint backgroundPaint;// “上传中”的背景画笔
	private Paint textPaint;// “上传中”画笔
	private Rect textBounds = new Rect();// 展示宽高
	private Drawable completeDrawable;// 上传完成后绘制状态
	private String progressText;// “上传中”
	private int textSize;// 字体大小
	private int drawableWidth;
	private int drawableHeight;
	private boolean complete;// 上传完成

	public ZZStateView(Context context) {
		this(context, null);
	}

	public ZZStateView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZZStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// In edit mode the constructor sets up the paints and returns before the attributes are read.
		if (isInEditMode()) {
			setSelected(true);
			initPaints();
			return;
		}
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZZStateView, defStyleAttr, defStyleAttr);
		completeDrawable = typedArray.getDrawable(R.styleable.ZZStateView_state_complete_drawable);
		textSize = typedArray.getDimensionPixelSize(R.styleable.ZZStateView_progress_text_size, UtilExport.MATH.dp2px(13));
		if (completeDrawable != null) {
			// Intrinsic size is captured once; without a drawable both values stay 0, and the
			// complete state draws only the circle.
			drawableWidth = completeDrawable.getIntrinsicWidth();
			drawableHeight = completeDrawable.getIntrinsicHeight();
		}
		typedArray.recycle();
		initPaints();
	}

	private void initPaints() {
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(Color.parseColor("#80000000"));// 背景颜色黑色50%

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);// 文字白色
		textPaint.setTextSize(textSize);// 设置字体大小
		textPaint.setAntiAlias(true);// 抗锯齿
		textPaint.setStyle(Paint.Style.FILL);// 设置填充样式
		textPaint.setTextAlign(Paint.Align.CENTER);// 文字居中
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// The radius is half the shorter side, using integer division; a 100 x 80 view gets radius
		// 40, centred at (50, 40).
		canvas.drawCircle(w / 2, h / 2.0f, Math.min(w, h) / 2, backgroundPaint);// 初始化背景
		if (complete) {
			if (completeDrawable != null) {
				// Saving, then restoring to this count, keeps the translate from shifting anything
				// drawn later on this canvas.
				int saveCount = canvas.getSaveCount();
				canvas.save();

				// For width 100 and a 24-pixel drawable, dx = 38; a drawable larger than the view
				// gets a negative offset and overflows evenly on both sides.
				int dx = (w - drawableWidth) / 2;
				int dy = (h - drawableHeight) / 2;

				canvas.translate(dx, dy);
				completeDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
				completeDrawable.draw(canvas);

				canvas.restoreToCount(saveCount);
			}
		} else {
			if (progressText != null) {
				textBounds.left = 0;
				textBounds.top = 0;
				textBounds.right = w;
				textBounds.bottom = h;

				// Reapplied on every draw so that a value from setTextSize takes effect.
				textPaint.setTextSize(textSize);// 设置字体大小
				Paint.FontMetrics metrics = textPaint.getFontMetrics();// 获取绘制尺寸
				float top = metrics.top;
				float bottom = metrics.bottom;

				// top is negative and bottom positive, so this centres the glyph box vertically:
				// centerY 40, top -30 and bottom 8 give 40 + 15 - 4 = 51.
				int baseLineY = (int) (textBounds.centerY() - top / 2 - bottom / 2);// 基线中间点的y轴计算公式
				canvas.drawText(progressText, textBounds.centerX(), baseLineY, textPaint);
			}
		}
	}

	public void setComplete(boolean complete) {
		this.complete = complete;// 上传完成
		invalidate();
	}

	public void setProgress(String progressText) {
		this.progressText = progressText;// 设置进度文字
		invalidate();
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;// 设置字体大小
		invalidate();
	}
}

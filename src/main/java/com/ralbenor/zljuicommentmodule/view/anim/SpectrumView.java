/*
 * Animates four thin rounded white bars, centred horizontally, whose tops are picked at random on
 * each draw to mimic a sound spectrum. onMeasure works out the horizontal offset that centres the
 * group. onDraw lays the bars out from that offset and, unless stopped, posts a DanceTask 200 ms
 * later that calls invalidate to draw again. onDetachedFromWindow sets stopped and removes the
 * pending task, which ends the loop.
 */
package com.ralbenor.zljuicommentmodule.view.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Random;

public class SpectrumView extends View {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Paint paint;
	private int dotWidth;
	private int dotGap;
	private RectF barRect;
	private int barCount;
	private Random random;
	private int measuredWidth;
	private int measuredHeight;
	private DanceTask danceTask;
	private int offsetX = 0;
	private boolean stopped = false;

	public SpectrumView(Context context) {
		super(context);
		init(context);
	}

	public SpectrumView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SpectrumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		if(PatchProxy.proxy(new Object[]{context},this,changeQuickRedirect,false,36671,new Class[]{Context.class}, void.class).isSupported){
			return;
		}
		dotWidth = Dimen2Utils.dipToPx(context, 1);
		dotGap = Dimen2Utils.dipToPx(context, 2);
		barCount = 4;
		barRect = new RectF();
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		// Seeded from the clock, so separate instances get different height patterns.
		random = new Random(System.currentTimeMillis());
		danceTask = new DanceTask();
	}
	@Override
	public void onDetachedFromWindow() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,36674,new Class[0], void.class).isSupported){
			return;
		}
		super.onDetachedFromWindow();
		stopped = true;
		removeCallbacks(danceTask);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(PatchProxy.proxy(new Object[]{canvas},this,changeQuickRedirect,false,36673,new Class[]{Canvas.class}, void.class).isSupported){
			return;
		}
		for (int i = 0; i < barCount; i++) {
			// With dotWidth 3 px and dotGap 6 px, the bar at index i starts 9 * i px to the right
			// of offsetX.
			barRect.left = offsetX + i * dotWidth + i * dotGap;
			barRect.right = barRect.left + dotWidth;
			// measuredHeight must be positive because nextInt rejects a zero bound; tops fall in
			// [0, measuredHeight), so every bar is at least 1 px tall.
			barRect.top = random.nextInt(measuredHeight);
			barRect.bottom = measuredHeight;
			canvas.drawRoundRect(barRect, 5, 5, paint);
		}
		if (!stopped) {
			postDelayed(danceTask, 200);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)},this,changeQuickRedirect,false,36672,new Class[]{Integer.TYPE,Integer.TYPE}, void.class).isSupported){
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Total group width is four bars and three gaps. Example with dotWidth 3 and dotGap 6 on a
		// 60 px view: width 30, offsetX (60 - 30) / 2 = 15, giving bar lefts 15, 24, 33 and 42.
		int width = dotWidth * barCount + dotGap * (barCount - 1);
		offsetX = (measuredWidth - width)/2;
		// A view narrower than the group gets no negative offset; the bars then start at the left
		// edge and run past the right.
		if (offsetX < 0) {
			offsetX = 0;
		}
	}
	@NBSInstrumented
	public class DanceTask implements Runnable {
		public static ChangeQuickRedirect changeQuickRedirect;
		public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

		private DanceTask() {
		}

		@Override
		public void run() {
			NBSRunnableInstrumentation.preRunMethod(this);
			if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,36675,new Class[0], void.class).isSupported){
				NBSRunnableInstrumentation.sufRunMethod(this);
				return;
			}
			invalidate();
			NBSRunnableInstrumentation.sufRunMethod(this);
		}

	}

}

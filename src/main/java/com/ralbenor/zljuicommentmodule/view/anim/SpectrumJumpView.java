/*
 * Draws three side-by-side rounded white bars whose tops jump to random heights, redrawn about
 * every 200 ms like an audio level meter. onSizeChanged splits the width into three equal bars
 * separated by a gap of about 1 dp. onDraw places the bars and then queues a delayed message on a
 * THandler, and the handler's postInvalidate brings on the next onDraw, which keeps the loop
 * running while the view is drawn. Detaching from the window drops pending messages and the
 * handler, and the next draw creates a new one.
 */
package com.ralbenor.zljuicommentmodule.view.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.Random;

public class SpectrumJumpView extends View {
	private Paint paint;
	private RectF leftBar;
	private RectF midBar;
	private RectF rightBar;
	private Random random;
	private int lineWidth;
	private int gap;
	private THandler tHandler;
	private int viewHeight;
	private int viewWidth;

	public SpectrumJumpView(Context context) {
		this(context, null);
	}

	public SpectrumJumpView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpectrumJumpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,36665,new Class[0], void.class).isSupported){
			return;
		}
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		gap = Dimen2Utils.dpToPx(getContext(),1.0F);
		// Fixed seed 10, so every instance walks through the same sequence of bar heights.
		random = new Random(10);
		leftBar = new RectF();
		midBar = new RectF();
		rightBar = new RectF();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if(PatchProxy.proxy(new Object[]{new Integer(w),new Integer(h),new Integer(oldw),new Integer(oldh)},this,changeQuickRedirect,false,36664,new Class[]{Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE}, void.class).isSupported){
			return;
		}
		super.onSizeChanged(w, h, oldw, oldh);
		viewHeight = h;
		viewWidth = w;
		// Recompute only while lineWidth is unset or still equals the value derived from the old
		// width, so a width given through setLineWidth survives resizing. Example with gap 3 px
		// and w 32: (32 - 6) / 3 = 8 px per bar.
		if (lineWidth == 0 || lineWidth == (oldw - gap * 2) / 3) {
			lineWidth = (viewWidth - gap * 2) / 3;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(PatchProxy.proxy(new Object[]{canvas},this,changeQuickRedirect,false,36667,new Class[]{Canvas.class}, void.class).isSupported){
			return;
		}
		super.onDraw(canvas);
		// viewHeight must be above zero, since Random.nextInt throws for a zero bound; each top
		// falls in [0, viewHeight) while the bottom sits at viewHeight. With lineWidth 8 and gap
		// 3, the bars span x 0-8, 11-19 and 22-30.
		leftBar.set(0, random.nextInt(viewHeight), lineWidth, viewHeight);
		midBar.set(gap + lineWidth, random.nextInt(viewHeight), gap + lineWidth * 2, viewHeight);
		rightBar.set(gap * 2 + lineWidth * 2, random.nextInt(viewHeight), gap * 2 + lineWidth * 3, viewHeight);
		canvas.drawRoundRect(leftBar, 20, 20, paint);
		canvas.drawRoundRect(midBar, 20, 20, paint);
		canvas.drawRoundRect(rightBar, 20, 20, paint);
		// Schedules the next frame; the handler answers with postInvalidate, which brings the view
		// back into this method.
		getTHandler().sendEmptyMessageDelayed(0, 200);
	}

	public static ChangeQuickRedirect changeQuickRedirect;
	public void setLineWidth(int lineWidth) {
		if(PatchProxy.proxy(new Object[]{new Integer(lineWidth)},this,changeQuickRedirect,false,36666,new Class[]{Integer.TYPE}, void.class).isSupported){
			return;
		}
		this.lineWidth = lineWidth;
		invalidate();
	}

	/**
	 * Created lazily because onDetachedFromWindow nulls tHandler, so a later draw builds a fresh
	 * one bound to the drawing thread's Looper.
	 */
	private Handler getTHandler() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,36668,new Class[0], Handler.class);
		if(result.isSupported){
			return (Handler) result.result;
		}
		if (tHandler == null) {
			tHandler = new THandler(this);
		}

		return tHandler;
	}

	@Override
	public void onDetachedFromWindow() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,36669,new Class[0], void.class).isSupported){
			return;
		}
		super.onDetachedFromWindow();
		if (tHandler != null) {
			// Passing null removes every queued message, so no further redraws are requested after
			// detach.
			tHandler.removeCallbacksAndMessages(null);
			tHandler = null;
		}
	}

	/**
	 * 不持有View的handler，防止内存泄漏
	 */
	@NBSInstrumented
	public static class THandler extends Handler {
		private WeakReference<SpectrumJumpView> weakReference;
		public THandler(SpectrumJumpView view) {
			weakReference = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			NBSRunnableInstrumentation.preRunMethod(this);
			if(PatchProxy.proxy(new Object[]{msg},this,changeQuickRedirect,false,36670,new Class[]{Message.class}, void.class).isSupported){
				NBSRunnableInstrumentation.sufRunMethod(this);
				return;
			}
			super.handleMessage(msg);
			// Nothing is redrawn once the view has been collected.
			if (weakReference.get() != null) {
				weakReference.get().postInvalidate();
			}
			NBSRunnableInstrumentation.sufRunMethod(this);
		}
		public static ChangeQuickRedirect changeQuickRedirect;
		public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	}
}

/*
 * A plain custom View with no drawing of its own. onDraw defers to View, and onMeasure records the
 * pixel sizes from the incoming measure specs in measuredWidth and measuredHeight. Every
 * constructor ends in init, which does nothing.
 */
package com.ralbenor.zljuicommentmodule.view.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AudioSpectrumView extends View {
	private int measuredWidth;
	private int measuredHeight;

	public AudioSpectrumView(Context context) {
		super(context);
		init(context);
	}

	public AudioSpectrumView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AudioSpectrumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
	}

	@Override
	public void onDraw(Canvas canvas) {
		// When PatchProxy reports isSupported, the method returns before its own body runs; the
		// same gate opens each overridden method here.
		if(PatchProxy.proxy(new Object[]{canvas},this,changeQuickRedirect,false,36663,new Class[]{Canvas.class}, void.class).isSupported){
			return;
		}
		super.onDraw(canvas);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)},this,changeQuickRedirect,false,36662,new Class[]{Integer.TYPE,Integer.TYPE}, void.class).isSupported){
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This replaces whatever super.onMeasure set; getSize below then takes only the pixel part
		// of each spec and drops the mode bits.
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}

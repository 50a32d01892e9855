/*
 * An image span that draws its drawable vertically centred on the surrounding text line and
 * reserves extra horizontal room beside it. getSize adds the spacing, converted with dp2px, to the
 * drawable's width. draw places the drawable at the span's start x, so the extra room falls after
 * the image.
 */
package com.ralbenor.platformsdk.ui.base.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CenterAlignImageSpan extends ImageSpan {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Spacing in dp rather than pixels; getSize converts it on every call.
	 */
	private int spacing = 4;

	public CenterAlignImageSpan(Drawable drawable) {
		super(drawable);
	}

	public CenterAlignImageSpan(Drawable drawable, int spacing) {
		super(drawable);
		this.spacing = spacing;
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, @NonNull Paint paint) {
		// When the patch proxy reports the call as supported, it has already handled the draw and
		// the body below is skipped; every method here follows the same pattern.
		if(PatchProxy.proxy(new Object[]{canvas,text,new Integer(start),new Integer(end),new Float(x),new Integer(top),new Integer(y),new Integer(bottom),paint},this,changeQuickRedirect,false,33194,new Class[]{Canvas.class,CharSequence.class,Integer.TYPE,Integer.TYPE,Float.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE,Paint.class},Void.TYPE).isSupported)
			return;
		Drawable drawable = getDrawable();
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// center the drawable vertically on the text's baseline metrics
		int transY = (metrics.descent + y + y + metrics.ascent) / 2 - drawable.getBounds().bottom / 2;
		canvas.save();
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
					   @Nullable Paint.FontMetricsInt fm) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{paint,text,new Integer(start),new Integer(end),fm},this,changeQuickRedirect,false,33195,new Class[]{Paint.class,CharSequence.class,Integer.TYPE,Integer.TYPE,Paint.FontMetricsInt.class},Integer.TYPE);
		if(result.isSupported)
			return (Integer) result.result;
		return ZljUtils.dimen().dp2px(spacing) + super.getSize(paint, text, start, end, fm);
	}

}

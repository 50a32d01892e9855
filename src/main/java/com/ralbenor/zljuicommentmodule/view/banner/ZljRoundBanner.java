/*
 * A BGABanner that can be drawn with rounded corners and an optional stroke, with all the rounding
 * work done by a RoundHelper it owns. The constructor hands the attributes to the helper. draw
 * wraps the banner's own drawing between the helper's preDraw and afterDraw calls, and
 * onSizeChanged reports each new size to it. Every RoundMethodInterface setter just forwards its
 * value unchanged.
 */
package com.ralbenor.zljuicommentmodule.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundHelper;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundMethodInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ZljRoundBanner extends BGABanner implements RoundMethodInterface {

	public ZljRoundBanner(Context context, AttributeSet attrs) {
		// Only attribute-taking constructors exist; this one uses 0 as the default style
		// attribute.
		this(context, attrs, 0);
	}

	public ZljRoundBanner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// roundHelper is already set here, because field initialisers run after super returns and
		// before the rest of this body.
		roundHelper.init(context,attrs,this);
	}

	@Override
	public void draw(Canvas canvas) {
		if(PatchProxy.proxy(new Object[]{canvas},this,changeQuickRedirect,false,36677,new Class[]{Canvas.class}, void.class).isSupported){
			return;
		}
		// The order matters: preDraw comes before the banner and its children are drawn and
		// afterDraw comes after, so the helper brackets the whole output.
		roundHelper.preDraw(canvas);
		super.draw(canvas);
		roundHelper.afterDraw(canvas);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if(PatchProxy.proxy(new Object[]{new Integer(w),new Integer(h),new Integer(oldw),new Integer(oldh)},this,changeQuickRedirect,false,36676,new Class[]{Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE}, void.class).isSupported){
			return;
		}
		super.onSizeChanged(w, h, oldw, oldh);
		// Called after super so the helper's size stays in step with the view's before the next
		// draw.
		roundHelper.onSizeChanged(w,h);
	}

	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public void setRadius(float radius) {
		if(PatchProxy.proxy(new Object[]{new Float(radius)},this,changeQuickRedirect,false,36678,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadius(radius);
	}

	@Override
	public void setRadiusBottom(float radiusBottom) {
		if(PatchProxy.proxy(new Object[]{new Float(radiusBottom)},this,changeQuickRedirect,false,36683,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadiusBottom(radiusBottom);
	}

	@Override
	public void setRadiusBottomLeft(float radiusBottomStart) {
		if(PatchProxy.proxy(new Object[]{new Float(radiusBottomStart)},this,changeQuickRedirect,false,36686,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadiusBottomLeft(radiusBottomStart);
	}

	@Override
	public void setRadiusBottomRight(float radiusBottomEnd) {
		if(PatchProxy.proxy(new Object[]{new Float(radiusBottomEnd)},this,changeQuickRedirect,false,36687,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadiusBottomRight(radiusBottomEnd);
	}

	@Override
	public void setRadiusLeft(float radiusLeft) {
		if(PatchProxy.proxy(new Object[]{new Float(radiusLeft)},this,changeQuickRedirect,false,36680,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadiusLeft(radiusLeft);
	}

	@Override
	public void setRadiusRight(float radiusRight) {
		if(PatchProxy.proxy(new Object[]{new Float(radiusRight)},this,changeQuickRedirect,false,36681,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadiusRight(radiusRight);
	}

	@Override
	public void setRadiusTop(float radiusTop) {
		if(PatchProxy.proxy(new Object[]{new Float(radiusTop)},this,changeQuickRedirect,false,36682,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadiusTop(radiusTop);
	}

	@Override
	public void setRadiusTopLeft(float radiusTopStart) {
		if(PatchProxy.proxy(new Object[]{new Float(radiusTopStart)},this,changeQuickRedirect,false,36684,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadiusTopLeft(radiusTopStart);
	}

	@Override
	public void setRadiusTopRight(float radiusTopEnd) {
		if(PatchProxy.proxy(new Object[]{new Float(radiusTopEnd)},this,changeQuickRedirect,false,36685,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setRadiusTopRight(radiusTopEnd);
	}

	@Override
	public void setStrokeColor(int strokeColor) {
		if(PatchProxy.proxy(new Object[]{new Integer(strokeColor)},this,changeQuickRedirect,false,36689,new Class[]{Integer.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setStrokeColor(strokeColor);
	}

	@Override
	public void setStrokeWidth(float strokeWidth) {
		if(PatchProxy.proxy(new Object[]{new Float(strokeWidth)},this,changeQuickRedirect,false,36688,new Class[]{Float.TYPE}, void.class).isSupported){
			return;
		}
		roundHelper.setStrokeWidth(strokeWidth);
	}

	/**
	 * Holds all radius and stroke state for this banner; none of it is kept in this class.
	 */
	private RoundHelper roundHelper = new RoundHelper();
}

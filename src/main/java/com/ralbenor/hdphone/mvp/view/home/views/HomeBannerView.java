/*
 * Home banner that adds rounded-corner drawing, as its class comment says, by handing all corner
 * and stroke work to one RoundHelper. The constructor passes the XML attributes to the helper,
 * onSizeChanged keeps the helper's size in step with the view, and draw wraps the banner's own
 * drawing between the helper's beforeDraw and afterDraw calls. The radius and stroke setters
 * forward their values to that same helper, so whatever was set last is what the helper holds at
 * the next draw.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundHelper;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundMethodInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 首页banner
 * 支持圆角
 */
public class HomeBannerView extends BGABanner implements RoundMethodInterface {

    /**
     * Robust hot-patch hook read by PatchProxy at the top of each method below except the
     * constructors; when a patch for that method is present, isSupported is true and the method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeBannerView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr so that both constructors end in the three-argument one and the
        // helper is always initialised.
        this(context, attrs, 0);
    }

    /**
     * Java runs this initialiser after the superclass constructor returns and before the rest of
     * the three-argument constructor, so the helper already exists when init is called on it.
     */
    private RoundHelper roundHelper = new RoundHelper();

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passes this view as the RoundMethodInterface target along with the attributes, so radius
        // and stroke values declared in XML reach the helper at construction.
        roundHelper.init(context, attrs, this);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12308, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order matters: beforeDraw runs on the canvas before any banner content is drawn and
        // afterDraw runs after all of it. Moving super.draw outside this pair would leave the
        // banner's content untouched by the helper.
        roundHelper.beforeDraw(canvas);
        super.draw(canvas);
        roundHelper.afterDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 12307, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Called after the superclass has handled the resize, so the helper always receives the
        // view's latest width and height. The old size is not passed on.
        roundHelper.onSizeChanged(w, h);
    }

    /**
     * Each setter from here down only forwards its single value to the helper unchanged, after the
     * patch check, and does no other work in this class.
     */
    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 12309, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadius(radius);
    }

    public void setRadiusBottom(float radiusBottom) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottom)}, this, changeQuickRedirect, false, 12314, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottom(radiusBottom);
    }

    public void setRadiusBottomLeft(float radiusBottomLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomLeft)}, this, changeQuickRedirect, false, 12317, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottomLeft(radiusBottomLeft);
    }

    public void setRadiusBottomRight(float radiusBottomRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomRight)}, this, changeQuickRedirect, false, 12318, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottomRight(radiusBottomRight);
    }

    public void setRadiusLeft(float radiusLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusLeft)}, this, changeQuickRedirect, false, 12311, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusLeft(radiusLeft);
    }

    public void setRadiusRight(float radiusRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusRight)}, this, changeQuickRedirect, false, 12312, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusRight(radiusRight);
    }

    public void setRadiusTop(float radiusTop) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTop)}, this, changeQuickRedirect, false, 12313, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTop(radiusTop);
    }

    public void setRadiusTopLeft(float radiusTopLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopLeft)}, this, changeQuickRedirect, false, 12315, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTopLeft(radiusTopLeft);
    }

    public void setRadiusTopRight(float radiusTopRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopRight)}, this, changeQuickRedirect, false, 12316, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTopRight(radiusTopRight);
    }

    /**
     * The stroke color is an int color value; the stroke width below is a float.
     */
    public void setStrokeColor(int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 12320, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeColor(strokeColor);
    }

    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(strokeWidth)}, this, changeQuickRedirect, false, 12319, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeWidth(strokeWidth);
    }

}

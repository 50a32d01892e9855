/*
 * A FrameLayout that hands corner radii and a stroke to a RoundHelper. The helper reads the XML
 * attributes at construction, receives the new size from onSizeChanged, and wraps the standard
 * draw of the layout and its children with preDraw and drawPath. Each setter passes one value
 * straight through. Every overridden or public method first lets PatchProxy run a registered patch
 * instead, and returns early when one does.
 */
package com.ralbenor.zljuicommentmodule.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.ralbenor.zljuicommentmodule.utils.rounde.RoundHelper;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundMethodInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundFrameLayout extends FrameLayout implements RoundMethodInterface {
    /**
     * It is static and has no initializer, so all instances share its value and it is null until
     * something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set right after the superclass constructor returns, before init is called below.
     */
    private RoundHelper roundHelper = new RoundHelper();

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors end here, so the helper is set up once, whether inflation or code
     * creates the layout.
     */
    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper.init(context, attrs, this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 37033, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper is updated only after the frame has recorded its new size.
        roundHelper.onSizeChanged(w, h);
    }


    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37034, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // FrameLayout's draw also draws the children, so any canvas state that preDraw leaves in
        // place applies to them as well, and whatever drawPath paints lands on top of them.
        roundHelper.preDraw(canvas);
        super.draw(canvas);
        roundHelper.drawPath(canvas);
    }


    /**
     * Setting this radius does not itself redraw or relayout; RoundHelper decides its precedence
     * against the side and corner setters.
     */
    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 37035, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadius(radius);
    }

    public void setRadiusBottom(float radiusBottom) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottom)}, this, changeQuickRedirect, false, 37040, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottom(radiusBottom);
    }

    public void setRadiusBottomLeft(float radiusBottomLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomLeft)}, this, changeQuickRedirect, false, 37043, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottomLeft(radiusBottomLeft);
    }

    public void setRadiusBottomRight(float radiusBottomRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomRight)}, this, changeQuickRedirect, false, 37044, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottomRight(radiusBottomRight);
    }


    public void setRadiusLeft(float radiusLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusLeft)}, this, changeQuickRedirect, false, 37037, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusLeft(radiusLeft);
    }

    public void setRadiusRight(float radiusRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusRight)}, this, changeQuickRedirect, false, 37038, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusRight(radiusRight);
    }

    public void setRadiusTop(float radiusTop) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTop)}, this, changeQuickRedirect, false, 37039, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTop(radiusTop);
    }

    public void setRadiusTopLeft(float radiusTopLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopLeft)}, this, changeQuickRedirect, false, 37041, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTopLeft(radiusTopLeft);
    }

    public void setRadiusTopRight(float radiusTopRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopRight)}, this, changeQuickRedirect, false, 37042, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTopRight(radiusTopRight);
    }


    /**
     * Passed on raw; this class converts no units.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(strokeWidth)}, this, changeQuickRedirect, false, 37045, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeWidth(strokeWidth);
    }

    /**
     * Expects a resolved ARGB color int, so a resource id must first be turned into a color, for
     * example with ContextCompat.getColor.
     */
    public void setStrokeColor(@ColorInt int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 37046, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeColor(strokeColor);
    }
}

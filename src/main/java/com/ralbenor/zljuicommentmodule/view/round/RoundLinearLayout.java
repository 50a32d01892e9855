/*
 * A LinearLayout that keeps rounding and stroke settings in a RoundHelper. The helper is
 * initialised from the XML attributes, updated with each new size and called around the normal
 * draw, and each setter forwards one value to it. PatchProxy gets the first look at each
 * overridden or public method, and a supported patch replaces the rest of that body. The
 * LinearLayout measure and layout are left unchanged.
 */
package com.ralbenor.zljuicommentmodule.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.ralbenor.zljuicommentmodule.utils.rounde.RoundHelper;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundMethodInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundLinearLayout extends LinearLayout implements RoundMethodInterface {
    /**
     * Being static, a single value serves every RoundLinearLayout, and it is null until assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One helper per layout, created before the constructor body calls init.
     */
    private RoundHelper roundHelper = new RoundHelper();

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors reach this one, so init runs once with the attrs from inflation,
     * or with null when the one-argument form is used in code.
     */
    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper.init(context, attrs, this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 37048, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Receives the new width and height after LinearLayout has stored them.
        roundHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // A supported patch skips the helper calls and super.draw together, so this method then
        // draws neither the layout nor its children.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37049, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // preDraw comes before the layout and its children are drawn and drawPath comes after, so
        // drawPath's output is the topmost layer of this view.
        roundHelper.preDraw(canvas);
        super.draw(canvas);
        roundHelper.drawPath(canvas);
    }


    /**
     * Forwards only; nothing here calls invalidate or requestLayout.
     */
    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 37050, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadius(radius);
    }

    public void setRadiusBottom(float radiusBottom) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottom)}, this, changeQuickRedirect, false, 37055, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottom(radiusBottom);
    }

    public void setRadiusBottomLeft(float radiusBottomLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomLeft)}, this, changeQuickRedirect, false, 37058, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottomLeft(radiusBottomLeft);
    }

    public void setRadiusBottomRight(float radiusBottomRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomRight)}, this, changeQuickRedirect, false, 37059, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottomRight(radiusBottomRight);
    }


    public void setRadiusLeft(float radiusLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusLeft)}, this, changeQuickRedirect, false, 37052, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusLeft(radiusLeft);
    }

    public void setRadiusRight(float radiusRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusRight)}, this, changeQuickRedirect, false, 37053, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusRight(radiusRight);
    }

    public void setRadiusTop(float radiusTop) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTop)}, this, changeQuickRedirect, false, 37054, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTop(radiusTop);
    }

    public void setRadiusTopLeft(float radiusTopLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopLeft)}, this, changeQuickRedirect, false, 37056, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTopLeft(radiusTopLeft);
    }

    public void setRadiusTopRight(float radiusTopRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopRight)}, this, changeQuickRedirect, false, 37057, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTopRight(radiusTopRight);
    }


    /**
     * The stroke width is handed over as given, with no dp-to-pixel step in this class.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(strokeWidth)}, this, changeQuickRedirect, false, 37060, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeWidth(strokeWidth);
    }

    /**
     * Takes an ARGB int; for example, 0x80FF0000 is red at about half opacity.
     */
    public void setStrokeColor(@ColorInt int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 37061, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeColor(strokeColor);
    }
}

/*
 * A button whose corner and stroke settings live in a RoundHelper. The helper is set up from the
 * XML attributes in the constructor, told each new size, and given the canvas before and after the
 * normal button drawing; each public setter forwards one value to it. Every overridden or public
 * method first asks PatchProxy whether a patch replaces it, and returns early if so.
 */
package com.ralbenor.zljuicommentmodule.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

import com.ralbenor.zljuicommentmodule.utils.rounde.RoundHelper;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundMethodInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圆角按钮
 */

public class RoundButton extends AppCompatButton implements RoundMethodInterface {
    /**
     * It is public static and not initialized, so it starts null and all RoundButton instances
     * share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * As a field initializer this runs once super(...) returns, so init in the three-argument
     * constructor always finds it.
     */
    private RoundHelper roundHelper = new RoundHelper();

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        // The button style attribute is passed on as defStyleAttr, as AppCompatButton does.
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    /**
     * The one- and two-argument constructors both chain here, so init runs exactly once per
     * button.
     */
    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper.init(context, attrs, this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 37018, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after super and passes only the new size; the old values are not forwarded.
        roundHelper.onSizeChanged(w, h);
    }


    @Override
    public void draw(Canvas canvas) {
        // If a patch takes this call, neither the helper steps nor super.draw run here.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37019, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order matters: the helper gets the canvas before the button paints its background
        // and text, and drawPath runs last, so anything it paints lies over that content.
        roundHelper.preDraw(canvas);
        super.draw(canvas);
        roundHelper.drawPath(canvas);
    }


    /**
     * Only forwards to the helper and calls no invalidate here; RoundHelper decides how this
     * overall radius combines with the side and corner values.
     */
    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 37020, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadius(radius);
    }

    public void setRadiusBottom(float radiusBottom) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottom)}, this, changeQuickRedirect, false, 37025, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottom(radiusBottom);
    }

    public void setRadiusBottomLeft(float radiusBottomLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomLeft)}, this, changeQuickRedirect, false, 37028, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottomLeft(radiusBottomLeft);
    }

    public void setRadiusBottomRight(float radiusBottomRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomRight)}, this, changeQuickRedirect, false, 37029, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusBottomRight(radiusBottomRight);
    }


    public void setRadiusLeft(float radiusLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusLeft)}, this, changeQuickRedirect, false, 37022, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusLeft(radiusLeft);
    }

    public void setRadiusRight(float radiusRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusRight)}, this, changeQuickRedirect, false, 37023, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusRight(radiusRight);
    }

    public void setRadiusTop(float radiusTop) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTop)}, this, changeQuickRedirect, false, 37024, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTop(radiusTop);
    }

    public void setRadiusTopLeft(float radiusTopLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopLeft)}, this, changeQuickRedirect, false, 37026, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTopLeft(radiusTopLeft);
    }

    public void setRadiusTopRight(float radiusTopRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopRight)}, this, changeQuickRedirect, false, 37027, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRadiusTopRight(radiusTopRight);
    }


    /**
     * The width is passed as given, with no conversion from dp in this method.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(strokeWidth)}, this, changeQuickRedirect, false, 37030, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeWidth(strokeWidth);
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 37031, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeColor(strokeColor);
    }
}

/*
 * A RelativeLayout that hands corner rounding and an outline stroke to a RoundHelper, which it
 * owns for its whole life. The constructors all chain to the three-argument one, which sets up the
 * helper from the XML attributes. onSizeChanged passes each new size to the helper, and draw
 * places super.draw between the helper's preDraw and afterDraw calls. The public setters only
 * forward to the helper. Every method except the constructors first asks PatchProxy whether it
 * handles the call, and returns early if so.
 */
package com.ralbenor.zljuicommentmodule.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundHelper;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundMethodInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundRelativeLayout extends RelativeLayout implements RoundMethodInterface {
    /**
     * This is shared by all instances and passed into every PatchProxy.proxy call below. When the
     * proxy result reports isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    private String simpleName = this.getClass().getSimpleName();
    // 自定义工具类
    private RoundHelper roundHelper = new RoundHelper();

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        // Both shorter constructors end up here and then in the three-argument one. This way the
        // helper is set up exactly once, whichever constructor the inflater or caller picks.
        this(context, attrs, -1);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so the view is fully built before the helper sees it. attrs may
        // be null when the one-argument constructor was used.
        roundHelper.init(context, attrs, this);
        Logger2.log(simpleName, "init");
    }

    @Override
    public void draw(Canvas canvas) {
        // If a patch handles drawing, none of the drawing below runs, not even super.draw.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37064, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        // The order matters. preDraw must come before super.draw, and afterDraw must come after
        // it, so that the helper surrounds everything the layout and its children paint.
        roundHelper.preDraw(canvas);
        super.draw(canvas);
        roundHelper.afterDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 37063, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)
                .isSupported)
            return;
        super.onSizeChanged(w, h, oldw, oldh);
        // super runs first. Only the new width and height reach the helper; the old size is
        // dropped.
        roundHelper.onSizeChanged(w, h);
    }

    /**
     * Method name: setRadius <br>
     * Description: 四个角的圆角度数 <br>
     *
     * @param radius
     * @see RoundRelativeLayout
     */
    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 37065, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadius(radius);
        Logger2.log(simpleName, "setRadius");
    }

    /**
     * The side and corner setters forward their value unchanged. Unlike setRadius, they write
     * nothing to the log.
     */
    public void setRadiusBottom(float radiusBottom) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottom)}, this, changeQuickRedirect, false, 37070, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadiusBottom(radiusBottom);
    }

    public void setRadiusBottomLeft(float radiusBottomLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomLeft)}, this, changeQuickRedirect, false, 37073, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadiusBottomLeft(radiusBottomLeft);
    }

    public void setRadiusBottomRight(float radiusBottomRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusBottomRight)}, this, changeQuickRedirect, false, 37074, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadiusBottomRight(radiusBottomRight);
    }

    public void setRadiusLeft(float radiusLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusLeft)}, this, changeQuickRedirect, false, 37067, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadiusLeft(radiusLeft);
    }

    public void setRadiusRight(float radiusRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusRight)}, this, changeQuickRedirect, false, 37068, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadiusRight(radiusRight);
    }

    public void setRadiusTop(float radiusTop) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTop)}, this, changeQuickRedirect, false, 37069, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadiusTop(radiusTop);
    }

    public void setRadiusTopLeft(float radiusTopLeft) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopLeft)}, this, changeQuickRedirect, false, 37071, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadiusTopLeft(radiusTopLeft);
    }

    public void setRadiusTopRight(float radiusTopRight) {
        if (PatchProxy.proxy(new Object[]{new Float(radiusTopRight)}, this, changeQuickRedirect, false, 37072, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setRadiusTopRight(radiusTopRight);
    }

    /**
     * The color int goes to the helper as given, with no conversion here.
     */
    public void setStrokeColor(int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 37076, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setStrokeColor(strokeColor);
    }

    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(strokeWidth)}, this, changeQuickRedirect, false, 37075, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;
        roundHelper.setStrokeWidth(strokeWidth);
    }
}

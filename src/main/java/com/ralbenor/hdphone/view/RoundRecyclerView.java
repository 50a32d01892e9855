/*
 * A RecyclerView that hands its rounded-corner and stroke drawing to a RoundHelper. The helper is
 * set up from the XML attributes in the three-argument constructor and gets each size change after
 * the view's own. It also wraps every draw pass with preDraw and afterDraw, and it takes radius
 * and stroke settings from the setters, which only forward their argument. Each method with a
 * PatchProxy check first offers the call to PatchProxy; when that reports the call as handled, the
 * method returns without running its own body.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundHelper;
import com.ralbenor.zljuicommentmodule.utils.rounde.RoundMethodInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundRecyclerView extends RecyclerView implements RoundMethodInterface {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy call below; the proxy decides
     * from it whether a replacement body handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for the helper diagnostics printed in the constructors and in onSizeChanged.
     */
    private String tag = RoundRecyclerView.class.getSimpleName();

    /**
     * Field initializers run after the super constructor returns, so helper is non-null by the
     * time the three-argument constructor reaches helper.init.
     */
    private RoundHelper helper = new RoundHelper();

    public RoundRecyclerView(@NonNull Context context) {
        // The shorter constructors chain into the three-argument one, so their log lines run after
        // helper.init has already been called.
        this(context, null);
        Logger2.d(tag,"mHelper1 " + helper);
    }

    public RoundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.d(tag,"mHelper2 " + helper);
    }

    public RoundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.d(tag,"mHelper3 " + helper);
        helper.init(context, attrs, this);
    }

    @Override
    public void draw(Canvas canvas) {
        // The numeric id and the Class array describe this method and its parameter types to
        // PatchProxy, so keep the array in step with the signature. If isSupported is true, the
        // whole draw is skipped, including super.draw and both helper hooks.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20562, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // helper.preDraw runs before super.draw and helper.afterDraw runs after it, so the children are drawn
        // between them. Keep this order around super.draw.
        helper.preDraw(canvas);
        super.draw(canvas);
        helper.afterDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The int arguments are boxed into the Object array for the proxy, while the Class array
        // lists the primitive types, so the call is matched by signature.
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 20561, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super goes first so the view's size is already up to date when helper.onSizeChanged receives the new
        // width and height.
        super.onSizeChanged(w, h, oldw, oldh);
        Logger2.d(tag,"onSizeChanged " + helper);
        helper.onSizeChanged(w, h);
    }

    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20563, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setRadius(radius);
    }

    @Override
    public void setRadiusBottom(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20568, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // None of the setters call invalidate or requestLayout themselves, so whether a new radius
        // shows before the next draw depends on helper, which holds this view from init.
        helper.setRadiusBottom(radius);
    }

    @Override
    public void setRadiusBottomLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20571, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setRadiusBottomLeft(radius);
    }

    @Override
    public void setRadiusBottomRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20572, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setRadiusBottomRight(radius);
    }

    @Override
    public void setRadiusLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20565, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setRadiusLeft(radius);
    }

    @Override
    public void setRadiusRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20566, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setRadiusRight(radius);
    }

    @Override
    public void setRadiusTop(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20567, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setRadiusTop(radius);
    }

    @Override
    public void setRadiusTopLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20569, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setRadiusTopLeft(radius);
    }

    @Override
    public void setRadiusTopRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 20570, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setRadiusTopRight(radius);
    }

    @Override
    public void setStrokeColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 20574, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setStrokeColor(color);
    }

    @Override
    public void setStrokeWidth(float width) {
        if (PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false, 20573, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The width is forwarded as is, with no range check in this view, so negative or zero
        // values reach helper unchanged.
        helper.setStrokeWidth(width);
    }
}

/*
 * A ShadowLayout variant that reserves shadow space only above and below its content and draws its
 * shadow as a rounded rectangle into an alpha-only bitmap. Each constructor runs the parent
 * constructor and then init, which reads attributes and then sets padding from the inherited
 * shadow and extra-padding fields. setData later replaces the bottom extra padding and asks for a
 * new layout. Each method first lets PatchProxy answer the call through a redirect and runs its
 * body only when that redirect does not handle it.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SpecialShadowLayout extends ShadowLayout {
    /**
     * Redirect checked by every PatchProxy.proxy call in this class; while it does not handle a
     * call, the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public SpecialShadowLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SpecialShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpecialShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 34731, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Attributes must be read first, because updatePadding uses the fields they fill.
        initAttributes(context, attrs);
        updatePadding();
    }

    private void updatePadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Left and right padding are forced to zero. Each vertical side gets shadowLimit plus
        // shadowOffset plus its own extra padding, truncated to int; for example, 10.5 + 2 + 0
        // gives a top padding of 12.
        setPadding(0, (int) (shadowLimit + shadowOffset + extraPaddingTop), 0, (int) (shadowLimit + shadowOffset + extraPaddingBottom));
    }


    @Override
    public Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                     float dx, float dy, int shadowColor, int fillColor) {
        Object[] args = {new Integer(shadowWidth), new Integer(shadowHeight), new Float(cornerRadius), new Float(shadowRadius), new Float(dx), new Float(dy), new Integer(shadowColor), new Integer(fillColor)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intClass = Integer.TYPE;
        Class floatClass = Float.TYPE;
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 34734, new Class[]{intClass, intClass, floatClass, floatClass, floatClass, floatClass, intClass, intClass}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // ALPHA_8 stores only coverage, so fillColor and shadowColor matter only through their
        // alpha when this bitmap is drawn.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(output);


        // The rect is inset by shadowRadius on every side so the blurred edge stays inside the
        // bitmap.
        RectF rectF = new RectF(
                shadowRadius,
                shadowRadius,
                (shadowWidth - shadowRadius),
                (shadowHeight - shadowRadius));
        //处理rect的偏移
        if (dy > 0) {
            // Both branches shrink the rect by |dy| at the top and the bottom, so it stays
            // vertically centred whatever the sign of dy, and dx never moves it. For a 100x60
            // bitmap with radius 8 and dy of -4, the rect becomes (8, 12, 92, 48).
            rectF.top += dy;
            rectF.bottom -= dy;
        } else if (dy < 0) {
            rectF.top += Math.abs(dy);
            rectF.bottom -= Math.abs(dy);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        if (isInEditMode())//开发者预览模式，不绘制阴影
        {
        } else//运行真机模式，绘制阴影
        {
            // The shadow layer blurs by shadowRadius and shifts by dx and dy. In the layout editor
            // it is skipped and only the filled rect is drawn.
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

    public void setData(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 34733, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // height replaces the bottom extra padding rather than adding to it. requestLayout makes
        // the new padding take effect in the next measure pass.
        extraPaddingBottom = height;
        updatePadding();
        requestLayout();
    }
}

/*
 * Draws a filled rounded rectangle or circle with a blurred drop shadow, for use as a view
 * background. Builder collects the shape, fill color, corner radius, shadow color, blur radius and
 * offsets, and the private constructor turns them into one paint for the shadow and one for the
 * fill. setBounds shrinks the drawable's rectangle to leave room for the shadow, and draw paints
 * the shadow and then the fill into it, so setBounds must run before draw. The two static apply
 * methods build a drawable, set the view's layer type and install the drawable as the background.
 */
package com.ralbenor.hdphone.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShadowDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint fillPaint;
    private Paint shadowPaint;
    private int shape;
    private int radius;
    private int shadowRadius;
    /**
     * One entry gives a solid fill and more entries give a left-to-right gradient. This is the
     * Builder's own array, not a copy, so a later Builder.setColor changes this drawable too.
     */
    private int[] colors;
    private int offsetX;
    private int offsetY;
    /**
     * Shape rectangle computed in setBounds; it stays null until the first setBounds call, and
     * draw reads it without a check.
     */
    private RectF bounds;

    private ShadowDrawable(int shape, int[] colors, int radius, int shadowColor, int shadowRadius,
                           int offsetX, int offsetY) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        shadowPaint = new Paint();
        // The shadow paint's own color is transparent, so drawing with it leaves only the shadow
        // from setShadowLayer, blurred by shadowRadius and shifted by offsetX and offsetY.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        // Under DST_ATOP the result takes the shadow's alpha, keeps the existing pixel colors
        // where the destination has any, and shows the shadow color where the destination is
        // transparent.
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20577, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                // Both gradient end points use bounds.height()/2 as y; since they match, the
                // gradient varies only along x, from bounds.left to bounds.right. A new shader is
                // made on every draw.
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }
        // shape 1: rounded rectangle, otherwise circle
        if (shape == 1) {
            // The shadow goes first so the fill then covers the shape itself, and only the
            // blurred, offset edge stays visible around it.
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            // The radius is half the shorter side of bounds, centered in bounds; for bounds of 164
            // by 64 the radius is 32.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 20578, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Alpha and the color filter only reach shadowPaint, so neither changes the fill.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 20579, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 20576, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setBounds(left, top, right, bottom);
        // Insetting by shadowRadius leaves room for the blur on every side, and subtracting the
        // offset moves the shape against the shadow's shift so the shadow still fits. Example:
        // bounds 0,0,200,100 with shadowRadius 18, offsetX 0 and offsetY 4 give 18,14,182,78, and
        // the shadow's bottom reaches 78+4+18=100.
        bounds = new RectF(left + shadowRadius - offsetX, top + shadowRadius - offsetY,
                right - shadowRadius - offsetX, bottom - shadowRadius - offsetY);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int[] colors;
        private int offsetX;
        private int offsetY;
        private int shape;
        private int radius;
        private int shadowColor;
        private int shadowRadius;

        /**
         * Defaults are a rounded rectangle, corner radius 12, blur radius 18, no offset, and a
         * fill color of 0, which is fully transparent until setColor is called.
         */
        public Builder() {
            offsetX = 0;
            offsetY = 0;
            shape = 1;
            radius = 12;
            shadowColor = Color.parseColor("#4d000000");
            shadowRadius = 18;
            colors = new int[1];
            colors[0] = 0x00000000;
        }

        public Builder setColor(int color) {
            // Only the first entry is ever written, so a Builder always yields a single-color
            // fill.
            colors[0] = color;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public ShadowDrawable build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20586, new Class[0], ShadowDrawable.class);
            if (result.isSupported) {
                return (ShadowDrawable) result.result;
            }
            // The colors array is handed over as is, so building twice from one Builder gives
            // drawables that share it.
            return new ShadowDrawable(shape, colors, radius, shadowColor, shadowRadius, offsetX, offsetY);
        }
    }

    /**
     * see {@link android.R.attr#layerType}
     * 使用硬件层绘制阴影
     */
    public static void applyShadowHardware(View view, int backgroundColor, int cornerRadius,
                                           int shadowColor, int shadowRadius,
                                           int offsetX, int offsetY) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(backgroundColor), new Integer(cornerRadius), new Integer(shadowColor), new Integer(shadowRadius), new Integer(offsetX), new Integer(offsetY)}, null, changeQuickRedirect, true, 20583, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // There is no setShape call here, so this path always gets the Builder's default rounded
        // rectangle.
        ShadowDrawable backgroundDrawable = new Builder()
                .setColor(backgroundColor)
                .setRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        ViewCompat.setBackground(view, backgroundDrawable);
    }

    /**
     * see {@link android.R.attr#layerType}
     * 使用软件层绘制阴影
     */
    public static void applyShadowSoftware(View view, int shape, int backgroundColor, int cornerRadius,
                                           int shadowColor, int shadowRadius,
                                           int offsetX, int offsetY) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(shape), new Integer(backgroundColor), new Integer(cornerRadius), new Integer(shadowColor), new Integer(shadowRadius), new Integer(offsetX), new Integer(offsetY)}, null, changeQuickRedirect, true, 20584, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ShadowDrawable backgroundDrawable = new Builder()
                .setShape(shape)
                .setColor(backgroundColor)
                .setRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        // A software layer makes the view, background included, render through a software canvas,
        // where paint shadow layers on shapes are drawn.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, backgroundDrawable);
    }
}

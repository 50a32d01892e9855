/*
 * Holds the settings that PrintWindowHelper copies into a floating window's layout parameters. The
 * setters return this, so several can be chained in one expression. The defaults are a phone-type
 * window at the top-left, RGBA_8888 pixels, not focusable, wrap-content in both dimensions, at 0,0
 * and without animation.
 */
package com.sylatec.debuglibrary.config.window;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatWindowParams {

    private int type = WindowManager.LayoutParams.TYPE_PHONE;
    /**
     * Gravity, format and animated have getters but no setters here, so every instance keeps these
     * values.
     */
    private int gravity = Gravity.LEFT | Gravity.TOP;
    private int format = PixelFormat.RGBA_8888;
    private int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * x and y are pixel offsets from the top-left gravity anchor and become the window's starting
     * position.
     */
    private int x;
    private int y;
    private boolean animated = false;

    public FloatWindowParams() {
    }

    public int getFlags() {
        return flags;
    }

    public int getFormat() {
        return format;
    }

    public int getGravity() {
        return gravity;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isAnimated() {
        return animated;
    }

    public FloatWindowParams setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public FloatWindowParams setHeight(int height) {
        this.height = height;
        return this;
    }

    public FloatWindowParams setWidth(int width) {
        this.width = width;
        return this;
    }

    public FloatWindowParams setType(int type) {
        this.type = type;
        return this;
    }

    public FloatWindowParams setX(int x) {
        this.x = x;
        return this;
    }

    public FloatWindowParams setY(int y) {
        this.y = y;
        return this;
    }
}

/*
 * Holds the settings WindowHelper copies into a WindowManager.LayoutParams when it builds a
 * floating window: window type, gravity, pixel format, window flags, size, position and whether
 * show and hide animate. Setters return this so calls can be chained, and every field starts with
 * a usable default.
 */
package com.ralbenor.platformsdk.ui.base.view.windowView;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;

public class FloatWindowParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the window type, not flags: TYPE_PHONE by default, read by getType and written by
     * setType.
     */
    private int flags = WindowManager.LayoutParams.TYPE_PHONE;
    /**
     * Top-left gravity makes x and y offsets from the screen's top-left corner.
     */
    private int gravity = Gravity.LEFT | Gravity.TOP;
    private int format = PixelFormat.RGBA_8888;
    /**
     * Holds the window flags, read by getFlags and written by setFlags; FLAG_NOT_FOCUSABLE keeps
     * the window from taking key focus.
     */
    private int flags2 = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Window position in pixels, 0 by default, copied into the layout params' x and y.
     */
    private int x;
    private int y;
    /**
     * When true, WindowHelper scales and fades the view on show and hide.
     */
    private boolean animated = false;

    public int getFlags() {
        return flags2;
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
        return flags;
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

    public FloatWindowParams setFlags(int flags2) {
        this.flags2 = flags2;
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

    public FloatWindowParams setType(int flags) {
        this.flags = flags;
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

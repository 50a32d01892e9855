package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its own background: a fill colour, a border and rounded corners, each with
 * a normal and a pressed value (the pressed one falls back to the normal one), a text colour for
 * both states and an icon after the text.
 */
public class RTextView extends AppCompatTextView {
    private static final int UNSET = Integer.MIN_VALUE;
    private Drawable icon;
    private int iconDirection = 1;

    private int backgroundColorNormal;
    private int backgroundColorPressed = UNSET;
    private int backgroundColorUnable = UNSET;
    private int borderColorNormal;
    private int borderColorPressed = UNSET;
    private int borderWidthNormal;
    private final float[] cornerRadii = new float[8];
    private int textColorNormal = UNSET;
    private int textColorPressed = UNSET;
    private int textColorUnable = UNSET;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A colour given as the layout's background is the normal fill.
        if (getBackground() instanceof ColorDrawable) {
            backgroundColorNormal = ((ColorDrawable) getBackground()).getColor();
        }
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        updateBackground();
    }

    public void setBackgroundColorPressed(int color) {
        backgroundColorPressed = color;
        updateBackground();
    }

    /** Fill colours when normal, pressed and disabled. */
    public void setStateColors(int normal, int pressed, int unable) {
        backgroundColorNormal = normal;
        backgroundColorPressed = pressed;
        backgroundColorUnable = unable;
        updateBackground();
    }

    public void setSolidColor(int color) {
        setBackgroundColorNormal(color);
    }

    public void setFillColor(int color) {
        setBackgroundColorNormal(color);
    }

    public void setNormalBackgroundColor(int color) {
        setBackgroundColorNormal(color);
    }

    /** A plain background colour is the normal fill, so the corners and border stay. */
    @Override
    public void setBackgroundColor(int color) {
        setBackgroundColorNormal(color);
    }

    public void setBorderColorNormal(int color) {
        borderColorNormal = color;
        updateBackground();
    }

    public void setBorderColorPressed(int color) {
        borderColorPressed = color;
        updateBackground();
    }

    public void setBorderColor(int color) {
        setBorderColorNormal(color);
    }

    public void setStrokeColor(int color) {
        setBorderColorNormal(color);
    }

    public void setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        updateBackground();
    }

    public void setBorderWidth(int width) {
        setBorderWidthNormal(width);
    }

    public void setStrokeWidth(int width) {
        setBorderWidthNormal(width);
    }

    public void setCornerRadius(int radius) {
        setCornerRadius((float) radius);
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] radii = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < radii.length; i++) {
            cornerRadii[i * 2] = radii[i];
            cornerRadii[i * 2 + 1] = radii[i];
        }
        updateBackground();
    }

    public void setTextColorNormal(int color) {
        textColorNormal = color;
        updateTextColor();
    }

    public void setTextColorPressed(int color) {
        textColorPressed = color;
        updateTextColor();
    }

    public void setFontColor(int color) {
        setTextColorNormal(color);
    }

    /** Text colours when normal, pressed and disabled. */
    public void setTextColors(int normal, int pressed, int unable) {
        textColorNormal = normal;
        textColorPressed = pressed;
        textColorUnable = unable;
        updateTextColor();
    }

    /** The icon stands after the text, at its intrinsic size. */
    public void setIconNormal(Drawable icon) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3]);
    }

    /** Which side of the text setIconDrawable's icon stands on: 1 left, 2 top, 3 right, 4 bottom. */
    public void setIconDirection(int direction) {
        iconDirection = direction;
        updateIcon();
    }

    public void setIconDrawable(Drawable icon) {
        this.icon = icon;
        updateIcon();
    }

    private void updateIcon() {
        setCompoundDrawablesWithIntrinsicBounds(iconDirection == 1 ? icon : null, iconDirection == 2 ? icon : null,
                iconDirection == 3 ? icon : null, iconDirection == 4 ? icon : null);
    }

    private void updateBackground() {
        GradientDrawable normal = shape(backgroundColorNormal, borderColorNormal);
        if (backgroundColorPressed == UNSET && borderColorPressed == UNSET && backgroundColorUnable == UNSET) {
            setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        if (backgroundColorUnable != UNSET) {
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(backgroundColorUnable, borderColorNormal));
        }
        states.addState(new int[]{android.R.attr.state_pressed}, shape(
                backgroundColorPressed == UNSET ? backgroundColorNormal : backgroundColorPressed,
                borderColorPressed == UNSET ? borderColorNormal : borderColorPressed));
        states.addState(new int[0], normal);
        setBackground(states);
    }

    private GradientDrawable shape(int fillColor, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadii(cornerRadii.clone());
        if (borderWidthNormal > 0) {
            drawable.setStroke(borderWidthNormal, borderColor);
        }
        return drawable;
    }

    private void updateTextColor() {
        int normal = textColorNormal == UNSET ? getCurrentTextColor() : textColorNormal;
        int pressed = textColorPressed == UNSET ? normal : textColorPressed;
        int unable = textColorUnable == UNSET ? normal : textColorUnable;
        setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{unable, pressed, normal}));
    }
}

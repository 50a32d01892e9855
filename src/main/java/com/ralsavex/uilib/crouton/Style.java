package com.ralsavex.uilib.crouton;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A configurable style for a {@link Crouton}.
 */
public class Style {
    /**
     * The default style used for showing alerts.
     */
    public static final Style ALERT = new Builder().setBackgroundColor(0xffff4444).build();
    /**
     * The default style used for showing info messages.
     */
    @Deprecated
    public static final Style INFO = new Builder().setBackgroundColor(0xff99cc00).build();

    /**
     * The default style used for showing confirmations.
     */
    @Deprecated
    public static final Style CONFIRM = new Builder().setBackgroundColor(0xff33b5e5).build();

    /**
     * The style for a warning state
     */
    public static final Style WARNING = new Builder().setBackgroundColor(0xff33b5e5).build();

    /**
     * The style for a success state
     */
    public static final Style SUCCESS = new Builder().setBackgroundColor(0xff33b5e5).build();

    /**
     * The style used for neutral messages.
     */
    @Deprecated
    public static final Style NEUTRAL = new Builder().setBackgroundColor(0xff33b5e5).build();

    /**
     * The default style
     */
    public static final Style DEFAULT = new Builder().setBackgroundColor(0xff33b5e5).build();

    /**
     * The style for a primary message state
     */
    public static final Style PRIMARY = new Builder().setBackgroundColor(0xff33b5e5).build();

    /**
     * The {@link Configuration} to use when displaying the {@link Crouton} with
     * this {@link Style}.
     */
    final Configuration configuration;


    /**
     * Each background source is kept as its own field, so a resource id, a drawable id and a raw
     * ARGB value can all be set at once; which one wins is decided by the code that applies the
     * style.
     */
    final int backgroundColorResourceId;
    final int backgroundDrawableResourceId;
    /**
     * Raw ARGB colour; the preset styles above set only this field, so their background resource
     * id stays at holo_blue_light.
     */
    final int backgroundColorValue;


    final boolean isTileEnabled;


    final int textColorResourceId;
    final int textColorValue;


    /**
     * Either a pixel value or a dimension resource id may be set; the builder defaults this to
     * WRAP_CONTENT, so it can hold a LayoutParams constant rather than a real size.
     */
    final int heightInPixels;
    final int heightDimensionResId;


    /**
     * Defaults to MATCH_PARENT in the builder, so this can hold a negative LayoutParams constant.
     */
    final int widthInPixels;
    final int widthDimensionResId;


    final int gravity;


    final Drawable imageDrawable;


    /**
     * Zero when never set, since the builder gives it no initial value.
     */
    final int textSize;


    final int textShadowColorResId;
    final float textShadowRadius;
    final float textShadowDx;
    final float textShadowDy;


    final int textAppearanceResId;


    final int imageResId;
    final ImageView.ScaleType imageScaleType;


    /**
     * The builder default is 10; the dimension resource id next to it defaults to 0.
     */
    final int paddingInPixels;
    final int paddingDimensionResId;


    /**
     * Both a font name and a font resource id may be set; each defaults to empty (null or 0).
     */
    final String fontName;
    final int fontNameResId;


    /**
     * Instantiate using the {@link Builder}.
     *
     * @param builder Builder to construct the Style from.
     */
    private Style(Builder builder) {
        // Every field is copied from the builder, so a Style never changes after build even if the
        // builder is reused.
        configuration = builder.configuration;

        backgroundColorResourceId = builder.backgroundColorResId;
        backgroundDrawableResourceId = builder.backgroundDrawableResId;
        isTileEnabled = builder.isTileEnabled;
        textColorResourceId = builder.textColorResId;
        textColorValue = builder.textColorValue;
        heightInPixels = builder.heightInPixels;
        heightDimensionResId = builder.heightDimensionResId;
        widthInPixels = builder.widthInPixels;
        widthDimensionResId = builder.widthDimensionResId;
        gravity = builder.gravity;
        imageDrawable = builder.imageDrawable;
        textSize = builder.textSize;
        textShadowColorResId = builder.textShadowColorResId;
        textShadowRadius = builder.textShadowRadius;
        textShadowDx = builder.textShadowDx;
        textShadowDy = builder.textShadowDy;
        textAppearanceResId = builder.textAppearanceResId;
        imageResId = builder.imageResId;
        imageScaleType = builder.imageScaleType;
        paddingInPixels = builder.paddingInPixels;
        paddingDimensionResId = builder.paddingDimensionResId;
        backgroundColorValue = builder.backgroundColorValue;
        fontName = builder.fontName;
        fontNameResId = builder.fontNameResId;
    }

    @Override
    public String toString() {
        // Lists every field for debugging; a field added to Style must be added here by hand.
        return "Style{" + "configuration=" + configuration + ", backgroundColorResourceId="
                + backgroundColorResourceId + ", backgroundDrawableResourceId=" + backgroundDrawableResourceId
                + ", backgroundColorValue=" + backgroundColorValue + ", isTileEnabled="
                + isTileEnabled + ", textColorResourceId=" + textColorResourceId
                + ", textColorValue=" + textColorValue + ", heightInPixels=" + heightInPixels
                + ", heightDimensionResId=" + heightDimensionResId + ", widthInPixels="
                + widthInPixels + ", widthDimensionResId=" + widthDimensionResId + ", gravity="
                + gravity + ", imageDrawable=" + imageDrawable + ", imageResId=" + imageResId
                + ", imageScaleType=" + imageScaleType + ", textSize=" + textSize
                + ", textShadowColorResId=" + textShadowColorResId + ", textShadowRadius="
                + textShadowRadius + ", textShadowDy=" + textShadowDy + ", textShadowDx="
                + textShadowDx + ", textAppearanceResId=" + textAppearanceResId
                + ", paddingInPixels=" + paddingInPixels + ", paddingDimensionResId="
                + paddingDimensionResId + ", fontName=" + fontName + ", fontNameResId="
                + fontNameResId + '}';
    }


    /**
     * Provides a convenient way to define an immutable {@link Style}.
     */
    public static class Builder {

        /**
         * See {@link Style#configuration}.
         */
        private Configuration configuration = Configuration.DEFAULT;

        /**
         * See {@link Style#paddingInPixels}.
         */
        private int paddingInPixels = 10;

        /**
         * See {@link Style#backgroundColorResourceId}.
         */
        private int backgroundColorResId = android.R.color.holo_blue_light;
        /**
         * 0 is not a valid resource id, so it stands for "no background drawable".
         */
        private int backgroundDrawableResId = 0;
        private int backgroundColorValue = Color.WHITE;

        /**
         * See {@link Style#isTileEnabled}.
         */
        private boolean isTileEnabled = false;

        /**
         * See {@link Style#textColorResourceId}.
         */
        private int textColorResId = android.R.color.white;
        private int textColorValue = Color.WHITE;

        /**
         * See {@link Style#heightInPixels}.
         */
        private int heightInPixels = ViewGroup.LayoutParams.WRAP_CONTENT;

        /**
         * See {@link Style#widthInPixels}.
         */
        private int widthInPixels = ViewGroup.LayoutParams.MATCH_PARENT;

        /**
         * See {@link Style#imageDrawable}.
         */
        private Drawable imageDrawable = null;

        /**
         * See {@link Style#gravity}.
         */
        private int gravity = Gravity.CENTER;

        /**
         * See {@link Style#textShadowColorResId}, {@link Style#textShadowRadius}, {@link
         * Style#textShadowDx}, and {@link Style#textShadowDy}.
         */
        private int textShadowColorResId;
        private float textShadowRadius;
        private float textShadowDx;
        private float textShadowDy;

        /**
         * See {@link Style#textSize}.
         */
        private int textSize;

        /**
         * See {@link Style#imageScaleType}.
         */
        private ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_XY;
        private int textAppearanceResId;

        /**
         * See {@link Style#paddingDimensionResId}.
         */
        private int paddingDimensionResId;

        /**
         * See {@link Style#heightDimensionResId}.
         */
        private int heightDimensionResId;

        /**
         * See {@link Style#widthDimensionResId}.
         */
        private int widthDimensionResId;

        private int imageResId = 0;

        private String fontName = null;

        private int fontNameResId = 0;

        /**
         * Only this setter exists, so the raw background colour is the one option callers can
         * change; everything else keeps the defaults below.
         */
        public Builder setBackgroundColor(int colorValue) {
            backgroundColorValue = colorValue;
            return this;
        }

        /**
         * Create a new {@link Style} using the options supplied to this
         * {@link Builder}.
         *
         * @return A {@link Style} built using this builder.
         */
        public Style build() {
            // Each call makes a new Style from the current builder values, so one builder can
            // produce several styles.
            return new Style(this);
        }

    }
}

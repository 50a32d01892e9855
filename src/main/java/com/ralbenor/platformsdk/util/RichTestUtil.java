/*
 * Builds styled text for Android text views. createColoredSpan tints one range of a string.
 * Builder joins the titles of several DataBean labels, optionally followed by a suffix, and covers
 * each title range with an ImageSpan. Each DataBean fills in default colors, size and background
 * type, then draws itself by laying out a TextView off-screen inside a LinearLayout and capturing
 * it as a bitmap. Builder stores each bean's character range in the bean during buildText and
 * reads it back in the same call. Every non-trivial method first offers the call to PatchProxy and
 * returns a patch's result when one handles it.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RichTestUtil {
    /**
     * Null unless a hot patch is loaded. Each PatchProxy.proxy call passes this field along with
     * the method's number; when a patch handles that number, isSupported is true and the patch's
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param text       文本内容
     * @param start      开始位置
     * @param end        结束位置
     * @param parseColor 颜色值
     * @return 生成的SpannableStringBuilder
     */
    public static final SpannableStringBuilder createColoredSpan(String text, int start, int end,
                                                                 String parseColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(end),
                        parseColor}, (Object) null, changeQuickRedirect, true, 34510,
                new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Null or empty text gives an empty builder with no span.
        if (TextUtils.isEmpty(text)) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.append(text);
        // An empty or reversed range returns the text uncolored. Otherwise the range goes to
        // setSpan unchecked, so a start below 0 or an end past the text length makes setSpan
        // throw.
        if (start >= end) {
            return spannableStringBuilder;
        }
        // With INCLUSIVE_INCLUSIVE, text later inserted at either edge of the range is colored
        // too. Example: "Pay 10 now" with 4 and 6 colors "10".
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorTools.parseColor
                (parseColor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Collects DataBean labels in the order they are added, plus an optional trailing suffix;
     * buildText turns them into one spannable.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<DataBean> beans = new ArrayList<>();
        /**
         * Plain text appended after all labels. Null means no suffix, and the suffix never gets a
         * span.
         */
        private String suffix;

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        /**
         * Builds the bean at once, so later changes to the passed DataBean.Builder are not seen. A
         * builder whose title is null or empty is skipped, even though DataBean would otherwise
         * give an empty title a default.
         */
        public Builder addBean(DataBean.Builder builder) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false,
                    34511, new Class[]{DataBean.Builder.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (!TextUtils.isEmpty (builder.title)) {
                beans.add(builder.build());
            }
            return this;
        }


        /**
         * Works in two passes. The first concatenates the titles and records each one's range in
         * its bean. The second puts an image of each bean over that range, so every range must be
         * known before any span is set.
         */
        public SpannableStringBuilder buildText(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                    34512, new Class[]{Context.class}, SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            StringBuffer sb = new StringBuffer();
            for (DataBean db : beans) {
                // Example: titles "A" and "BC" get ranges 0 to 1 and 1 to 3.
                int start = sb.length();
                sb.append(db.title);
                int end = sb.length();
                db.setStartAndEnd(start, end);
            }
            // With suffix "xyz", the text becomes "ABCxyz"; the suffix stays visible as text.
            if (suffix != null) {
                sb.append(suffix);
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
            for (DataBean db : beans) {
                // The ImageSpan draws the label bitmap in place of the title characters. A new
                // bitmap is rendered for every bean on every call.
                ssb.setSpan(db.createImageSpan(context), db.start, db.end, Spannable
                        .SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return ssb;
        }
    }

    /**
     * One label's text and style. It can only be created through DataBean.Builder, and unless a
     * patch handles init, init replaces missing values with defaults, so createImageSpan never
     * sees null or empty style fields.
     */
    public static final class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;                   //  标题
        private String titleTextColor;          //  文字颜色
        /**
         * -1 marks the size as unset; init turns any value at or below 0 into 12.
         */
        private float titleTextSize = -1L;      //  文字大小
        private String bgType;                  //  纯色背景：圆角背景带边框，圆角背景不带边框
        private String bgColor;                 //  背景色//  目前只支持纯色
        private String bgStrokeColor;           //  纯色背景可以设置边框颜色
        /**
         * Character range of the title in the text from the last buildText call, written by
         * setStartAndEnd; both stay 0 until then.
         */
        private int start;
        private int end;


        private DataBean(Builder builder) {
            title = builder.title;
            titleTextColor = builder.titleTextColor;
            titleTextSize = builder.titleTextSize;
            bgColor = builder.bgColor;
            bgStrokeColor = builder.bgStrokeColor;
            bgType = builder.bgType;
            init();
        }

        private void init() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34514, new Class[0],
                    Void.TYPE).isSupported) {
                return;
            }
            // An empty title gets a fixed default label. Titles added through the outer Builder
            // are already non-empty.
            if (TextUtils.isEmpty(title)) {
                title = "券类型";
            }
            if (TextUtils.isEmpty(titleTextColor)) {
                titleTextColor = "#FF1A1A";
            }
            // The size is in sp, because createImageSpan passes it with COMPLEX_UNIT_SP.
            if (titleTextSize <= 0L) {
                titleTextSize = 12f;
            }
            if (TextUtils.isEmpty(bgColor)) {   //  目前只支持纯色
                bgColor = "#FEE8E8";
            }
            if (TextUtils.isEmpty(bgStrokeColor)) {
                bgStrokeColor = "#FEE8E8";
            }
            // The default background type is the rounded one without a border, which
            // createImageSpan draws from bgColor alone.
            if (TextUtils.isEmpty(bgType)) {
                bgType = "圆角背景不带边框";
            }
        }

        /**
         * Holds raw label settings. The shorter constructors leave bgColor and bgStrokeColor null,
         * and init later replaces them with the default color. Setters return this for chaining.
         */
        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;                   //  标题
            private String titleTextColor;          //  文字颜色
            private float titleTextSize = -1L;      //  文字大小

            private String bgType;                  //  纯色背景：圆角背景带边框，圆角背景不带边框

            private String bgColor;                 //  背景色//  目前只支持纯色
            private String bgStrokeColor;           //  纯色背景可以设置边框颜色

            /**
             * @param title         标题
             * @param titleTextColor  文字颜色
             * @param titleTextSize   文字大小
             * @param bgType        纯色背景：圆角背景带边框，圆角背景不带边框
             */
            public Builder(String title, String titleTextColor, float titleTextSize, String
                    bgType) {
                this.title = title;
                this.titleTextColor = titleTextColor;
                this.titleTextSize = titleTextSize;
                this.bgType = bgType;
            }

            /**
             * @param title         标题
             * @param titleTextColor  文字颜色
             * @param titleTextSize   文字大小
             * @param bgType        纯色背景：圆角背景带边框，圆角背景不带边框
             * @param bgColor       背景色//  目前只支持纯色
             * @param bgStrokeColor 纯色背景可以设置边框颜色
             */
            public Builder(String title, String titleTextColor, float titleTextSize, String
                    bgType,
                           String bgColor, String bgStrokeColor) {
                this.title = title;
                this.titleTextColor = titleTextColor;
                this.titleTextSize = titleTextSize;
                this.bgType = bgType;
                this.bgColor = bgColor;
                this.bgStrokeColor = bgStrokeColor;
            }

            /**
             * @param title         标题
             * @param titleTextColor  文字颜色
             * @param titleTextSize   文字大小
             * @param bgType        纯色背景：圆角背景带边框，圆角背景不带边框
             * @param bgColor       背景色//  目前只支持纯色
             */
            public Builder(String title, String titleTextColor, float titleTextSize, String
                    bgType,
                           String bgColor) {
                this.title = title;
                this.titleTextColor = titleTextColor;
                this.titleTextSize = titleTextSize;
                this.bgType = bgType;
                this.bgColor = bgColor;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setTitleTextColor(String titleTextColor) {
                this.titleTextColor = titleTextColor;
                return this;
            }

            public Builder setTitleTextSize(float titleTextSize) {
                this.titleTextSize = titleTextSize;
                return this;
            }

            public Builder setBgType(String bgType) {
                this.bgType = bgType;
                return this;
            }

            public Builder setBgColor(String bgColor) {
                this.bgColor = bgColor;
                return this;
            }

            public Builder setBgStrokeColor(String bgStrokeColor) {
                this.bgStrokeColor = bgStrokeColor;
                return this;
            }

            public DataBean build() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        34515, new Class[0], DataBean.class);
                if (result.isSupported) {
                    return (DataBean) result.result;
                }
                // Each call gives a new DataBean with the current values copied in, so one builder
                // can produce several beans.
                return new DataBean(this);
            }
        }

        public void setStartAndEnd(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * Renders the label as a bitmap on each call. A TextView with the chosen background,
         * color, size and padding goes into a LinearLayout, which is measured at its natural size,
         * laid out and captured from the drawing cache.
         */
        public ImageSpan createImageSpan(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                    34513, new Class[]{Context.class}, ImageSpan.class);
            if (result.isSupported) {
                return (ImageSpan) result.result;
            }
            LinearLayout container = new LinearLayout(context);
            TextView textView = new TextView(context);
            textView.setText(title);
            // After init, bgType is non-empty, so the switch cannot hit null. A value that matches
            // neither case falls to default and gets a corner drawable with no stroke.
            switch (bgType) {
                // Bordered case: the fill comes from bgColor and the stroke from bgStrokeColor.
                case "圆角背景带边框":  //   纯色背景：圆角背景带边框，圆角背景不带边框
                    textView.setBackground(DrawableTools.createSolidStrokedDrawable
                            (context, ColorTools.parseColor(bgColor), Dimen2Utils.dipToPx(context,
                                    25), ColorTools.parseColor(bgStrokeColor)));
                    break;
                // Borderless case: bgColor is passed as both ends of the horizontal gradient,
                // which gives one flat color. Here Color.parseColor is used, and it throws
                // IllegalArgumentException on a string it cannot parse.
                case "圆角背景不带边框":  //   纯色背景：圆角背景带边框，圆角背景不带边框
                    textView.setBackground(DrawableTools.createHorizontalGradientDrawable
                            (Color.parseColor(bgColor), Color.parseColor(bgColor),
                                    Dimen2Utils.dipToPx(context, 25)));
                    break;
                default:
                    textView.setBackground(DrawableTools.createSolidCornerDrawable(context,
                            ColorTools.parseColor(bgColor), Dimen2Utils.dipToPx(context, 25)));
                    break;
            }
            textView.setTextColor(ColorTools.parseColor(titleTextColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            // With font padding off, the height follows the text itself, so the 0.5 dp top and
            // bottom padding sets how tall the label is.
            textView.setIncludeFontPadding(false);
            textView.setPadding(Dimen2Utils.dpToPx(context, 6), Dimen2Utils.dpToPx
                    (context, 0.5f), Dimen2Utils.dpToPx(context, 6), Dimen2Utils.dpToPx
                    (context, 0.5f));
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The right margin spaces the label from whatever follows it, and the top margin
            // nudges it down inside the bitmap.
            layoutParams.rightMargin = Dimen2Utils.dpToPx(context, 5);
            layoutParams.topMargin = Dimen2Utils.dpToPx(context, 2);
            container.addView(textView, layoutParams);

            container.setDrawingCacheEnabled(true);
            // UNSPECIFIED in both directions lets the TextView take its natural text size, with no
            // limit from a parent.
            container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                    .UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                    .UNSPECIFIED));
            // The layout size is the measured text plus 5 dp across, which matches the right
            // margin, and plus 4 dp down, which fits the 2 dp top margin with 2 dp spare. Example:
            // if 5 dp and 4 dp convert to 10 and 8 px, a 40x18 px TextView gives a 50x26 px
            // container.
            container.layout(0, 0, textView.getMeasuredWidth() + Dimen2Utils.dpToPx
                    (context, 5), textView.getMeasuredHeight() + Dimen2Utils.dpToPx(context, 4));
            // The drawing cache was enabled before layout, and the bitmap is made from it before
            // destroyDrawingCache releases it.
            Bitmap bitmap = Bitmap.createBitmap(container.getDrawingCache());
            container.destroyDrawingCache();
            return new ImageSpan(context, bitmap);
        }
    }
}

/*
 * Static helpers for TextView: they set a right-side drawable, paint flags and typefaces, and
 * measure how tall text will be or how many lines it will show at a given width. The measuring
 * methods subtract the view's compound padding from the parent width. They then build a
 * StaticLayout from the view's own text, paint and spacing, using the Builder on API 23 and later
 * and the old constructor below it. The font helpers load .otf files from the assets root on every
 * call and print any exception rather than throw it. Each method first lets a PatchProxy redirect
 * answer the call.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>类描述：TextView的util类，主要用来做一些TextView的操作</p>
 */
public class TextViewTools {
    /**
     * Shared by every PatchProxy.proxy check below; the body runs only when the redirect does not
     * handle the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置结束后的drawbale
     *
     * @param context 上下文环境
     * @param view    要设置的textView
     * @param resId   资源的id
     */
    public static void setEndDrawable(@Nullable Context context, @Nullable TextView view, @DrawableRes int resId) {
        if (PatchProxy.proxy(new Object[]{context, view, new Integer(resId)}, null, changeQuickRedirect, true, 34838, new Class[]{Context.class, TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If either context or view is null, nothing happens.
        if (context != null && view != null) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so
                // without this the icon would have zero size. The minimum width and height serve
                // as its size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            // This uses the right slot, not a layout-direction-relative end, and it clears any
            // left, top and bottom drawables. A null drawable removes the right one as well.
            view.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 设置中划线
     */
    public static void setStrikeThrough(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 34839, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // view must not be null here, unlike in setSansSerifTypeface.
        TextPaint paint = view.getPaint();
        if (paint != null) {
            // setFlags replaces every paint flag, so underline or any other flag set earlier is
            // cleared, leaving only strike-through and anti-alias.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 设置下划线
     */
    public static void setUnderline(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 34840, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        TextPaint paint = view.getPaint();
        if (paint != null) {
            // All flags are replaced with underline alone, and then anti-alias is added back,
            // leaving exactly those two.
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            paint.setAntiAlias(true);
        }
    }

    public static int getTextHeight(TextView view, int parentWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(parentWidth)}, null, changeQuickRedirect, true, 34858, new Class[]{TextView.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        StaticLayout layout;
        // The text width excludes compound padding, which is padding plus drawables. A parent
        // width of 300 with 20 on the left and 36 on the right leaves 244.
        int width = (parentWidth - view.getCompoundPaddingLeft()) - view.getCompoundPaddingRight();
        if (Build.VERSION.SDK_INT >= 23) {
            layout = createStaticLayoutApi23(view, width);
        } else {
            layout = createStaticLayout(view, width);
        }
        // Height in pixels of all laid-out lines, including spacing and font padding. On API 23
        // and later, lines past maxLines are not counted. Exceptions propagate to the caller here.
        return layout.getHeight();
    }

    public static int getMaxVisibleLines(TextView view, int parentWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(parentWidth)}, null, changeQuickRedirect, true, 34859, new Class[]{TextView.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        StaticLayout layout;
        int width = (parentWidth - view.getCompoundPaddingLeft()) - view.getCompoundPaddingRight();
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                layout = createStaticLayoutApi23(view, width);
            } else {
                layout = createStaticLayout(view, width);
            }
            // The result is the smaller of the laid-out line count and maxLines. Text that wraps
            // to 5 lines gives 3 when maxLines is 3, and 5 when maxLines is 10.
            int lineCount = layout.getLineCount();
            int maxLines = view.getMaxLines();
            if (maxLines > lineCount) {
                return lineCount;
            }
            return maxLines;
        } catch (Throwable th) {
            // Any failure while building the layout is logged at debug level and reported as one
            // line.
            Log.d("getTextViewLines", th.toString());
            return 1;
        }
    }

    @RequiresApi(api = 23)
    private static StaticLayout createStaticLayoutApi23(TextView view, int width) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(width)}, null, changeQuickRedirect, true, 34860, new Class[]{TextView.class, Integer.TYPE}, StaticLayout.class);
        if (result.isSupported) {
            return (StaticLayout) result.result;
        }
        // The view's text, paint, spacing, font padding, break strategy and hyphenation are copied
        // so the measured lines match how the view wraps. The direction heuristic is fixed to
        // first-strong LTR, and a maxLines of -1 is treated as no limit.
        StaticLayout.Builder b = StaticLayout.Builder.obtain(view.getText(), 0, view.getText().length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .setBreakStrategy(view.getBreakStrategy())
                .setHyphenationFrequency(view.getHyphenationFrequency())
                .setMaxLines(view.getMaxLines() == -1 ? Integer.MAX_VALUE : view.getMaxLines());

        // getJustificationMode exists only from API 26, so justification is copied only there.
        if (Build.VERSION.SDK_INT >= 26) {
            b.setJustificationMode(view.getJustificationMode());
        }
        // Ellipsizing is applied only to views without a KeyListener, and the ellipsis width is
        // the full text width.
        if (view.getEllipsize() != null
                && view.getKeyListener() == null) {
            b.setEllipsize(view.getEllipsize())
                    .setEllipsizedWidth(width);
        }
        return b.build();
    }

    private static StaticLayout createStaticLayout(TextView view, int width) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(width)}, null, changeQuickRedirect, true, 34861, new Class[]{TextView.class, Integer.TYPE}, StaticLayout.class);
        if (result.isSupported) {
            return (StaticLayout) result.result;
        }
        // The old constructor takes the multiplier before the extra spacing, the reverse of
        // Builder.setLineSpacing. It applies no maxLines, and it passes ellipsize whatever the
        // KeyListener.
        return new StaticLayout(view.getText(), 0, view.getText().length(), view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), view.getIncludeFontPadding(), view.getEllipsize(), width);
    }


    /**
     * 测量字符串宽度
     *
     * @param textView
     * @param text
     */
    public static float measureTextWidth(TextView textView, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView, text}, null, changeQuickRedirect, true, 34844, new Class[]{TextView.class, String.class}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        Paint textPaint = textView.getPaint();
        // Returns the width in pixels of text drawn as one line with the view's current paint,
        // such as its size, typeface and letter spacing. Spans, padding and wrapping are ignored.
        return textPaint.measureText(text);
    }

    /**
     * 设置sans-serif字体
     *
     * @param view
     */
    public static void setSansSerifTypeface(TextView view) {
        // After the patch check, a null view makes the method return early.
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 34845, new Class[]{TextView.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        try {
            // Style 0 is Typeface.NORMAL. Any failure is printed and the typeface stays as it was.
            view.setTypeface(Typeface.create("sans-serif", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setSansSerifMediumTypeface(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 34846, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        try {
            // Works the same way as setSansSerifTypeface, but uses the medium-weight sans-serif
            // family.
            view.setTypeface(Typeface.create("sans-serif-medium", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void setAkrobatExtraBoldFont(Context context, TextView tv) {
        if (PatchProxy.proxy(new Object[]{context, tv}, null, changeQuickRedirect, true, 34847, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Each call decodes the asset again. A missing asset, or a null context or tv, throws
            // inside the try; the exception is only printed and the typeface stays unchanged.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
            tv.setTypeface(face);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setAkrobatBoldFont(Context context, TextView tv) {
        if (PatchProxy.proxy(new Object[]{context, tv}, null, changeQuickRedirect, true, 34849, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Loading and error handling are the same as in setAkrobatExtraBoldFont, but with the
            // bold file.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Akrobat-Bold.otf");
            tv.setTypeface(face);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setAkrobatExtraBoldFontFromApp(TextView tv) {
        if (PatchProxy.proxy(new Object[]{tv}, null, changeQuickRedirect, true, 34850, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The application instance serves as the asset source, so callers need no Context. If it
        // is not available, the call does nothing.
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        try {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
            tv.setTypeface(face);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAkrobatSemiBoldFont(Context context, TextView tv) {
        if (PatchProxy.proxy(new Object[]{context, tv}, null, changeQuickRedirect, true, 34854, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Loading and error handling are the same as in setAkrobatExtraBoldFont, but with the
            // semi-bold file.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Akrobat-SemiBold.otf");
            tv.setTypeface(face);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setAkrobatExtraBoldFontFromContext(Context context, TextView tv) {
        if (PatchProxy.proxy(new Object[]{context, tv}, null, changeQuickRedirect, true, 34856, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Behaves exactly like setAkrobatExtraBoldFont.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
            tv.setTypeface(face);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

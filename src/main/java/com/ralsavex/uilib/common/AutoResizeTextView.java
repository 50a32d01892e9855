/*
 * Single-line text view that shrinks its font until the text fits the available width. The
 * constructor reads maxTextLength, sets a 1dp floor and a ceiling in textSize, and builds a
 * SizeTester that measures the transformed text with a private TextPaint. Measuring, size and text
 * changes (the last two only with a cap set) and the setters all call resize. resize takes the
 * width from the measured width minus padding, or from maxTextLength. applyTextSize then keeps the
 * ceiling if the text fits there, or else binary-searches between floor and ceiling.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 自动调整为适应该视图大小的文本视图计算文本的宽度和文本的大小。
 */
public class AutoResizeTextView extends ZZTextView {
    /**
     * resize returns early until the constructor finishes, since overridden callbacks can run from
     * the superclass constructor before sizeTester exists.
     */
    private boolean initialized = false;
    /**
     * Copy of the view's paint used only for trial measurements, so testing sizes leaves the drawn
     * text untouched.
     */
    private TextPaint paint;

    // -1 表示未设置最大宽度
    private int maxTextLength = -1;

    //可用宽度
    private int availableWidth;
    private SizeTester sizeTester;
    //最小文本大小
    private float minTextSize;
    /**
     * Ceiling for the search, in pixels; both setTextSize overrides store into this field instead
     * of applying the size directly.
     */
    private float textSize;

    public AutoResizeTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView, defStyle, 0);
            // Read as pixels; with the -1 default the cap stays off, so onSizeChanged and
            // onTextChanged skip resizing.
            float maxTextWidth = ta.getDimension(R.styleable.AutoResizeTextView_maxTextLength, -1);
            maxTextLength = (int) maxTextWidth;
            ta.recycle();
        }

        //字体最小1dp
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, UtilExport.MATH.dp2px(1),
                getResources().getDisplayMetrics());
        textSize = getTextSize();

        setSingleLine();

        // A starting size at or below the 1dp floor is replaced by a 30dp ceiling so the search
        // has a range to work in.
        if (textSize <= minTextSize) {
            textSize = UtilExport.MATH.dp2px(30);
        }

        paint = new TextPaint(getPaint());//保持字体的Paint
        paint.setTextSize(textSize);

        sizeTester = new SizeTester() {
            @Override
            public int testSize(int suggestedSize) {
                paint.setTextSize(suggestedSize);

                TransformationMethod transformationMethod = getTransformationMethod();

                String text;
                if (transformationMethod != null) {
                    text = transformationMethod.getTransformation(getText(), AutoResizeTextView.this).toString();
                }
                else {
                    text = getText().toString();
                }

                // Only a width strictly below availableWidth counts as fitting; equal width
                // returns 1, so testSize never reports 0.
                if (availableWidth > paint.measureText(text)) {
                    return -1;
                }
                else {
                    return 1;
                }
            }
        };

        initialized = true;
    }

    private void resize() {
        if (!initialized)
            return;

        // Content width after padding; before the first measure this is 0 or less and resizing is
        // skipped.
        availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (availableWidth <= 0)
            return;

        // A positive cap, minus padding, replaces the measured width if the result is positive;
        // e.g. a cap of 200 with 16px padding on each side gives 168.
        if (maxTextLength > 0) {
            int maxWidth = maxTextLength - getPaddingLeft() - getPaddingRight();

            if (maxWidth > 0) {
                availableWidth = maxWidth;
            }
        }

        int maxTextSize = (int) textSize;
        applyTextSize(maxTextSize);
    }

    /**
     * Returns the final end: the largest size that fits, or start - 1 when none does. E.g. 3..40
     * with sizes up to 18 fitting: 21 fails, then 11, 16 and 18 fit, 19 fails, so end and the
     * result are 18.
     */
    private int binarySearchTextSize(int start, int end, SizeTester sizeTester) {
        int currentSize = start;
        while (start <= end) {
            currentSize = (start + end) >>> 1;//无符号右移，高位补0，近似除法，防止溢出

            int result = sizeTester.testSize(currentSize);
            if (result < 0) {
                // 放得下：记录当前下界，继续向更大的字号查找
                int nextStart = currentSize + 1;
                // Taking the old start means that when the loop ends right after a fit,
                // currentSize equals end; after a miss it is set to the new end.
                currentSize = start;
                start = nextStart;
            }
            else if (result > 0) {
                end = --currentSize;
            }
            else {
                return currentSize;
            }
        }
        return currentSize;
    }

    private void applyTextSize(int maxTextSize) {
        if (sizeTester.testSize(maxTextSize) < 0) {
            // Spanned text is set one pixel below the computed size, as long as that stays at
            // least 1.
            int newTextSize = getText() instanceof Spanned && maxTextSize > 1 ? maxTextSize - 1 : maxTextSize;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        }
        else {
            int newTextSize = binarySearchTextSize((int) minTextSize, maxTextSize, sizeTester);
            newTextSize = getText() instanceof Spanned && newTextSize > 1 ? newTextSize - 1 : newTextSize;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        }
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so getMeasuredWidth reflects this pass.
        resize();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw && maxTextLength > 0) {
            resize();
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);

        if (!TextUtils.isEmpty(text) && maxTextLength > 0) {
            resize();
        }
    }

    public void setMaxTextLength(final int maxTextLength) {
        this.maxTextLength = maxTextLength;
        // The same pixel value also becomes the view's maximum width.
        setMaxWidth(maxTextLength);
        resize();
    }

    public void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;
        resize();
    }

    @Override
    public void setTextSize(final float size) {
        // The value is taken as pixels, unlike TextView's one-argument version, which uses sp.
        textSize = size;
        resize();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        final Context c = getContext();
        Resources r;

        if (c == null) {
            r = Resources.getSystem();
        }
        else {
            r = c.getResources();
        }

        // Converted to pixels with the context's display metrics, or the system's when there is no
        // context.
        textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        resize();
    }

    public interface SizeTester {
        /**
         *
         * @param suggestedSize  要测试的字体大小，单位为像素
         * @return 小于0 表示文本能放下，大于0 表示放不下，0 表示刚好合适
         */
        int testSize(final int suggestedSize);
    }
}

/*
 * Builds a filter chip as a horizontal row holding one TextView followed by one ImageView, styled
 * from the FilterItemView XML attributes. Every constructor calls initView, which reads the
 * attributes into fields first and only then creates the child views, because the text, colors and
 * size it applies come from those fields. Selection state is not stored: setSelect swaps the text
 * color and icon between the normal and select values read at inflation. setClose records the
 * closable flag and paints a white background when it is true.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>筛选Item</p>
 */
public class FilterItemViewV3 extends LinearLayout {
    /**
     * Used by the Robust hot-patch library: each method first asks PatchProxy whether a loaded
     * patch handles the call, and if isSupported is true it returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String text;
    private int textSelectColor;
    private int textNormalColor;
    private float textSize;
    private Drawable normalImage;
    private Drawable selectImage;
    private boolean closable = true;
    private TextView textView;
    private ImageView imageView;

    public FilterItemViewV3(Context context) {
        super(context);
        initView(context, null);
    }

    public FilterItemViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FilterItemViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 32607, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must run before the child views are configured, since text, textNormalColor and textSize
        // are read from the fields this call fills in.
        readAttributes(attrs);
        setOrientation(HORIZONTAL);
        textView = new TextView(context);
        imageView = new ImageView(context);
        textView.setText(text);
        textView.setTextColor(textNormalColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setPadding(0, 0, Dimen2Utils.dipToPx(context, 3), 0);
        this.addView(textView);
        this.addView(imageView);
        // Applies the normal color and normalImage as the starting unselected look; without it the
        // icon stays empty until setSelect is called.
        setSelect(false);
        setClose(closable);
    }

    private void readAttributes(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 32608, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a null AttributeSet, as from the one-argument constructor, no field is set, so
        // colors stay 0, textSize 0, drawables null and closable true.
        if (attrs != null) {

            final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.FilterItemView);
            int attrCount = arr.getIndexCount();

            // Only attributes actually written in the XML are visited, so an attribute left out
            // keeps its field default rather than the fallback value passed to getColor,
            // getDimension or getBoolean.
            for (int i = 0; i < attrCount; i++) {
                int attr = arr.getIndex(i);
                if (attr == R.styleable.FilterItemView_propertyText) {
                    text = arr.getString(attr);
                } else if (attr == R.styleable.FilterItemView_textNormalColor) {
                    textNormalColor = arr.getColor(attr, Color.BLACK);
                } else if (attr == R.styleable.FilterItemView_textSize) {
                    textSize = arr.getDimension(attr, Dimen2Utils.spToPx(getContext(), 13));
                } else if (attr == R.styleable.FilterItemView_textSelectColor) {
                    textSelectColor = arr.getColor(attr, Color.BLACK);
                } else if (attr == R.styleable.FilterItemView_normalImage) {
                    normalImage = arr.getDrawable(attr);
                } else if (attr == R.styleable.FilterItemView_selectImage) {
                    selectImage = arr.getDrawable(attr);
                } else if (attr == R.styleable.FilterItemView_isClose) {
                    closable = arr.getBoolean(attr, true);
                }
            }

            // The TypedArray comes from a shared pool and must be recycled once every value has
            // been read.
            arr.recycle();
        }
    }

    public void setImageVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{isVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 32615, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden icon gives its width back to the row.
        imageView.setVisibility(isVisible ? VISIBLE : GONE);
    }


    public void setClose(boolean closableTemp) {
        if (PatchProxy.proxy(new Object[]{closableTemp ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 32613, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passing false only updates the flag; any background already set, including the white
        // from an earlier true, is kept.
        this.closable = closableTemp;
        if (closable) {
            this.setBackgroundColor(Color.WHITE);
        }
    }

    public void setImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 32610, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imageView != null)
            imageView.setImageResource(resId);
    }

    /**
     * 设置选中效果
     *
     * @param isSelect
     */
    public void setSelect(boolean isSelect) {
        if (PatchProxy.proxy(new Object[]{isSelect ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 32609, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Colors and drawables come from the XML fields, so a color set through setTextColor is
        // replaced on the next setSelect call.
        textView.setTextColor(isSelect ? textSelectColor : textNormalColor);
        imageView.setImageDrawable(isSelect ? selectImage : normalImage);
    }

    public void setText(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 32612, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (textView != null)
            textView.setText(s);
    }

    public void setTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 32611, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (textView != null)
            textView.setTextColor(color);
    }
}

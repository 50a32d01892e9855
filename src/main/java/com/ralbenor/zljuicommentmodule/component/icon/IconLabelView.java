/*
 * Reads four pixel sizes from XML attributes and creates two image views and a text view for an
 * icon-with-label view. The constructors that take an AttributeSet read the attributes before
 * creating the child views. The one-argument constructor skips reading, so the four sizes stay 0.
 */
package com.ralbenor.zljuicommentmodule.component.icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.view.imageview.EasyAnimationImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 既有icon又有标签的view
 */
public class IconLabelView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EasyAnimationImageView iconImageView;
    private EasyAnimationImageView animImageView;
    private TextView textView;

    /**
     * These are pixel sizes filled by readAttributes; each one stays 0 unless its attribute
     * appears in the XML.
     */
    private int animHeight,
            animWidth,
            iconHeight,
            iconWidth;

    public IconLabelView(Context context) {
        // There is no AttributeSet here, so readAttributes is skipped and all four sizes remain 0.
        super(context);
        initViews(context);
    }

    public IconLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
    }

    public IconLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    /**
     * 获取自定义的属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 36609, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported)
            return;
        // A null attrs leaves every size at 0.
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IconLabelView);
            // getIndexCount and getIndex visit only the attributes that carry values. A size whose
            // attribute is absent is therefore never assigned and stays 0, rather than taking the
            // dp fallback passed below.
            int n = typedArray.getIndexCount();
            int attr;
            for (int i = 0; i < n; i++) {
                attr = typedArray.getIndex(i);
                if (attr == R.styleable.IconLabelView_ilv_animHeight) {
                    animHeight = typedArray.getDimensionPixelSize(attr, Dimen2Utils.dipToPx(context, 18));
                } else if (attr == R.styleable.IconLabelView_ilv_animWidth) {
                    animWidth = typedArray.getDimensionPixelSize(attr, Dimen2Utils.dipToPx(context, 32));
                } else if (attr == R.styleable.IconLabelView_ilv_iconHeight) {
                    iconHeight = typedArray.getDimensionPixelSize(attr, Dimen2Utils.dipToPx(context, 48));
                } else if (attr == R.styleable.IconLabelView_ilv_iconWidth) {
                    iconWidth = typedArray.getDimensionPixelSize(attr, Dimen2Utils.dipToPx(context, 48));
                } else if (attr == R.styleable.IconLabelView_ilv_textColor) {

                }
            }
            // The TypedArray is recycled only after the loop has finished reading every attribute
            // from it.
            typedArray.recycle();
        }
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36610, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        // Each call creates new child views and overwrites these fields.
        iconImageView = new EasyAnimationImageView(context);
        animImageView = new EasyAnimationImageView(context);
        textView = new TextView(context);
    }
}

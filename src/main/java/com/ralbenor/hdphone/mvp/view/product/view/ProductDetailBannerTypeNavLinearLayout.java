/*
 * A horizontal strip of small text tabs on a white rounded background. setData appends one
 * TextView per non-empty name, and setSelectPosition moves a red rounded background onto a single
 * child. selectedPosition links the two: it is a child index, and -1 means no tab is highlighted
 * yet.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ProductDetailBannerTypeNavLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int selectedPosition = -1;

    public ProductDetailBannerTypeNavLinearLayout(Context context) {
        super(context);
    }

    public ProductDetailBannerTypeNavLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three-argument constructor sets orientation, gravity and background; the two-argument
     * constructor delegates to it, while the one-argument constructor calls super directly and skips this setup.
     */
    public ProductDetailBannerTypeNavLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Dimen2Utils.dpToPx(context, 12));
        drawable.setColor(Color.WHITE);
        setBackground(drawable);
    }

    /**
     * Appends to any tabs already present, and an empty list adds nothing. Empty names are
     * skipped, so child indices count only shown names: for the list A, empty, B, child 1 is B.
     */
    public void setData(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18315, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(list)) return;
        for (String name : list) {
            if (BeanUtils.isEmpty(name)) continue;
            TextView textView = new TextView(getContext());
            // Each tab is 24dp tall, which matches the 12dp corner radius used by the strip and
            // the highlight, and has 10dp padding on the left and right.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, Dimen2Utils.dpToPx(getContext(), 24));
            textView.setLayoutParams(layoutParams);
            textView.setPadding(Dimen2Utils.dpToPx(getContext(), 10), 0, Dimen2Utils.dpToPx(getContext(), 10), 0);
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#262626"));
            textView.setText(name);
            addView(textView);
        }
    }

    public void setSelectPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18316,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Out-of-range positions and the tab already selected are ignored, so repeated calls leave
        // the current highlight in place.
        if (position >= getChildCount() || position < 0 || position == selectedPosition)return;
        View view = getChildAt(position);
        if (view == null)return;
        // A new drawable is made on each call; the old tab's background is set to null, which lets
        // the strip's white show through.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#FF3D3C"));
        drawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), 12));
        // The earlier highlight is cleared and selectedPosition is updated, so only one tab is highlighted.
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            View oldView = getChildAt(selectedPosition);
            if (oldView != null) oldView.setBackground(null);
        }
        selectedPosition = position;
        view.setBackground(drawable);
    }
}

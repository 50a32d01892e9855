/*
 * Builds a row of small CircleImageView icons loaded from URLs, with an optional one-line tip text
 * after them, all as children of this RelativeLayout. The constructors only set the icon size and
 * padding. setContent clears every child and rebuilds the row, chaining each icon to the one
 * before it through generated view ids kept in lastViewId. setTextColor and setTextSize store
 * their values for the next tip view and also update the tip view already made, so they can be
 * called before or after setContent.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AggregationPersonEnterView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AggregationPersonEnterView(Context context) {
        this(context, null);
    }
    /**
     * Icon width and height in pixels, 10dp converted in applyDefaults; every icon gets this
     * square size.
     */
    private int iconSize;
    private TextView textView;
    /**
     * Id of the most recently added icon, or -1 before any icon exists; the next icon aligns to it
     * and the tip text is placed right of it.
     */
    private int lastViewId = -1;
    private int textColor = -1;
    private int textSize = 10;


    public AggregationPersonEnterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AggregationPersonEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaults(context);
    }

    /**
     * Runs from the three-argument constructor, which the other two delegate to, so every instance
     * gets this size and padding.
     */
    private void applyDefaults(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18233, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        iconSize = Dimen2Utils.dpToPx(context, 10f);
        setPadding(Dimen2Utils.dpToPx(context, 6f),
                Dimen2Utils.dpToPx(context, 5f),
                Dimen2Utils.dpToPx(getContext(), 8f),
                Dimen2Utils.dpToPx(context, 5f));
    }

    public void setContent(List<String> list, String tips) {
        if (PatchProxy.proxy(new Object[]{list, tips}, this, changeQuickRedirect, false, 18236, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing the children and resetting lastViewId first means each call replaces the
        // previous content instead of adding to it.
        removeAllViews();
        lastViewId = -1;
        if (BeanUtils.isNotAllEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                ImageView imageView = new CircleImageView(getContext());
                ImageLoaderV4.getInstance().displayImage(getContext(), url, imageView);
                LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
                // Aligning each icon's left edge to the previous icon and adding the 6dp start
                // margin makes the icons overlap: with 10dp icons, three icons start at 0, 6 and
                // 12dp and the last ends at 22dp. For the first icon the anchor is -1, so there is
                // no earlier icon to align with.
                layoutParams.addRule(ALIGN_LEFT, lastViewId);
                layoutParams.addRule(CENTER_VERTICAL);
                // The id is generated after the rule above is added, so that rule still refers to
                // the previous icon.
                lastViewId = View.generateViewId();
                imageView.setId(lastViewId);
                if (i > 0) {
                    layoutParams.setMarginStart(Dimen2Utils.dpToPx(getContext(), 6f));
                }
                addView(imageView, layoutParams);
            }
        }
        if (!TextUtils.isEmpty(tips)) {
            textView = new TextView(getContext());
            textView.setText(tips);
            // Uses the stored color and size, so values given earlier to the setters take effect
            // on the new tip view.
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1.setMarginStart(Dimen2Utils.dpToPx(getContext(), 3f));
            // Placed right of the last icon with a 3dp gap; in the three-icon example the text
            // starts at 25dp. With no icons the anchor stays -1.
            layoutParams1.addRule(RIGHT_OF, lastViewId);
            layoutParams1.addRule(CENTER_VERTICAL);
            addView(textView, layoutParams1);
        }
    }

    public void setTextColor(int textColor) {
        if (PatchProxy.proxy(new Object[]{textColor}, this, changeQuickRedirect, false, 18234, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textColor = textColor;
        if (this.textView != null) {
            this.textView.setTextColor(textColor);
        }
    }

    public void setTextSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{textSize}, this, changeQuickRedirect, false, 18235, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textSize = textSize;
        if (this.textView != null) {
            this.textView.setTextSize(textSize);
        }
    }
}

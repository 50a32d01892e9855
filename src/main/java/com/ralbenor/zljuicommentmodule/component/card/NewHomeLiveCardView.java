/*
 * Lays out a two-image card with a title and a subtitle. It resizes both images into equal squares
 * on every measure pass. The image views are exposed through getters so the caller can load them.
 * setSubTitleTextColor accepts color strings with or without a leading "#" and falls back to
 * #999999 when the text cannot be parsed.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewHomeLiveCardView extends RelativeLayout {
    private TextView titleView;
    private TextView subTitleView;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView animImage;
    /**
     * Holds the width taken from the last measure spec; it is written and logged on each measure
     * pass.
     */
    private int measuredWidth;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives callers the child views so they can load or animate them; the card itself never fills
     * these images.
     */
    public ImageView getAnimImage() {
        return animImage;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public NewHomeLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewHomeLiveCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NewHomeLiveCardView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35498, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root makes these children of this layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_home_live_card_new, this);
        this.titleView = rootView.findViewById(R.id.tv_title);
        this.subTitleView = rootView.findViewById(R.id.tv_sub_title);
        this.leftImage = rootView.findViewById(R.id.iv_left);
        this.rightImage = rootView.findViewById(R.id.iv_right);
        this.animImage = rootView.findViewById(R.id.ivAnim);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 35497, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The parent measures first; the new image sizes below are written into the layout params
        // and apply from the next layout pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        Logger2.log("HomeLiveCardView", "onMeasure mWidth = " + measuredWidth);
        if (this.rightImage != null && this.rightImage.getLayoutParams() != null && this.leftImage != null && this.leftImage.getLayoutParams() != null) {
            // A spec size of 0 leaves the image sizes unchanged.
            if (measuredWidth > 0) {
                // both images are square and share the width left after 40dp of spacing
                int originalSize = (measuredWidth - Dimen2Utils.dipToPx(getContext(), 40)) / 2;
                rightImage.getLayoutParams().height = originalSize;
                rightImage.getLayoutParams().width = originalSize;
                leftImage.getLayoutParams().height = originalSize;
                leftImage.getLayoutParams().width = originalSize;
            }
        }
    }

    public void setSubTitle(String subTitle) {
        if (PatchProxy.proxy(new Object[]{subTitle}, this, changeQuickRedirect, false, 35500, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        subTitleView.setText(subTitle);
    }

    public void setSubTitleTextColor(String colorStr) {
        if (PatchProxy.proxy(new Object[]{colorStr}, this, changeQuickRedirect, false, 35501, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty string leaves the current subtitle color untouched instead of resetting it to
        // the default.
        if (!TextUtils.isEmpty(colorStr)) {
            subTitleView.setTextColor(resolveColor(colorStr, Color.parseColor("#999999")));
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 35499, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(title);
    }

    private int resolveColor(String colorStr, int defaultColorInt) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorStr, new Integer(defaultColorInt)}, this, changeQuickRedirect, false, 35502, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (TextUtils.isEmpty(colorStr)) {
            return defaultColorInt;
        }
        String realColorStr = colorStr;
        // Lets callers pass "FF0000" as well as "#FF0000".
        if (!colorStr.startsWith("#")) {
            realColorStr = "#" + colorStr;
        }
        try {
            return Color.parseColor(realColorStr);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColorInt;
        }
    }
}

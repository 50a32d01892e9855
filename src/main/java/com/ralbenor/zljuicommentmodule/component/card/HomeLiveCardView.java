/*
 * A card that inflates a layout with a title, subtitle, two side images and an animation image,
 * and exposes the images through getters so callers can load content into them. On every measure
 * the two side images are sized as equal squares that share the width left after a 40dp offset.
 * The subtitle color is parsed from a hex string, with a gray fallback for bad input.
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

public class HomeLiveCardView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView, subTitleView;
    private ImageView leftImage, rightImage;
    private ImageView animImage;
    /**
     * The width from the latest incoming measure spec. It is used only to size the side images.
     */
    private int measuredWidth;

    /**
     * Each constructor calls super directly instead of chaining, so initView runs exactly once per
     * instance.
     */
    public HomeLiveCardView(Context context) {
        super(context);
        initView(context);
    }

    public HomeLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeLiveCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if(PatchProxy.proxy(new Object[]{context},this, changeQuickRedirect, false, 35485, new Class[]{Context.class},Void.TYPE).isSupported){
            return;
        }
        View mView = LayoutInflater.from(context).inflate(R.layout.ui_layout_home_live_card, this);
        titleView = mView.findViewById(R.id.tv_title);
        subTitleView = mView.findViewById(R.id.tv_sub_title);
        leftImage = mView.findViewById(R.id.iv_left);
        rightImage = mView.findViewById(R.id.iv_right);
        animImage = mView.findViewById(R.id.ivAnim);
    }

    public ImageView getAnimImage() {
        return animImage;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec},this,changeQuickRedirect, false, 35484, new Class[]{int.class, int.class},Void.TYPE).isSupported){
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This reads the spec size, not the measured width, so with an AT_MOST spec it is the
        // upper bound offered by the parent.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        Logger2.log("HomeLiveCardView", "onMeasure mWidth = " + measuredWidth);
        // Skips resizing before the images are inflated or while the width is still zero.
        if (rightImage == null || rightImage.getLayoutParams() == null || leftImage == null || leftImage.getLayoutParams() == null || measuredWidth <= 0) {
            return;
        }
        // Example: for a spec width of 1080px where 40dp converts to 120px, each image becomes
        // (1080 - 120) / 2 = 480px square.
        int v = (measuredWidth - Dimen2Utils.dipToPx(getContext(), 40)) / 2;
        // The children were already measured in super.onMeasure above, so these sizes take effect
        // from the next measure pass.
        rightImage.getLayoutParams().height = v;
        rightImage.getLayoutParams().width = v;
        leftImage.getLayoutParams().height = v;
        leftImage.getLayoutParams().width = v;
    }

    public void setSubTitle(String str) {
        if(PatchProxy.proxy(new Object[]{str},this,changeQuickRedirect, false, 35487, new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        subTitleView.setText(str);
    }

    public void setSubTitleTextColor(String moreTxtColor) {
        if(PatchProxy.proxy(new Object[]{moreTxtColor},this,changeQuickRedirect, false, 35488, new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // A null or empty color string leaves the current subtitle color unchanged.
        if (!TextUtils.isEmpty(moreTxtColor)) {
            subTitleView.setTextColor(parseColorOrDefault(moreTxtColor, Color.parseColor("#999999")));
        }
    }

    public void setTitle(String str) {
        if(PatchProxy.proxy(new Object[]{str},this,changeQuickRedirect, false, 35486, new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        titleView.setText(str);
    }

    /**
     * Adds a missing leading '#', so "999999" becomes "#999999". Any string Color.parseColor
     * rejects, such as "zz", falls back to defaultColor.
     */
    private int parseColorOrDefault(String color, int defaultColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{color, new Integer(defaultColor)}, this, changeQuickRedirect, false, 35489, new Class[]{String.class, int.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // This repeats the caller's empty check, which keeps the method usable on its own.
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        int colorInt = 0;
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            colorInt = defaultColor;
        }
        return colorInt;
    }

}

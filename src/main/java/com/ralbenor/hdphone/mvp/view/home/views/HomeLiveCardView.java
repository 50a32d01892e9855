/*
 * Shows a card with a title, a subtitle and three images (left, right and a corner image) from a
 * ResourceBean. Every constructor inflates the card layout and looks up its child views. setData
 * fills the text, applies the subtitle colour and loads each image URL through ImageLoaderV4.
 * Getters expose the image views to callers.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

public class HomeLiveCardView extends RelativeLayout {
    private TextView titleView;
    private TextView subTitleView;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView animImage;

    private int measuredWidth;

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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the size part of the incoming width spec, which can differ from
        // getMeasuredWidth() after super.onMeasure.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    private void initView(Context context) {
        // With this as root, the layout is attached and the returned view is this card itself.
        View root = LayoutInflater.from(context).inflate(R.layout.home_layout_card_live, this);
        titleView = root.findViewById(R.id.tv_title);
        subTitleView = root.findViewById(R.id.tv_sub_title);
        leftImage = root.findViewById(R.id.iv_left);
        rightImage = root.findViewById(R.id.iv_right);
        animImage = root.findViewById(R.id.ivAnim);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    /**
     * An empty colour string leaves the current text colour unchanged. A string that does not
     * parse gives #999999.
     */
    public void setSubTitleTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            int colorInt = parseColorOrDefault(color, Color.parseColor("#999999"));
            subTitleView.setTextColor(colorInt);
        }
    }

    /**
     * A leading '#' is added when missing, so "ff6600" becomes "#ff6600". Color.parseColor throws
     * for unknown formats, and the catch turns that into the default.
     */
    private int parseColorOrDefault(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String colorRegex = color;
        if (!colorRegex.startsWith("#")) {
            colorRegex = "#" + color;
        }
        try {
            return Color.parseColor(colorRegex);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    public void setData(TransformBean.ResourceBean resourceBean) {
        // A null bean leaves the card showing whatever it had before.
        if (resourceBean == null) {
            return;
        }
        setTitle(resourceBean.getName());
        setSubTitle(resourceBean.getContent());
        setSubTitleTextColor(resourceBean.getContentFontColor());
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), resourceBean.getImgUrl(), getLeftImage());
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), resourceBean.getAreaImg(), getRightImage());
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), resourceBean.getSuperscriptImg(), getAnimImage());
    }
}

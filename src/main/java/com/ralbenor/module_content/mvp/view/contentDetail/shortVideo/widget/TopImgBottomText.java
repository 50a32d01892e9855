/*
 * A RelativeLayout that stacks a Lottie animation view above a horizontally centered text label,
 * configured from TopImgBottomText styleable attributes. The constructor reads size, color, text,
 * image and spacing attributes, then builds both children in code, linking them by a generated
 * view id. Callers can load a Lottie file from assets, play a progress range, set progress, swap
 * the image resource or change the label. Animator listeners are removed when the view leaves the
 * window.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Logger2;

public class TopImgBottomText extends RelativeLayout implements TopImgBottomView {
    private String tag = getClass().getSimpleName();
    private float textSize;
    private float imgWidth;
    private float imgHeight;
    private String text;
    private int imgResId;
    private int textColor;
    private float imgTvDistance;

    private LottieAnimationView lottieView;
    private TextView textView;

    public TopImgBottomText(Context context) {
        this(context, null);
    }

    public TopImgBottomText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopImgBottomText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.TopImgBottomText);
        // getDimension returns pixels and the text size is later applied in px, so this default is
        // 14 px, not 14 sp.
        textSize = attr.getDimension(R.styleable.TopImgBottomText_textSize, 14);
        // -2 equals LayoutParams.WRAP_CONTENT, so an unset width or height wraps the image.
        imgWidth = attr.getDimension(R.styleable.TopImgBottomText_imgWith, -2);
        imgHeight = attr.getDimension(R.styleable.TopImgBottomText_imgHeight, -2);
        text = attr.getString(R.styleable.TopImgBottomText_text);
        // -1 marks that no image was given; initViews then leaves the view without a resource.
        imgResId = attr.getResourceId(R.styleable.TopImgBottomText_src, -1);
        textColor = attr.getColor(R.styleable.TopImgBottomText_textColor, Color.WHITE);
        imgTvDistance = attr.getDimension(R.styleable.TopImgBottomText_imgTvDistance, 0);
        attr.recycle();
        initViews();
    }

    private void initViews() {
        setGravity(Gravity.RIGHT);
        lottieView = new LottieAnimationView(getContext());
        if (imgResId != -1)
            lottieView.setImageResource(imgResId);
        // The generated id is required for the BELOW rule that places the text under the image.
        lottieView.setId(View.generateViewId());
        Logger2.log(tag,"imgWidth " + imgWidth + " imgHeight " + imgHeight);
        // The cast truncates fractional pixels, so 40.7 becomes 40.
        LayoutParams lp = new LayoutParams((int) imgWidth, (int) imgHeight);
        addView(lottieView, lp);
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, lottieView.getId());
        lp.topMargin = (int) imgTvDistance;
        addView(textView, lp);
    }

    /**
     * The animation path joins folder and file, so ("video", "like.json") gives "video/like.json";
     * image assets are always looked up in "video/" whatever folder is passed. A repeat count of 0
     * plays once, and progress is reset to the start.
     */
    public void loadAnimation(String assetFolder, String fileName) {
        lottieView.setAnimation(assetFolder + "/" + fileName);
        lottieView.setRepeatCount(0);
        lottieView.setImageAssetsFolder("video/");
        lottieView.setProgress(0);
    }

    public void playAnimationRange(float minFrame, float maxFrame) {
        // Despite the parameter names, these are progress fractions from 0 to 1, not frame
        // numbers.
        lottieView.setMinAndMaxProgress(minFrame, maxFrame);
        lottieView.playAnimation();
    }

    public LottieAnimationView getIv() {
        return lottieView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lottieView != null) {
            lottieView.removeAllAnimatorListeners();
        }
    }

    public void setProgress(float progress) {
        lottieView.setProgress(progress);
    }

    public void setImgRes(int resId) {
        lottieView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        // Null or empty text is shown as an empty string.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}

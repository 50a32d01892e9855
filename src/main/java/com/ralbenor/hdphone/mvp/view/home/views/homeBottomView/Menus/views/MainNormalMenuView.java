/*
 * Abstract base for bottom tabs that are built in code instead of from a layout: a vertical,
 * centered container with a 32dp square Lottie view above a single-line label. The label's size,
 * text and starting colour come from values the base class already holds when this constructor
 * runs. Here isSelectable is always true, and subclasses can narrow it; Lottie load failures go to
 * the base report with this class's name as the tag.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;

public abstract class MainNormalMenuView extends BaseMainMenuView {
    private LottieAnimationView lottieView;
    private TextView textView;

    public MainNormalMenuView(Context context) {
        super(context);
        initViews(context);
    }

    private void initAnimationView(Context context) {
        lottieView = new LottieAnimationView(context);
        // The 32dp size is converted to pixels so the icon keeps the same physical size on any
        // screen density.
        int dp32 = Dimen2Utils.dpToPx(context, 32F);
        LayoutParams animationParam = new LayoutParams(dp32, dp32);
        lottieView.setLayoutParams(animationParam);
        addView(lottieView);
    }

    private void initTextView(Context context) {
        textView = new TextView(context);
        // tabSpSize, tabContent and unselectedColor are inherited and read during construction, so
        // they must already be set when the super constructor returns.
        textView.setTextSize(tabSpSize);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setMaxLines(1);
        textView.setIncludeFontPadding(false);
        // With one line and marquee ellipsis, a long label stays on a single row instead of
        // wrapping under the icon.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A null or empty tabContent leaves the label without text rather than setting an empty
        // string.
        if (!TextUtils.isEmpty(tabContent)) {
            textView.setText(tabContent);
        }
        textView.setTextColor(unselectedColor);
        LayoutParams textViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(textView, textViewParam);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        // The animation is added before the label, so in the vertical layout the icon sits above
        // the text.
        initAnimationView(context);
        initTextView(context);
        setGravity(Gravity.CENTER);
        // lottieView is only assigned in initAnimationView, so this call has to come after that
        // method.
        lottieView.setFailureListener(this::onLottieFailure);
    }

    private void onLottieFailure(Throwable e) {
        reportLottieFailure(e, "MainNormalMenuView");
    }

    @Override
    LottieAnimationView getLottieIv() {
        return lottieView;
    }

    @Override
    TextView getTextView() {
        return textView;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        MenuStyleHelper.applyMenuStyle(this, menuStyle);
    }
}

/*
 * Tab inflated from its own layout, which holds a Lottie view, a label and a shade image, with its
 * content centered at the bottom. It is selectable only when the configured menu icon entry at
 * index 2 is null or empty. Unlike the other tabs, it applies styles itself. The BIG style shows
 * the shade and makes the animation 36dp square, and any other style hides the shade and uses
 * 32dp.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;

public class RecycleMainMenuView extends BaseMainMenuView {
    private LottieAnimationView lottieView;
    private TextView textView;
    private View shadeView;

    public RecycleMainMenuView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
        LayoutInflater.from(context).inflate(R.layout.layout_main_menu_recycle, this);
        lottieView = findViewById(R.id.lav);
        textView = findViewById(R.id.tv);
        shadeView = findViewById(R.id.iv_recycle_shade);
        // The view lookups above depend on the inflate call coming first; this listener in turn
        // needs lottieView to be found.
        lottieView.setFailureListener(this::onLottieFailure);
    }

    private void onLottieFailure(Throwable e) {
        reportLottieFailure(e, "RecycleMainMenuView");
    }

    @Override
    public boolean isSelectable() {
        return TextUtils.isEmpty(getJumpUrl());
    }

    @Nullable
    @Override
    String getJumpUrl() {
        return ConfigInfoHelper.INSTANCE.getMenuIcon(2);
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
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        // The params come from the inflated layout and are changed in place, so the view needs
        // them to exist before this is called.
        ViewGroup.LayoutParams layoutParams = lottieView.getLayoutParams();
        if (menuStyle == MenuStyle.BIG) {
            shadeView.setVisibility(VISIBLE);
            // The chained assignment gives width and height the same pixel value, keeping the icon
            // square.
            layoutParams.width = layoutParams.height = Dimen2Utils.dpToPx(getContext(), 36F);
        } else {
            shadeView.setVisibility(GONE);
            layoutParams.width = layoutParams.height  = Dimen2Utils.dpToPx(getContext(), 32F);
        }
        // Setting the params again makes the view request a new layout; changing the fields alone
        // would not resize it on screen.
        lottieView.setLayoutParams(layoutParams);
    }
}

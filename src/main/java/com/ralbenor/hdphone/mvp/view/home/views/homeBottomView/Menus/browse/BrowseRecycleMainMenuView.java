/*
 * Browse tab inflated from its own layout, with a Lottie icon, a label and an extra shade view.
 * Its jump URL comes from ConfigInfoHelper.getMenuIcon(2), and it is selectable only while that
 * URL is null or empty. Unlike the other tabs, it applies the menu style itself instead of using
 * MenuStyleHelper. The BIG style shows the shade and a 36dp icon; any other style hides the shade
 * and uses a 32dp icon.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrowseRecycleMainMenuView extends BrowseBaseMainMenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LottieAnimationView lottieView;
    private TextView textView;
    /**
     * Shade overlay from the inflated layout; only setMenuStyle changes whether it is visible.
     */
    private View shadeView;

    public BrowseRecycleMainMenuView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12693,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
        // The three child views must be found here before setMenuStyle runs, because that method
        // uses lottieView and shadeView without null checks.
        LayoutInflater.from(context).inflate(R.layout.layout_main_menu_recycle, this);
        lottieView = findViewById(R.id.lav);
        textView = findViewById(R.id.tv);
        shadeView = findViewById(R.id.iv_recycle_shade);
    }

    @Override
    public boolean isSelectable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12696,
                new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Selectable only when getJumpUrl is null or empty, so a configured URL leaves the tab's
        // look unchanged on deselection.
        return TextUtils.isEmpty(getJumpUrl());
    }

    @Nullable
    @Override
    public String getJumpUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                12695, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ConfigInfoHelper.INSTANCE.getMenuIcon(2);
    }

    @Override
    public LottieAnimationView getLottieIv() {
        return lottieView;
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        if (PatchProxy.proxy(new Object[]{menuStyle}, this, changeQuickRedirect, false,
                12694, new Class[]{MenuStyle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Changes the inflated icon's existing layout params in place; the setLayoutParams call
        // below is what applies the new size and requests a relayout.
        ViewGroup.LayoutParams layoutParams = lottieView.getLayoutParams();
        // Example: on a screen with density 3, BIG gives about a 108px square icon with the shade
        // visible, and any other style gives about 96px with the shade gone.
        if (menuStyle == MenuStyle.BIG) {
            shadeView.setVisibility(VISIBLE);
            layoutParams.width = layoutParams.height = Dimen2Utils.dpToPx(getContext(), 36.0f);
        } else {
            shadeView.setVisibility(GONE);
            layoutParams.width = layoutParams.height = Dimen2Utils.dpToPx(getContext(), 32.0f);
        }
        lottieView.setLayoutParams(layoutParams);
    }

}

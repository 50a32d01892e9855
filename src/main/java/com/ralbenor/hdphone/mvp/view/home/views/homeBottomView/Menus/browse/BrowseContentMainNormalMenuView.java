/*
 * Content tab of the browse bottom menu, inflated from a layout that holds the Lottie icon, the
 * label, a tappable overlay and a reminder icon. Tapping the overlay posts an RxBus event with a
 * fixed code and then hides the overlay; the reminder icon is hidden at creation. The tab never
 * reports itself as selected, and it is selectable only while ConfigInfoHelper.getMenuIcon(3)
 * returns an empty or null jump URL.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrowseContentMainNormalMenuView extends BrowseBaseMainMenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LottieAnimationView lottieView;
    private TextView textView;
    /**
     * Overlay from the inflated layout; its own click hides it, and nothing in this class shows it
     * again.
     */
    private FrameLayout topStopLayout;

    public BrowseContentMainNormalMenuView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Runs after the base constructor, so the loader and minimum size are already set, while the
     * child views are only looked up here.
     */
    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12681,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_main_menu_content, this);
        lottieView = findViewById(R.id.lav);
        textView = findViewById(R.id.tv);
        topStopLayout = findViewById(R.id.flTopStop);
        topStopLayout.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        12684, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Posts an event with code 163857 to any RxBus subscribers, then removes the
                // overlay from layout with GONE.
                RxBusEvent rxBusEvent = new RxBusEvent();
                rxBusEvent.code = 163857;
                RxBus.post(rxBusEvent);
                topStopLayout.setVisibility(GONE);
            }
        });
        // The reminder view is hidden at creation, and nothing here shows it again.
        findViewById(R.id.ivContentRemind).setVisibility(GONE);

    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Nullable
    @Override
    public String getJumpUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12682,
                new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ConfigInfoHelper.INSTANCE.getMenuIcon(3);
    }

    @Override
    public boolean isSelectable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12683,
                new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.isEmpty(getJumpUrl());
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
        MenuStyleHelper.applyMenuStyle(this, menuStyle);
    }

}

/*
 * Home tab of the browse bottom menu: a vertical, centred layout inflated with a Lottie icon and a
 * label. Its jump URL comes from ConfigInfoHelper.getMenuIcon(0). It is never selectable and never
 * reports itself as selected, so deselection never resets its look.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrowseHomeMainMenuView extends BrowseBaseMainMenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LottieAnimationView lottieView;
    private TextView textView;

    public BrowseHomeMainMenuView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12685,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The views are found by id after inflating, so getLottieIv and getTextView return null
        // until this has run.
        LayoutInflater.from(context).inflate(R.layout.layout_main_menu_home, this);
        lottieView = findViewById(R.id.lav);
        textView = findViewById(R.id.tv);
    }

    @Nullable
    @Override
    public String getJumpUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12686,
                new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ConfigInfoHelper.INSTANCE.getMenuIcon(0);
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
    public void setTabSelectedUI(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,12687,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setTabSelectedUI(selected);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        MenuStyleHelper.applyMenuStyle(this, menuStyle);
    }

}

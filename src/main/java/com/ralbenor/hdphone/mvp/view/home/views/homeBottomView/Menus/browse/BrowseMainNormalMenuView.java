/*
 * Builds a vertical, centred tab entirely in code: a 32dp Lottie icon above a single-line label.
 * Subclasses supply only the jump URL and may narrow selectability; by default the tab is always
 * selectable, so deselection always resets its look.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BrowseMainNormalMenuView extends BrowseBaseMainMenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LottieAnimationView lottieView;
    private TextView textView;

    public BrowseMainNormalMenuView(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * The icon is added before the label, so the vertical layout puts the icon above the text.
     */
    private void initLayout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12688,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        initIconView(context);
        initLabelView(context);
        setGravity(Gravity.CENTER);
    }

    private void initIconView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12689,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        lottieView = new LottieAnimationView(context);
        // A 32dp square, converted to pixels for the current density.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(context, 32.0f),
                Dimen2Utils.dpToPx(context, 32.0f));
        lottieView.setLayoutParams(layoutParams);
        addView(lottieView);
    }

    private void initLabelView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12690,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        textView = new TextView(context);
        // Text size, text and color come from base fields. The one-argument base constructor reads
        // no XML, so these hold their field defaults until the Builder or setters change them.
        textView.setTextSize(this.tabTextSize);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setMaxLines(1);
        textView.setIncludeFontPadding(false);
        // One line with marquee truncation keeps long labels from wrapping to a second line.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // Null or empty text is skipped, leaving the label blank.
        if (!TextUtils.isEmpty(tabContent)) textView.setText(this.tabContent);
        textView.setTextColor(this.unselectedTextColor);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(textView, layoutParams);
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
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        MenuStyleHelper.applyMenuStyle(this, menuStyle);
    }
}

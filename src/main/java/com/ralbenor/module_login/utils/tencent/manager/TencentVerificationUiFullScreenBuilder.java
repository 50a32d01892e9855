/*
 * Builds the UIConfigBuild for a full-screen auth page. It stores the context, inflates a custom
 * root view whose title bar sits below the status bar, applies the shared settings from the parent
 * config class, and then sets fixed vertical offsets. buildUiConfig must be the first call after
 * getInstance, because createAuthContentView reads the context it stores. The click listener goes
 * to both the custom view setup and the shared configuration. Every method except the constructor
 * first lets Robust's PatchProxy take over when a hot patch supports the call.
 */
package com.ralbenor.module_login.utils.tencent.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralbenor.module_login.R;
import com.ralbenor.module_login.utils.tencent.manager.listener.ITencentOnClickListener;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.rich.oauth.core.UIConfigBuild;

public class TencentVerificationUiFullScreenBuilder extends TencentCommonUiConfig {

    /**
     * Hot-patch hook passed to each PatchProxy.proxy call in this class. While it holds no patch,
     * the calls report unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so instances come only from getInstance.
     */
    private TencentVerificationUiFullScreenBuilder() {
    }

    /**
     * Returns a fresh builder on every call. Nothing is cached, so each builder holds its own
     * context.
     */
    public static TencentVerificationUiFullScreenBuilder getInstance() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28194, new Class[0], TencentVerificationUiFullScreenBuilder.class);
        if (proxy.isSupported) {
            return (TencentVerificationUiFullScreenBuilder) proxy.result;
        }
        return new TencentVerificationUiFullScreenBuilder();
    }

    public UIConfigBuild buildUiConfig(Context context, ITencentOnClickListener iTencentOnClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, iTencentOnClickListener}, this, changeQuickRedirect, false, 28195, new Class[]{Context.class, ITencentOnClickListener.class}, UIConfigBuild.class);
        if (proxy.isSupported) {
            return (UIConfigBuild) proxy.result;
        }
        // Stored before the view is created, because createAuthContentView reads this field and
        // returns null when it is null.
        this.context = context;
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        builder.setAuthContentView(createAuthContentView(iTencentOnClickListener));
        applyUiConfig(builder, iTencentOnClickListener);
        // Offsets are set after the shared configuration, so they are the last values this method
        // gives the builder for these three positions.
        applyOffsets(builder);
        return builder.build();
    }

    private void applyOffsets(UIConfigBuild.Builder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 28196, new Class[]{UIConfigBuild.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fixed vertical offsets. In value, the login button (327) lies between the number (237)
        // and the privacy text (448).
        builder.setNumberOffsetY(237);
        builder.setPrivacyOffsetY(448);
        builder.setLogBtnOffsetY(327);
    }

    private View createAuthContentView(ITencentOnClickListener iTencentOnClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iTencentOnClickListener}, this, changeQuickRedirect, false, 28197, new Class[]{ITencentOnClickListener.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Covers the case where buildUiConfig was given a null context; setAuthContentView then
        // receives null.
        if (this.context == null) {
            return null;
        }
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        // The parent fills the screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        // Inflated against the temporary RelativeLayout but not attached, so the XML root's layout
        // attributes are resolved without the view gaining a parent. The cast requires the
        // layout's root element to be a RelativeLayout.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.login_tencent_oauth_root_view, relativeLayout, false);
        // The next line gives the title bar a top margin equal to the status bar height, so it
        // starts below the status bar. The cast holds because children of a RelativeLayout carry
        // RelativeLayout.LayoutParams, which extend MarginLayoutParams.
        TitleBar titleBar = rootView.findViewById(R.id.titlebar);
        ((ViewGroup.MarginLayoutParams) titleBar.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(this.context);
        setupViews(rootView, titleBar, iTencentOnClickListener);
        return rootView;
    }
}

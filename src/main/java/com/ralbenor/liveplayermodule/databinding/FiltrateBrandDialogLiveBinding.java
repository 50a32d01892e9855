/*
 * Binds the filtrate_brand_dialog_live layout and keeps typed references to its six required
 * children. inflate builds the view tree, optionally attaches it to a parent, and passes it to
 * bind. bind looks up each child and constructs the instance through the private constructor. bind
 * fails fast when a child is absent. Each static method and getRoot first asks the Robust
 * PatchProxy, through the static changeQuickRedirect, whether a patch supplies the result.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.view.NoScrollViewPager;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FiltrateBrandDialogLiveBinding implements ViewBinding {
    /**
     * Shared by every static method and instance of this class and passed on each proxied call; a
     * supported result short-circuits the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final StatusView statusView;
    @NonNull
    public final MagicIndicator tabLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Private, so instances come only from bind, after all six children were found; rootView is
     * kept apart from the children and is what getRoot returns.
     */
    private FiltrateBrandDialogLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llContent, @NonNull StatusView statusView, @NonNull MagicIndicator tabLayout, @NonNull TextView tvTitle, @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.statusView = statusView;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FiltrateBrandDialogLiveBinding bind(@NonNull View rootView) {
        // A static call, so the receiver is null and the static flag is true; a supported patch
        // result replaces the lookups below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 21215, new Class[]{View.class}, FiltrateBrandDialogLiveBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandDialogLiveBinding) proxy.result;
        }
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // A break leaves id holding the view that came back null. For example, if iv_close and
        // ll_content resolve but status_view does not, control exits with id = R.id.status_view.
        // Lookups run in fixed order, so only the first missing child is reported.
        missingId:
        {
            id = R.id.iv_close;
            final ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_content;
            final LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.status_view;
            final StatusView statusView = (StatusView) rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            final MagicIndicator tabLayout = (MagicIndicator) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            final NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // rootView is not a FrameLayout.
            return new FiltrateBrandDialogLiveBinding((FrameLayout) rootView, ivClose, llContent,
                    statusView, tabLayout, tvTitle, viewPager);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FiltrateBrandDialogLiveBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 21213, new Class[]{LayoutInflater.class}, FiltrateBrandDialogLiveBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandDialogLiveBinding) proxy.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltrateBrandDialogLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still declares Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21214, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FiltrateBrandDialogLiveBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandDialogLiveBinding) proxy.result;
        }
        // Inflating with attach false lets parent shape the layout params without adding the view;
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.filtrate_brand_dialog_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns a supported patch result if one exists, else the same FrameLayout as
        // getRootView.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21216, new Class[]{}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}

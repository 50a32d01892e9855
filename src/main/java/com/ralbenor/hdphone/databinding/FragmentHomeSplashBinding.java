/*
 * Binds fragment_home_splash: a FrameLayout root plus seven required children for the ad, logo and
 * skip hint. inflate() inflates without attaching, optionally adds the view to parent, and hands
 * it to bind(), which looks each child up by ID in a fixed order. The first lookup that returns
 * null stops the search and throws NullPointerException naming that ID's resource; the private
 * constructor runs only when all seven are found. getRoot() goes through the Robust PatchProxy
 * before falling back to the stored root.
 */
package com.ralbenor.hdphone.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FragmentHomeSplashBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    /**
     * Same object as the root view: bind() casts rootView rather than looking it up.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final TextView tvSkipAd;

    @NonNull
    public final LinearLayout llAd;

    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvAd;

    @NonNull
    public final LinearLayout llSkipHint;

    @NonNull
    public final TextView tvSkipHint;

    /**
     * Private, so instances come only from bind() after it has found every child view.
     */
    private FragmentHomeSplashBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContent,
            @NonNull TextView tvSkipAd,
            @NonNull LinearLayout llAd,
            @NonNull ImageView ivAd,
            @NonNull ImageView ivLogo,
            @NonNull TextView tvAd,
            @NonNull LinearLayout llSkipHint,
            @NonNull TextView tvSkipHint) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.tvSkipAd = tvSkipAd;
        this.llAd = llAd;
        this.ivAd = ivAd;
        this.ivLogo = ivLogo;
        this.tvAd = tvAd;
        this.llSkipHint = llSkipHint;
        this.tvSkipHint = tvSkipHint;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2261, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

    @NonNull
    public static FragmentHomeSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is what bind() receives; attaching happens
        // separately with addView.
        View root = inflater.inflate(R.layout.fragment_home_splash, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeSplashBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The root itself serves as flContent, so it needs no lookup or null check.
            FrameLayout flContent = (FrameLayout) rootView;

            // id is set before every lookup so that, after a break, it still holds the ID that was
            // not found.
            id = R.id.tv_skip_ad;
            // A null result means no view with this ID was found under rootView, which triggers
            // the break.
            TextView tvSkipAd = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipAd == null) {
                break missingId;
            }

            id = R.id.ll_ad;
            LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
            if (llAd == null) {
                break missingId;
            }

            id = R.id.iv_ad;
            ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            TextView tvAd = ViewBindings.findChildViewById(rootView, id);
            if (tvAd == null) {
                break missingId;
            }

            id = R.id.ll_skip_hint;
            LinearLayout llSkipHint = ViewBindings.findChildViewById(rootView, id);
            if (llSkipHint == null) {
                break missingId;
            }

            id = R.id.tv_skip_hint;
            TextView tvSkipHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipHint == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; rootView is cast again for the root
            // field, giving the same object as flContent.
            return new FragmentHomeSplashBinding((FrameLayout) rootView,
                    flContent,
                    tvSkipAd,
                    llAd,
                    ivAd,
                    ivLogo,
                    tvAd,
                    llSkipHint,
                    tvSkipHint);
        }
        // Reached only via break, with id holding the first missing ID in lookup order; for
        // example, if tv_skip_ad is present but ll_ad is absent, the message names ll_ad and no
        // later views are searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the container, back icon, status view and title of the
 * activity_act_msg_center layout. Every method here, including the static ones, first offers its
 * call to PatchProxy and returns the patched result when it is supported. Otherwise inflate builds
 * the tree and passes the root to bind, which finds the four children with findViewById and throws
 * on the first one missing.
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

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityActMsgCenterBinding implements ViewBinding {
    /**
     * Static handle shared by each PatchProxy check in this class; static methods pass null as the
     * target and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final here, so the root is fixed at construction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all four lookups succeed, so every public field is non-null.
     */
    private ActivityActMsgCenterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer, @NonNull ImageView ivBack, @NonNull StatusView statusView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.statusView = statusView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    /**
     * This overload has its own PatchProxy check before delegating, so a patch can replace it
     * independently of the three-argument form.
     */
    @NonNull
    public static ActivityActMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1072, new Class[]{LayoutInflater.class}, ActivityActMsgCenterBinding.class);
        return proxy.isSupported ? (ActivityActMsgCenterBinding) proxy.result : inflate(inflater, null, false);
    }

    /**
     * attachToParent is handed to PatchProxy as a Byte, 1 for true and 0 for false, alongside the
     * other arguments. Without a patch, the layout is inflated with attachToRoot false and added
     * manually, so bind gets the layout root. A null parent with attachToParent true throws at
     * addView.
     */
    @NonNull
    public static ActivityActMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1073, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityActMsgCenterBinding.class);
        if (proxy.isSupported) {
            return (ActivityActMsgCenterBinding) proxy.result;
        }
        View root = inflater.inflate(R.layout.activity_act_msg_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nested checks replace the labeled block: each level assigns id before its findViewById, and
     * any null drops out of every enclosing if to the throw below. For example, if statusView is
     * absent, id still holds R.id.statusView and the message names it. findViewById also matches
     * the root itself, and a non-LinearLayout root throws ClassCastException at the cast.
     */
    @NonNull
    public static ActivityActMsgCenterBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1074, new Class[]{View.class}, ActivityActMsgCenterBinding.class);
        if (proxy.isSupported) {
            return (ActivityActMsgCenterBinding) proxy.result;
        }
        int id = R.id.fl_container;
        FrameLayout flContainer = rootView.findViewById(id);
        if (flContainer != null) {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack != null) {
                id = R.id.statusView;
                StatusView statusView = rootView.findViewById(id);
                if (statusView != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = rootView.findViewById(id);
                    if (tvTitle != null) {
                        return new ActivityActMsgCenterBinding((LinearLayout) rootView, flContainer, ivBack, statusView, tvTitle);
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

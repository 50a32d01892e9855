/*
 * Binds fragment_msg_empty: a CoordinatorLayout root with a top LinearLayout, a recommendation
 * RecyclerView and a go-home TextView. Each public entry point first asks the Robust PatchProxy
 * and returns its result when supported; otherwise inflate() calls inflateAttached() with no
 * parent, inflateAttached() inflates and optionally adds the view to parent, and bind() looks up
 * the three children, throwing NullPointerException for the first one missing.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentMsgEmptyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout llTop;

    /**
     * Not looked up: bind() casts the root itself, so this is the same object as the root view.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RecyclerView recommendRecyclerView;

    @NonNull
    public final TextView goHomeTextView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parameter names differ from the fields: rvRecommend sets recommendRecyclerView and tvGoHome
     * sets goHomeTextView.
     */
    private FragmentMsgEmptyBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout llTop,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView rvRecommend,
            @NonNull TextView tvGoHome) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.coordinatorLayout = coordinatorLayout;
        this.recommendRecyclerView = rvRecommend;
        this.goHomeTextView = tvGoHome;
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2285, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

    @NonNull
    public static FragmentMsgEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 2282, new Class[]{LayoutInflater.class}, FragmentMsgEmptyBinding.class);
        if (result.isSupported) {
            return (FragmentMsgEmptyBinding) result.result;
        } else {
            return inflateAttached(inflater, null, false);
        }
    }

    @NonNull
    public static FragmentMsgEmptyBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 for the Object array, while Boolean.TYPE in the
        // Class array records the parameter as primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2283, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMsgEmptyBinding.class);
        if (result.isSupported) {
            return (FragmentMsgEmptyBinding) result.result;
        } else {
            // Inflates with attachToRoot false so root is the layout's own view; a true
            // attachToParent then needs a non-null parent for addView.
            View root = inflater.inflate(R.layout.fragment_msg_empty, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }
    }

    @NonNull
    public static FragmentMsgEmptyBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 2284, new Class[]{View.class}, FragmentMsgEmptyBinding.class);
        if (result.isSupported) {
            return (FragmentMsgEmptyBinding) result.result;
        } else {
            int id;
            missingId:
            {
                // id is updated before each lookup so the exception below names the view that was
                // not found.
                id = R.id.ll_top;
                // findViewById also checks rootView itself, so this matches if the root carries
                // the ll_top ID.
                LinearLayout llTop = rootView.findViewById(id);
                if (llTop == null) {
                    break missingId;
                }
                // The cast comes after llTop is found, so a missing ll_top is reported before a
                // root of the wrong type raises ClassCastException.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                id = R.id.rv_recommend;
                RecyclerView rvRecommend = rootView.findViewById(id);
                if (rvRecommend == null) {
                    break missingId;
                }
                id = R.id.tv_go_home;
                TextView tvGoHome = rootView.findViewById(id);
                if (tvGoHome == null) {
                    break missingId;
                }
                // Reached only when all three lookups succeed; the root is passed twice, as
                // rootView and as coordinatorLayout.
                return new FragmentMsgEmptyBinding((CoordinatorLayout) rootView, llTop, coordinatorLayout, rvRecommend,
                        tvGoHome);
            }
            // This resolves the id to its resource name for the message, for example
            // "com.ralbenor.hdphone:id/rv_recommend".
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}

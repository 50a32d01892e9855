/*
 * Binds R.layout.order_dialog_user_account, whose LinearLayout root doubles as llContainer, with
 * four required children beneath it. inflate() builds the tree and passes the root to bind().
 * bind() searches for the children in a fixed order and throws on the first one that is absent.
 * getRoot() can be answered by PatchProxy before it falls back to the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralbenor.platformsdk.ui.base.view.MaxHeightRecyclerView;

/**
 * View binding for R.layout.order_dialog_user_account, rooted at a LinearLayout.
 */
public final class OrderDialogUserAccountBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    /**
     * Assigned the root view itself in bind(), so it is the same LinearLayout as rootView.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvHint;

    /**
     * A MaxHeightRecyclerView from the platform SDK; bind() finds it by the rv_content ID.
     */
    @NonNull
    public final MaxHeightRecyclerView rvContent;

    /**
     * Only bind() calls this, and it passes the root for both rootView and llContainer.
     */
    private OrderDialogUserAccountBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContainer,
            @NonNull TextView tvBtn,
            @NonNull TextView tvTitle,
            @NonNull TextView tvHint,
            @NonNull MaxHeightRecyclerView rvContent) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvBtn = tvBtn;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
        this.rvContent = rvContent;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A supported PatchProxy result is returned in place of the stored root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3283, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static OrderDialogUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDialogUserAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. The addView below attaches when requested, and it throws
        // NullPointerException if parent is null in that case.
        View root = inflater.inflate(R.layout.order_dialog_user_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order tv_btn, tv_title, tv_hint, rv_content, stopping at the first null.
     */
    @NonNull
    public static OrderDialogUserAccountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Taken before the lookups, so a root that is not a LinearLayout throws
            // ClassCastException before any child is searched.
            LinearLayout llContainer = (LinearLayout) rootView;

            // id is reassigned before each search so that, after a break, it names the missing
            // view.
            id = R.id.tv_btn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.rv_content;
            MaxHeightRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            // The same root object is passed twice, as rootView and as llContainer.
            return new OrderDialogUserAccountBinding((LinearLayout) rootView,
                    llContainer,
                    tvBtn,
                    tvTitle,
                    tvHint,
                    rvContent);
        }
        // For example, with tv_btn and tv_title found but tv_hint absent, id equals R.id.tv_hint
        // here, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

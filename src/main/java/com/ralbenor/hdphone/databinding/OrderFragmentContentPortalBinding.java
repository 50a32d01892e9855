/*
 * Binds R.layout.order_fragment_content_portal, a ConstraintLayout holding a title, a
 * RecyclerView, a "more" text view and a ConstraintLayout Group. The inflate overloads create the
 * view and pass it to bind(). bind() looks up the four children in order and builds the binding
 * only when all exist; otherwise it throws naming the first missing ID. getRoot() can be replaced
 * through PatchProxy.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.order_fragment_content_portal, rooted at a ConstraintLayout.
 */
public final class OrderFragmentContentPortalBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView ry;

    @NonNull
    public final TextView tvMore;

    /**
     * A ConstraintLayout Group helper, found by ID like the other children, so it must be a direct
     * or nested child of the root.
     */
    @NonNull
    public final Group group;

    private OrderFragmentContentPortalBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull RecyclerView ry,
            @NonNull TextView tvMore,
            @NonNull Group group) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ry = ry;
        this.tvMore = tvMore;
        this.group = group;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // If PatchProxy reports isSupported, that result is returned; otherwise the stored root
        // is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3291, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static OrderFragmentContentPortalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFragmentContentPortalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is not done by the inflater; the addView below does it and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.order_fragment_content_portal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The IDs here are camelCase (tvTitle, ry, tvMore, group), so renaming them in the layout
     * means changing these R.id references as well.
     */
    @NonNull
    public static OrderFragmentContentPortalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id holds the ID being searched, so after a break it names the missing child.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ry;
            RecyclerView ry = ViewBindings.findChildViewById(rootView, id);
            if (ry == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // Checked last. If only the group is missing, the three earlier lookups succeed and
            // the error names group.
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new OrderFragmentContentPortalBinding((ConstraintLayout) rootView,
                    tvTitle,
                    ry,
                    tvMore,
                    group);
        }
        // The numeric id is expanded to its full resource name. For example, a missing ry
        // RecyclerView yields a message ending in the ry entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

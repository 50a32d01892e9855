/*
 * Holds typed references to the title TextView and the RecyclerView inside the choose-property
 * list item, whose root is a LinearLayout. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by id and throws if one is absent. getRoot first lets PatchProxy supply the
 * result and otherwise returns the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class ZljListItemChoosePropertyBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView rvPropertyContent;

    /**
     * Private, so instances only come from bind, which has already checked that every child view
     * exists.
     */
    private ZljListItemChoosePropertyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull RecyclerView rvPropertyContent) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.rvPropertyContent = rvPropertyContent;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // If PatchProxy reports the call as supported, its result is returned unchanged; otherwise
        // the root captured at bind time is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4310, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ZljListItemChoosePropertyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljListItemChoosePropertyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false and added afterwards, so the parent can supply
        // layout params while bind still receives the item root rather than the parent. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.zlj_list_item_choose_property, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljListItemChoosePropertyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the view being looked up. A break therefore leaves it naming the first
        // missing child, for example tv_title when the title is absent, and the later lookups are
        // skipped.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.rv_property_content;
            RecyclerView rvPropertyContent = ViewBindings.findChildViewById(rootView, id);
            if (rvPropertyContent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ZljListItemChoosePropertyBinding((LinearLayout) rootView,
                    tvTitle,
                    rvPropertyContent);
        }
        // The numeric id is turned into its resource name so that the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

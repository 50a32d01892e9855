/*
 * Wraps the zlj_adapter_home_search_label_list_item layout, whose root is a single TextView that
 * also serves as the tvTitle field. inflate creates the view and passes it to bind; bind rejects
 * null and casts the root once for each of the two fields. getRoot asks PatchProxy with the static
 * changeQuickRedirect hook first and otherwise returns that TextView.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.zlj_adapter_home_search_label_list_item, rooted at a TextView.
 */
public final class ZljAdapterHomeSearchLabelListItemBinding implements ViewBinding {
    /**
     * Static hook given to PatchProxy.proxy by getRoot; a supported result from it replaces the
     * stored root.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private TextView rootView;

    /**
     * The same object as the root view, not a child of it.
     */
    @NonNull
    public final TextView tvTitle;

    private ZljAdapterHomeSearchLabelListItemBinding(@NonNull TextView rootView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4268, new Class[0],
                View.class);
        // A supported proxy result is returned; otherwise the stored TextView comes back through
        // getRootView().
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljAdapterHomeSearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljAdapterHomeSearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout params only; attachToParent true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.zlj_adapter_home_search_label_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljAdapterHomeSearchLabelListItemBinding bind(@NonNull View rootView) {
        // Needed because the casts below accept null and would fill both fields with null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The title view is the root itself, so tvTitle and getRootView() return the same TextView
        // and no child lookup happens; a non-TextView root throws ClassCastException.
        TextView tvTitle = (TextView) rootView;

        return new ZljAdapterHomeSearchLabelListItemBinding((TextView) rootView, tvTitle);
    }
}

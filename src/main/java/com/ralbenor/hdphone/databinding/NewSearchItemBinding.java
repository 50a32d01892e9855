/*
 * Binds R.layout.new_search_item, a LinearLayout root carrying one required TextView. inflate()
 * creates the view and passes it to bind(). bind() looks up the single child and either builds the
 * binding or throws with that ID's resource name. getRoot() tries PatchProxy before returning the
 * stored root.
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

/**
 * View binding for R.layout.new_search_item, rooted at a LinearLayout.
 */
public final class NewSearchItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final TextView tvTag;

    /**
     * Only bind() calls this, after confirming tvTag exists.
     */
    private NewSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // When PatchProxy reports isSupported, its result is returned in place of the stored root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3271, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static NewSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attachment to the addView call below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.new_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root without a tv_tag child is rejected with NullPointerException instead of producing a
     * binding with a null field.
     */
    @NonNull
    public static NewSearchItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Only children of rootView are searched, so a root that itself carries the tv_tag ID
            // does not satisfy this lookup.
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new NewSearchItemBinding((LinearLayout) rootView, tvTag);
        }
        // Since tv_tag is the only lookup, reaching this line always means tv_tag was missing, and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

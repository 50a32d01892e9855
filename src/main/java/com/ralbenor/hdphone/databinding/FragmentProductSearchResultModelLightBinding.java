/*
 * Binds R.layout.fragment_product_search_result_model_light: a LinearLayout root holding one
 * required RecyclerView. inflate creates the tree and passes it to bind. bind finds the
 * RecyclerView with ViewBindings.findChildViewById and builds the binding, or throws naming the
 * missing ID. Only getRoot goes through PatchProxy.proxy; the inflate and bind methods here always
 * run their own code.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.fragment_product_search_result_model_light, rooted at a LinearLayout.
 */
public final class FragmentProductSearchResultModelLightBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout root;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * Only bind creates instances, passing the cast root and the RecyclerView it found.
     */
    private FragmentProductSearchResultModelLightBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView rvContent) {
        this.root = root;
        this.rvContent = rvContent;
    }


    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2313, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static FragmentProductSearchResultModelLightBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for no parent and no attaching, so the root keeps whatever layout parameters
        // inflation gives it without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductSearchResultModelLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached. A non-null parent only shapes layout parameters, and attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_product_search_result_model_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductSearchResultModelLightBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A missing view breaks out of this labelled block, skipping the return and falling
        // through to the exception. id keeps the ID that failed.
        missingId: {
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            // The root cast happens only after rv_content was found. A root other than a
            // LinearLayout throws ClassCastException here.
            return new FragmentProductSearchResultModelLightBinding((LinearLayout) rootView,
                    rvContent);
        }
        // With rv_content absent, id is R.id.rv_content, so its resource name is appended to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds fragment_newclassify_v2: a RelativeLayout root, a ViewStub placeholder and a RecyclerView.
 * inflate() inflates without attaching, optionally adds the view to parent, and passes it to
 * bind(), which looks up the two children by ID in order and throws NullPointerException naming
 * the first one missing. getRoot() asks the Robust PatchProxy before returning the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FragmentNewclassifyV2Binding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    /**
     * Same object as rootView, since bind() casts the root rather than looking it up.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Holds the ViewStub as found at bind time; once inflated, a ViewStub replaces itself in its
     * parent, so this reference then points at a detached stub.
     */
    @NonNull
    public final ViewStub placeHolder;

    @NonNull
    public final RecyclerView rvFloatingV2;

    private FragmentNewclassifyV2Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout root,
            @NonNull ViewStub placeHolder,
            @NonNull RecyclerView rvFloatingV2) {
        this.rootView = rootView;
        this.root = root;
        this.placeHolder = placeHolder;
        this.rvFloatingV2 = rvFloatingV2;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2293, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

    @NonNull
    public static FragmentNewclassifyV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewclassifyV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated layout; parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_newclassify_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewclassifyV2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The root doubles as the root field, so no lookup is needed for it.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.place_holder;
            ViewStub placeHolder = ViewBindings.findChildViewById(rootView, id);
            if (placeHolder == null) {
                break missingId;
            }

            id = R.id.rv_floating_v2;
            RecyclerView rvFloatingV2 = ViewBindings.findChildViewById(rootView, id);
            if (rvFloatingV2 == null) {
                break missingId;
            }

            // Reached only if place_holder and rv_floating_v2 were both found.
            return new FragmentNewclassifyV2Binding((RelativeLayout) rootView,
                    root,
                    placeHolder,
                    rvFloatingV2);
        }
        // id still holds the failed lookup: place_holder if the stub is absent, or rv_floating_v2
        // if only the RecyclerView is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

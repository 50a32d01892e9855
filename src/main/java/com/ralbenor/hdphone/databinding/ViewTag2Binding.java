/*
 * Holds the inflated view_tag2 layout together with its one required TextView, found by the id
 * tag. Callers get an instance only through inflate or bind: inflate builds the view tree and
 * hands its root to bind, which looks up the child and throws if it is absent. getRoot first
 * offers the call to PatchProxy with the static changeQuickRedirect hook, and otherwise returns
 * the LinearLayout stored at bind time.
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

public final class ViewTag2Binding implements ViewBinding {
    /**
     * Static hook passed to PatchProxy.proxy; what it holds decides whether getRoot runs its own
     * body or returns a replacement result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final TextView tag;

    private ViewTag2Binding(@NonNull LinearLayout rootView, @NonNull TextView tag) {
        this.rootView = rootView;
        this.tag = tag;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4224, new Class[0],
                View.class);
        // Only when the proxy reports a supported replacement is its result cast and returned;
        // otherwise the stored root is used.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ViewTag2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTag2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, but attaching is left
        // to the step below. A null parent is therefore fine when attachToParent is false; with
        // true, addView on a null parent throws.
        View root = inflater.inflate(R.layout.view_tag2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTag2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            // On a miss, id still holds R.id.tag, so the exception below names that resource.
            if (tag == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; a root of any other view
            // type throws ClassCastException here.
            return new ViewTag2Binding((LinearLayout) rootView, tag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the after_sales_activity_progress layout, whose root is a LinearLayout, to a RecyclerView,
 * a StatusView and a TitleBar held in final fields. Both inflate overloads end in bind. bind looks
 * up the three views in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first absent view. As in the sibling bindings, each public
 * static method and getRoot first defers to PatchProxy.proxy with changeQuickRedirect and returns
 * its result when it is supported.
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

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AfterSalesActivityProgressBinding implements ViewBinding {
    /**
     * Read by each PatchProxy.proxy call in this class; the returned PatchProxyResult's
     * isSupported flag decides whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private so construction goes through bind, which supplies only views it has already found.
     */
    private AfterSalesActivityProgressBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvContent, @NonNull StatusView statusView,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported proxy result replaces the root; otherwise this delegates to getRootLayout,
        // so both getters agree.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1619,
                new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static AfterSalesActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1616,
                new Class[]{LayoutInflater.class}, AfterSalesActivityProgressBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivityProgressBinding) result.result;
        }
        // Delegates with a null parent and no attaching, leaving the inflated root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AfterSalesActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1617,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                AfterSalesActivityProgressBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivityProgressBinding) result.result;
        }
        // Never attaches during inflation, because inflating with attach true would return the
        // parent and bind would then look in the wrong view.
        View root = inflater.inflate(R.layout.after_sales_activity_progress, parent, false);
        if (attachToParent) {
            // Callers that pass true for attachToParent must also pass a non-null parent, or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AfterSalesActivityProgressBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1618,
                new Class[]{View.class}, AfterSalesActivityProgressBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivityProgressBinding) result.result;
        }
        int id;
        // The id variable is updated before every lookup. A break out of this labeled block leaves
        // it naming the view that was missing, for example rv_content if the list is absent.
        missingId: {
            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.status_view;
            StatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. The cast requires the layout root to be
            // a LinearLayout, and throws ClassCastException otherwise.
            return new AfterSalesActivityProgressBinding((LinearLayout) rootView, rvContent,
                    statusView, titleBar);
        }
        // Converts the saved int id into its resource name so the exception message says which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

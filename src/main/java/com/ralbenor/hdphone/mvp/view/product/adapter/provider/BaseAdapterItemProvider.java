/*
 * Base class for one row type in a multi-type adapter. Subclasses create the view, bind data in
 * convert and report their view type. Attach, detach and click hooks do nothing by default.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseAdapterItemProvider<T, V extends BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T item;
    public Context context;
    /**
     * Resolved from the runtime subclass, so each concrete provider logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    public BaseAdapterItemProvider() {
    }

    public abstract void convert(V holder, T data, int position);

    public abstract View onCreateView(ViewGroup parent);

    /** The adapter's view type that this provider shows. */
    public abstract int getItemType();

    public void onViewAttached(V holder) {
    }

    public void onViewDetached(V holder) {
    }

    public void onItemClick(V holder, T data, int position) {
    }

    /**
     * Returns false by default, so the long click is reported as not handled.
     */
    public boolean onItemLongClick(V holder, T data, int position) {
        return false;
    }
}

/*
 * Declares the abstract data binding for a layout with a ConstraintLayout container and an
 * ExcludeFontPaddingTextView title. A subclass supplies both views and the binding logic.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView;

public abstract class ItemActivityConfirmOrderPhysicalBundleDialogBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ExcludeFontPaddingTextView title;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, and stores the
     * two views for callers.
     */
    public ItemActivityConfirmOrderPhysicalBundleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ExcludeFontPaddingTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
    }
}

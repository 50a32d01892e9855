/*
 * Implements the bundle-dialog data binding by mapping the container and the title view out of the
 * layout and tracking pending work in a dirty-flag field. invalidateAll marks the binding dirty
 * and requests a rebind. executeBindings clears the flag, and hasPendingBindings reports whether
 * it is still set. No variables or observed fields are bound.
 */
package com.ralbenor.hdphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView;

public class ItemActivityConfirmOrderPhysicalBundleDialogBindingImpl extends ItemActivityConfirmOrderPhysicalBundleDialogBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.title to slot 1 of the array built by mapBindings; slot 0 is read as the
     * ConstraintLayout container.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.title, 1);
    }

    public ItemActivityConfirmOrderPhysicalBundleDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 slots, matching the indices 0 and 1 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemActivityConfirmOrderPhysicalBundleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ExcludeFontPaddingTextView) bindings[1]);
        // Clears the container's tag; setRootTag then associates the root with this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The whole body is skipped if PatchProxy reports the call as supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2539, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the dirty flag to 0.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

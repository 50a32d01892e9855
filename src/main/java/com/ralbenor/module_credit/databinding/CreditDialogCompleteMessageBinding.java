/*
 * Holds typed references to the views of the credit_dialog_complete_message layout: a LinearLayout
 * root with a PickerView and three TextViews. inflate delegates to inflateWithParent, which
 * inflates the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * finds each child by id and calls the private constructor, or throws naming the first missing
 * view. Each public method except getRootLayout first lets the Robust PatchProxy supply the
 * result.
 */
package com.ralbenor.module_credit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_credit.R;
import com.ralbenor.module_credit.widget.PickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CreditDialogCompleteMessageBinding implements ViewBinding {
    /**
     * Shared by every PatchProxy call in this class and never assigned here, so it keeps its
     * default null unless set elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final PickerView pickerView;
    @NonNull
    public final TextView okText;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order. bind passes pickerView,
     * cancelText, okText and titleText in this order, so a new field must be added to both in
     * step.
     */
    private CreditDialogCompleteMessageBinding(@NonNull LinearLayout rootView, @NonNull PickerView pickerView, @NonNull TextView cancelText, @NonNull TextView okText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.pickerView = pickerView;
        this.cancelText = cancelText;
        this.okText = okText;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] args = new Object[0];
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 27074, paramTypes, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static CreditDialogCompleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 27071, paramTypes, CreditDialogCompleteMessageBinding.class);
        if (proxy.isSupported) {
            return (CreditDialogCompleteMessageBinding) proxy.result;
        }
        // With a null parent and false, the root comes back unattached and without parent-derived
        // layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CreditDialogCompleteMessageBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] args = {inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)};
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 27072, paramTypes, CreditDialogCompleteMessageBinding.class);
        if (proxy.isSupported) {
            return (CreditDialogCompleteMessageBinding) proxy.result;
        }
        // The layout is inflated detached so that bind receives its own root. When attachToParent
        // is true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.credit_dialog_complete_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditDialogCompleteMessageBinding bind(@NonNull View rootView) {
        int id;
        Object[] args = {rootView};
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 27073, paramTypes, CreditDialogCompleteMessageBinding.class);
        if (proxy.isSupported) {
            return (CreditDialogCompleteMessageBinding) proxy.result;
        }
        // Checks run in the order pickerView, tv_cancel, tv_ok, tv_title and stop at the first
        // null. For example, a layout lacking tv_ok sets id to tv_ok, and tv_title is never looked
        // up.
        PickerView pickerView = (PickerView) rootView.findViewById(R.id.pickerView);
        if (pickerView != null) {
            TextView cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
            if (cancelText != null) {
                TextView okText = (TextView) rootView.findViewById(R.id.tv_ok);
                if (okText != null) {
                    TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
                    if (titleText != null) {
                        // The cast requires the view given to bind to be a LinearLayout. Any other
                        // root type throws a ClassCastException here.
                        return new CreditDialogCompleteMessageBinding((LinearLayout) rootView, pickerView, cancelText, okText, titleText);
                    }
                    id = R.id.tv_title;
                } else {
                    id = R.id.tv_ok;
                }
            } else {
                id = R.id.tv_cancel;
            }
        } else {
            id = R.id.pickerView;
        }
        // Reached only when a lookup failed. getResourceName expands id into its full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds seven children of the product_dialog_seckill_remind layout: two TextViews, an EditText, an
 * ImageView, two more TextViews and a plain View. inflate loads the layout unattached and passes
 * the root to bind; bind resolves tv_title, tv_content, et_phone, iv_delete_mobile, tv_go,
 * tv_cancel and view_line2 in that order beneath the root, then builds the binding or throws a
 * NullPointerException naming the first missing id. getRoot consults PatchProxy before returning
 * the LinearLayout root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * View binding for R.layout.product_dialog_seckill_remind, rooted at a LinearLayout.
 */
public final class ProductDialogSeckillRemindBinding implements ViewBinding {
    /**
     * Static redirect used only by getRoot in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivDeleteMobile;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvCancel;

    /**
     * Typed only as View, so any view class under view_line2 satisfies bind.
     */
    @NonNull
    public final View viewLine2;

    private ProductDialogSeckillRemindBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView tvTitle,
            @NonNull TextView tvContent,
            @NonNull EditText etPhone,
            @NonNull ImageView ivDeleteMobile,
            @NonNull TextView tvGo,
            @NonNull TextView tvCancel,
            @NonNull View viewLine2) {
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.etPhone = etPhone;
        this.ivDeleteMobile = ivDeleteMobile;
        this.tvGo = tvGo;
        this.tvCancel = tvCancel;
        this.viewLine2 = viewLine2;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3487, new Class[0], View.class);
        // Returns the LinearLayout root unless a redirect reports support.
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDialogSeckillRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDialogSeckillRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root for bind; attaching when
        // asked requires a non-null parent.
        View root = inflater.inflate(R.layout.product_dialog_seckill_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDialogSeckillRemindBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup runs only after every earlier one succeeded, and each sets id first so a
        // break reports the right resource.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.et_phone;
            // A view of another class under et_phone fails with ClassCastException at this
            // assignment, not with the missing-id exception.
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_delete_mobile;
            ImageView ivDeleteMobile = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteMobile == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.view_line2;
            // Only presence is checked for this last view, since View accepts any view class.
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            return new ProductDialogSeckillRemindBinding((LinearLayout) rootView,
                    tvTitle,
                    tvContent,
                    etPhone,
                    ivDeleteMobile,
                    tvGo,
                    tvCancel,
                    viewLine2);
        }
        // Example: all views but view_line2 found: id is R.id.view_line2, the constructor is
        // skipped, and the message ends with view_line2's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

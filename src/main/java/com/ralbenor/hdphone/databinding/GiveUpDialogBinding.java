/*
 * Binds R.layout.give_up_dialog: a LinearLayout root with four required TextViews, for the cancel
 * and confirm buttons, a title and a content line. inflate builds the tree and passes it to bind.
 * bind resolves the TextViews in a fixed order and builds the binding, or throws naming the first
 * missing ID. Only getRoot goes through PatchProxy.proxy; inflate and bind always run their own
 * code.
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
 * Dialog---放弃弹窗
 */
public final class GiveUpDialogBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvContent;

    /**
     * Parameter order must match the call in bind: root, tvCancel, tvSure, title, tvContent. All
     * four TextViews share the type, so swapped arguments would still compile.
     */
    private GiveUpDialogBinding(@NonNull LinearLayout root,
            @NonNull TextView tvCancel,
            @NonNull TextView tvSure,
            @NonNull TextView title,
            @NonNull TextView tvContent) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.title = title;
        this.tvContent = tvContent;
    }


    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2353, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static GiveUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiveUpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even with a parent present. addView below attaches only when asked,
        // and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.give_up_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiveUpDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id still set to the ID that failed, so
        // the code after the block can name it.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // This TextView uses the ID R.id.title, unlike the tv_-prefixed IDs of the other
            // three.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root cast happens only after all four TextViews were found. A non-LinearLayout
            // root throws ClassCastException here.
            return new GiveUpDialogBinding((LinearLayout) rootView,
                    tvCancel,
                    tvSure,
                    title,
                    tvContent);
        }
        // Example: if tv_sure is absent, the lookup stops after tv_cancel, id stays R.id.tv_sure,
        // and that resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

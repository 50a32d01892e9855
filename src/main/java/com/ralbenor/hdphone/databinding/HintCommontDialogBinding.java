/*
 * Binds R.layout.hint_commont_dialog: a LinearLayout holding cancel and sure buttons plus title
 * and content TextViews, all required. inflate creates the tree and forwards it to bind. bind
 * checks the four IDs in order and constructs the binding, or throws naming the first one absent.
 * Only getRoot consults PatchProxy.proxy using the static changeQuickRedirect; inflate and bind
 * never do.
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
 * View binding for R.layout.hint_commont_dialog, rooted at a LinearLayout.
 */
public final class HintCommontDialogBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    /**
     * Argument order must stay root, tvCancel, tvSure, tvTitle, tvContent to match bind. All four
     * TextViews have one type, so a swap would compile but wire the wrong views.
     */
    private HintCommontDialogBinding(@NonNull LinearLayout root,
            @NonNull TextView tvCancel,
            @NonNull TextView tvSure,
            @NonNull TextView tvTitle,
            @NonNull TextView tvContent) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }


    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2361, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static HintCommontDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HintCommontDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters. Attaching is left to addView
        // below, which throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.hint_commont_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HintCommontDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any null lookup breaks here and skips the return. id still holds the ID that was being
        // searched for.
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

            // Lookup order is tv_cancel, tv_sure, tv_title, tv_content, so when several views are
            // missing the message names the earliest of them.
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

            // Reached only when all four TextViews were found. The root is cast here and throws
            // ClassCastException if it is not a LinearLayout.
            return new HintCommontDialogBinding((LinearLayout) rootView,
                    tvCancel,
                    tvSure,
                    tvTitle,
                    tvContent);
        }
        // For example, a layout lacking tv_content but having the other three produces a message
        // ending in the resource name of R.id.tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
